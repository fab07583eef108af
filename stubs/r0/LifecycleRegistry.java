// Stand-in for AndroidX LifecycleRegistry: holds the started state and sends events through each observer's generated adapter.
package r0;

import java.util.ArrayList;

public class LifecycleRegistry {
    final i_2 owner;
    public final ArrayList<d_2> adapters = new ArrayList<>();
    public boolean started;

    public LifecycleRegistry(i_2 owner) {
        this.owner = owner;
    }

    // addObserver: events reach the observer only through <ObserverClass>_LifecycleAdapter; ON_START is replayed when started
    public void a(h_2 observer) {
        Class<?> type = observer.getClass();
        try {
            d_2 adapter = (d_2) Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
                    .getConstructor(type).newInstance(observer);
            adapters.add(adapter);
            if (started) send(adapter, e_2.a_2.ON_START);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter for " + type.getName(), e);
        }
    }

    void move(boolean start) {
        if (start == started) return;
        started = start;
        for (d_2 adapter : new ArrayList<>(adapters)) send(adapter, start ? e_2.a_2.ON_START : e_2.a_2.ON_STOP);
    }

    void send(d_2 adapter, e_2.a_2 event) {
        n_2 logger = new n_2();
        adapter.a(owner, event, false, logger);
        adapter.a(owner, event, true, logger);
    }
}
