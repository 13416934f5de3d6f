/*
 * Wraps one command as a Runnable: when run on a worker thread it logs the command's text and
 * calls its execute(). The stored server interface is not used by run().
 */
package com.zenrivio.commandService;

import com.zenrivio.command.Command;
import com.zenrivio.debug.Tracer;

final class CommandExecutor implements Runnable {
	final MMSServerInterface serverInterface;
	final Command command;

	CommandExecutor(MMSServerInterface serverInterface, Command command) {
		this.serverInterface = serverInterface;
		this.command = command;
	}

	@Override
	public final void run() {
		Tracer.d("ServerInterface",
				"executeCommand inside thread " + command.toString());
		command.execute();
	}

}
