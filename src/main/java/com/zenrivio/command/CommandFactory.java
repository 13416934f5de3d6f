package com.zenrivio.command;

import com.zenrivio.inflater.Inflatable;

/**
 * Creates the commands it knows by their token.
 */
public interface CommandFactory extends Inflatable {
	/**
	 * @return the command, or null when the token is not one of this factory's
	 */
	Command createCommand(String token);
}
