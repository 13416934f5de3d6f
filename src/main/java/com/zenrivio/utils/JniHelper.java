package com.zenrivio.utils;

/**
 * Static natives from the "jnihelper" library, loaded when this class initializes. The argument
 * order differs between the verifiers: verifyFile takes (path, publicKey, signature), while
 * verifyData takes (data, signature, publicKey).
 */
public class JniHelper {
	static {
	    try{
		// A missing library raises UnsatisfiedLinkError, which is an Error and is not caught here.
		// Class initialization then fails, and later uses raise NoClassDefFoundError.
		System.loadLibrary("jnihelper");
	    } catch(Exception e) {
	        
	    }
	};
	
	/**
	 * Hashes the input data.
	 * @param data The data to hash
	 * @return Binary hash value of the input
	 */
	public static native byte[] hashData(byte[] data);
	
	/**
	 * Encrypts the data.
	 * @param data The data to encrypt
	 * @return Encrypted data
	 */
	public static native byte[] encryptData(byte[] data, byte[] encryptionType);
	
	/**
	 * Decrypts the data supplied in the data parameter.
	 * @param data Data that needs to be decrypted
	 * @return Decrypted data
	 */
	public static native byte[] decryptData(byte[] data, byte[] encryptionType);
	
	/**
	 * Provides an object with a generated public and private key.
	 * @return An object that encapsulates a public key and a 
	 * 	private key
	 */
	public static native MalKeyPair generateKey();
	
	/**
	 * Verifies the file specified.
	 * @param path Full path to the file
	 * @return Verification result code
	 */
	public static native int verifyFile(String path, byte[] publicKey, byte[] signature);
	
	/**
	 * Verifies the data specified.
	 * @param dataBuf The data to verify
	 * @return Verification result code
	 */
	public static native int verifyData(byte[] dataBuf, byte[] signature, byte[] publicKey);
	
	/**
	 * Signs the buffer specified using the private key specified.
	 * @param dataBuf The data to sign
	 * @param privateKey The private key that will be used
	 * @return The signature for the buffer
	 */
	public static native byte[] signData(byte[] dataBuf, byte[] privateKey);
	
	/**
	 * Resolves the full path of the symlink specified.
	 * @param symlink The path to resolve
	 * @return The resolved full path
	 */
	public static native String resolveSymLink(String symlink);
	
	/**
     * Gets file information for a file
     * @param filePath Path of the file
     * @return file information for the file
     */
	public static native FileStat getFileStat(String filePath);
	
    /**
     * Sets an environment variable
     * @param variableName Name of the environment variable
     * @param value Value of the environment variable
     * @return Result code
     */
    public static native int setEnv(String variableName, String value);
}
