/*
 * Item click listener that forwards clicks to the ExpandableListFragment's onListItemClick,
 * casting the parent to ListView, so it must only be attached to ListView instances.
 */
package com.zenrivio.fragment.toolkit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ExpandableItemClickListener implements AdapterView.OnItemClickListener {
	final ExpandableListFragment fragment;

	ExpandableItemClickListener(ExpandableListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		fragment.onListItemClick((ListView)parent, v, position, id);
	}
}
