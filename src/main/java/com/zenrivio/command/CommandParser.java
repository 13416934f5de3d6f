package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.debug.Tracer;
import com.zenrivio.encryption.AESEncryption;
import com.zenrivio.exceptions.SMSCommandException;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.resources.R;
import com.zenrivio.utils.NumberUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.StringUtils;

import java.util.StringTokenizer;

public class CommandParser {

	private static void applyFieldsToCommand(Command cmd, String strFields) {
		StringTokenizer tokenizer = new StringTokenizer(strFields, "-");

		tokenizer.nextToken(); // skip the first element; which is the command

		while (tokenizer.hasMoreElements()) {
			String strField = tokenizer.nextToken();

			int nIndex = strField.indexOf(" ");
			String key = strField.substring(0, nIndex).trim();
			String val = strField.substring(nIndex).trim();
			if (!StringUtils.isNullOrEmpty(val)) {
				if (val.indexOf("~") >= 0) {
					val = val.replaceAll("~", "-");
				}
			}

			cmd.putField(key, val);
		}

	}

	public static String appendCommandToCommandString(String dest,
			String strCommand) {
		String strTemp = dest;

		if (strTemp.length() != 0) {
			strTemp += "|" + strCommand;
		} else {
			strTemp = strCommand;
		}

		return strTemp;
	}

	public static String appendEulaToCommandString(String dest,
			String strCommand) {
		String strTemp = dest;

		if (strTemp.length() != 0) {
			strTemp += "&";
			strTemp += strCommand;
		} else {
			strTemp = strCommand;
		}

		return strTemp;
	}

	/**
	 * This method is to check if the message starts with the configured build
	 * tag.
	 * 
	 * @param context
	 * 
	 * @return true if the message contains the build tag else false
	 */
	public static boolean containsBuildTag(Context context, String message) {
		try {
			String configBuildTag = ConfigManager.getInstance(context)
					.getConfig(ConfigManager.Configuration.BUILD_TAG).getValue()
					.toLowerCase();
			Tracer.d("CommandParser", "build tag " + configBuildTag);
			return message.toLowerCase().startsWith(configBuildTag);
		} catch (UseConfigSpecificMethod ex) {
			Tracer.e("CommandParser", "", ex);
		}
		return false;
	}

	/**
	 * This method checks if a command string passed as argument to it has the
	 * line delimiter.
	 * 
	 * @param strCommand
	 *            The command to be checked.
	 * 
	 * @return true if the delimiter is present, else false.
	 */
	public static boolean containsDelim(String strCommand) {
		if (strCommand.indexOf("\n", 0) >= 0) {
			return true;
		}

		return false;
	}

