package com.ralrerix.bde.util;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.type.Date;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.Time;

import org.apache.commons.lang.StringUtils;

/**
 * Hand-rolled parser for date/time strings, with format letters matched case-insensitively except
 * 'T'. Fields are read positionally, so a separator in the format consumes exactly one character
 * of the value.
 */
public class TimeUtils {
	public static String Default_DateTime_Format_String = "MM/dd/yyyyTHH:mm:ss";
	public static String Default_Date_Format_String = "MM/dd/yyyy";
	public static String Default_Time_Format_String = "THH:mm:ss";
	public static String Default_Java_Date_Format_string = "MM/dd/yyyy HH:mm:ss";

	/**
	 * Returns null whenever the date-time parse returns null, for blank input, a bad month or
	 * year, or a DateTime that cannot be built.
	 */
	public static Date convertStringToDate(String valueString,
			String formatString) throws TypeMismatchException {
		DateTime dt = convertStringToDateTime(valueString, formatString);
		return dt == null ? null : new Date(dt);
	}

	public static Time convertStringToTime(String valueString,
			String formatString) throws TypeMismatchException {
		DateTime dt = convertStringToDateTime(valueString, formatString);
		return dt == null ? null : new Time(dt);
	}

	/**
	 * Returns null rather than throwing on any parse failure. Example: "01/29/2008 01:05:00 PM"
	 * with "MM/dd/yyyy HH:mm:ss PM" gives 2008-01-29 13:05:00.000.
	 */
	public static DateTime convertStringToDateTime(String valueString,
			String formatString) {
		if (StringUtils.isBlank(valueString))
			return null;
		if (StringUtils.isBlank(formatString))
			return null;
		boolean isPM = false;
		boolean isAM = false;

		// check if there is "AM/PM" in the format string
		if (endWithIgnoreCase(formatString, "AM") || endWithIgnoreCase(formatString, "PM")) {
			// chop "AM"/"PM" of valueString to avoid it to be compared with 'aa' in
			// format string.
			if (endWithIgnoreCase(valueString, "AM") || endWithIgnoreCase(valueString, "PM")) {
				isPM = endWithIgnoreCase(valueString, "PM");
				isAM = !isPM;
				valueString = valueString.substring(0, valueString.length() - 2)
						.trim();
			}
			// A value's own AM/PM suffix decides the hour; without one, the format's "PM" applies.
			isPM = isPM || (!isAM && endWithIgnoreCase(formatString, "PM"));
			// The trailing AM/PM marker is always stripped from the format.
			formatString = formatString.substring(0, formatString.length() - 2)
					.trim();
		}

		// "MM/dd/yyyy HH:mm:ss AM"
		// "01/29/2008"
		int lpFmt = 0;
		int lpFmtEnd = formatString.length();
		int lpStr = 0;
		int lpStrEnd = valueString.length();
		int year = 0;
		int month = 0;
		int day = 0;
		int hour = 0;
		int minute = 0;
		int second = 0;
		int milliSecond = 0;
		// Stays true only if no year or day is seen. A numeric month alone leaves it true, so the
		// month is then dropped.
		boolean bOnlyTimePart = true;
		// parse the string into data part and time part according to 'T' in
		// string.
		boolean bEndofDateField = false;
		// First pass: reads date fields and stops at 'T' or when either string runs out. The time
		// pass then resumes from the same positions.
		while (!bEndofDateField && lpStr < lpStrEnd && lpFmt < lpFmtEnd) {
			// first, analyze the data part
			switch (formatString.charAt(lpFmt)) {
			case 'Y':
			case 'y':
				// year : 4n-2n
				int lCount = 4;
				bOnlyTimePart = false;
				// Reads at most 4 digits while the format still shows 'y'. Extra format letters
				// are skipped next, so the count left over shows the width used.
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					char val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 'y') {
						year = year * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'y') {
						lpFmt++;
						lCount--;
					} else {
						break;
					}
				}

				// fix year values when not specified
				if (lCount == 2) {
					// if into here
					// the year is not based on 'yyyy' but on 'yy'
					if (year < 40) {
						year += 2000;
					} else
						year += 1900;
				}
				break;
			case 'M':
			case 'm':
				// check how many 'm'
				char val = valueString.charAt(lpStr);
				// A letter here means a month name such as "Jan" or "January"; otherwise the month
				// is numeric.
				if (!Character.isLetter(val)) {
					// numeric month
					lCount = 2;
					while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
						val = valueString.charAt(lpStr);
						char fmt = Character.toLowerCase(formatString
								.charAt(lpFmt));
						if ('0' <= val && val <= '9' && fmt == 'm') {
							month = month * 10 + (val - 0x30);
						} else {
							break;
						}
						lpStr++;
						lpFmt++;
						lCount--;
					}
					while (lpFmt < lpFmtEnd && lCount > 0) {
						char fmt = Character.toLowerCase(formatString
								.charAt(lpFmt));
						if (fmt == 'm') {
							lpFmt++;
							lCount--;
						} else
							break;
					}
					// Only the numeric branch leaves bOnlyTimePart untouched, so "MM" alone is
					// treated as time.
					break;
				}

				// the user defined data format with 'mmm' or 'mmmm'
				if ((lpStrEnd - lpStr) < 3) {
					// invalid
					return null;
				}

