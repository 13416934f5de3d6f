/*
 * A Resources subclass that first asks a PluginManager for each requested value and falls back to
 * the normal lookup whenever the manager returns null. It is built on the base object's assets,
 * metrics and configuration plus its compatibility info, so fallbacks resolve like the original.
 * Drawables from the manager are cached per id as weak references to their constant state. That
 * cache is emptied whenever the configuration is updated. Typed arrays are never taken from the
 * manager; the base result is only wrapped by ExtTypedArray.
 */
package com.zenrivio.plugin;

import android.content.res.Configuration;
import android.content.res.ExtTypedArray;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LongSparseArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * This class extends from {@link android.content.res.Resources} to provides more
 * abilities which cannot be achieved in the parent Class.
 *
 */
class ExtResources extends Resources
{
	private final PluginManager manager;
	/**
	 * Keys are resource ids. Weak references let unused constant states be collected, after which
	 * the stale key is removed on the next lookup of that id.
	 */
	private final LongSparseArray<WeakReference<Drawable.ConstantState>> drawableCache = new LongSparseArray<WeakReference<Drawable.ConstantState>>();

	public ExtResources( Resources resources, PluginManager manager ){
		super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());

		// Runs after super, so the source's compatibility info replaces whatever the new object
		// started with.
		CompatibilityInfoCopier.copyCompatibilityInfo(this, resources);

		this.manager = manager;
	}

	final void clearCache(){
		synchronized( drawableCache ){
			drawableCache.clear();
		}
	}

	@Override
	public XmlResourceParser getAnimation( int id )
	{
		// Animation, layout and XML lookups all go through the same manager.getXml call, so one
		// manager XML entry can serve any of the three.
		final XmlResourceParser parser = manager.getXml(id, this);
		return (parser == null) ? super.getAnimation(id) : parser;
	}

	@Override
	public int getColor( int id )
	{
		// A null Integer means the manager has no value; otherwise it is unboxed as the color.
		final Integer color = manager.getInteger(id, this);
		return (color == null) ? super.getColor(id) : color;
	}

	/*
	 * 
	 * @see android.content.res.Resources#getDrawable(int)
	 */
	@Override
	public Drawable getDrawable( int id ){
		// Get the cached resource (if any)
		synchronized( drawableCache ){
			// The int id is widened to the long key of LongSparseArray.
			final WeakReference<Drawable.ConstantState> ref = drawableCache.get(id);
			if( ref != null ){
				final Drawable.ConstantState state = ref.get();
				if( state != null ){
					// Each hit yields a fresh Drawable from the shared state, bound to this
					// Resources, so callers never share one instance.
					return state.newDrawable(this);
				}
				else {
					// The referent was collected, so the key is dropped and this call goes on to
					// the manager.
					drawableCache.delete(id);
				}
			}
		}

		// No any cache. Load it.
		final Drawable resource = manager.getDrawable(id, this);
		if( resource != null ){
			synchronized( drawableCache ){
				// Only the constant state is cached, not the returned drawable, so later hits
				// create new instances from it.
				drawableCache.put(id, new WeakReference<Drawable.ConstantState>(resource.getConstantState()));
			}
		}

		// Call parent's method if no any external resource found.
		return (resource == null) ? super.getDrawable(id) : resource;
	}

	@Override
	public XmlResourceParser getLayout( int id )
	{
		final XmlResourceParser parser = manager.getXml(id, this);
		return (parser == null) ? super.getLayout(id) : parser;
	}

	@Override
	public String getString( int id )
	{
		final CharSequence value = manager.getText(id);
		return (value == null) ? super.getString(id) : value.toString();
	}

	@Override
	public String getString( int id, Object... formatArgs )
	{
		final CharSequence value = manager.getText(id);
		// Formatting uses the current configuration locale.
		return (value == null) ? super.getString(id, formatArgs) : String.format(getConfiguration().locale, value.toString(), formatArgs);
	}

	@Override
	public String[] getStringArray( int id )
	{
		final String[] res = manager.getStringArray(id);
		return (res == null) ? super.getStringArray(id) : res;
	}

	@Override
	public CharSequence getText( int id )
	{
		final CharSequence value = manager.getText(id);
		return (value == null) ? super.getText(id) : value;
	}

	@Override
	public CharSequence getText( int id, CharSequence def ){
		final CharSequence value = manager.getText(id);
		return (value == null) ? super.getText(id, def) : value;
	}

	@Override
	public CharSequence[] getTextArray( int id )
	{
		final CharSequence[] res = manager.getTextArray(id);
		return (res == null) ? super.getTextArray(id) : res;
	}

	@Override
	public XmlResourceParser getXml( int id )
	{
		final XmlResourceParser parser = manager.getXml(id, this);
		return (parser == null) ? super.getXml(id) : parser;
	}

	/*
	 * @see
	 * android.content.res.Resources#obtainAttributes(android.util.AttributeSet,
	 * int[])
	 */
	@Override
	public TypedArray obtainAttributes( AttributeSet set, int[] attrs ){
		// Attributes are always resolved by the base class; the result is only wrapped, never
		// replaced by manager values.
		final TypedArray array = super.obtainAttributes(set, attrs);
		return ExtTypedArray.get(array);
	}

	@Override
	public TypedArray obtainTypedArray( int id )
	{
		final TypedArray array = super.obtainTypedArray(id);
		return ExtTypedArray.get(array);
	}

	@Override
	public InputStream openRawResource( int id )
	{
		final InputStream stream = manager.openRawResource(id, this);
		return (stream == null) ? super.openRawResource(id) : stream;
	}

	@Override
	public InputStream openRawResource( int id, TypedValue value )
	{
		final InputStream stream = manager.openRawResource(id, this);
		// The TypedValue is only filled on the fallback path; a stream from the manager leaves it
		// untouched.
		return (stream == null) ? super.openRawResource(id, value) : stream;
	}

	@Override
	public void updateConfiguration( Configuration config, DisplayMetrics metrics ){
		// The base update runs before the cache is cleared, so drawables reloaded afterwards see
		// the new configuration.
		super.updateConfiguration(config, metrics);
		// The parent constructor calls this before the cache field is initialized.
		if( drawableCache != null ){
			clearCache();
		}
	}
}
