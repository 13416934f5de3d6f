package com.zenrivio.messaging;

/**
 * Implement this interface to receive notifications when cloud messages are received, registered,
 * and unregistered.
 * <p>
 * To be notified, call the
 * {@link MessagingManager#registerMessagingObserver(MessagingObserver)} passing in an
 * implementation of this.
 * </p>
 */
public interface MessagingObserver {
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
     * @param registrationId
     *          Indicate what id is successful.
     * @param service
     *          Indicate which service is successful.
     */
    public void onRegistered(String registrationId, String service);

    /**
     * Called when there was an error registering the application.
     * 
     * @param error The id of the error.
     * @param service
     *          Indicate which service generates the error.
     */
    public void onRegistrationError(String error, String service);

    /**
     * Called when the application is successfully unregistered.
     * 
     * @param service
     *          Indicate witch service is successful.
     */
    public void onUnregistered(String service);

    /**
     * Called when there is an error unregistering the application.
     *
     * @param error The id of the error.
     * @param service
     *          Indicate witch service unregistered unsuccessfully.
     */
    public void onUnregistrationError(String error, String service);
}
