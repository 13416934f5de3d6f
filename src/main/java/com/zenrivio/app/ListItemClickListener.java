/*
 * Forwards item clicks to the activity's onListItemClick. The parent is cast to ListView, so this
 * listener may only be set on a ListView.
 */
package com.zenrivio.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class ListItemClickListener
implements AdapterView.OnItemClickListener {

	final PluginListActivity activity;

	ListItemClickListener(PluginListActivity a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.onListItemClick((ListView)parent, v, position, id);
	}

};
