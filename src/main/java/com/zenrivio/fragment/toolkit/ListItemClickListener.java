/*
 * Item click listener that forwards clicks to ListFragmentEx's onListItemClick, casting the parent
 * to ListView, so it needs a ListView parent.
 */
package com.zenrivio.fragment.toolkit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final ListFragmentEx fragment;

	ListItemClickListener(ListFragmentEx fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		fragment.onListItemClick((ListView)parent, v, position, id);
	}
}
