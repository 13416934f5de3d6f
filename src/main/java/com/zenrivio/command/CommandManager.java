package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.framework.Delegable;
import com.zenrivio.framework.Framework;
import com.zenrivio.inflater.Inflatable;
import com.zenrivio.inflater.Inflater;

/**
 * The <code>CommandManager</code> creates commands through the registered
 * command factories and sends them through the command service.
 * 
 */
public abstract class CommandManager implements Delegable,
		Inflater.Parent<Inflatable> {
	/**
	 * Name.
	 */
	public static final String NAME = "mfe.command";

	private static volatile CommandManager instance = null;

	public final static CommandManager getInstance(Context context) {
		CommandManager manager = instance;
		if (manager == null) {
			manager = (CommandManager) Framework.getInstance(context)
					.getService(NAME);
			instance = manager;
		}
		return manager;
	}
	
	protected final static void nullifyInstance() {
		instance = null;
	}

	/**
	 * Creates command by the command token.<br>
	 * A command will be created via the corresponding command factory and return in this method.
	 * 
	 * @param token
	 *            the command name
	 * @return Command object else null
	 */
	public abstract Command createCommand(String token);
	
	/**
	 * send a command using the command service<br/>
	 * result will be notified in the listener
	 * 
	 * @param cmd
	 *            the cmd to send
	 * @param listener
	 *            the listener
	 */
	public abstract void sendCommand(Command cmd,
			CommandResponseListener listener);
}
