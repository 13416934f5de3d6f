package com.zenrivio.encryption;

import com.zenrivio.debug.Tracer;

/**
 * <p>Straightforward implementation of the Rijndael block cipher.</p>
 */
final class RijndaelCipher  {

	/**
	 * <p>Returns the product of two elements in the GF(2^8) field, using the log tables.</p>
	 *
	 * @param 	p0		First polynomial
	 * @param 	p1		Second polynomial
	 *
	 * @return	Product of the two inputs; 0 if either input is 0.
	 */
	private static byte gfMultiply( byte p0, byte p1 ) {
		int a, d;
		byte product = 0;

		a = p0;
		d = p1;

		if( a < 0 ) {
			a += 256;
		}
		if( d < 0 ) {
			d += 256;
		}

		if( a > 0 && d > 0 ) {
			int index = 0;
			try {
				index = (Constants.Logtable[ a ] + Constants.Logtable[ d ]) % 255;
				product = (byte) Constants.Alogtable[ index ];
			} catch (Exception e) {
				Tracer.d("RijindaelAlg", "" + index);
				throw e;
			}
		}

		return product;
	}



	/**
	 * <p>Block cipher encryption function.</p>
	 *
	 * @param	aState			 2D processing array
	 * @param 	aKeyBits		Key length in bits
	 * @param 	aBlockBits		Block length in bits
	 * @param 	aKeySchedule	Key schedule
	 *
	 * @throws	Exception
	 */
	public static int encryptBlock( byte[][] aState, int aKeyBits, int aBlockBits, byte[][][] aKeySchedule ) throws Exception {

		int nRounds = 0;

		//validate input arrays' integrity:
		Util.validateBlock( aState );
		Util.validateKeySchedule( aKeySchedule );

		
		int Nb;
		switch(aBlockBits) {
			case 128:
				Nb = 4;
				break;
			case 192:
				Nb = 6;
				break;
			case 256:
				Nb = 8;
				break;
			default:
				return -2;
		}
		
		
		
		switch(aKeyBits >= aBlockBits ? aKeyBits : aBlockBits) {
			case 128:
				nRounds = 10;
				break;
			case 192:
				nRounds = 12;
				break;
			case 256:
				nRounds = 14;
				break;
			default:
				return -3;
		}

		addRoundKey(aState, aKeySchedule[0], (byte) Nb);
		for( int i = 1; i < nRounds; i++ ) {
			substituteBytes(aState, Constants.S, (byte) Nb);
			shiftRows( aState, 0, (byte) Nb );
			mixColumns(aState, 0, (byte) Nb);
			addRoundKey(aState, aKeySchedule[i], (byte) Nb);
		}
		
		substituteBytes(aState, Constants.S, (byte) Nb);
		shiftRows( aState, 0, (byte) Nb );
		addRoundKey(aState, aKeySchedule[nRounds], (byte) Nb);
	
		return 0;
	}

	/**
	 * <p>Applies a cyclical shift to the given block's rows.</p>
	 *
	 * @param 	matrix			Block to shift
	 * @param 	direction		Shift direction: 0 forwards, 1 backwards
	 * @param 	Nb				Number of columns in the block
	 * 
	 * @throws	Exception
	 */
	private static void shiftRows( byte[][] matrix, int direction, byte Nb ) throws Exception {

		Util.validateBlock( matrix );

		byte[] tempRow = new byte[8];
		int row, col;
		int end = 4;

		for ( row = 1; row < end; row++ ) {

			for( col = 0; col < Nb; col++ ) {

				tempRow[ col ] = ( byte) 
				matrix[row][(col+Constants.shifts[(Nb-4)>>1][row][direction]) % Nb];
				
			}

			for( col = 0; col < Nb; col++ ) {
				matrix[ row ][ col ] = tempRow[ col ];
			}


		}

	}


