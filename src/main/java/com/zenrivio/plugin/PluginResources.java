/*
 * Builds a Resources over a fresh AssetManager that points at the application's source package
 * with a caller-chosen locale, and layers string lookups from an ExternalStrings context on top of
 * the ExtResources manager lookups. create uses the AssetManager constructor and addAssetPath
 * handles resolved at class load. The constructor then hands this object to a
 * PluginResourceContext and loads its strings. String and text getters ask that context first. On
 * null they fall back to the ExtResources chain, which asks the PluginManager before the assets.
 */
package com.zenrivio.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * This class extends from {@link android.content.res.Resources} to provides more
 * abilities which cannot be achieved in the parent Class.
 *
 */
final class PluginResources extends ExtResources
{
	/**
	 * Looked up once when the class loads. Both stay null if the lookup throws, and the exception
	 * is kept in lookupFailure.
	 */
	private static Constructor<AssetManager> assetManagerConstructor = null;
	private static Method addAssetPathMethod = null;
	private static Exception lookupFailure = null;

	static {

		try {
			assetManagerConstructor = AssetManager.class.getDeclaredConstructor();
			addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
		}
		catch( Exception e ){
			lookupFailure = e;
		}
	}

	private final PluginResourceContext resourceContext;

	private PluginResources( Context context, Resources resources, PluginManager manager ){
		super(resources, manager);

		// The context receives this before construction ends, but loadStrings is called only after
		// super has set up assets and configuration.
		this.resourceContext = new PluginResourceContext(this, context);
		this.resourceContext.loadStrings();
	}

	public static final PluginResources create( Context context, PluginManager manager, Locale locale )
			throws IllegalAccessException, InstantiationException, InvocationTargetException
	{
		// A missing handle means the class-load lookup threw; the saved exception becomes the
		// cause so callers can see why.
		if( assetManagerConstructor == null || addAssetPathMethod == null ){
			final InstantiationException failure = new InstantiationException("AssetManager lookup failed");
			failure.initCause(lookupFailure);
			throw failure;
		}
		final AssetManager assetManager = assetManagerConstructor.newInstance();
		// The application's own package is the only asset path added; a failure inside
		// addAssetPath surfaces as InvocationTargetException.
		addAssetPathMethod.invoke(assetManager, context.getApplicationInfo().sourceDir);

		// The configuration is copied before the locale is set, so the caller's Resources keep
		// theirs; with a device in en-US and a locale of fr, only the new object resolves fr.
		final Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.locale = locale;

		final Resources resources = new Resources(assetManager, context.getResources().getDisplayMetrics(), configuration);
		return new PluginResources(context, resources, manager);
	}

	/*
	 * @see android.content.res.Resources#getString(int)
	 */
	@Override
	public final String getString( int id ){
		final CharSequence value = resourceContext.getString(id);
		return (value != null) ? value.toString() : super.getString(id);
	}

	/*
	 * @see android.content.res.Resources#getString(int, java.lang.Object[])
	 */
	@Override
	public final String getString( int id, Object... formatArgs ){
		final CharSequence raw = resourceContext.getString(id);
		// The template is formatted with the configured locale, which create set to the requested
		// one.
		return (raw != null) ? String.format(getConfiguration().locale, raw.toString(), formatArgs) : super.getString(id, formatArgs);
	}

	/*
	 * @see android.content.res.Resources#getStringArray(int)
	 */
	@Override
	public final String[] getStringArray( int id ){
		// The array getters use different context calls: getStringArrayAsStrings for String[] and
		// getStringArray for CharSequence[].
		final String[] res = resourceContext.getStringArrayAsStrings(id);
		return (res == null) ? super.getStringArray(id) : res;
	}

	/*
	 * @see android.content.res.Resources#getText(int)
	 */
	@Override
	public final CharSequence getText( int id ){
		final CharSequence value = resourceContext.getString(id);
		return (value == null) ? super.getText(id) : value;
	}

	/*
	 * @see android.content.res.Resources#getText(int, java.lang.CharSequence)
	 */
	@Override
	public final CharSequence getText( int id, CharSequence def ){
		final CharSequence value = resourceContext.getString(id);
		return (value == null) ? super.getText(id, def) : value;
	}

	/*
	 * @see android.content.res.Resources#getTextArray(int)
	 */
	@Override
	public final CharSequence[] getTextArray( int id ){
		final CharSequence[] res = resourceContext.getStringArray(id);
		return (res == null) ? super.getTextArray(id) : res;
	}
}
