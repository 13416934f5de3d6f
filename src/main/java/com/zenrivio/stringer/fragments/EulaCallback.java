package com.zenrivio.stringer.fragments;

/**
 * Interface implemented by an Activity showing the EULA dialog,
 *  notified when the user answers the EULA.
 */
interface EulaCallback {
    /**
     * Called when the user has agreed to the license.
     * 
     * The Activity should let the user continue what they had been doing.
     */
    void onEulaAgreedTo();
    
    /**
     * Called when the user has not agreed to the license.
     * 
     * The Activity should assume that it cannot be used and 
     *  finish itself.
     */
    void onEulaRefusedTo();
}