	/**
	 * <p>Multiplies each column of the given matrix by a specific polynomial with 4 coefficients.</p>
	 *
	 * @param 	matrix			Block to transform
	 * @param 	direction		Direction: 0 forwards (2, 3, 1, 1), otherwise backwards (14, 11, 13, 9)
	 * @param 	Nb				Number of columns in the block
	 * 
	 * @throws	Exception
	 */
	private static void mixColumns( byte[][] matrix,
										   	final int direction,
										   	final byte Nb ) throws Exception {

		Util.validateBlock( matrix );

		final byte[][] tempBlock = new byte[4][ 8 ];
		int row, col;

		for ( col = 0; col < Nb; col++ ) { 
			for (row = 0; row < 4; row++) {
				if (direction == 0) {
					tempBlock[row][col] = (byte) ( gfMultiply( (byte) 2, matrix[ row ][ col ]) ^ 
		                gfMultiply( (byte) 3, matrix[ (row + 1)%4 ][ col ]) ^ 
		                matrix[ (row + 2)%4 ][ col ] ^
		                matrix[ (row + 3)%4 ][ col ] );
				} else {
					tempBlock[row][col] = (byte) ( gfMultiply( (byte) 14, matrix[ row ][ col ]) ^ 
		                gfMultiply( (byte) 11, matrix[ (row + 1)%4 ][ col ]) ^ 
		                gfMultiply( (byte) 13, matrix[ (row + 2)%4 ][ col ] ) ^
		                gfMultiply( (byte) 9, matrix[ (row + 3)%4 ][ col ] ) );
				}
			}
		}

		for ( row = 0; row < 4; row++ ) {

			for( col = 0; col < Nb; col++ ) {
				matrix[row][col] = tempBlock[row][col];
			}


		}

	}

	/**
	 * <p>Applies an S-Box transform to every byte in the block.</p>
	 *
	 * @param 	aArray			Block to transform
	 * @param 	aSBox			S-Box
	 * @param 	aNumCol			Number of columns in the block
	 * 
	 * @throws	Exception
	 */
	private static void substituteBytes( byte[][] aArray, byte[] aSBox, byte aNumCol ) throws Exception {

		//error checking
		Util.validateBlock( aArray );
		if (aSBox.length != 256)
			throw new Exception("Incorrect size - box");
		int i, j;
		byte curr = 0;

		//rows:
		for( i = 0; i < 4; i++ ) {
			//columns:
			for( j = 0; j < aNumCol; j++ ) {
				try {
					curr = aArray[i][j];
					aArray[i][j] = aSBox[ curr < 0 ? curr + 256 : curr ];
				} catch (Exception e) {
					Tracer.d("RijndaelAlg", curr + "");
					throw e;
				}
			}
		}

	}


	/**
	 * <p>Applies a round key to the given state.</p>
	 *
	 * @param 	aState			State block
	 * @param 	aRoundKey		Round key
	 * @param 	aNumCol			Number of columns in the block
	 * 
	 * @throws	Exception
	 */
	private static void addRoundKey( byte[][] aState, byte[][] aRoundKey, byte aNumCol ) throws Exception {

		//error checking
		Util.validateBlock( aState );
		Util.validateBlock( aRoundKey );

		int i, j;

		//rows:
		for( i = 0; i < 4; i++ ) {
			//columns:
			for( j = 0; j < aNumCol; j++ ) {
				//state = state XOR key
				aState[i][j] ^= aRoundKey[i][j];
			}
		}

	}


	/**
	 * <p>Block cipher decryption function.</p>
	 *
	 * @param	aState			 2D processing array
	 * @param 	aKeyBits		Key length in bits
	 * @param 	aBlockBits		Block length in bits
	 * @param 	aKeySchedule	Key schedule
	 *
	 * @throws	Exception
	 */
	public static int decryptBlock( byte[][] aState, int aKeyBits, int aBlockBits, byte[][][] aKeySchedule ) throws Exception {

		int nRounds = 0;

		//validate input arrays' integrity:
		Util.validateBlock( aState );
		Util.validateKeySchedule( aKeySchedule );

		
		int Nb;
		switch(aBlockBits) {
			case 128:
				Nb = 4;
				break;
			case 192:
				Nb = 6;
				break;
			case 256:
				Nb = 8;
				break;
			default:
				return -2;
		}
		
		
		
		switch(aKeyBits >= aBlockBits ? aKeyBits : aBlockBits) {
			case 128:
				nRounds = 10;
				break;
			case 192:
				nRounds = 12;
				break;
			case 256:
				nRounds = 14;
				break;
			default:
				return -3;
		}

		addRoundKey( aState, aKeySchedule[nRounds], (byte) Nb);
		substituteBytes(aState, Constants.Si, (byte) Nb);
		shiftRows(aState, 1, (byte) Nb);

		for( int i = nRounds - 1; i > 0; i-- ) {
			addRoundKey( aState, aKeySchedule[i], (byte) Nb );
			mixColumns( aState, 1, (byte) Nb);
			substituteBytes( aState, Constants.Si, (byte) Nb);
			shiftRows( aState, 1, (byte)  Nb);
		}

		addRoundKey( aState, aKeySchedule[0], (byte)  Nb);
	
		return 0;
	}

}
