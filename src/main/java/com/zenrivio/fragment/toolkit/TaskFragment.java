/*
 * Base for fragments that run a task with no visible UI. onCreateView returns a hidden placeholder
 * view. Observers registered through setOnFinishedObserver are held weakly, and finish posts a
 * TaskFinishNotifier to the UI thread to notify them.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;

import java.lang.ref.WeakReference;

public abstract class TaskFragment extends ActionFragment implements
        CapabilityExecutable {
    /**
     * Weak references keep the fragment from holding observers alive; an observer not referenced
     * elsewhere may be cleared before it is notified.
     */
    final SnapshotArrayList<WeakReference> observers = new SnapshotArrayList<WeakReference>(
            1, WeakReference.class);

    /**
     * Notifies the observers on the UI thread that the task has finished.
     */
    @Override
    public void finish() {
        if (Tracer.isLoggable("TaskFragment", Log.DEBUG)) {
            Tracer.d("TaskFragment", "finish(), this = " + getClass().getName());
        }

        // With no observers nothing is posted, so finish only logs.
        if (observers.size() > 0) {
            UIThreadHandler.post(new TaskFinishNotifier(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A GONE view takes no space in the layout.
        View view = new View(getActivity().getApplicationContext());
        view.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void setOnFinishedObserver(CapabilityExecutable.OnFinishedObserver observer) {
        // There is no duplicate check, so an observer registered twice is notified twice.
        observers.add(new WeakReference<CapabilityExecutable.OnFinishedObserver>(observer));
    }
}
