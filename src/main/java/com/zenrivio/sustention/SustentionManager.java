package com.zenrivio.sustention;

/**
 * A manager interface. This interface represents an OS-level component that
 * makes CPU not fall asleep.
 */
public interface SustentionManager {
    /**
     * Service name. SustentionManagerImpl reports it from getName(), and SustentionManagerDelegate
     * looks the implementation up by it through Framework, so both sides must use this same value.
     */
    public static final String NAME = "mfe.sustention";

    /**
     * Acquires a lock an returns a token that can be used to release the lock.
     * 
     * @return a token that can be used to release the lock.
     */
    SustentionLock acquireSustentionLock();

    /**
     * Acquires a {@code WakeLock} and stores it in a safe place so the system
     * doesn't get into deep sleep. The lock can be retrieved later with a token
     * returned.
     * 
     * @param flags
     *            combination of flag values that defines the type of lock to
     *            acquire
     * @param tag
     *            the tag used for debugging.
     * @return a lock token that can be used to release the {@code WakeLock}.
     */
    SustentionLock acquireSustentionWakeLock(int flags, String tag);

    /**
     * Checks if there are one or more unreleased locks.
     * 
     * @return {@code true} if one or more unreleased lock is being held.
     */
    boolean isSustentionLockHeld();

    /**
     * Release the lock.
     */
    void releaseSustentionLock(SustentionLock lock);
}
