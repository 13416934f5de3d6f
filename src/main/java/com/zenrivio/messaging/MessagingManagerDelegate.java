/*
 * Forwards every MessagingManager call to the implementation registered in the Framework under
 * NAME, so callers can use messaging without knowing which class provides it. The lookup happens
 * once, in the constructor, and the result is kept in a final field. When no service is found,
 * each method logs a warning and returns a neutral result: getRegistrationId returns null,
 * isAvailable returns false, and every void method does nothing. Callers therefore see the same
 * behaviour as an installed manager that has no usable service.
 */
package com.zenrivio.messaging;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

public class MessagingManagerDelegate implements MessagingManager {
    /**
     * Resolved once per delegate, so a service registered with the Framework after this delegate
     * is built is never picked up; a new delegate has to be created to see it.
     */
    private final MessagingManager mImplementation;
    
    public MessagingManagerDelegate(Context context) {
        // Casting null succeeds, so a missing service leaves this field null instead of failing; a
        // registered service of another type would throw ClassCastException here.
        mImplementation = (MessagingManager) Framework.getInstance(context).getService(NAME);

        // Construction continues after this warning, and the null field is what sends every method
        // below to its fallback branch.
        if (null == mImplementation) {
            Tracer.w("MessagingManagerDelegate", "Implementation not found.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#getRegistrationId()
     */
    @Override
    public RegistrationId getRegistrationId() {
        // Starting from null means that the fallback path and an implementation with no
        // registration yet give the caller the same result.
        RegistrationId ret = null;
        
        if (null != mImplementation) {
            ret = mImplementation.getRegistrationId();
        } else {
            Tracer.w("MessagingManagerDelegate", "getRegistrationId() returing null.");
        }
        
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#isAvailable()
     */
    @Override
    public boolean isAvailable() {
        // Defaulting to false lets callers treat a missing implementation the same as having no
        // usable messaging service.
        boolean ret = false;
        
        if (null != mImplementation) {
            ret = mImplementation.isAvailable();
        } else {
            Tracer.w("MessagingManagerDelegate", "isAvailable() returing false.");
        }
        
        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#onMessage(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onMessage(String appId, String message) {
        // Without an implementation the event is dropped, not queued, so no observer ever receives
        // it.
        if (null != mImplementation) {
            mImplementation.onMessage(appId, message);
        } else {
            Tracer.w("MessagingManagerDelegate", "onMessage() do nothing.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#onRegistered(java.lang.String,
     * java.lang.String)
     */
    @Override
    public void onRegistered(String registrationId, String service) {
        if (null != mImplementation) {
            mImplementation.onRegistered(registrationId, service);
        } else {
            Tracer.w("MessagingManagerDelegate", "onRegistered() do nothing.");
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
        if (null != mImplementation) {
            mImplementation.onRegistrationError(error, service);
        } else {
            Tracer.w("MessagingManagerDelegate", "onRegistrationError() do nothing.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.zenrivio.messaging.MessagingManager#onUnregistered(java.lang.String)
     */
    @Override
    public void onUnregistered(String service) {
        if (null != mImplementation) {
            mImplementation.onUnregistered(service);
        } else {
            Tracer.w("MessagingManagerDelegate", "onUnregistered() do nothing.");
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
    public void onUnregistrationError(String errorId, String service) {
        if (null != mImplementation) {
            mImplementation.onUnregistrationError(errorId, service);
        } else {
            Tracer.w("MessagingManagerDelegate", "onUnregistrationError() do nothing.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#register()
     */
    @Override
    public void register() {
        // Without an implementation nothing else happens besides the warning, and no
        // onRegistrationError callback follows, so callers that need an outcome should check
        // isAvailable first.
        if (null != mImplementation) {
            mImplementation.register();
        } else {
            Tracer.w("MessagingManagerDelegate", "register() do nothing.");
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
        // Without an implementation the observer is not stored anywhere, so it stays unregistered
        // even if the service appears later.
        if (null != mImplementation) {
            mImplementation.registerMessagingObserver(observer);
        } else {
            Tracer.w("MessagingManagerDelegate", "registerMessagingObserver() do nothing.");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrivio.messaging.MessagingManager#unregister()
     */
    @Override
    public void unregister() {
        if (null != mImplementation) {
            mImplementation.unregister();
        } else {
            Tracer.w("MessagingManagerDelegate", "unregister() do nothing.");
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
        if (null != mImplementation) {
            mImplementation.unregisterMessagingObserver(observer);
        } else {
            Tracer.w("MessagingManagerDelegate", "unregisterMessagingObserver() do nothing.");
        }
    }
}
