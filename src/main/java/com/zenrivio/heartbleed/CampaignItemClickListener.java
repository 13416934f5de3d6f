package com.zenrivio.heartbleed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Every item opens the same campaign URL. Position and id are ignored.
 */
final class CampaignItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	CampaignItemClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openUrl("http://campaign.example/root/campaign.aspx?cid=146421");
	}

}
