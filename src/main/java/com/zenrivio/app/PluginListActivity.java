package com.zenrivio.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenrivio.resources.R;

/**
 * List screen whose list view is looked up again from android.R.id.list every time the content
 * view changes.
 */
public class PluginListActivity extends PluginActivity {
	///////////////////////////////////////////////////////////////////////////
	/*
	 * default attributes
	 */
	private ListAdapter adapter;
	ListView listView;

	///////////////////////////////////////////////////////////////////////////
    private final AdapterView.OnItemClickListener itemClickListener = 
		new ListItemClickListener(this);
    
	/**
     * This method will be called when an item in the list is selected.
     * Subclasses should override.
     *
     * @param l        The ListView where the click happened
     * @param v        The view that was clicked within the ListView
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * The default content view when caller doesn't set one.
	 */
	public PluginListActivity() {
	}
	
	/**
	 * The caller wants to override this value.
	 * @param view
	 */
	public PluginListActivity(int view) {
		super(view);
	}
	
	/**
	 * Check if our contentView is installed
	 */
	private void ensureListView() {
		// setContentView calls onContentChanged, which sets listView. If a layout lacks
		// android.R.id.list, listView stays null.
		if (null == listView) {			
	        setContentView(R.layout.list_content);
		}	
	}

	///////////////////////////////////////////////////////////////////////////
    /**
     * Get the activity's list adapter.
     *
     * @return The ListAdapter for this list or null if not assigned.
     */
	public ListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Get the ListView associated with this activity, installing the
     * default content view first if none is set.
     *
     * @return ListView The ListView associated to the activity.
     */
	public ListView getListView() {
        ensureListView();
        return listView;
    }

    /**
     * Requires the list view to be installed already. Unlike getListView, this does not install
     * the default layout.
     */
    public long getSelectedItemId() {
        return listView.getSelectedItemId();
    }

    public int getSelectedItemPosition() {
        return listView.getSelectedItemPosition();
    }

	@Override
	public void onContentChanged() {
        super.onContentChanged();
        
		listView = (ListView) findViewById(android.R.id.list);
		if (null == listView) {
			return;
		}
		View emptyViewObj = findViewById(android.R.id.empty);
		if (null != emptyViewObj) {
			listView.setEmptyView(emptyViewObj);
		}
		listView.setOnItemClickListener(itemClickListener);
		// Skipped on the first content change. Later changes reattach the stored adapter to the
		// newly found list view.
		if (listReady) {
			setListAdapter(adapter);
		}

		/*
		 * Post a task to notify the list view whenever the content changed.
		 */
		handler.post(contentReadyRunnable);
		
		listReady = true;
    }    
    
	///////////////////////////////////////////////////////////////////////////
    public void setListAdapter(ListAdapter adapter) {
        // The list view must exist before the adapter is stored and attached.
        synchronized (this) {
            ensureListView();
            this.adapter = adapter;
            listView.setAdapter(adapter);
        }
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    ///////////////////////////////////////////////////////////////////////////
    private boolean listReady = false;
	private final Runnable contentReadyRunnable = new ListFocusTask(this);
	private Handler handler = new Handler();
	
    @Override
	protected void onDestroy() {
    	// Drops the pending focus task so it cannot run after destruction.
    	handler.removeCallbacks(contentReadyRunnable);
		super.onDestroy();
	}

	@Override
    protected void onRestoreInstanceState(Bundle state) {
    	/*
    	 * Make sure the list view is installed before the state is restored.
    	 */
    	ensureListView();
    	super.onRestoreInstanceState(state);
    }	
}
