/*
 * Base activity that routes its content through a layered decor and forwards lifecycle, menu and
 * input callbacks to an optional ActivityPlugin. It can also serve resources, inflaters and the
 * class loader through PluginManager. A features bitmask fixed at construction switches fixed
 * orientation, plugin creation and plugin resources on or off. onCreate requests the orientation
 * and creates the plugin before the superclass onCreate, and the plugin hears about creation both
 * before and after it. If the Framework is not yet initialized, onCreate then shows a progress
 * overlay and registers an observer, which onDestroy unregisters. Below Honeycomb, menu
 * invalidations are merged into one delayed rebuild task.
 */
package com.zenrivio.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.zenrivio.activitydecor.ActivityDecor;
import com.zenrivio.activitydecor.ActivityDecorHelper;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentExActivity;
import com.zenrivio.framework.Framework;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.plugin.PluginManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.ChangeObserver;

public class BaseActivity extends FragmentExActivity implements ActivityDecor, ActivityCompatibility {
	/**
	 * Bit 0x4 turns on orientation handling in onCreate; adding 0x8 or 0x10 to it picks portrait
	 * or landscape. onSetOrietation tests portrait first, so a mask holding both bits gets
	 * portrait.
	 */
	public static final int FEATURE_FIXED_PORTRAIT = 0x00000004 | 0x00000008;
	public static final int FEATURE_FIXED_LANDSCAPE = 0x00000004 | 0x00000010;
	public static final int FEATURE_FIXED_ORIENTATION = 0x00000004;
	public static final int FEATURE_PLUGIN = 0x00000001;
	public static final int FEATURE_DYNAMIC_RESOURCE = 0x00000002;
	/**
	 * 0x7FFFFFE7 sets bits 0x1, 0x2 and 0x4 but clears 0x8 and 0x10. The default therefore enables
	 * the plugin, plugin resources and orientation handling, with the orientation read from the
	 * screenOrientation resource instead of being fixed.
	 */
	public static final int FEATURE_DEFAULT = 0x7FFFFFE7;
	
	/**
	 * Built lazily by createRefreshTask and posted by supportInvalidateOptionsMenu, only below
	 * Honeycomb.
	 */
	private Runnable optionsMenuRefresher;
	/**
	 * Set once onRetainCustomNonConfigurationInstance runs; isChangingConfigurations reports it
	 * below Honeycomb instead of calling the platform method.
	 */
	private boolean retainedNonConfig = false;
	private final int features;
	 
	/**
	 * Created by initDecor on first layer access; every layer method and every setContentView
	 * overload goes through it.
	 */
	private ActivityDecorHelper decorHelper = null;
	/**
	 * Non-null only while registered with Framework after onFrameworkInitializing; onDestroy
	 * unregisters and clears it.
	 */
	private ChangeObserver initObserver = null;
	private ActivityPlugin plugin = null;
	/**
	 * Plugin wrappers, built on first request and only when FEATURE_DYNAMIC_RESOURCE is set, then
	 * reused.
	 */
	private Resources pluginResources = null;
	private LayoutInflater pluginInflater = null;
	private MenuInflater pluginMenuInflater = null;
	
	public BaseActivity(){
		this(FEATURE_DEFAULT);
	}
	
	public BaseActivity(int features){
		this.features = features;
	}
	
	/**
	 * Synchronized so callers share one task instance; removeCallbacks in
	 * supportInvalidateOptionsMenu only cancels a pending run if the same object is posted each
	 * time.
	 */
	private synchronized void createRefreshTask(){
		if(null == optionsMenuRefresher){
			optionsMenuRefresher = new ActivityUpdateTask(this);
		}
	}
	
	// Rebuilds the options menu on pre-Honeycomb devices
	void rebuildOptionMenu(){
		// Runs only below Honeycomb and while not finishing.
		if(!isFinishing() && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			Tracer.d("BaseActivity", "rebuildOptionMenu()");
			// A throw from the reflective lookup or the menu callbacks is logged at debug level
			// and swallowed, so the invalidation below still runs.
			try{
				// create and prepare a temporary internal menu, then discard its items
				Menu menu = (Menu)Class.forName("com.android.internal.view.menu.MenuBuilder")
						.getDeclaredConstructor(Context.class).newInstance(getApplicationContext());
				onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
				onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
				menu.clear();
			}catch(Exception e){
				if(Tracer.isLoggable("BaseActivity", Log.DEBUG)){
					Tracer.d("BaseActivity", "rebuildOptionMenu(" + getClass().getName() + ")", e);
				}
			}
			// Calls the superclass method, not this class's override, so the delayed refresh task
			// is not posted again from inside the rebuild.
			super.supportInvalidateOptionsMenu();
		}
	}
	
