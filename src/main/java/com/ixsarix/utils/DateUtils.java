package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.debug.Tracer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * DateUtils provides a wrapper over Date to get date in formats necessary
 */
public class DateUtils{
	
	/**
	 * Maps an English three-letter month abbreviation to a two-digit number, for example "Mar" to
	 * "03". The match is case-sensitive, and any unknown name yields "".
	 */
	private static String getMonthNumber(String monthName) {
		String month = "";
		/*				0		1		2		3		4		5		6		7		8		9		10		11*/
		String months[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		for (int location = 0; location < months.length; location++) {
			if (monthName.equals(months[location])) {
				month = String.valueOf(location + 1);
				if (month.length() == 1)
					month = "0" + month;
				break;
			}
		}
		return month;
	}
	
	/**
	 * get Number of days
	 * @param resString resource string to populate with the number of days
	 * @param milSec duration in milliseconds
	 * @return resString populated with the number of whole days in milSec (never negative)
	 */
	public static String convertTimeToDays(String resString, long milSec) {
		// Integer division truncates, so 1.9 days gives 1. The clamp then turns any span of a full
		// negative day or more into 0.
		long val = milSec/(24 * 60 * 60 * 1000);
		if(val < 0) val = 0;
		String days = String.valueOf(val);
		return StringUtils.populateResourceString(resString, new String[]{days});
	}
	
	/**
	 * @param resString
	 * @param milSec
	 * @return - no of days, hours, minutes and secs given milSecs matching resString
	 */
	public static String convertTimeToDaysHrsMinSecs(String resString, long milSec) {
		// For example, 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second. The
		// placeholders are filled in that order. A negative input gives negative parts.
		long sec = milSec/1000; //gives the secs
		long days = sec / 86400;//gives the days
		long secTemp = sec - (86400 * days);//rem of sc for 86400 secs
		long hours = secTemp/3600;//does hrs
		secTemp = secTemp - (3600 * hours); // rem of sec for 3600 secs
		long mins = secTemp/60;
		secTemp = secTemp - (60 * mins);//rem of sec for 60 secs

		String[] secsArry = { String.valueOf(days),
				              String.valueOf(hours),
				              String.valueOf(mins),
				              String.valueOf(secTemp)};
		return StringUtils.populateResourceString(resString, secsArry );
	}
	/**
	 * Returns GMT time in "MM/dd/yyyy HH:mm:ss" format
	 * @return String of the format"MM/dd/yyyy HH:mm:ss"
	 */
	public static String getCurrentUTCDate() {
		// SimpleDateFormat holds mutable state, so one is built per call rather than shared.
		final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(new Date());
	}
	/**gives number of days
	 * @return no of days since a particular time (midnightTime)
	 */
	public static int getDays(long midnightTime) {
		long milSec = Calendar.getInstance().getTimeInMillis() - midnightTime;
		// Truncated to whole days. The result is negative when midnightTime lies in the future.
		return (int) (milSec / (24 * 60 * 60 * 1000));
	}
	/**
	 * Method to return format date
	 * @param context
	 * @param date in mills
	 * @return the date in the device's date format
	 */
	public static String getFormattedDate(Context context, long dateLong) {
		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
		return dateFormat.format(new Date(dateLong));
	}
	/**
	 * Method to return format date time
	 * @param context
	 * @param date in mills
	 * @return the date and time in the device's date and time formats
	 */
	
	public static String getFormattedDateTime(Context context, long dateLong) {
		java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		String timeString = getFormattedDate(context, dateLong) + " " +  timeFormat.format(new Date(dateLong));
		return timeString;
	}
	/**
	 *获取转化后的时间
	 * @param midnightTime
	 * @return hours elapsed since midnightTime
	 */
	public static double getHours(long midnightTime) {
		double milSec = Calendar.getInstance().getTimeInMillis() - midnightTime;
		// Equivalent to milliseconds / 3600000 with the fraction kept. For example, 90 minutes
		// gives 1.5.
		return ((milSec / (24 * 60 * 60 * 1000d ))*24);
	}
	/**
	 * Determines the next occurance of the time specified in HH:mm
	 * This is useful for an input of 02:00 which specifies 2am, which is tomorrow if it is now 2:05am
	 * @param date2HhMmString The time of day in "HH:mm" format
	 * @param fromTimeInMillis - The time to start from
	 * @return Time in millis
	 */
	public static long getNextDateAsLong(String date2HhMmString, long fromTimeInMillis) {

		Calendar fromCal = Calendar.getInstance();
		fromCal.setTimeInMillis(fromTimeInMillis);
		fromCal.set(Calendar.SECOND, 0);
		fromCal.set(Calendar.MILLISECOND, 1);
		// The input must contain a colon and two integers. Otherwise the split or the parse
		// throws.
		final int hour = Integer.valueOf(date2HhMmString.split(":")[0]);
		final int min = Integer.valueOf(date2HhMmString.split(":")[1]);

		// More than hour
		if (fromCal.get(Calendar.HOUR_OF_DAY) > hour) {
			fromCal.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Same hour
		else if ((fromCal.get(Calendar.HOUR_OF_DAY) == hour) && ((fromCal.get(Calendar.MINUTE) >= min))) {
			fromCal.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Set the hour and min
		fromCal.set(Calendar.HOUR_OF_DAY, hour);
		fromCal.set(Calendar.MINUTE, min);
		fromCal.set(Calendar.MILLISECOND, 0);

		Tracer.d("DateUtils",  "Time returned from getNextDateAsLong was " + fromCal.getTime().toString() + " after " + fromTimeInMillis);
		return fromCal.getTime().getTime();
	}
	/**
	 * Returns the next noon
	 * @return Time in millis
	 */
	public static long getNextNoon() {
		Calendar currTime = Calendar.getInstance();

		// Set the time to the start of the hour
		currTime.set(Calendar.MINUTE, 0);
		currTime.set(Calendar.SECOND, 0);
		currTime.set(Calendar.MILLISECOND, 0);

		// Minutes are zeroed first, so anywhere in the 12 o'clock hour this yields tomorrow's
		// 12:00:00, not today's.
		if(currTime.get(Calendar.HOUR_OF_DAY) >= 12) {
			//Set it to 12 noon
			currTime.set(Calendar.HOUR_OF_DAY, 12);
			//Add a day
			currTime.add(Calendar.DAY_OF_MONTH, 1);
		} else {
			currTime.set(Calendar.HOUR_OF_DAY, 12);
		}
		Tracer.d("DateUtils",  "Last midnight was " + currTime.getTime().toString());
		return currTime.getTime().getTime();
	}
	
	public static String getTimeIn24HrsFormat(Context context,long time)
	{
		// Uses the default time zone and locale. The context argument plays no part.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date(time));
	}
	
	public static String getTimeIn24HrsFormatWithSecs(Context context,long time)
	{
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(time));
	}
	
	/**
	 * returns the + or -(GMT) time offset from the set timezone by user 
	 * @return the offset in "+HH:mm" or "-HH:mm" format
	 */
	public static String getTimezoneOffset() {
		TimeZone timezone = TimeZone.getDefault();
		String sign = "+";
		// The offset is taken at the current instant, so it includes any daylight saving shift in
		// effect.
		int milliOffset = timezone.getOffset(GregorianCalendar.getInstance(timezone).getTimeInMillis());
		
		int hours = milliOffset/(60 * 60 * 1000); 
		// For +05:30, 19800000 ms gives 5 hours and 330 % 60 = 30 minutes. For -03:30, both parts
		// come out negative, so the sign is taken from milliOffset and the parts from Math.abs.
		int minutes = (milliOffset/(60 *1000)) % 60;
		
		if(milliOffset < 0) {
			sign= "-";
		}
		return  sign + String.format("%02d:%02d", Math.abs(hours), Math.abs(minutes));
	} 
	
	/**
	 * Determines todays date with the time specified in HH:mm, in millis
	 * This is useful for an input of 02:00 which specifies 2am
	 * @param date2HhMmString The time of day in "HH:mm" format
	 * @return Time in millis
	 */
	public static long getTodaysDateAsLong(String date2HhMmString) {

		// Keeps today's date even when the given time has already passed, so the result can lie in
		// the past.
		Calendar fromCal = Calendar.getInstance();

		// Clear minutes, seconds and milliseconds
		fromCal.set(Calendar.MINUTE, 0);
		fromCal.set(Calendar.SECOND, 0);
		fromCal.set(Calendar.MILLISECOND, 0);

		// Set the hour and min
		final int hour = Integer.valueOf(date2HhMmString.split(":")[0]);
		final int min = Integer.valueOf(date2HhMmString.split(":")[1]);

		fromCal.set(Calendar.HOUR_OF_DAY, hour);
		fromCal.set(Calendar.MINUTE, min);
		Tracer.d("DateUtils",  "Time returned from getTodaysDateAsLong was " + fromCal.getTime().toString());
		return fromCal.getTime().getTime();
	}
	
	/**
	 * 将传入的时间戳转化为自定义的时间格式
	 * @param date ,format
	 * @return the formatted date
	 */
	public static String parseDate(long date, DateFormat format) {
		return parseDate (new Date(date), format);
	}

	/**
	 * 将传入的时间转化为自定义的时间格式
	 * Fri Mar 12 07:57:42 GMT+05:30 2010
	 * @param date The date object that needs to be parsed
	 * @param format The format in which the date needs to be parsed
	 * @return String Returns the formatted date
	 */
	public static String parseDate(Date date, DateFormat format) {

		String day, month, year, time;
		StringBuffer str = new StringBuffer(16);

		try {
			// Date.toString always has the shape "EEE MMM dd HH:mm:ss zzz yyyy" in English. The
			// tokens are read by position, with the month at 1, day at 2, time at 3 and year at 5.
			String date1 = date.toString();
			Vector<String> data = StringUtils.SplitString(date1,' ');

			if (data.size() < 6) {
				Tracer.d("DateUtils",  "parseDate :: Error in parsing date - " + date1);
				return "";
			}

			month = data.elementAt(1);
			day = data.elementAt(2);
			time = data.elementAt(3);
			year = data.elementAt(5);
			month = DateUtils.getMonthNumber(month);
			if (month.equals(""))
				return "";

			// For example, "Fri Mar 12 07:57:42 GMT+05:30 2010" becomes "20100312T075742Z". The
			// time is the one Date.toString printed in the default zone.
			if (format == DateFormat.DATE_FORMAT_ISO) {
				//Format will be "yyyyMMddTHHmmssZ"
				str.append(year);
				str.append(month);
				str.append(day);
				str.append("T");
				str.append(StringUtils.Replace(time, ":", ""));
				str.append("Z");
			} else if (format == DateFormat.DATE_FORMAT_FILE_BACKUP) {
				//Format will be "MM/dd/yyyy "
				str.append(month + "/");
				str.append(day + "/");
				str.append(year + " ");
			}

		} catch (Exception ex) {
			Tracer.e("DateUtils",  "parseDate :: Exception thrown while parsing " + date.toString() + ". Exception - ", ex);
		}

		// After an exception, this returns whatever had been appended before the failure.
		return str.toString();
	}
	
	/**
	 * give the rounded off hours
	 * @param hours
	 * @return the whole hours as a string
	 */
	public static String roundHours(double hours)
	{
		// The cast truncates toward zero, so 2.9 gives "2" and -2.9 gives "-2".
		return Integer.toString((int)hours);
	}
	
	//This enum will list the formats required for return type of Date format
	public enum DateFormat {
		/**
		 * parseDate handles only these two values.
		 */
		DATE_FORMAT_ISO, DATE_FORMAT_FILE_BACKUP
	}
}
