package com.ixsarix.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.concurrent.BackgroundWorker;
import com.zenrivio.fragment.FragmentEx;

/**
 * Headless helper fragment that applies branding to its host activity.
 */
public class CoBrandingFragment extends FragmentEx
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		CoBrandingRunnable coBrandingRunnable = new CoBrandingRunnable(this);
		// File copying and decoding happen on a background worker, so they stay off the UI thread.
		BackgroundWorker.submit(coBrandingRunnable);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v;
		Activity a = getActivity();
		Context c = a.getApplicationContext();
				
		// An empty GONE view keeps the fragment from taking any layout space.
		v = new View(c);
		v.setVisibility(View.GONE);
		
		return v;
	}
}
