package com.zenrivio.messaging;

/**
 * Manages the registration for cloud messages and dispatches the messaging events to the
 * registered observers.
 */
public interface MessagingManager {

    /** Name of the module as it is registered in the Framework. */
    public static final String NAME = "mfe.messaging";

    /**
     * This class represents the registration id.
     * <p>This class is a wrapper around the registration id and the service that generated this id.</p>
     */
    public static class RegistrationId {
        /** The registration id. */
        public String id;

        /** The service that generates the registration id. */
        public String service;
    }

    /**
     * Returns the registered id. A null could be returned, if not registered
     * yet.
     * 
     * @return RegistrationId The registration id.
     */
    public RegistrationId getRegistrationId();

    /**
     * Checks whether this messaging service is available.
     * 
     * @return A boolean indicate whether this messaging service is available.
     */
    public boolean isAvailable();

    /**
     * Called when a cloud message has been received.
     * 
     * @param appId The application id to whom the message intents to.
     * @param message The message received.
     */
    public void onMessage(String appId, String message);

    /**
     * Called when a registration is successful.
     * 
     * @param registrationId Indicate which registration id is successful.
     * @param service Indicate which service is successful.
     */
    public void onRegistered(String registrationId, String service);

    /**
     * Called when there was an error registering the application.
     * 
     * @param errorId The id of the error.
     * @param service Indicate which service generates the error.
     */
    public void onRegistrationError(String errorId, String service);

    /**
     * Called when the application is successfully unregistered.
     * 
     * @param service Indicate which service is successful.
     */
    public void onUnregistered(String service);

    /**
     * Called when there is an error unregistering the application.
     * 
     * @param errorId The id of the error.
     * @param service Indicate which service generates the error.
     */
    public void onUnregistrationError(String errorId, String service);

    /**
     * Called to register the application to receive messages.
     */
    public void register();

    /**
     * Register an implementation of MessagingObserver that will get notified
     * when messages are being received.
     * 
     * @param observer An object implements MessagingObserver.
     */
    public void registerMessagingObserver(MessagingObserver observer);

    /**
     * Called to unregister the application to receives messages.
     */
    public void unregister();

    /**
     * Unregister an implementation of MessagingObserver that will getting
     * notified when messages are being received.
     * 
     * @param observer An object implements MessagingObserver.
     */
    public void unregisterMessagingObserver(MessagingObserver observer);
}
