/*
 * Fans messaging requests out to a list of MessagingService providers and fans their events back
 * out to MessagingObserver listeners. Both lists are filled by the inflater through addItem, and
 * observers can also be added or removed at runtime. Queries and registration walk the services in
 * insertion order and use the first available one, while unregister reaches every available
 * service that holds an id. Event methods such as onMessage call the same method on each observer.
 */
package com.zenrivio.messaging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

import java.util.LinkedList;

/**
 * This is the default implementation of MessagingManager that delegates to the MessagingService
 * items added to it and notifies the registered MessagingObserver items.
 */
public class MessagingManagerImpl implements Delegable, Inflater.Parent<Inflatable>, MessagingManager {
    /** A list for registered MessagingService. */
    private final LinkedList<MessagingService> mServices = new LinkedList<MessagingService>();

    /** A list for registered MessagingObserver. */
    private final SnapshotArrayList<MessagingObserver> mObservers = 
            new SnapshotArrayList<MessagingObserver>(MessagingObserver.class); 

    /**
     * Creates a new instance of MessagingManagerImpl.
     * 
     * @param context The context in which the service is running in.
     */
    public MessagingManagerImpl(Context context) {
    }
    
    /**
     * Creates a new instance of MessagingManagerImpl.
     * 
     * @param context The context in which the service is running in.
     * @param attributes The attributes associated with the service.
     */
    public MessagingManagerImpl(Context context, AttributeSet attributes) {
    }

    /**
     * Called for each inflated child item. An item that is both a service and an observer is
     * stored only as a service, because the service check comes first.
     */
    @Override
    public void addItem(Inflatable item) {
        if (item instanceof MessagingService) {
            mServices.add((MessagingService) item);
        } else if (item instanceof MessagingObserver) {
            mObservers.add((MessagingObserver) item);
        } else {
            // Unsupported items are dropped, and the loggable check avoids building the message
            // string when warnings are off.
            if (Tracer.isLoggable("MessagingManagerImpl", Log.WARN)) {
                Tracer.w("MessagingManagerImpl",
                         "addItem() doens't support " + item.getClass().getName());
            }
        }
    }

    /**
     * Reports NAME, the same key that MessagingManagerDelegate passes to Framework.getService.
     */
    @Override
    public String getName() {
        return NAME;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#getRegistrationId()
     */
    @Override
    public RegistrationId getRegistrationId() {
        // Example: with service A unavailable, B available but with a null id, and C available
        // with an id, the loop skips A, tries B, keeps going and returns C's id. Null comes back
        // only when no available service has an id.
        RegistrationId ret = null;

        for (MessagingService srv : mServices) {
            if (srv.isAvailable()) {
                ret = srv.getRegistrationId();

                if (null != ret) {
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * This lifecycle hook and the ones below are empty; the instance holds no state beyond the two
     * lists.
     */
    @Override
    public void initialize() {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        boolean ret = false;

        // True as soon as one service reports available; an empty service list yields false.
        for (MessagingService srv : mServices) {
            if (srv.isAvailable()) {
                ret = true;

                break;
            }
        }

        return ret;
    }

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onFinishInflate() {
    }

    @Override
    public void onLowMemory() {
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenrivio.messaging.MessagingManager#onMessage(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onMessage(String appId, String message) {
        // Observers are called in list order on the caller's thread, and an exception thrown by
        // one observer stops delivery to the rest.
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onMessage(appId, message);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenrivio.messaging.MessagingManager#onRegistered(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onRegistered(String registrationId, String service) {
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onRegistered(registrationId, service);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenrivio.messaging.MessagingManager#onRegistrationError(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onRegistrationError(String error, String service) {
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onRegistrationError(error, service);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenrivio.messaging.MessagingManager#onUnregistered(java.lang.String)
     */
    @Override
    public void onUnregistered(String services) {
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onUnregistered(services);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.zenrivio.messaging.MessagingManager#onUnregistrationError(java.lang
     * .String, java.lang.String)
     */
    @Override
    public void onUnregistrationError(String error, String service) {
        for (MessagingObserver observer : mObservers.getSnapshot()) {
            observer.onUnregistrationError(error, service);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#register()
     */
    @Override
    public void register() {
        // Only the first available service is asked to register and later available ones are left
        // alone. With none available, nothing happens and no error callback is raised.
        for (MessagingService srv : mServices) {
            if (srv.isAvailable()) {
                srv.register();

                break;
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#registerMessagingObserver(com
     * .mcafee.messaging.MessagingObserver)
     */
    @Override
    public void registerMessagingObserver(MessagingObserver observer) {
        // Uses the same list as observers added through addItem, so inflated and runtime observers
        // are notified alike.
        mObservers.add(observer);
    }

    @Override
    public void reset() {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#unregister()
     */
    @Override
    public void unregister() {
        // Unlike register, this walks every service, so each available service that already holds
        // a registration id is unregistered, not just the first.
        for (MessagingService srv : mServices) {
            if (srv.isAvailable()) {
                // Services with no id are skipped, so calling unregister before any successful
                // registration does nothing.
                if (null != srv.getRegistrationId()) {
                    srv.unregister();
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.zenrivio.messaging.MessagingManager#unregisterMessagingObserver
     * (com.zenrivio.messaging.MessagingObserver)
     */
    @Override
    public void unregisterMessagingObserver(MessagingObserver observer) {
        // Removal works on the shared list, so an observer added through addItem can also be
        // removed here.
        mObservers.remove(observer);
    }
}
