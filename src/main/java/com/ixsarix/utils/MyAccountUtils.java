/*
 * Checks a data string or a password against StringUtils validators and reports the result as a
 * PASSWORD_CHECK value; only FORMAT_OK and FORMAT_ERROR are produced here.
 */
package com.ixsarix.utils;

public class MyAccountUtils
{
	public enum PASSWORD_CHECK{
		CORRECT_PASSWORD,
		WRONG_PASSWORD,
		FORMAT_ERROR,
		FORMAT_OK
	}
	public static PASSWORD_CHECK verifyDataFormat(String dataString)
	{
		try{
			if(!StringUtils.isValidDataString(dataString)){
				return PASSWORD_CHECK.FORMAT_ERROR;
			}
		}catch (Exception e) {
			return PASSWORD_CHECK.FORMAT_ERROR;
		}
		return PASSWORD_CHECK.FORMAT_OK;
	
	}
    public static PASSWORD_CHECK verifyPasswordFormat(String passwordString)
    {
    	try{
			// Any exception thrown by the validator is reported as FORMAT_ERROR instead of
			// propagating.
			if(!StringUtils.isValidPasswordString(passwordString)){
				return PASSWORD_CHECK.FORMAT_ERROR;
			}
    	}catch (Exception e) {
			return PASSWORD_CHECK.FORMAT_ERROR;
    	}
		
    	// A password that passes the validator must also be 8 to 32 characters long, both limits
    	// inclusive.
    	if(passwordString.length()>=8 && passwordString.length()<=32)  
			return PASSWORD_CHECK.FORMAT_OK;
		else
			return PASSWORD_CHECK.FORMAT_ERROR;
	
    }
}