				// Only the first three letters are compared. Any further letters are skipped, so
				// "Janxyz" still parses as 1.
				String monthStr = valueString.substring(lpStr, lpStr + 3);
				if (StringUtils.equalsIgnoreCase(monthStr, "jan")) {
					month = 1;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "feb")) {
					month = 2;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "mar")) {
					month = 3;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "apr")) {
					month = 4;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "may")) {
					month = 5;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "jun")) {
					month = 6;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "jul")) {
					month = 7;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "aug")) {
					month = 8;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "sep")) {
					month = 9;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "oct")) {
					month = 10;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "nov")) {
					month = 11;
				} else if (StringUtils.equalsIgnoreCase(monthStr, "dec")) {
					month = 12;
				} else {
					return null;
				}

				lpStr += 3;
				// move the pointer to the next non-letter character
				while (lpStr < lpStrEnd) {
					val = valueString.charAt(lpStr);
					if (!Character.isLetter(val))
						break;

					lpStr++;
				}

				// move pointer of data format
				while (lpFmt < lpFmtEnd) {
					char fmt = Character
							.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'm') {
						lpFmt++;
					} else {
						break;
					}
				}
				break;
			case 'd':
			case 'D':
				lCount = 2;
				bOnlyTimePart = false;
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 'd') {
						day = day * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'd') {
						lpFmt++;
						lCount--;
					} else
						break;
				}
				break;
			case 'T':
				// not support "T\a\b\c\de\f\g\", only support "T".
				// "T" just indicate there is time value in followed string(its
				// a separator)
				// The pointers stay on the 'T'. The time pass then treats it as a separator and
				// steps over one character of the value.
				bEndofDateField = true;
				break;
			case 'H':
			case 'h':
				// an hour field without a 'T' before it also starts the time part
				bEndofDateField = true;
				break;
			default:
				// it is a separator
				lpStr++;
				lpFmt++;
				break;
			}

			if (!(lpStr < lpStrEnd && lpFmt < lpFmtEnd))
				bEndofDateField = true;
		}

		if (bOnlyTimePart) {
			// there is no date info, ignore fmt part before 'T'.
			lpFmt = 0;
			lpStr = 0;
		}

		while (lpStr < lpStrEnd && lpFmt < lpFmtEnd) {
			switch (formatString.charAt(lpFmt)) {
			case 'H':
			case 'h':
				int lCount = 2;
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					char val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 'h') {
						hour = hour * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'h') {
						lpFmt++;
						lCount--;
					} else
						break;
				}
				// 12 PM stays 12, 12 AM becomes 0
				if (isPM && hour < 12) {
					hour += 12;
				} else if (isAM && hour == 12) {
					hour = 0;
				}

				break;
			case 'M':
			case 'm':
				// In this pass 'm' means minutes, since the date pass has already consumed month
				// letters.
				lCount = 2;
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					char val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 'm') {
						minute = minute * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'm') {
						lpFmt++;
						lCount--;
					} else
						break;
				}
				break;
			case 'S':
			case 's':
				lCount = 2;
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					char val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 's') {
						second = second * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 's') {
						lpFmt++;
						lCount--;
					} else
						break;
				}
				break;
			case 'F':
			case 'f':
				// Up to 6 fraction digits. Each unfilled 'f' in the format shifts the value one
				// more decimal place.
				lCount = 6;
				int lFractionCount = 0;
				while (lpStr < lpStrEnd && lpFmt < lpFmtEnd && lCount > 0) {
					char val = valueString.charAt(lpStr);
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if ('0' <= val && val <= '9' && fmt == 'f') {
						milliSecond = milliSecond * 10 + (val - 0x30);
					} else {
						break;
					}
					lpStr++;
					lpFmt++;
					lCount--;
					lFractionCount++;
				}
				while (lpFmt < lpFmtEnd && lCount > 0) {
					char fmt = Character.toLowerCase(formatString.charAt(lpFmt));
					if (fmt == 'f') {
						milliSecond = milliSecond * 10;
						lpFmt++;
						lCount--;
						lFractionCount++;
					} else
						break;
				}
				// Scales the digits to milliseconds. Example: "5" under "fff" becomes 500 / 10^3 *
				// 1000 = 500 ms, and "123456" gives 123 ms after truncation.
				milliSecond = (int) ((milliSecond / Math.pow(10.0,
						lFractionCount)) * 1000.0);
				break;
			default:
				// it is a separator
				lpStr++;
				lpFmt++;
				break;
			}
			if (lpStr < lpStrEnd && lpFmt < lpFmtEnd)
				continue;
			break;
		}

		if (bOnlyTimePart) {
			// user only input timestamp length data!
			// for generation of correct DateTime object
			year = 0;
			month = 1;
			day = 1;
		} else {
			// A month of 13-31 with a day of 1-12 is taken as day-first input and the two are
			// swapped.
			if ((month > 12) && (month < 32) && (day > 0) && (day <= 12)) {
				// most possible be "dd/mm/yyyy"
				int temp = month;
				month = day;
				day = temp;
			}

			// Day validity is left to the DateTime constructor, whose failure also yields null.
			if (year > 9999 || year == 0 || month == 0 || month > 12) {
				return null;
			}
		}
		try {
			return new DateTime(year, month, day, hour, minute, second,
					milliSecond);
		} catch (TypeMismatchException e) {
			return null;
		}
	}

	private static boolean endWithIgnoreCase(String s, String ends) {
		if (s.length() < 2)
			return false;
		String endsTwoChar = s.substring(s.length() - 2, s.length());
		if (endsTwoChar.equalsIgnoreCase(ends)) {
			return true;
		}

		return false;
	}

}
