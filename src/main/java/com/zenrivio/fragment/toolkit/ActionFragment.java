package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.res.ExtTypedArray;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentExActivity;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.FragmentInstantiater;
import com.zenrivio.fragment.FragmentManagerEx;
import com.zenrivio.resources.R;

/**
 * A fragment whose action starts an internal intent, or a fragment in a container of the activity.
 */
public class ActionFragment extends BaseFragment {

    protected String mAttrIntent = null;                // The internal action to start

    protected String mAttrFragmentClass = null;         // The fragment class to start

    protected int mAttrFragmentContainerView = 0;       // The container view of the fragment

    protected String mAttrFragmentTag = null;           // The tag of the fragment

    protected boolean mAttrFragmentRepeatable = false;  // Whether a running target starts again

    /**
     * Nested fragments' own managers do not hold the activity's containers, so the activity's
     * manager is used.
     */
    private FragmentManagerEx getActivityFragmentManager() {
        return ((FragmentExActivity) getActivity()).getFragmentManagerEx();
    }

    /**
     * The target is found by its tag, or else as the fragment of its class in the container.
     */
    protected boolean isTargetFragmentRunning() {
        FragmentManagerEx manager = getActivityFragmentManager();
        FragmentHolder target = null;
        if (null != mAttrFragmentTag) {
            target = manager.findFragmentByTag(mAttrFragmentTag);
        } else if (0 != mAttrFragmentContainerView) {
            target = manager.findFragmentById(mAttrFragmentContainerView);
            if (null != target && !target.get().getClass().getName().equals(mAttrFragmentClass)) {
                target = null;
            }
        }
        return null != target && target.isAdded();
    }

    @Override
    public void onInflate2(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate2(activity, attrs, savedInstanceState);

        TypedArray array = ExtTypedArray.get(activity.obtainStyledAttributes(attrs,
                R.styleable.ActionFragment));

        final int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int index = array.getIndex(i);
            switch (index) {
                case 0:
                    mAttrIntent = array.getString(index);
                    break;

                case 1:
                    mAttrFragmentClass = array.getString(index);
                    break;

                case 2:
                    mAttrFragmentContainerView = array.getResourceId(index, 0);
                    break;

                case 3:
                    mAttrFragmentTag = array.getString(index);
                    break;

                case 5:
                    mAttrFragmentRepeatable = array.getBoolean(index, false);
                    break;

                default:
                    break;
            }
        }

        array.recycle();
    }

    /**
     * Returns false for a null action, or when the intent cannot be started.
     */
    protected boolean startActivity(String action) {
        if (null == action) {
            return false;
        }
        try {
            getActivity().startActivity(InternalIntent.get(getActivity(), action));
            return true;
        } catch (Exception e) {
            Tracer.w("ActionFragment", "startActivity(" + action + ")", e);
            return false;
        }
    }

    /**
     * Replaces the container's fragment with a new instance of the class, as one back-stack entry.
     * Returns false for a null class, or when the fragment cannot be started.
     */
    protected boolean startFragment(String className, int containerId, String tag) {
        if (null == className) {
            return false;
        }
        try {
            FragmentHolder fh = FragmentInstantiater.instantiate(getActivity(), className);
            getActivityFragmentManager().beginTransaction()
                    .replace(containerId, fh.get(), tag)
                    .addToBackStack(null)
                    .commit();
            return true;
        } catch (Exception e) {
            Tracer.w("ActionFragment", "startFragment(" + className + ")", e);
            return false;
        }
    }

    public boolean takeAction() {
        return startActivity(mAttrIntent) ||
            (!mAttrFragmentRepeatable && isTargetFragmentRunning()) ||
            startFragment(mAttrFragmentClass, mAttrFragmentContainerView, mAttrFragmentTag);
    }
}
