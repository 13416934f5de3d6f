/*
 * Hosts an ExpandableListView together with an empty-text view and a container that stays hidden
 * until an adapter arrives. The views come from the tree built in onCreateView, or from any
 * content whose list has the id android.R.id.list. onViewCreated calls ensureList, which resolves
 * and caches the list, empty and container views on first use, installs the item click listener
 * and applies any adapter set earlier. setListAdapter shows the container the first time an
 * adapter is given, while setListShown and setListShownNoAnimation toggle it directly.
 * onDestroyView clears the cached list so the next view is resolved afresh.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ExpandableListFragment extends BaseFragment
        implements View.OnCreateContextMenuListener, ExpandableListView.OnChildClickListener,
                   ExpandableListView.OnGroupCollapseListener,
                   ExpandableListView.OnGroupExpandListener {

    /**
     * Handler on the thread that constructs the fragment, used to post requestFocusRunnable once
     * the list is resolved.
     */
    final private Handler handler = new Handler();

    final private Runnable requestFocusRunnable = new ExpandableFocusRunnable(this);

    final private AdapterView.OnItemClickListener itemClickListener = new ExpandableItemClickListener(this);

    /**
     * Kept across view recreation, so an adapter set before the view exists is applied when
     * ensureList runs.
     */
    ExpandableListAdapter adapter;
    ExpandableListView listView;
    View emptyView;
    TextView emptyTextView;
    View progressContainer;
    /**
     * False until the first onContentChanged, and only later calls re-apply the adapter.
     */
    boolean contentInitialized = false;
    boolean emptyViewSet;
    boolean listShown;

    /**
     * Resolves the views lazily. Every public accessor that touches the list calls this first, and
     * it throws IllegalStateException when called before the view exists.
     */
    private void ensureList() {
        if (listView != null) {
            return;
        } else {
            View root = getView();
            if (root == null) {
                throw new IllegalStateException("Content view not yet created");
            } else {
                // A root that is itself the list has no empty or container views, so those fields
                // stay null.
                if (root instanceof ExpandableListView) {
                    listView = (ExpandableListView) root;
                } else {
                    // These ids match those assigned in onCreateView. A custom layout without them
                    // leaves emptyTextView and progressContainer null.
                    emptyTextView = (TextView) root.findViewById(0x00ff0001);
                    if (emptyTextView == null) {
                        emptyView = root.findViewById(android.R.id.empty);
                    }

                    progressContainer = root.findViewById(0x00ff0003);

                    View rawListView = root.findViewById(android.R.id.list);
                    // Tells a list view of the wrong type apart from a missing one, with a
                    // separate error message for each.
                    if (!(rawListView instanceof ExpandableListView)) {
                        if (rawListView != null) {
                            throw new RuntimeException(
                                    "Content has view with id attribute 'android.R.id.list' that is not a ExpandableListView class");
                        }
                        throw new RuntimeException(
                                "Your content must have a ExpandableListView whose id attribute is 'android.R.id.list'");
                    }
                    listView = (ExpandableListView) rawListView;
                    if (emptyView != null) {
                        listView.setEmptyView(emptyView);
                    }
                }
                // Set to true before hiding so that setListShownInternal(false, ...) sees a change
                // and really hides the container. listView is already assigned, so the nested
                // ensureList call returns at once.
                listShown = true;
                listView.setOnItemClickListener(itemClickListener);
                if (adapter != null) {
                    setListAdapter(adapter);
                } else {
                    setListShownInternal(false, false);
                }
                // The posted runnable runs after the current message, once this setup has
                // finished.
                handler.post(requestFocusRunnable);
                return;
            }
        }
    }

    /**
     * Acts only when listShown changes. With no container, as in custom content, it records the
     * flag and nothing visible changes.
     */
    private void setListShownInternal(boolean shown, boolean animate) {
        ensureList();
        if (this.listShown != shown) {
            this.listShown = shown;
            if (this.progressContainer != null) {
                if (shown) {
                    if (animate) {
                        this.progressContainer
                                .startAnimation(AnimationUtils.loadAnimation(this.getActivity(),
                                                                             android.R.anim.fade_in));
                    }
                    this.progressContainer.setVisibility(View.VISIBLE);
                } else {
                    if (animate) {
                        this.progressContainer
                                .startAnimation(AnimationUtils.loadAnimation(this.getActivity(),
                                                                             android.R.anim.fade_out));
                    }

                    this.progressContainer.setVisibility(View.GONE);
                }

            }
        }
    }

    public ExpandableListAdapter getExpandableListAdapter() {
        return adapter;
    }

    public ExpandableListView getExpandableListView() {
        ensureList();
        return listView;
    }

    public long getSelectedId() {
        ensureList();
        return listView.getSelectedId();
    }

    public long getSelectedPosition() {
        ensureList();
        return listView.getSelectedPosition();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int group, int child,
            long id) {
        return false;
    }

    public void onContentChanged() {
        // Unlike ensureList, this requires getView() to be non-null. It replaces listView with the
        // list in the current content and wires the child click, expand and collapse callbacks to
        // this fragment.
        View emptyView = getView().findViewById(android.R.id.empty);
        listView = (ExpandableListView) getView().findViewById(android.R.id.list);
        if (listView == null) {
            throw new RuntimeException(
                    "Your content must have a ExpandableListView whose id attribute is 'android.R.id.list'");
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }

        listView.setOnChildClickListener(this);
        listView.setOnGroupExpandListener(this);
        listView.setOnGroupCollapseListener(this);

        // The first call only marks the content as ready; later calls reattach the stored adapter
        // to the newly found list.
        if (contentInitialized) {
            setListAdapter(adapter);
        }
        contentInitialized = true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
            android.view.ContextMenu.ContextMenuInfo contextMenuInfo) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The container with id 0x00ff0003 holds both the empty TextView and the list, so hiding
        // it hides both. The outer FrameLayout is the root that is returned.
        FrameLayout root = new FrameLayout(this.getActivity());

        FrameLayout frameLayout = new FrameLayout(this.getActivity());
        frameLayout.setId(0x00ff0003);

        TextView empty = new TextView(getActivity());
        empty.setId(0x00ff0001);
        empty.setGravity(Gravity.CENTER);
        frameLayout.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ExpandableListView listView = new ExpandableListView(getActivity());
        listView.setId(android.R.id.list);
        listView.setDrawSelectorOnTop(false);
        frameLayout.addView(listView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(frameLayout,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        return root;
    }

    @Override
    public void onDestroyView() {
        // Keeps a pending post from running against a view that is being destroyed.
        handler.removeCallbacks(requestFocusRunnable);
        this.listView = null;
        // Lets setEmptyText attach the empty view again to the list of the next view.
        this.emptyViewSet = false;
        super.onDestroyView();
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
    }

    public void onListItemClick(ListView list, View view, int position, long id) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

    public void setEmptyText(CharSequence text) {
        ensureList();
        // Only the built-in tree supplies emptyTextView, so custom content without it gets an
        // exception.
        if (this.emptyTextView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        } else {
            this.emptyTextView.setText(text);
            // The empty view is attached once per view; later calls only change the text.
            if (!this.emptyViewSet) {
                this.listView.setEmptyView(this.emptyTextView);
                this.emptyViewSet = true;
            }
            return;
        }
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        // Captured before the field is overwritten, so the container is shown automatically only
        // for the first adapter and not when one adapter replaces another.
        boolean hadAdapter = ((this.adapter) != null);
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            if (!this.listShown && !hadAdapter) {
                // Animates only when the view has a window token, that is, when it is attached;
                // before that the change is applied without animation.
                setListShownInternal(true, (getView().getWindowToken() != null));
            }
        }
    }

    public void setListShown(boolean shown) {
        setListShownInternal(shown, true);
    }

    public void setListShownNoAnimation(boolean shown) {
        setListShownInternal(shown, false);
    }

    public void setSelection(int position) {
        ensureList();
        listView.setSelection(position);
    }
}