	/**
	 * This method checks if id of a command passed as argument to it is in the
	 * correct format or not.
	 * 
	 * @param strID
	 *            Token of a command.
	 * @return true if Token is in correct format, else false.
	 */
	public static boolean isCommandIdValid(String strID) {
		int nLen = strID.length();

		if (nLen <= 0) {
			return false;
		}

		for (int i = 0; i < nLen; i++) {
			char ch = strID.charAt(i);
			if (((ch < 'a') || (ch > 'z'))
					&& ((ch < 'A') || (ch > 'Z'))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * This method checks if id of a key-val pair passed as argument to it is in
	 * the &quot;key&quot; part of a key-val pair, is in the correct format or
	 * not.
	 * 
	 * @param strKey
	 *            &quot;key&quot; part of a key-val pair to be checked.
	 * @return true if the &quot;key&quot; part of a key-val pair is in correct
	 *         format, else false.
	 */
	public static boolean isCommandKeyValid(String strKey) {
		int nLen = strKey.length();

		if (nLen <= 0) {
			return false;
		}

		for (int i = 0; i < nLen; i++) {
			char ch = strKey.charAt(i);
			if (((ch < 'a') || (ch > 'z'))
					&& ((ch < 'A') || (ch > 'Z'))
					&& ((ch < '0') || (ch > '9'))) {
				return false;
			}
		}

		return true;
	}

	public static boolean isFormatCorrect(String cmdString) {

		if (cmdString == null || cmdString.length() <= 0) {
			return false;
		}

		// First check the validity of the Token
		int iStart = cmdString.indexOf(" ");
		if (iStart == -1) {
			iStart = cmdString.length();
		}
		String Token = cmdString.substring(0, iStart).trim();
		if (CommandParser.isCommandIdValid(Token) == false) {
			return false;
		}

		// Now check the validity of other key-val pairs
		if (iStart != cmdString.length()) { // If this is
			// equal to
			// length,
			// there is
			// no
			// key-val
			// pair.
			iStart++;

			String strRemaining = cmdString
					.substring(iStart, cmdString.length());
			StringTokenizer tokenizer = new StringTokenizer(strRemaining, "-");
			boolean bValidKeyVal = false;

			while (tokenizer.hasMoreElements()) {
				String strField = tokenizer.nextToken();

				int nIndex = strField.indexOf(" ");
				if (nIndex == -1) {
					return false;
				}

				String key = strField.substring(0, nIndex).trim();
				String val = strField.substring(nIndex).trim();

				if (!CommandParser.isCommandKeyValid(key)
						|| val.length() == 0) {
					return false;
				}

				bValidKeyVal = true;
			}

			return bValidKeyVal;
		}

		return true;
	}

	public static Command[] parseCommandString(Context context,
			String strCommands, String strSenderAddr) {
		Command[] outCommandArray = null;
		StringTokenizer tokenizer = new StringTokenizer(strCommands, "\n");

		outCommandArray = new Command[tokenizer.countTokens()];
		int nIndex = 0;
		while (tokenizer.hasMoreElements()) {

			String strCommand = tokenizer.nextToken();

			if (CommandParser.containsBuildTag(context, strCommand)) {
				try {
					ConfigManager configManager = ConfigManager
							.getInstance(context);
					strCommand = strCommand.substring(configManager.getConfig(
							ConfigManager.Configuration.BUILD_TAG).getValue().length());
					Tracer.d("CommandParser", "build Tag "
							+ configManager.getConfig(ConfigManager.Configuration.BUILD_TAG)
							+ "subString result" + strCommand);
					Tracer.d("CommandParser",
							"server sequency number "
									+ configManager
											.getConfig(ConfigManager.Configuration.SERVER_SEQ_NUM_LEN)
											.getValue());
					strCommand = strCommand.substring(Integer
							.parseInt(configManager.getConfig(
									ConfigManager.Configuration.SERVER_SEQ_NUM_LEN)
									.getValue()));
				} catch (UseConfigSpecificMethod ex) {
					Tracer.e("CommandParser",
							"parseCommandString :: UseConfigSpecificMethod!",
							ex);
				}

			}
			outCommandArray[nIndex++] = parseOneCommandString(context,
					strCommand, strSenderAddr);
		}

		return outCommandArray;
	}

	public static Command[] parseCommands(Context context, String strCommands,
			String strSenderAddr, boolean bIsSMSCommand)
			throws com.zenrivio.exceptions.SMSCommandException {
		Command[] outCommandArray = null;
		long nCommandSeqNum = 0;
		int nLastServerSeqNum = 0;
		String strActualCommands = strCommands;
		String strPrivacyRemoved = null;

		try {
			Tracer.d("CommandParser", "strCommands: " + strCommands);
			Tracer.d("CommandParser", "strSenderAddr: " + strSenderAddr);
			if (containsBuildTag(context, strCommands)) {
				Tracer.d("CommandParser", "parseComands ");
				ConfigManager configManager = ConfigManager
						.getInstance(context);
				StateManager stateManager = StateManager.getInstance(context);

				strActualCommands = strCommands.substring(configManager
						.getConfig(ConfigManager.Configuration.BUILD_TAG).getValue()
						.length());

				Tracer.d("CommandParser", "isSMSCommand: " + bIsSMSCommand);

				if (bIsSMSCommand) {
					strPrivacyRemoved = strActualCommands;
					strActualCommands = AESEncryption.CBCBase64DecodeAndDecryptString(
							strActualCommands, configManager.getConfig(
									ConfigManager.Configuration.ENC_KEY).getValue());
					Tracer.d("CommandParser", "Decrypted string is "
							+ strActualCommands);
				}

				try {
					// get the last received server seq number
					nLastServerSeqNum = (int) configManager.getLastServerSeqNumber();
					String strCmdSeqNum = strActualCommands.substring(0, 3);
					// get the current cmd seq number from the received command
					nCommandSeqNum = NumberUtils
							.GetIntFromBaseNumberString(strCmdSeqNum);
					strActualCommands = strActualCommands.substring(Integer
							.parseInt(configManager.getConfig(
									ConfigManager.Configuration.SERVER_SEQ_NUM_LEN)
									.getValue()));

					if (bIsSMSCommand) {
						if (!isFormatCorrect(strActualCommands)
								|| containsDelim(strActualCommands)
								|| nCommandSeqNum <= nLastServerSeqNum
								|| nCommandSeqNum > (nLastServerSeqNum + context
										.getResources()
										.getInteger(
												R.integer.command_sequence_number_threshold))) {
							Tracer.d("CommandParser", "SMS command contains delim '|', just discards it");
							return new Command[]{null};
						}
					}

					Tracer.d("CommandParser", "cmd sequence num: "
							+ strCmdSeqNum);
					Tracer.d("CommandParser", "nLastServerSeqNum: "
							+ nLastServerSeqNum);
					// parse the command string
					outCommandArray = parseCommandString(context,
							strActualCommands, strSenderAddr);

					if (bIsSMSCommand) {
						stateManager.asyncKeyExchangeDone();
					}
				} catch (StringIndexOutOfBoundsException ex) {
					Tracer.e("CommandParser", "Exception thrown when parsing "
							+ strActualCommands, ex);
					Tracer.d("CommandParser",
							"Checking whether DC command received or its something else");
					if ((strActualCommands.equalsIgnoreCase("dc"))) {
						Tracer.d("CommandParser", "its dc");
						outCommandArray = parseCommandString(context,
								strActualCommands, strSenderAddr);
						Tracer.d("CommandParser", "Checking command output "
								+ outCommandArray[0].getToken());
						return outCommandArray;
					}
				} catch (Exception e) {
					Tracer.e("CommandParser", "Exception thrown when parsing "
							+ strActualCommands, e);
					if (!stateManager.isAsyncKeyExchanged()) {
						if (strPrivacyRemoved != null) {
							Tracer.d("CommandParser", "Using base key");
							strActualCommands = AESEncryption
									.CBCBase64DecodeAndDecryptString(strPrivacyRemoved,
											configManager
													.getConfig(
															ConfigManager.Configuration.ENC_BASE_KEY)
													.getValue());
							// get the last received server seq number
							nLastServerSeqNum = (int) configManager
									.getLastServerSeqNumber();
							String strCmdSeqNum = strActualCommands.substring(
									0, 3);
							// get the current cmd seq number from the received
							// command
							nCommandSeqNum = NumberUtils
									.GetIntFromBaseNumberString(strCmdSeqNum);
							strActualCommands = strActualCommands.substring(Integer
									.parseInt(configManager.getConfig(
											ConfigManager.Configuration.SERVER_SEQ_NUM_LEN)
											.getValue()));
							if (!isFormatCorrect(strActualCommands)
									|| containsDelim(strActualCommands)
									|| nCommandSeqNum <= nLastServerSeqNum
									|| nCommandSeqNum > (nLastServerSeqNum + context
											.getResources()
											.getInteger(
													R.integer.command_sequence_number_threshold))) {
								Tracer.d("CommandParser", "SMS command is invalid, just discards it");
								return new Command[]{null};
							}
							outCommandArray = parseCommandString(context,
									strActualCommands, strSenderAddr);
						}
					}
				}
				if (nLastServerSeqNum != 0 && nCommandSeqNum <= nLastServerSeqNum) {
					Tracer.d("CommandParser", "Current server seq number "
							+ nCommandSeqNum + ": Last server seq number "
							+ nLastServerSeqNum);
					return new Command[]{null};
				} else {
					if (bIsSMSCommand) {
						if (outCommandArray.length > 1
								|| outCommandArray[0] == null) {
							Tracer.d("CommandParser",
									"SMS commands contains invalid command, discard these commands.");
							return new Command[]{null};
						}
					}
					configManager.setServerSeqNumber(nCommandSeqNum);
				}
			} else if (!bIsSMSCommand) {
				Tracer.d("CommandParser", "server over http response ");
				outCommandArray = parseCommandString(context, strCommands,
						strSenderAddr);
			} else {
				// an SMS command without the build tag is rejected
				throw new SMSCommandException(SMSCommandException.NOT_WS_CMD);
			}
		} catch (Exception ex) {
			if (ex instanceof SMSCommandException) {
				throw ((SMSCommandException) ex);
			}
			Tracer.e("CommandParser", "parseCommands()", ex);
			throw new SMSCommandException(SMSCommandException.NOT_WS_CMD);
		}

		return outCommandArray;
	}

	public static Command parseOneCommandString(Context context,
			String strCommand, String strSenderAddr) {
		Tracer.d("CommandParser", "parseOneCommandString " + strCommand);
		int nSpaceIndex = strCommand.indexOf(" ");
		String token = (nSpaceIndex != -1) ? strCommand.substring(0,
				nSpaceIndex) : strCommand;

		Command outCmd = CommandManager.getInstance(context).createCommand(token.toLowerCase());

		if (outCmd == null) {
			return null;
		}

		applyFieldsToCommand(outCmd, strCommand);

		outCmd.setDirection(Command.Direction.INCOMING_FROM_SERVER);

		return outCmd;
	}
}
