package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.inflater.Inflatable;

import java.util.LinkedList;

public class CommandManagerImpl extends CommandManager {
	private final LinkedList<CommandFactory> factories = new LinkedList<CommandFactory>();

	private CommandService service = null;

	public CommandManagerImpl(Context context) {
		// remove the old instance
		nullifyInstance();
	}

	@Override
	public void addItem(Inflatable object) {
		if (object instanceof CommandFactory) {
			factories.add((CommandFactory) object);
		} else if (object instanceof CommandService) {
			if (service != null) {
				throw new IllegalStateException(
						"A CommandService has already been added to this CommandManager");
			}
			service = (CommandService) object;
		}
	}

	@Override
	public Command createCommand(String token) {
		synchronized (factories) {
			for (CommandFactory factory : factories) {
				Command cmd = factory.createCommand(token);
				if (cmd != null) {
					return cmd;
				}
			}
		}
		return null;
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void initialize() {
		if (null != service) {
			service.initialize();
		}
	}

	@Override
	public void onConfigurationChanged() {

	}

	@Override
	public void onFinishInflate() {

	}

	@Override
	public void onLowMemory() {
		if (null != service) {
			service.onLowMemory();
		}
	}

	@Override
	public void reset() {
		if (null != service) {
			service.reset();
		}
	}
	
	@Override
	public void sendCommand(Command cmd, CommandResponseListener listener) {
		if (service != null) {
			service.sendCommand(cmd, listener);
		} else if (listener != null) {
			listener.onFailed(new Command[]{cmd}, 0);
		}
	}

}
