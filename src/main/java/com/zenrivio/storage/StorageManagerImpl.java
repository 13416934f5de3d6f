/*
 * Keeps the storages supplied by inflated StorageAgent items in a map keyed by name, and answers
 * lookups from that map. initialize compares the saved data version with the app's version code;
 * if they differ, it asks each storage to upgrade and then saves the new version. reset clears the
 * default configuration.
 */
package com.zenrivio.storage;

import android.content.Context;
import android.util.Log;

import com.zenrivio.debug.Tracer;
import com.zenrivio.framework.Delegable;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater.Parent;

import java.util.Collection;
import java.util.HashMap;

/**
 * Storage manager implementation.
 * 
 */
public class StorageManagerImpl implements Delegable, Parent<Inflatable>, StorageManager {
	private final HashMap<String, Storage> storages;
	private final Context context;
	
	public StorageManagerImpl(Context context) {
		this.storages = new HashMap<String, Storage>();
		// Keeps the application context so the manager does not hold on to whatever context it was
		// given.
		this.context = context.getApplicationContext();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void addItem(Inflatable item) {
		if (item instanceof StorageAgent) {
			for (Storage st : ((StorageAgent)item).getStorages()) {
				// A storage whose name is already registered replaces the earlier one.
				storages.put(st.getName(), st);
			}
		} else if (Tracer.isLoggable(TAG, Log.WARN)) {
			Tracer.w(TAG, "addItem() doens't support " + item.getClass().getName());
		}
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Collection<Storage> getAll() {
		// Returns a live view of the map, not a copy, so storages added later show up in it.
		return storages.values();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public String getName() {
		return StorageManager.NAME;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Storage getStorage(String name) {
		return storages.get(name);
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void initialize() {
		/*
		 * Checks data version and the version of app. If not match, 
		 * then passes the version codes to storages.
		 */
		try {
			final DefaultConfigruation conf = DefaultConfigruation.get(context);
			final int dataVersion = conf.getStorageVersion();
			final int appVersion = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			
			// Runs on any mismatch, including a downgrade. The new version is saved only after
			// every upgrade call returns, so a storage that throws leaves the old version in place
			// and the check repeats on the next initialize.
			if (dataVersion != appVersion) {
				for (Storage st : storages.values()) {
					st.upgrade(dataVersion, appVersion);
				}
				conf.setStorageVersion(appVersion);
			}
		} catch (Exception e) {
			// Failures, including a package lookup error, are logged instead of thrown.
			Tracer.w(TAG, "initialize()", e);
		}
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void onConfigurationChanged() {
		// Do nothing.
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void onFinishInflate() {
		// Do nothing.
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void onLowMemory() {
		// Do nothing.
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public void reset() {
		// Clears every entry of the default configuration, including the saved storage version.
		DefaultConfigruation.get(context).transaction().clear().commit();
	}

	private static final String TAG = "StorageManagerImpl";
}
