/*
 * Registers and unregisters activity-destroy listeners on a PreferenceManager by calling its
 * non-public methods through reflection. The two Method objects are looked up lazily on first use
 * and shared statically. Both entry points are synchronized on the class, which also guards the
 * lazy lookup.
 */
package com.zenrivio.preference;

import android.preference.PreferenceManager;

import java.lang.reflect.Method;

/**
 * Calls the non-public listener registration methods of
 * <code>PreferenceManager</code> through reflection.
 */
public class PreferenceManagerProxy {
    
    /**
     * Both are null until initMethods succeeds for them. A failed lookup leaves a field null, and
     * the lookup is tried again on the next call.
     */
    private static Method registerMethod = null, unregisterMethod = null;
    
    /**
     * setAccessible is needed because both framework methods are not public.
     */
    private static void initMethods() {
        try {
            registerMethod = PreferenceManager.class.getDeclaredMethod(
                    "registerOnActivityDestroyListener", 
                    PreferenceManager.OnActivityDestroyListener.class);
            registerMethod.setAccessible(true);
            
            unregisterMethod = PreferenceManager.class.getDeclaredMethod(
                    "unregisterOnActivityDestroyListener", 
                    PreferenceManager.OnActivityDestroyListener.class);
            unregisterMethod.setAccessible(true);
        } catch ( Exception e ) {
        }
    }
    
    public static synchronized void registerOnActivityDestroyListener(PreferenceManager mgr, PreferenceManager.OnActivityDestroyListener listener) {
        if ( registerMethod == null )
            initMethods();
        
        try {
            // If the method could not be found, invoke throws on the null reference and the catch
            // swallows it, so the call then has no effect.
            registerMethod.invoke(mgr, listener);
        } catch ( Exception e ) {
        }
    }
    
    public static synchronized void unregisterOnActivityDestroyListener(PreferenceManager mgr, PreferenceManager.OnActivityDestroyListener listener) {
        if ( unregisterMethod == null )
            initMethods();
        
        try {
            unregisterMethod.invoke(mgr, listener);
        } catch ( Exception e ) {
        }
    }
}
