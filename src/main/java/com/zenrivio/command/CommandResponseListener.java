package com.zenrivio.command;

/**
 * Told how the server answered the commands that were sent.
 */
public interface CommandResponseListener {
	void onResponded(Command[] commands, String response);

	void onFailed(Command[] commands, int errorCode);
}
