/*
 * Pairs encode and decode for byte arrays and strings; every method may throw any Exception.
 */
package com.zenrivio.encryption;

public interface Encryptor {
	public byte[]	encode(final byte[] decrypted) throws Exception;
	public byte[]	decode(final byte[] encrypted) throws Exception;
	public String	encodeString(final String string) throws Exception;
	public String	decodeString(final String string) throws Exception;
}
