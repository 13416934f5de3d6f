/*
 * Runs one task on a named thread while holding the manager's monitor, and logs how long the task
 * took. awaitStart blocks a caller until the thread owns that monitor, so code that then
 * synchronizes on the manager waits for the task to finish.
 */
package com.zenrivio.plugin;

import android.os.SystemClock;

import com.zenrivio.debug.Analyzer;
import com.zenrivio.debug.Tracer;

final class PluginLoaderThread extends Thread
{
	final PluginManager manager;
	private final Runnable task;
	private boolean started;


	public PluginLoaderThread(PluginManager manager, Runnable task)
	{
		super("PluginManager.LoaderThread");
		this.started = false;
		this.manager = manager;
		this.task = task;
	}


	public final void awaitStart()
	{
		synchronized(this) {
			// Loops to absorb interrupts and spurious wakeups until started is set.
			while ( !this.started ){
				try {
					this.wait();
				} catch(InterruptedException e){}
			}
		}
	}


	public final void run()
	{
		long analyzerStart;
		long elapsed;
		long start;

		analyzerStart = Analyzer.start();
		synchronized(manager)
		{
			synchronized(this)
			{
				this.started = true;
				this.notifyAll();
			}
			start = SystemClock.elapsedRealtime();
			this.task.run();
			elapsed = SystemClock.elapsedRealtime() - start;
			Tracer.d("PluginManager",
				"LoaderThread takes " + Long.toString(elapsed) + "ms.");
		}
		Analyzer.end(analyzerStart);
	}
}
