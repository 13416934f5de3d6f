/*
 * Runnable that walks a snapshot of the FlowFragment's weakly held finish observers. It calls
 * onFinished on each observer still reachable and passes each one a new FragmentHolder wrapping
 * the fragment.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

import java.lang.ref.WeakReference;

final class FlowObserverNotifier implements Runnable {
	final FlowFragment fragment;

	FlowObserverNotifier(FlowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		WeakReference[] snapshot = fragment.finishObservers.getSnapshot();
		for(WeakReference ref : snapshot) {
			// A cleared reference returns null and is skipped below.
			CapabilityExecutable.OnFinishedObserver obs = (CapabilityExecutable.OnFinishedObserver) ref.get();
			if(obs != null) {
				obs.onFinished(new FragmentHolder(fragment));
			}
		}
	}
}
