/*
 * Wraps a Joda DateTime created in the default time zone and exposes its calendar fields, day and
 * month arithmetic, period boundaries and differences. Arithmetic returns new instances and never
 * changes the wrapped value. Boundary methods return Date objects set to midnight. Invalid field
 * values in the field constructor become TypeMismatchException, so callers handle one exception
 * type. Equality, hashing and ordering all delegate to the wrapped Joda value.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import org.joda.time.Days;
import org.joda.time.IllegalFieldValueException;

/**
 * Wrapper of JodaDateTime
 *
 * All the parameterized constructors are in the form of
 * year,month,day,hour,minute,second,millisecond
 *
 * month and day is 1-based
 * hour is 0-based
 *
 */
public class DateTime implements Comparable<DateTime>
{
    public static final String DEFAULT_DATETIME_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Date and Time read this field directly. Only the Joda-taking constructor can leave it null;
     * equals and hashCode handle null, but every getter dereferences it.
     */
    protected org.joda.time.DateTime datetime;

    /**
     * The system will choose the default timezone
     * @param year e.g. 2014
     * @param monthOfYear 1-based
     * @param dayOfMonth 1-based
     * @param hourOfDay hour is 0-based
     * @param minuteOfHour
     * @param secondOfMinute
     * @param millisOfSecond
     * @throws TypeMismatchException
     */
    public DateTime(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute,
            int millisOfSecond) throws TypeMismatchException
    {
        try
        {
        // Joda validates each field here, e.g. day 31 with month 4 throws
        // IllegalFieldValueException.
        datetime = new org.joda.time.DateTime(year, monthOfYear, dayOfMonth,
                hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
        }
        catch (IllegalFieldValueException ex)
        {
            // Only the message is carried over; the Joda exception is not attached as a cause.
            throw new TypeMismatchException(ex.getMessage());
        }
    }

    public DateTime(org.joda.time.DateTime datetime)
    {
        // Stores the given reference as is, with no null check.
        this.datetime = datetime;
    }

    public DateTime addDays(int offset)
    {
        // Returns a new instance; a negative offset moves backwards.
        return new DateTime(datetime.plusDays(offset));
    }

    public DateTime addMonths(int offset)
    {
        // plusMonths clamps the day when the target month is shorter, e.g. Jan 31 plus one month
        // gives Feb 28, or Feb 29 in a leap year.
        return new DateTime(datetime.plusMonths(offset));
    }

    public Date date() throws TypeMismatchException
    {
        // Keeps the year, month and day and resets the time to midnight through the Date
        // constructor.
        return new Date(datetime.getYear(), datetime.getMonthOfYear(),
                datetime.getDayOfMonth());

    }

    public int dayOfMonth()
    {
        return datetime.getDayOfMonth();
    }

    public int dayOfWeek()
    {
        // return 1-7, where 1 = Sunday and 7 = Saturday; Joda starts the week on Monday
        int index = (datetime.getDayOfWeek() + 1) % 7;
        // Maps Joda's Monday=1..Sunday=7 to Sunday=1..Saturday=7: Monday (1+1)%7=2, Saturday
        // (6+1)%7=0 which becomes 7, Sunday (7+1)%7=1.
        return index == 0 ? 7 : index;
    }

    public int dayOfYear()
    {
        return datetime.getDayOfYear();
    }

    public int daysBetween(DateTime d)
    {
        // Compares local dates, so time of day is ignored: 23:59 on one day to 00:01 on the next
        // counts as 1. The result is negative when d is earlier.
        return Days.daysBetween(datetime.toLocalDate(), d.datetime.toLocalDate()).getDays();
    }

    public int hour()
    {
        return datetime.getHourOfDay();
    }

    public int millisecond()
    {
        return datetime.getMillisOfSecond();
    }

    public int minute()
    {
        return datetime.getMinuteOfHour();
    }

    public int month()
    {
        return datetime.getMonthOfYear();
    }

    public Date monthEndDate() throws TypeMismatchException
    {
        // withMaximumValue moves to the last day of this month, e.g. 28 or 29 for February; the
        // Date constructor then drops the time.
        org.joda.time.DateTime dt = datetime.dayOfMonth().withMaximumValue();
        return new Date(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
    }

    public int monthsBetween(DateTime d)
    {
        // Counts month boundaries only and ignores days: Jan 31 to Feb 1 gives 1, and 2014-11 to
        // 2015-02 gives 1*12 + (2-11) = 3.
        return (d.datetime.getYear() - datetime.getYear()) * 12
                + (d.datetime.getMonthOfYear() - datetime.getMonthOfYear());
    }

    public Date monthStartDate() throws TypeMismatchException
    {
        // Moves to day 1 of this month, then drops the time.
        org.joda.time.DateTime dt = datetime.dayOfMonth().withMinimumValue();
        return new Date(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
    }

    /**
     * @return quarter of the year, 1-4
     */
    public int quarter()
    {
        int monthOfYear = datetime.getMonthOfYear();
        // Integer division groups months in threes, e.g. month 5 gives (5-1)/3+1 = 2 and month 12
        // gives 4.
        return (monthOfYear - 1) / 3 + 1;
    }

    public int second()
    {
        return datetime.getSecondOfMinute();
    }

    public int week()
    {
        // ISO week of the week-based year, 1 to 53; days in early January can belong to week 52 or
        // 53 of the previous year.
        return datetime.getWeekOfWeekyear();
    }

    public int year()
    {
        return datetime.getYear();
    }

    public Date yearEndDate() throws TypeMismatchException
    {
        // Last day of this year, December 31, at midnight.
        org.joda.time.DateTime dt = datetime.dayOfYear().withMaximumValue();
        return new Date(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
    }

    public Date yearStartDate() throws TypeMismatchException
    {
        // January 1 of this year, at midnight.
        org.joda.time.DateTime dt = datetime.dayOfYear().withMinimumValue();
        return new Date(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
    }

    public org.joda.time.DateTime getJodaDateTime()
    {
        // Returns the wrapped Joda instance itself.
        return datetime;
    }

    public java.util.Date toJavaDate()
    {
        // Same instant as a java.util.Date.
        return datetime.toDate();
    }

    @Override
    public String toString()
    {
        // e.g. 2014-03-05 17:20:00.000.
        return datetime.toString(DEFAULT_DATETIME_FORMAT_PATTERN);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // The exact-class test means a DateTime never equals a Date or Time subclass instance,
        // even one with the same fields.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        DateTime other = (DateTime) obj;
        if (datetime == null)
        {
            if (other.datetime != null)
            {
                return false;
            }
        }
        else if (!datetime.equals(other.datetime))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Depends only on the wrapped value, matching equals; a null value contributes 0.
        result = prime * result + ((datetime == null) ? 0 : datetime.hashCode());
        return result;
    }

    @Override
    public int compareTo(DateTime other)
    {
        // Orders by instant, so a Date and a DateTime can be ordered against each other even
        // though they are never equal; other and its wrapped value must be non-null.
        return datetime.compareTo(other.datetime);
    }
}
