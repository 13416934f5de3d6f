/*
 * A lightweight MenuItem with id android.R.id.home, which ActionBarClickListener builds so that a
 * click on the custom home or title view can go through the activity's onMenuItemSelected like the
 * platform home button. Only title, icon and visibility are stored, and group, order and id are
 * fixed in the constructor. Every other setter just returns this, and the matching getters report
 * defaults such as null, false or zero. Because the item belongs to no menu, returning this keeps
 * chained setter calls working without effect.
 */
package com.zenrivio.actionbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

final class ActionBarMenuItem implements MenuItem {
	private CharSequence title = null;

	private Drawable icon = null;

	private boolean visible = true;

	private int groupId;
	private int itemId;
	private int order;

	/**
	 * Application context, used only to resolve icon and title resources; holding it instead of
	 * the activity keeps the item from retaining the activity.
	 */
	private final Context context;

	/**
	 * Instantiates a new action bar menu item.
	 * 
	 * @param context
	 *            the context
	 * @param title
	 *            the title
	 */
	public ActionBarMenuItem(Context context, CharSequence title) {
		this.context = context.getApplicationContext();
		groupId = 0;
		// The home id is what ActionBarActivityPluginBase.onMenuItemSelected checks before
		// starting the home intent.
		itemId = android.R.id.home;
		order = 0;
		this.title = title;
	}

	@Override
	public final boolean collapseActionView() {
		return false;
	}

	@Override
	public final boolean expandActionView() {
		return false;
	}

	@Override
	public final ActionProvider getActionProvider() {
		return null;
	}

	@Override
	public final View getActionView() {
		return null;
	}

	@Override
	public final char getAlphabeticShortcut() {
		return 0;
	}

	@Override
	public final int getGroupId() {
		return groupId;
	}

	@Override
	public final Drawable getIcon() {
		return icon;
	}

	@Override
	public final Intent getIntent() {
		return null;
	}

	@Override
	public final int getItemId() {
		return itemId;
	}

	@Override
	public final ContextMenu.ContextMenuInfo getMenuInfo() {
		return null;
	}

	@Override
	public final char getNumericShortcut() {
		return 0;
	}

	@Override
	public final int getOrder() {
		return order;
	}

	@Override
	public final SubMenu getSubMenu() {
		return null;
	}

	@Override
	public final CharSequence getTitle() {
		return title;
	}

	@Override
	public final CharSequence getTitleCondensed() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return false;
	}

	@Override
	public final boolean isActionViewExpanded() {
		return false;
	}

	@Override
	public final boolean isCheckable() {
		return false;
	}

	@Override
	public final boolean isChecked() {
		return false;
	}

	@Override
	public final boolean isEnabled() {
		// Always enabled, so code that filters on isEnabled treats the item as active.
		return true;
	}

	@Override
	public final boolean isVisible() {
		return visible;
	}

	@Override
	public final MenuItem setActionProvider(ActionProvider actionProvider) {
		return this;
	}

	@Override
	public final MenuItem setActionView(int resId) {
		return this;
	}

	@Override
	public final MenuItem setActionView(View view) {
		return this;
	}

	@Override
	public final MenuItem setAlphabeticShortcut(char alphaChar) {
		return this;
	}

	@Override
	public final MenuItem setCheckable(boolean checkable) {
		return this;
	}

	@Override
	public final MenuItem setChecked(boolean checked) {
		return this;
	}

	@Override
	public final MenuItem setEnabled(boolean enabled) {
		return this;
	}

	@Override
	public final MenuItem setIcon(int iconRes) {
		// Loaded from resources straight away; an unknown id throws Resources.NotFoundException
		// here instead of later.
		icon = context.getResources().getDrawable(iconRes);
		return this;
	}

	@Override
	public final MenuItem setIcon(Drawable icon) {
		this.icon = icon;
		return this;
	}

	@Override
	public final MenuItem setIntent(Intent intent) {
		return this;
	}

	@Override
	public final MenuItem setNumericShortcut(char numericChar) {
		return this;
	}

	@Override
	public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener) {
		return this;
	}

	@Override
	public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener menuItemClickListener) {
		return this;
	}

	@Override
	public final MenuItem setShortcut(char numericChar, char alphaChar) {
		return this;
	}

	/**
	 * Ignored, like the other display hints.
	 */
	@Override
	public final void setShowAsAction(int actionEnum) {
	}

	@Override
	public final MenuItem setShowAsActionFlags(int actionEnum) {
		return this;
	}

	@Override
	public final MenuItem setTitle(int title) {
		// Resolves the string resource at once and keeps the text, so later getTitle calls do not
		// touch resources.
		this.title = context.getText(title);
		return this;
	}

	@Override
	public final MenuItem setTitle(CharSequence title) {
		this.title = title;
		return this;
	}

	@Override
	public final MenuItem setTitleCondensed(CharSequence title) {
		return this;
	}

	@Override
	public final MenuItem setVisible(boolean visible) {
		// Stored and returned by isVisible, though nothing here draws the item.
		this.visible = visible;
		return this;
	}
}
