package r0;

/** Ends the process lifecycle stand-in's state, as a process end would: no started activity, no observer. */
public class ProcessLifecycle {
    public static void end() {
        r_2.i.startedCount = 0;
        r_2.i.f.started = false;
        r_2.i.f.adapters.clear();
    }
}
