// Stand-in for Retrofit's Callback: a = response, b = failure; called on the main looper.
package y7;

public interface d_2<T> {
    void a(b_2<T> call, n_2<T> response);

    void b(b_2<T> call, Throwable t);
}
