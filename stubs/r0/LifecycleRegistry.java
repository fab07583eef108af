// Stand-in for AndroidX LifecycleRegistry (its AAR stays off Maven's class path): holds the started state and sends
// events to each observer through the adapter that the real Lifecycling finds for it.
package r0;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
    final LifecycleOwner owner;
    public final LinkedHashMap<LifecycleObserver, LifecycleEventObserver> adapters = new LinkedHashMap<>();
    public boolean started;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // ON_START is replayed when started
    @Override
    public void addObserver(LifecycleObserver observer) {
        // Unlike AndroidX, which moves a new observer up through ON_CREATE to the current state,
        // this stub sends it only ON_START, and only when started.
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        adapters.put(observer, adapter);
        if (started) adapter.onStateChanged(owner, Event.ON_START);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        adapters.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return started ? State.STARTED : State.CREATED;
    }

    void move(boolean start) {
        if (start == started) return;
        started = start;
        for (LifecycleEventObserver adapter : new ArrayList<>(adapters.values())) {
            adapter.onStateChanged(owner, start ? Event.ON_START : Event.ON_STOP);
        }
    }
}
