package com.zenrivio.command;

import com.zenrivio.inflater.Inflatable;

/**
 * Sends commands and reports the answer to a listener.
 */
public interface CommandService extends Inflatable {
	void initialize();

	void onLowMemory();

	void reset();

	void sendCommand(Command cmd, CommandResponseListener listener);
}
