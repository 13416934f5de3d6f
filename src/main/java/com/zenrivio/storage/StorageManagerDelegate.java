/*
 * Fronts the framework's storage manager service. The constructor looks the service up and caches
 * it in a static field shared by all delegates, and the query methods forward to it. When no
 * service is found, the delegate still works and returns an empty collection or an EmptyStorage.
 */
package com.zenrivio.storage;

import android.content.Context;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Framework;

import java.util.Collection;
import java.util.Collections;

/**
 * The delegate class of sharable storage objects
 * 
 */
public final class StorageManagerDelegate implements StorageManager {
	/**
	 * Volatile so a lookup made on one thread is seen by delegates built on other threads.
	 * nullifyInstance clears it so the next constructor looks the service up again.
	 */
	private static volatile StorageManager sharedImpl;
	
	/** The implementation */
	private StorageManager impl;

    /**
     * Constructor.
     */
	public StorageManagerDelegate(Context context) {
		impl = sharedImpl;
		if (null == impl) {
			// Asks the framework only when nothing is cached. A null result is not cached, so
			// every later construction retries.
			impl = (StorageManager) Framework.getInstance(context).getService(NAME);
			if (null != impl) {
				sharedImpl = impl;
			} else {
				Tracer.w("StorageManagerDelegate", "Implementation not found.");
			}
		}
	}
	
	public static final void nullifyInstance() {
		sharedImpl = null;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public final Collection<Storage> getAll() {
		if (null != impl) {
			return impl.getAll();
		}
		if (Tracer.isLoggable(TAG, Log.WARN)) {
			Tracer.w(TAG, "Returng empty list");
		}
		return Collections.<Storage>emptyList();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public final Storage getStorage(final String name) {
		if (null != impl) {
			return impl.getStorage(name);
		}
		if (Tracer.isLoggable(TAG, Log.WARN)) {
			Tracer.w(TAG, "Returng dummy storage(" + name + ")");
		}
		return new EmptyStorage();
	}
	
	private static final String TAG = "StorageManagerDelegate";
}
