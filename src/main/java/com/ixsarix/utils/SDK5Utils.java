/*
 * Reads device accounts through AccountManager to find or check email addresses, and reads the
 * last contact id from ContactsContract. The two setup-address methods scan Google-type accounts
 * first, then all accounts, and take the first name that StringUtils accepts as an email.
 * getSetupEmailAddress consults the email stored in StateManager before scanning.
 */
package com.ixsarix.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zenrivio.debug.Tracer;
import com.zenrivio.wsstorage.StateManager;

public class SDK5Utils {
	
	/**
	 * Returns "" when no account name passes the email check.
	 */
	public static String getSetupC2DMEmailAddress(Context context)
	{		
		
		String emailID = "";
				
		AccountManager am = AccountManager.get(context);
		for(Account account : am.getAccountsByType("com.google"))
    	{
    		if (StringUtils.isValidEmailString(account.name) == true)
    		{
    			emailID = account.name;
    			break;
    		}
    	}
		
		// The general scan runs only when no Google-type account name qualified.
		if (emailID.length() == 0)
		{
			am = AccountManager.get(context);
			for(Account account : am.getAccounts())
	    	{
	    		if (StringUtils.isValidEmailString(account.name) == true)
	    		{
	    			emailID = account.name;
	    			break;
	    		}
	    	}
		}
		return emailID;
	}
		
	
	public static String getSetupEmailAddress(Context context)
	{
		// The stored email wins when it is non-empty. If it is null and no account qualifies, null
		// is returned rather than "".
		String emailID = StateManager.getInstance(context).getUserEmail();
		
		if (emailID == null || emailID.length() == 0) {
			AccountManager am = AccountManager.get(context);
			for(Account account : am.getAccountsByType("com.google"))
	    	{
	    		if (StringUtils.isValidEmailString(account.name) == true)
	    		{
	    			emailID = account.name;
	    			break;
	    		}
	    	}
			
			if (emailID == null || emailID.length() == 0)
			{
				am = AccountManager.get(context);
				for(Account account : am.getAccounts())
		    	{
		    		if (StringUtils.isValidEmailString(account.name) == true)
		    		{
		    			emailID = account.name;
		    			break;
		    		}
		    	}
			}
		}
		return emailID;

	}
	
	/**
	 * True only when some Google-type account name passes the email check; a Google account with
	 * another kind of name does not count.
	 */
	public static boolean doesGoogleAccountExists(Context context)
	{
		boolean retValue = false;
		String emailID = "";
		
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccountsByType("com.google");
		for(Account account : accounts)
    	{
    		emailID = account.name;
    		if (StringUtils.isValidEmailString(emailID) == true)
    		{
    			retValue = true;
    			break;
    		}
    	}

		return retValue;
	}
	
	public static int googleEmailSetupCount(Context context)
	{
		int retValue = 0;
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccountsByType("com.google");
		// Counts every Google-type account, valid email name or not, unlike
		// doesGoogleAccountExists.
		if (accounts != null)
			retValue = accounts.length;
		return retValue;
	}
	public static boolean doesEmailExist(Context context, String emailID)
	{
		boolean retValue = false;
		
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccounts();
		
		for(Account account : accounts)
    	{
			String devEmail = account.name;
		
    		// Compares against every account type, ignoring case.
    		if (emailID.equalsIgnoreCase(devEmail) == true)
    		{
    			retValue = true;
    			break;
    		}
    	}	
		
		return retValue;
	}
	
	public static void printConfiguredEmail(Context context)
	{
		AccountManager am = AccountManager.get(context);
		Account[] accounts = am.getAccounts();
		
		for(Account account : accounts)
    	{
			Tracer.d("IxsaRix" , "Email setup on the device - " + account.name);
    	}
	}
	
	public static int getLatestContactID(Context ctx)
	{
		Cursor cursor = null;
		int index = 0; 
		
		cursor = ctx.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
	            null, null, null, null);
		
		if(cursor != null)
		{			
			boolean hasRows = cursor.moveToLast();			
			Tracer.d("SDK5Utils", "Has Rows = " + hasRows + " Number of Rows = " + cursor.getCount());
	        if(hasRows)
	        {
	        	// Same last-row lookup as SDK4Utils.getLatestContactID, but against
	        	// ContactsContract; 0 means a null cursor or no rows.
	        	index = (int)cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
	        	
	        }
	        Tracer.d("SDK5Utils", "index "+index);
	        cursor.close();
		}else
		{
			Tracer.d("SDK5Utils", "index null cursor");
		}
		return index;
	}
}
