// Stand-in for Retrofit's Call: an asynchronous HTTP call.
package y7;

public interface b_2<T> {
    void u(d_2<T> callback);

    void cancel();
}
