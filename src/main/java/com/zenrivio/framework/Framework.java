/*
 * Keeps a process-wide registry of named services and runs their one-time startup. initialize
 * registers a builder's services and can inflate an XML resource whose elements come back through
 * onCreateItem and addItem. It then calls each service's initialize and wakes threads blocked in
 * waitUntilInflated or waitUntilInitialized. Lookups by tag go through servicesByName and, while
 * builders are still held, through each builder's tag mapping. Postponed broadcasts are released
 * and init observers are notified only after the last state is reached.
 */
package com.zenrivio.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.SnapshotList;
import com.zenrivio.debug.Tracer;
import com.zenrivio.inflater.DummyGroup;
import com.zenrivio.inflater.GeneralInflater;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;
import com.zenrivio.utils.ChangeObserver;
import com.zenrivio.utils.SyncChangeObservable;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class Framework implements Inflatable, Inflater.Factory<Inflatable>, Inflater.Parent<Inflatable> {
    private static volatile Framework instance = null;
    private final Context context;
    /**
     * Observers to be told once initialization completes; registerInitializationObserver also
     * calls an observer added after that point.
     */
    private final SyncChangeObservable<ChangeObserver> initObservers;
    /**
     * Builders registered during initialize, used by getService to map tags. The list is cleared
     * once services are initialized, and after that only exact names resolve.
     */
    private final Collection<FrameworkBuilder> builders;
    /**
     * Ordered list that lifecycle callbacks walk through snapshots, so they run outside the lock
     * while delegateService may still change the list.
     */
    private final SnapshotList<Delegable> services;
    /**
     * Index kept in step with services, so each name maps to at most one entry in the list.
     */
    private final Map<String, Delegable> servicesByName;
    /**
     * Lifecycle: 0 not started, 1 registering and inflating, 2 inflated, 3 services initialized.
     * It is guarded by this object, and waiters are woken with notifyAll.
     */
    private int state = 0;

    private Framework(Context context) {
        initObservers = new SyncChangeObservable<ChangeObserver>();
        builders = new LinkedList<FrameworkBuilder>();
        services = new SnapshotArrayList<Delegable>(Delegable.class);
        servicesByName = new HashMap<String, Delegable>();

        this.context = context;
    }

    private void registerBuilder(FrameworkBuilder builder) {
        // Only the add to the builder list is locked here; delegateService takes the lock itself
        // for each service.
        synchronized (this) {
            builders.add(builder);
        }
        for (Delegable service : builder.getServices()) {
            delegateService(service);
            // A service that accepts children receives the builder's children for its name, and
            // DefaultFrameworkBuilder always returns none.
            if (service instanceof Inflater.Parent<?>) {
                @SuppressWarnings("unchecked")
                final Inflater.Parent<Object> parent = (Inflater.Parent<Object>) service;
                for (Object child : builder.getServiceChildren(service.getName()))
                    parent.addItem(child);
            }
        }

    }

    /**
     * Returns a singleton instance of the framework.
     *
     */
    public static Framework getInstance(Context context) {
        // Double-checked locking on the volatile field. Once the instance exists, the context
        // passed by later calls is ignored.
        if (instance == null) {
            synchronized (Framework.class) {
                if (instance == null) {
                    instance = new Framework(context);
                }
            }
        }
        return instance;
    }

    public final void addItem(Inflatable item) {
        // Called during XML inflation for items made by onCreateItem. A builder has all its
        // services registered, a plain service is registered alone, and anything else is dropped.
        if (item instanceof FrameworkBuilder) {
            registerBuilder((FrameworkBuilder) item);
        } else if (item instanceof Delegable) {
            delegateService((Delegable) item);
        }
    }

    public final Delegable delegateService(Delegable service) {
        Delegable existing;
        synchronized (this) {
            // Registering under a taken name replaces the old entry in both the index and the
            // list, and the replaced service is returned. For example, registering B under A's
            // name removes A, appends B and returns A. Registering the same object again returns
            // null and keeps the order.
            existing = servicesByName.put(service.getName(), service);
            if (existing == service)
                existing = null;
            else {
                if (existing != null)
                    services.remove(existing);
                services.add(service);
            }
        }
        return existing;
    }

    /**
     * Tries the exact name first, then asks each builder to map the tag to a name, and the first
     * mapped name that is registered wins. Returns null when nothing matches.
     */
    public final Delegable getService(String tag) {
        synchronized (this) {
            Delegable result = servicesByName.get(tag);
            if (result == null) {
                for (FrameworkBuilder builder : builders) {
                    final String serviceName = builder.getServiceName(tag);
                    if (serviceName != null) {
                        result = servicesByName.get(serviceName);
                        if (result != null)
                            return result;
                    }
                }
            }
            return result;
        }
    }

    public final void initialize(FrameworkBuilder builder) {
        initialize(builder, 0);
    }

    public final void initialize(FrameworkBuilder builder, int inflateXmlResource) {
        synchronized (this) {
            // Only the first call proceeds; any later or concurrent call logs a warning and
            // returns without waiting.
            if (state != 0) {
                if (Tracer.isLoggable("Framework", Log.WARN))
                    Tracer.w("Framework", "initialize() conflicting, mState = " + state);
                return;
            }
            state = 1;
        }
        if (builder != null) {
            registerBuilder(builder);
        }
        // A resource id of 0 skips inflation. Inflation errors are only logged, so initialization
        // still reaches state 3.
        if (0 != inflateXmlResource) {
            try {
                final GeneralInflater inflater = new GeneralInflater(context);
                // Makes this framework the factory, so each XML element is created through
                // onCreateItem.
                inflater.setFactory(this);
                inflater.inflate(
                        inflateXmlResource,
                        new DummyGroup(),
                        true,
                        new String[] {});
            } catch (Exception e) {
                Tracer.e("Framework", "Inflating framework", e);
            }
        }
        synchronized (this) {
            // State 2 releases waitUntilInflated callers before services are initialized.
            state = 2;
            notifyAll();
        }

        // Runs outside the lock, in registration order. A failing service is logged and the rest
        // still run.
        for (Delegable service : services.getSnapshot()) {
            try {
                service.initialize();
            } catch (final Throwable e) {
                Tracer.e("Framework", "Initializing framework", e);
            }
        }

        // From here on, getService finds services only by exact name.
        builders.clear();
        synchronized (this) {
            state = 3;
            notifyAll();
        }
        // Postponed broadcasts and observers are released only after state 3, so both see
        // initialized services.
        PostponableReceiver.wakeupPostponed();
        initObservers.dispatchChange();
        Tracer.d("Framework", "Initialized");
    }

    public final boolean isInitialized() {
        synchronized (this) {
            return 3 == state;
        }
    }

    public final void onConfigurationChanged() {
        // Does nothing until initialization completes. An error in one service is logged and does
        // not stop the others.
        if (isInitialized()) {
            for (Delegable service : services.getSnapshot()) {
                try {
                    service.onConfigurationChanged();
                } catch (final Throwable e) {
                    Tracer.e("Framework", "onConfigurationChanged()", e);
                }
            }
        }
    }

    public final Inflatable onCreateItem(String name, Context context, AttributeSet attrs) {
        // The builder and delegated-service elements get this framework as their item, so their
        // children reach addItem. Any other element name is looked up as a service tag and may
        // yield null.
        return (name.equals("builder") || name.equals("delegated-service")) ?
                this : getService(name);
    }

    public final void onFinishInflate() {
    }

    /**
     * Same initialized guard and per-service error handling as onConfigurationChanged.
     */
    public final void onLowMemory() {
        if (isInitialized()) {
            for (Delegable service : services.getSnapshot()) {
                try {
                    service.onLowMemory();
                } catch (final Throwable e) {
                    Tracer.e("Framework", "onLowMemory()", e);
                }
            }
        }
    }

    public final void registerInitializationObserver(ChangeObserver observer) {
        // Adds the observer first and then calls it at once if initialization is already done, so
        // an observer registered after dispatch is still notified.
        initObservers.addObserver(observer);
        synchronized (this) {
            if (3 != state)
                return;
        }
        observer.onChanged();
    }

    public final void reset() {
        // Blocks until state 3, then resets every service and logs each failure on its own.
        waitUntilInitialized();
        for (Delegable service : services.getSnapshot()) {
            try {
                service.reset();
            } catch (Throwable e) {
                Tracer.e("Framework", "Reseting framework", e);
            }
        }
    }

    public final void unregisterInitializationObserver(ChangeObserver observer) {
        try {
            // Any exception from removal is logged as a warning and swallowed.
            initObservers.removeObserver(observer);
        } catch (final Exception e) {
            Tracer.w("Framework", "unregisterInitalizationObserver()", e);
        }
    }

    /**
     * Waits for inflating to be completed.
     */
    public final void waitUntilInflated() {
        synchronized (this) {
            // Returns once inflation is done, meaning state 2 or 3. An interrupt is logged and the
            // wait goes on.
            while ((1 == state) || (0 == state)) {
                if (Tracer.isLoggable("Framework", Log.DEBUG))
                    Tracer.d("Framework", "waitUntilInflated: current = " + state);
                try {
                    wait();
                } catch (Exception e) {
                    if (Tracer.isLoggable("Framework", Log.DEBUG))
                        Tracer.d("Framework", "waitUntilInflated", e);
                }
            }
        }
    }

    /**
     * Waits for initialization to be completed.
     */
    public final void waitUntilInitialized() {
        synchronized (this) {
            // Loops until state 3, so a call from the thread running initialize, before it
            // finishes, never returns.
            while (3 != state) {
                if (Tracer.isLoggable("Framework", Log.DEBUG))
                    Tracer.d("Framework", "waitInitialization: current = " + state);
                try {
                    wait();
                } catch (Exception e) {
                    if (Tracer.isLoggable("Framework", Log.DEBUG))
                        Tracer.d("Framework", "waitInitialization", e);
                }
            }
        }
    }

}
