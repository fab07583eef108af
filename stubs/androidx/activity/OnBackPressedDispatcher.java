// Stand-in for AndroidX OnBackPressedDispatcher: no callbacks are registered, so a() runs the fallback back action.
package androidx.activity;

public final class OnBackPressedDispatcher {
    final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void a() {
        fallback.run();
    }
}
