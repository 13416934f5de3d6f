/*
 * Drains the shared static queue of server interfaces, calling operationStart and then starting
 * one SendCommandToServerThread for each interface. The threads run concurrently and are not
 * awaited.
 */
package com.zenrivio.commandService;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.ixsarix.core.OperationManager;

import java.util.NoSuchElementException;

final class ServerCommandSender implements Runnable {
	final ServerCommandService service;
	final Context context;
	final OperationManager manager;

	ServerCommandSender(ServerCommandService service, Context ctx,
			OperationManager manager) {
		this.service = service;
		this.context = ctx;
		this.manager = manager;
	}

	@Override
	public final void run() {
		MMSServerInterface serverInterface;
		while (!BaseWSService.mSendCommandToServerSIQueue.isEmpty()) {
			try {
				service.operationStart("ServerCommandService",
						"send cmds to server");
				// remove() throws NoSuchElementException if another consumer empties the queue
				// after isEmpty(), which ends the loop; other exceptions are logged and the loop
				// continues.
				serverInterface = BaseWSService.mSendCommandToServerSIQueue.remove();
				SendCommandToServerThread sender = new SendCommandToServerThread(
						serverInterface, context, manager);
				sender.start();

			} catch (Exception e) {
				Tracer.e(
						"ServerCommandService",
						"Exception thrown in creating SendCommandToServerThread",
						e);
				if (e instanceof NoSuchElementException) {
					break;
				}
			}
		}

	}

}
