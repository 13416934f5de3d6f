package com.zenrivio.command;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A command of the tests' own (the tree has none): it records that it ran. FACTORY makes it for the
 * token "probe" and is handed to the framework's CommandManager.
 */
public final class Probe extends Command {
	public static final List<Probe> EXECUTED = new CopyOnWriteArrayList<Probe>();
	public static final CommandFactory FACTORY = token -> "probe".equals(token) ? new Probe() : null;

	public Probe() {
		super("probe");
	}

	@Override
	public void execute() {
		EXECUTED.add(this);
	}
}
