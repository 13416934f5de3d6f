package com.zenrivio.network;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandResponseListener;

/**
 * Sends a command to the command server.
 */
public interface ServerInterface {
    void sendCommandToServer(Command command, boolean encrypted, CommandResponseListener responseListener);

    void sendCommandToServer(Command command, boolean encrypted, boolean sendImmediate, CommandResponseListener responseListener);
}
