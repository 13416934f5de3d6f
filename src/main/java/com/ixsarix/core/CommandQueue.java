package com.ixsarix.core;

import android.content.Context;

import com.zenrivio.wsstorage.StateManager;

/**
 * Commands that could not reach the server, kept in the database's command queue table.
 */
public class CommandQueue {
    private static CommandQueue instance = null;
    private final Context context;

    private CommandQueue(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandQueue getInstance(Context context) {
        if (instance == null) {
            instance = new CommandQueue(context);
        }
        return instance;
    }

    public void push(String command) {
        StateManager.getInstance(context).addCommand(command);
    }
}
