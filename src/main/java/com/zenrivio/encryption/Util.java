package com.zenrivio.encryption;

import java.security.SecureRandom;

/**
 * <p>Contains utility functions needed by the Rijndael algorithm implementation, that have been separated out for clarity of algorithmic exposition.</p>
 */
public class Util {

	/**
	 * <p>Checks that an array is entirely non-null, and has the required dimensions (4 rows, 8 columns).</p>
	 * @param 	aArray		Array to verify
	 */
	static void validateBlock( byte[][] aArray ) throws Exception {
		//check dimensions:
		if( aArray == null ) {
			throw new Exception( "aArray" );
		}
		if( aArray.length != 4 ) {
			throw new Exception( "Invalid size - aArray" );
		}

		for( byte[] row : aArray ) {
			if( row == null ) {
				throw new Exception( "Invalid size - aArray" );
			}
			if( row.length != 8 ) {
				throw new Exception( "Invalid size - aArray" );
			}
		}

	}


	/**
	 * <p>Checks that an array is entirely non-null, and has the required dimensions (list of 15 valid blocks).</p>
	 * @param 	aArray		Array to verify
	 */
	static void validateKeySchedule( byte[][][] aArray ) throws Exception {
		//check dimensions:
		if( aArray == null ) {
			throw new Exception( "aArray" );
		}
		if( aArray.length != 15 ) {
			throw new Exception( "Invalid size - aArray" );
		}

		for( byte[][] block  : aArray ) {
			if( block == null ) {
				throw new Exception( "Invalid size - aArray" );
			}
			if( block.length != 4 ) {
				throw new Exception( "Invalid size - aArray" );
			}
			for( byte[] row : block ) {
				if( row == null ) {
					throw new Exception( "Invalid size - aArray" );
				}
				if( row.length != 8 ) {
					throw new Exception( "Invalid size - aArray" );
				}
			}
		}
	}
	
	/**
	 * <p>This function returns a secure random number of the specified length</p>
	 * @param length 	length of secure random number
	 * @return Secure random number as string
	 */
	public static String generateSecureRandom(int length){
		String str = null;
		SecureRandom random = new SecureRandom();
		StringBuilder builder = new StringBuilder(length);
		for( int i = 0; i < length; i++) {
		     int number = random.nextInt(10);
		     builder.append(number);
		}
		
		str = builder.toString();
		
		return str;
	}

}
