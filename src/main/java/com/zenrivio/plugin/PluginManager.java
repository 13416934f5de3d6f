/*
 * Gives process-wide access to an optional plugin: code from plugin/classes.jar with
 * plugin/classes.sig, and resource files under plugin/res, all in the app files directory.
 * getInstance builds the single instance and starts initialization on its own thread, and
 * configuration or plugin changes are posted the same way. Resource, text, class loader and
 * inflater lookups are synchronized on the manager. They return null, or the caller's default,
 * when the plugin supplies nothing.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MenuInflater;

import com.zenrivio.debug.Tracer;

import java.io.InputStream;
import java.util.Locale;
import java.util.WeakHashMap;

public class PluginManager {

	/**
	 * volatile so that the double-checked read in getInstance sees a fully built manager.
	 */
	private static volatile PluginManager instance = null;

	final ResourceIndex resourceManager;
	final ExternalCodeLoader classLoaderManager;
	final ExternalStrings textManager;

	private final Context appContext;

	final String classesJarPath;
	final String resourcesPath;
	final String signaturePath;

	/**
	 * Keyed weakly by the base Resources, so one wrapper is reused per base until that base is
	 * collected.
	 */
	final WeakHashMap<Resources, ExtResources> resourcesCache = new WeakHashMap<Resources, ExtResources>();

	private PluginManager(Context context) {
		// save application context
		appContext = context.getApplicationContext();

		// initialize paths
		classesJarPath = appContext.getFilesDir() + "/plugin/classes.jar";
		signaturePath = appContext.getFilesDir() + "/plugin/classes.sig";
		resourcesPath = appContext.getFilesDir() + "/plugin/res";

		classLoaderManager = new ExternalCodeLoader(appContext);
		resourceManager = new ResourceIndex(appContext);
		textManager = new ExternalStrings(appContext);
	}

	// plugin resources are used only when the plugin classes load
	final void createContexts() {
		// When the code fails to load, the resource index is loaded with null instead of the
		// plugin directory.
		if (classLoaderManager.loadCode(classesJarPath, signaturePath)) {
			resourceManager.loadDirectory(resourcesPath);
		} else {
			resourceManager.loadDirectory(null);
		}
	}

	public void start() {
	}

	private final void postTask(Runnable action) {
		PluginLoaderThread worker = new PluginLoaderThread(this, action);
		worker.setPriority(Thread.MAX_PRIORITY);
		worker.start();
		// The caller waits in awaitStart on the new worker before continuing.
		worker.awaitStart();
	}

	public static final PluginManager getInstance(Context context) {
		if (null == instance) {
			synchronized (PluginManager.class) {
				if (null == instance) {
					PluginManager manager = new PluginManager(context);
					// Initialization is posted before instance is published, so the worker is
					// already started when other callers receive the manager.
					manager.postTask(new InitTask(manager));
					instance = manager;
				}
			}
		}

		return instance;
	}

	final synchronized CharSequence getText(int id) {
		return textManager.getString(id);
	}

	final synchronized Integer getInteger(int id, Resources resources) {
		ResourceEntry index = resourceManager.findBestEntry(id, resources);

		// A null return, not zero, means no plugin entry matched, so callers must check before
		// unboxing.
		return (null != index) ? index.getResourceId() : null;
	}

	final synchronized XmlResourceParser getXml(int id, Resources resources) {
		ResourceEntry index = resourceManager.findBestEntry(id, resources);

		return null != index ? index.getParsedXml() : null;
	}

	final synchronized CharSequence[] getTextArray(int id) {
		return textManager.getStringArray(id);
	}

	final synchronized InputStream openRawResource(int id, Resources resources) {
		ResourceEntry index = resourceManager.findBestEntry(id, resources);

		return null != index ? index.openStream() : null;
	}

	final synchronized String[] getStringArray(int id) {
		return textManager.getStringArrayAsStrings(id);
	}

	final synchronized Drawable getDrawable(int id, Resources resources) {
		ResourceEntry entry = resourceManager.findBestEntry(id, resources);

		return null != entry ? entry.loadDrawable(resources) : null;
	}

	public synchronized ClassLoader getClassLoader(ClassLoader defaultLoader) {
		ClassLoader newLoader = classLoaderManager.getClassLoader();

		// Without plugin code, the caller's own loader is used.
		return (null != newLoader) ? newLoader : defaultLoader;
	}

	public synchronized LayoutInflater getLayoutInflater(Context baseContext, LayoutInflater base) {
		// Cloning leaves the base inflater unchanged; only the clone gets the widget factory.
		LayoutInflater inflater = base.cloneInContext(baseContext);
		inflater.setFactory(new WidgetInflaterFactory());
		return inflater;
	}

	public synchronized MenuInflater getMenuInflater(Context context, MenuInflater base) {
		return ExtMenuInflater.wrap(context, base);
	}

	public synchronized Resources getResources(Resources base) {
		Resources resources;

		// Resources that are already wrapped are returned as they are, so wrappers never nest.
		if (base instanceof ExtResources) {
			resources = (ExtResources)base;
		} else {
			resources = resourcesCache.get(base);
			if (null == resources) {
				resources = new ExtResources(base, this);
				resourcesCache.put(base, (ExtResources)resources);
			}
		}

		return resources;
	}

	public synchronized Resources getResources(Locale locale) {
		Resources resources;

		try {
			// Any failure building locale-specific resources falls back to the wrapped application
			// resources.
			resources = PluginResources.create(appContext, this, locale);
		} catch (Exception e) {
			Tracer.w("PluginManager", "getResources(Locale)", e);
			resources = getResources(appContext.getResources());
		}

		return resources;
	}

	public void onConfigurationChanged() {
		postTask(new ConfigurationChangedTask(this));
	}

	public synchronized void onLowMemory() {
		// Drops the cached parsed XML and cached text to free memory.
		resourceManager.releaseParsedXml();
		textManager.clearCache();
	}

	public void onPluginChanged() {
		postTask(new ExternalAssetsChangedTask(this));
	}

}
