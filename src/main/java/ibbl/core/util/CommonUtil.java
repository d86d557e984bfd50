package ibbl.core.util;

import ibbl.core.AppLogger;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CommonUtil {

	public static final double MAX_FINANCIAL_AMOUNT = 999999999999.0;
	public static final double MIN_FINANCIAL_AMOUNT = 0.0;
	public static final int LPAD = 1;
	public static final int RPAD = 2;
	public static final String DOT = ".";
	public static final String COLON = " : ";
	public static final String OPENING_PARENTHESIS = "(";
	public static final String CLOSING_PARENTHESIS = ")";

	/**
	 * Returns today's date formatted as dd/mm/yyyy
	 * @return today's date
	 */
	public static String getCurrentDate(){
		Date date = getSystemDate();
		String myDate = toString(date);
		return myDate;
	}

	/**
	 * Extracts from date various parts and create a string on format dd/mm/yyyy
	 * @param date date to convert
	 * @return String formated date
	 */
	public static String toString(Date date){
		String myDate = null;
		Calendar calendar = null;
		if(date == null)
			return myDate;

		calendar = new GregorianCalendar();
		calendar.setTime(date);
		int dd = calendar.get(Calendar.DATE);
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
		int mm = calendar.get(Calendar.MONTH)+1;
		int yyyy = calendar.get(Calendar.YEAR);
		if(dd != 0 && mm != 0 && yyyy != 0){
			String day = Integer.toString(dd);
			String month = Integer.toString(mm);
			String year = Integer.toString(yyyy);

			// Day and month are padded to two digits, so day 5 and month 3 give "05/03/". The year
			// is not padded.
			if(day.length()  == 1)
				day = "0" + day;
			if(month.length() == 1)
				month = "0" + month;
			myDate = day + "/" + month + "/" + year;
		}
		return myDate;
	}

	/**
	 * Returns system date with timestamp
	 * @return Date system date with timestamp
	 */
	public static Date getSystemDate(){
		return getSystemDate(true);
	}

	/**
	 * Returns system date
	 * @param withTimeStamp with or without timestamp
	 * @return Date system date
	 */
	public static Date getSystemDate(boolean withTimeStamp){
		Date date = new Date(System.currentTimeMillis());
		// Rebuilding the date from day, month and year drops the time, giving midnight in the
		// default time zone.
		if (!withTimeStamp)
			date = getDate(getDay(date),getMonth(date),getYear(date));
		return date;
	}

	/**
	 * Returns Calendar month
	 * @param date date
	 * @return int calendar month or -1 if nor successful
	 */
	public static int getMonth(Date date){
		int month = -1;
		Calendar calendar = null;
		// A null date gives -1, not an exception. The same holds for getDay and getYear.
		if(date == null)
			return month;

		calendar = new GregorianCalendar();
		calendar.setTime(date);
		month = calendar.get(Calendar.MONTH)+1;
		return month;
	}

	/**
	 * Returns Calendar day
	 * @param date date
	 * @return int calendar day or -1 if not successful
	 */
	public static int getDay(Date date){
		int day = -1;
		Calendar calendar = null;
		if(date == null)
			return day;

		calendar = new GregorianCalendar();
		calendar.setTime(date);
		day = calendar.get(Calendar.DATE);
		return day;
	}

	/**
	 * Returns Calendar year
	 * @param date date
	 * @return int calendar year or -1 if not successful
	 */
	public static int getYear(Date date){
		int year = -1;
		Calendar calendar = null;
		if(date == null)
			return year;

		calendar = new GregorianCalendar();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		return year;
	}

	/**
	 * Returns date
	 * @param day day of month
	 * @param month month (1-12)
	 * @param year year
	 * @return Date built from day, month and year
	 */
	public static Date getDate(int day, int month, int year){
		Date date = null;
		// GregorianCalendar months are zero-based, hence month-1. The calendar is lenient, so
		// out-of-range values roll over: day 32 of month 1 becomes day 1 of month 2.
		Calendar c = new GregorianCalendar(year, month-1,day);
		date = c.getTime();
		return date;
	}


	/**
	 * Get the file path from the resource.
	 *
	 * @param fileName  the file name
	 * @param referenceClass  the reference class to get the resource URL
	 * @return String  the file path
	 */
	public static String getFilePath(String fileName,Class referenceClass){
		if(fileName == null || fileName.length() == 0)
			return null;

		// A name without a leading '/' is resolved relative to the package of referenceClass.
		// getFile returns the URL path, which may still hold percent-encoded characters.
		URL fileURL = referenceClass.getResource(fileName);
		if(fileURL != null)
			return fileURL.getFile();
		else
			return null;
	}

	public static void printMessage(String className, String methodName, String message){
		// Utility method for printing the message in the standard format
		AppLogger.print(className + DOT + methodName + OPENING_PARENTHESIS
				+ CLOSING_PARENTHESIS + COLON + message);
	}

	public static void printMessage(String methodName, String message){
		// Utility method for printing the message in the standard format
		AppLogger.print(methodName + COLON + message);
	}

	/**
	 * Depth 0 names the method that called findCaller. The +1 skips findCaller's own frame. A
	 * depth past the bottom of the stack throws ArrayIndexOutOfBoundsException.
	 */
	public static String findCaller(int depth){

		// Parameter sanity check
		if (depth < 0) throw new IllegalArgumentException();

		// Throwable object is used to obtain stack trace information.
		Throwable tracer = new Throwable();

		// The stack dump needs to be filled explicitly
		tracer.fillInStackTrace();

		// Return the stack trace element as a string.
		return tracer.getStackTrace()[depth+1].toString();
	}

	/**
	 * Returns true for null, empty and whitespace-only strings. trim removes every character up to
	 * and including space.
	 */
	public static boolean isBlankOrNull(String string){
		boolean result = true;
		if(string == null)
			return result;

		// Trim Whitespace.
		string = string.trim();
		// Check whether it is empty or null
		if(string.equals("") || string.length() == 0)
			return result;
		else
			result = false;
		return result;
	}
}
