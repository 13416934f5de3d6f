/*
 * Runs its child fragments in order as a sequence of tasks. execute starts the first
 * CapabilityExecutable child at or after currentIndex. The flow registers itself as each child's
 * finished observer, so onFinished advances the index and calls execute again. When no task
 * remains, finish notifies this flow's own observers on the UI thread. currentIndex is saved and
 * restored, so an interrupted flow resumes at the same step.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.util.Log;

import com.zenrivio.concurrent.SnapshotArrayList;
import com.zenrivio.concurrent.UIThreadHandler;
import com.zenrivio.debug.Tracer;
import com.zenrivio.fragment.FragmentHolder;

import java.lang.ref.WeakReference;

public class FlowFragment extends GroupFragment
        implements CapabilityExecutable, CapabilityExecutable.OnFinishedObserver {

    private static final String LOG_TAG = "FlowFragment";
    private static final String SAVE_PREFIX = "mfe:flow:";
    private static final String KEY_CURRENT_STEP = SAVE_PREFIX + "savedStepIndex";

    final SnapshotArrayList<WeakReference> finishObservers
            = new SnapshotArrayList<WeakReference>(
                1, WeakReference.class);

    private int currentIndex;

    public FlowFragment() {
        currentIndex = 0;
    }

    @Override
    public void execute() {
        CapabilityExecutable currentTask = null;

        final int count = getChildCount();

        // Children that are not executable are skipped by advancing currentIndex, which moves in
        // step with i. Example: with children A, B and C where only B and C are executable,
        // starting at 0 gives index 1 and B runs. When B finishes, C runs. When C finishes, the
        // index is 3, no task is found and finish is called.
        for (int i = currentIndex; i < count; i++) {
            FragmentHolder child = getChildAt(currentIndex);
            Object obj = child.get();
            if (obj instanceof CapabilityExecutable) {
                currentTask = (CapabilityExecutable) obj;
                break;
            } else {
                currentIndex++;
            }
        }

        if (currentTask != null) {
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "Execute task(" + String.valueOf(currentIndex) + "): "
                    + currentTask.toString());
            }
            currentTask.execute();

        } else {
            Tracer.d(LOG_TAG, "Flow is finished.");
            finish();
        }
    }

    @Override
    public void finish() {
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG, "finish(), this = " + this.getClass().getName());
        }
        if (finishObservers.size() > 0) {
            // Posted only when observers exist; otherwise finishing does nothing beyond logging.
            UIThreadHandler.post(new FlowObserverNotifier(this));
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super.onActivityCreated, so anything that runs there already sees
            // the saved step.
            currentIndex = savedInstanceState.getInt(KEY_CURRENT_STEP);
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "Restored: currentIndex = " + String.valueOf(currentIndex));
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onFinished(FragmentHolder holder) {
        Object fragment = holder.get();
        FragmentHolder currentHolder = getChildAt(currentIndex);
        if (currentHolder == null) {
            Tracer.e(LOG_TAG, "onFinished: current task is null, returning");
            return;
        }
        Object current = currentHolder.get();
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG,
                    "onFinished(" + fragment.toString() + "), " +
                    "currentIndex = " + String.valueOf(currentIndex) + ", " +
                    "task = " + ((current != null) ? current.toString() : "null"));
        }
        // Identity check: a finish report from any child other than the current one leaves the
        // index unchanged.
        if (current == fragment) {
            currentIndex++;
            execute();
        }
    }

    @Override
    protected void onPostInflation(boolean changed) {
        super.onPostInflation(changed);
        Tracer.d(LOG_TAG, "onPostInflation()");
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            FragmentHolder fragmentHolder = getChildAt(i);
            Object obj = fragmentHolder.get();
            // Registers after the base class's onPostInflation has run, using the child list as it
            // stands at that point.
            if (obj instanceof CapabilityExecutable) {
                ((CapabilityExecutable) obj).setOnFinishedObserver(this);
            }
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_STEP, currentIndex);
    }

    @Override
    public void setOnFinishedObserver(OnFinishedObserver observer) {
        finishObservers.add(new WeakReference<OnFinishedObserver>(observer));
    }

}