	private boolean installPluginInflater(LayoutInflater inflater){
		// For a FragmentActivity whose inflater has no factory yet, nothing is cached and false
		// makes the caller return the plain inflater. The next call tries again, so the wrapper is
		// only built once a factory is present.
		if((this instanceof FragmentActivity) && (null == inflater.getFactory())){
			return false;
		}
		
		pluginInflater = PluginManager.getInstance(this).getLayoutInflater(this, inflater);
		return true;
	}
	 
	private void initDecor(){
		// Uses super.setContentView because this class's overrides send content to layer 0, which
		// would call back into initDecor. A floating window then replaces this layout with the
		// floating variant.
		super.setContentView(R.layout.activity_decor);
		if(getWindow().isFloating()){
			super.setContentView(R.layout.activity_decor_floating);
		}
		decorHelper = new ActivityDecorHelper(this);
	}
	 
	@Override
	public void addContentView(View view, LayoutParams params) {
		// Adds to layer 0 and then calls onContentChanged, as the setContentView overloads below
		// also do.
		addLayerView(0, view, params);
		onContentChanged();
	}
	
	@Override
	public void addLayerView(int layer, View view, LayoutParams params) {
		if(null == decorHelper){
			initDecor();
		}
		decorHelper.addLayerView(layer, view, params);
	}
	
	@Override
	public ClassLoader getClassLoader() {
		// Applies regardless of the feature bits: class lookups use the loader PluginManager
		// derives from the platform one.
		return PluginManager.getInstance(this).getClassLoader(super.getClassLoader());
	}
	
	@Override
	public LayoutInflater getLayoutInflater() {
		// Without FEATURE_DYNAMIC_RESOURCE the platform inflater is returned untouched and nothing
		// is cached.
		if(FEATURE_DYNAMIC_RESOURCE != (features & FEATURE_DYNAMIC_RESOURCE)){
			return super.getLayoutInflater();
		}
		
		if(null == pluginInflater){
			LayoutInflater inflater = super.getLayoutInflater();
			if(!installPluginInflater(inflater)){
				return inflater;
			}
		}
		
		return pluginInflater;
	}
	
	@Override
	public MenuInflater getMenuInflater() {
		if(FEATURE_DYNAMIC_RESOURCE != (features & FEATURE_DYNAMIC_RESOURCE)){
			return super.getMenuInflater();
		}
		
		if(null == pluginMenuInflater){
			pluginMenuInflater = PluginManager.getInstance(this).getMenuInflater(this, super.getMenuInflater());
		}
		
		return pluginMenuInflater;
	}

	@Override
	public Resources getResources() {
		if(FEATURE_DYNAMIC_RESOURCE != (features & FEATURE_DYNAMIC_RESOURCE)){
			return super.getResources();
		}
		
		if(null == pluginResources){
			// onConfigurationChanged copies the platform configuration and display metrics into
			// this cached wrapper so it does not keep old values.
			pluginResources = PluginManager.getInstance(this).getResources(super.getResources());
		}
		
		return pluginResources;
	}

	@Override
	public Object getSystemService(String name) {
		// Only inflater lookups are redirected, and only with FEATURE_DYNAMIC_RESOURCE. This path
		// fills the same pluginInflater field as getLayoutInflater, so both hand out one wrapper.
		if((FEATURE_DYNAMIC_RESOURCE == (features & FEATURE_DYNAMIC_RESOURCE))
			&& Context.LAYOUT_INFLATER_SERVICE.equals(name)){			
			if(null == pluginInflater){
				LayoutInflater service = (LayoutInflater)super.getSystemService(name);
				if(!installPluginInflater(service)){
					return service;
				}
			}
			return pluginInflater;
		}
		
		return super.getSystemService(name);
	}
	
	@Override
	public View inflateLayerView(int layer, int id) {
		if(null == decorHelper){
			initDecor();
		}
		return decorHelper.inflateLayerView(layer, id);
	}
	
	/**
	 * Invalidates through the support library only, skipping the delayed pre-Honeycomb rebuild
	 * that supportInvalidateOptionsMenu adds.
	 */
	public void invalidOptionMenu(){
		super.supportInvalidateOptionsMenu();
	}
	
