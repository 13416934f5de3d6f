package com.zenrivio.command;

import android.content.Context;

import com.zenrivio.debug.Tracer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;

public abstract class Command {
	private final String token;

	public static final String keyValPrefix = "-";

	// initial buffer size
	int bufferSize = 2000;

	protected Direction mDirection = Direction.LOCAL;
	private HashMap<String, String> fields = new HashMap<String, String>();
	private String raw;
	public static Context mContext = null;
	public ByteArrayBuffer mByteArrayBuffer;
	boolean addToQueue = true;

	public Command(String token) {
		mByteArrayBuffer = new ByteArrayBuffer(bufferSize);
		this.token = token;
	}

	public boolean addToCommandQueue() {
		return addToQueue;
	}

	public void setAddToCommandQueue(boolean addToQueue) {
		this.addToQueue = addToQueue;
	}

	public abstract void execute();

	protected String getACKString(boolean bIsSMSCommand) {
		StringBuilder buffer = new StringBuilder(20);
		buffer.append(this.getToken());

		Command.AckKeys[] ackArray = Command.AckKeys.values();
		for (Command.AckKeys key : ackArray) {
			String val = getField(key.toString());
			if (val != null) {
				buffer.append(" ").append(keyValPrefix).append("" + key) // NOPMD
						.append(" ").append(val);
			}
		}

		Command.FooterKeys[] footerArray = Command.FooterKeys.values();
		for (Command.FooterKeys key : footerArray) {
			String val = getField(key.toString());
			if (val != null) {
				buffer.append(" ").append(keyValPrefix).append("" + key) // NOPMD
						.append(" ").append(val);
			}
		}

		return buffer.toString();
	}

	public String getkeyValPrefix() {
		return keyValPrefix;
	}

	public Collection<Map.Entry<String, String>> getAllFields() {
		return fields.entrySet();
	}

	public ByteArrayBuffer getBytesArrayBuffer() {
		return mByteArrayBuffer;
	}

	public String getField(String key) {
		Tracer.d("Command", "getField token " + token + " key " + key);
		return fields.get(key);
	}

	public String getRaw() {
		return raw;
	}

	public String getToken() {
		return token;
	}

	public void putField(String key, String value) {
		Tracer.d("Command", "PutField token " + token + " key " + key
				+ " Value " + value);
		fields.put(key, value);
	}

	public void removeField(String key) {
		Tracer.d("Command", "removeField token " + token + " key " + key);
		fields.remove(key);
	}

	public void setDirection(Direction direction) {
		this.mDirection = direction;
	}

	public void setRaw(String raw) {
		this.raw = raw;
	}

	@Override
	public String toString() {
		if (mDirection == Direction.OUTGOING_SERVER_ACK) {
			return getACKString(false);
		} else {
			return toString(false);
		}
	}

	public String toString(boolean bIsSMSCommand) {
		StringBuilder buffer = new StringBuilder(20);
		buffer.append(this.getToken());

		Collection<Map.Entry<String, String>> fieldsColl = getAllFields();

		for (Map.Entry<String, String> field : fieldsColl) {

			// ignore pin
			if (field.getKey().equals("pin")) {
				continue;
			}

			buffer.append(" ").append(keyValPrefix)
					.append(field.getKey().toLowerCase()).append(" ")
					.append(field.getValue().replaceAll("-", "~"));
		}
		Tracer.d("Command", "Command string: " + buffer.toString());
		return buffer.toString();
	}

	protected String[] toStringAckOverSMS() {
		String ackString = getACKString(true);
		return new String[] { ackString };
	}

	public String[] toStringOverSMS() {
		if (mDirection == Direction.OUTGOING_SERVER_ACK) {
			return toStringAckOverSMS();
		} else {
			return new String[] { toString(true) };
		}
	}

	/**
	 * Fields an acknowledgement carries ahead of the footer.
	 */
	public enum AckKeys {
	}

	/**
	 * Fields every outgoing command ends with: i is the device id.
	 */
	public enum FooterKeys {
		i
	}

	public enum Direction {
		INCOMING_FROM_SERVER, INCOMING_PLAIN_TEXT, OUTGOING_SERVER_CMD, OUTGOING_SERVER_ACK, LOCAL, UNKNOWN, MUGSHOT;
	}
}
