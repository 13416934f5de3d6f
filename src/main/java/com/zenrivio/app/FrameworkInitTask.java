/*
 * Runnable that lets the application's initializeFramework be scheduled like any other task.
 */
package com.zenrivio.app;

final class FrameworkInitTask
implements Runnable {

	final BaseApplication application;

	FrameworkInitTask(BaseApplication a) {
		application = a;
	}

	@Override
	public final void run() {
		application.initializeFramework();
	}

};
