/*
 * Time-of-day value built on DateTime with the date pinned to January 1 of year 0, so two Time
 * objects compare and match on clock fields alone. Printing shows hours through milliseconds, and
 * equality requires the exact Time class.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class Time extends DateTime
{
    public static final String DEFAULT_TIME_FORMAT_PATTERN = "HH:mm:ss.SSS";

    public Time(int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) throws TypeMismatchException
    {
        // Out-of-range fields such as hour 24 or minute 60 raise TypeMismatchException from the
        // parent constructor.
        super(0, 1, 1, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
    }

    public Time(DateTime dt) throws TypeMismatchException
    {
        // Copies only the clock fields of dt, e.g. 2014-03-05 17:20:30.250 becomes 17:20:30.250 on
        // the fixed date.
        super(0, 1, 1, dt.datetime.getHourOfDay(), dt.datetime.getMinuteOfHour(), dt.datetime.getSecondOfMinute(),
                dt.datetime.getMillisOfSecond());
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
        // The exact-class test means a Time never equals a DateTime or Date, even one holding the
        // same instant.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Time other = (Time) obj;
        if (datetime == null)
        {
            if (other.datetime != null)
            {
                return false;
            }
        }
        else if (other.datetime == null)
        {
            return false;
        }
        return datetime.equals(other.datetime);
    }

    @Override
    public String toString()
    {
        // Prints only the clock part, e.g. 17:20:30.250.
        return datetime.toString(DEFAULT_TIME_FORMAT_PATTERN);
    }
}