	@Override
	public boolean isChangingConfigurations() {
		return ((Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT)?(super.isChangingConfigurations()):(retainedNonConfig));
	}
	
	@Override
	protected void onApplyThemeResource(Theme theme, int resid, boolean first) {
		super.onApplyThemeResource(theme, resid, first);
		if(null != plugin){
			plugin.onApplyThemeResource(this, theme, resid, first);
		}
	}
	
	@Override
	public void onBackPressed() {
		// When the plugin consumes back, the default handling, such as finishing the activity, is
		// skipped.
		if(onCustomBackPressed()){
			return;
		}
		
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
			
		if(null != pluginResources){
			Resources resources = super.getResources();
			pluginResources.updateConfiguration(
					resources.getConfiguration(), resources.getDisplayMetrics());
		}
		
		if(null != plugin){
			plugin.onConfigurationChanged(this, newConfig);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Orientation is requested before the superclass onCreate and before any content is set.
		if(FEATURE_FIXED_ORIENTATION == (features & FEATURE_FIXED_ORIENTATION)){
			onSetOrietation();
		}
		
		// Without FEATURE_PLUGIN plugin stays null, and so does it if onCreatePlugin returns null;
		// every forwarding call below then does nothing.
		if(FEATURE_PLUGIN == (features & FEATURE_PLUGIN)){
			plugin = onCreatePlugin();
		}
		
		if(null != plugin){
			// onPreCreate lets the plugin act before the superclass onCreate runs, and onCreate
			// after it.
			plugin.onPreCreate(this, savedInstanceState);
		}

		super.onCreate(savedInstanceState);
		
		if(null != plugin){
			plugin.onCreate(this, savedInstanceState);
		}
		
		final LicenseManagerDelegate licenseManager = new LicenseManagerDelegate(this);
		final String title = licenseManager.getApplicationName();
		setTitle(title);
		
		final Framework framework = Framework.getInstance(this);
		// While the framework is still initializing, a progress overlay and observer are
		// installed; otherwise nothing more happens.
		if(!framework.isInitialized()){
			onFrameworkInitializing();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With |= the menu is shown if either the activity or the plugin asks for it, and the
		// plugin is called even when super already returned true.
		boolean rv = super.onCreateOptionsMenu(menu);
		if(null != plugin){
			rv |= plugin.onCreateOptionsMenu(this, menu);
		}
		return rv;
	}
	
	/**
	 * Overridable hook; by default it asks ActivityPluginManagerDelegate for this activity's
	 * plugin.
	 */
	protected ActivityPlugin onCreatePlugin(){		
		final ActivityPluginManagerDelegate pluginManager =
				new ActivityPluginManagerDelegate(this);
		return pluginManager.createPlugin(this);
	}
	
	protected boolean onCustomBackPressed(){
		return ((null != plugin) && plugin.onCustomBackPressed());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unregisters after super.onDestroy so no observer tied to this destroyed activity stays
		// registered; the plugin is told last.
		if(null != initObserver){
			final Framework framework = Framework.getInstance(this);
			framework.unregisterInitializationObserver(initObserver);
			initObserver = null;
		}
		
		if(null != plugin){
			plugin.onDestroy(this);
		}
	}
	
	protected void onFrameworkInitializing(){
		// Layer 6 receives the progress overlay, while layer 0 keeps the content set by
		// setContentView.
		setLayerView(6, R.layout.progress_overlay);
		initObserver = new ActivityChangeObserver(this);
		final Framework framework = Framework.getInstance(this);
		framework.registerInitializationObserver(initObserver);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if(null != plugin){
			plugin.onLowMemory(this);
		}
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean rv = super.onMenuItemSelected(featureId, item);
		// Short-circuits, so the plugin sees the item only when the superclass did not handle it.
		// The create and prepare methods, by contrast, always consult the plugin.
		return ((rv) || ((null != plugin) && plugin.onMenuItemSelected(this, featureId, item)));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(null != plugin){
			plugin.onNewIntent(this, intent);
		}
	}
	
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
		if(null != plugin){
			plugin.onOptionsMenuClosed(this, menu);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if(null != plugin){
			plugin.onPause(this);
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		if(null != plugin){
			plugin.onPostCreate(this, savedInstanceState);
		}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
		
		if(null != plugin){
			plugin.onPostResume(this);
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean rv = super.onPrepareOptionsMenu(menu);
		if(null != plugin){
			rv |= plugin.onPrepareOptionsMenu(this, menu);
		}
		return rv;
	}
	
	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		boolean rv = super.onPreparePanel(featureId, view, menu);
		// Applies only to the options panel after super accepted it. The menu is scanned from the
		// last item down, and the first visible item allows the panel. Example: three hidden items
		// return false, so no empty panel shows; an empty menu also returns false.
		if(rv && (Window.FEATURE_OPTIONS_PANEL == featureId) && (null != menu)){
			//hide panel icon if no action is available
			for(int ii = menu.size()-1; ii >= 0; --ii){
				if(menu.getItem(ii).isVisible()){
					return true;
				}
			}
			return false;
		}
		return rv;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		if(null != plugin){
			plugin.onRestoreInstanceState(this, savedInstanceState);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(null != plugin){
			plugin.onResume(this);
		}
	}
	
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Marks this instance as being kept across recreation; isChangingConfigurations reports
		// the flag below Honeycomb.
		retainedNonConfig = true;
		
		return super.onRetainCustomNonConfigurationInstance();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(null != plugin){
			plugin.onSaveInstanceState(this,outState);
		}
	}
	
	protected void onSetOrietation(){
		// With only bit 0x4 set, as in FEATURE_DEFAULT, both fixed checks fail and the resource
		// decides.
		if(FEATURE_FIXED_PORTRAIT == (features & (FEATURE_FIXED_PORTRAIT))){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			return;
		}
		
		if(FEATURE_FIXED_LANDSCAPE == (features & (FEATURE_FIXED_LANDSCAPE))){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			return;
		}
		
		// A resource value of 1 requests portrait and 2 requests landscape; any other value leaves
		// the orientation unchanged. With FEATURE_DYNAMIC_RESOURCE this read goes through the
		// plugin resources.
		int screenOrientation = getResources().getInteger(R.integer.screenOrientation);
		switch(screenOrientation)
        {
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
        case 2:
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            break;
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if(null != plugin){
			plugin.onStart(this);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		if(null != plugin){
			plugin.onStop(this);
		}
	}
	
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		
		if(null != plugin){
			plugin.onTitleChanged(this, title, color);
		}
	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
		
		if(null != plugin){
			plugin.onUserInteraction(this);
		}
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		if(null != plugin){
			plugin.onUserLeaveHint(this);
		}
	}
	
	@Override
	public void removeLayerAllViews(int layer) {
		if(null == decorHelper){
			initDecor();
		}
		
		decorHelper.removeLayerAllViews(layer);
	}
	
	@Override
	public void removeLayerView(int layer, View view) {
		if(null == decorHelper){
			initDecor();
		}
		
		decorHelper.removeLayerView(layer, view);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Each setContentView overload replaces layer 0 through the decor instead of the window
		// content, then calls onContentChanged.
		setLayerView(0, layoutResID);
		onContentChanged();
	}

	@Override
	public void setContentView(View view) {
		setLayerView(0, view);
		onContentChanged();
	}
	
	@Override
	public void setContentView(View view, LayoutParams params) {
		setLayerView(0, view, params);
		onContentChanged();
	}	
	
	@Override
	public View setLayerView(int layer, int layoutResID) {
		// Each layer method builds the decor on first use, so layers work whether or not
		// setContentView ran first.
		if(null == decorHelper){
			initDecor();
		}
		return decorHelper.setLayerView(layer, layoutResID);
	}
	
	@Override
	public void setLayerView(int layer, View view) {
		if(null == decorHelper){
			initDecor();
		}
		decorHelper.setLayerView(layer, view);
	}
	
	@Override
	public void setLayerView(int layer, View view, LayoutParams params) {
		if(null == decorHelper){
			initDecor();
		}
		decorHelper.setLayerView(layer, view, params);
	}
	
	@Override
	public void supportInvalidateOptionsMenu() {
		super.supportInvalidateOptionsMenu();
		// Below Honeycomb the rebuild is delayed 10 ms and any pending run is removed first, so
		// repeated invalidations collapse into one. Example: three calls within 10 ms leave a
		// single posted task.
		if (!this.isFinishing() && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			createRefreshTask();
			UIThreadHandler.removeCallbacks(optionsMenuRefresher);
			UIThreadHandler.postDelayed(optionsMenuRefresher, 10L);
		}
	}

}
