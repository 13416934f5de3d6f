package com.zenrivio.messaging;

import com.zenrivio.inflater.Inflatable;

/**
 * A provider of cloud messages.
 * <p>
 * This interface can be used to wrap between different cloud message provider.
 * </p>
 */
public interface MessagingService extends Inflatable {
    /**
     * Returns the registered id. A null is returned, if not registered yet.
     * 
     * @return The registered id. 
     */
    public MessagingManager.RegistrationId getRegistrationId();

    /**
     * Checks whether this messaging service is available.
     * 
     * @return A boolean indicates whether this messaging service is available.
     */
    public boolean isAvailable();

    /**
     * Called to register the application to receive messages.
     */
    public void register();

    /**
     * Called to unregister the application from receiving messages.
     */
    public void unregister();
}
