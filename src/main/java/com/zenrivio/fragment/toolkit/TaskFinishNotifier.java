/*
 * Runnable posted by TaskFragment.finish that calls onFinished on each observer still reachable
 * through the fragment's weak references, giving each one a new FragmentHolder.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

import java.lang.ref.WeakReference;

final class TaskFinishNotifier implements Runnable {
	final TaskFragment fragment;

	TaskFinishNotifier(TaskFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WeakReference[] snapshot = fragment.observers.getSnapshot();
		for(WeakReference ref : snapshot) {
			// A cleared reference yields null and is skipped.
			CapabilityExecutable.OnFinishedObserver obs = (CapabilityExecutable.OnFinishedObserver) ref.get();
			if(obs != null) {
				obs.onFinished(new FragmentHolder(fragment));
			}
		}
	}
}
