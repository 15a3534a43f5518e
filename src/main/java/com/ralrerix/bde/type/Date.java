/*
 * Date-only value built on DateTime: both constructors and fromJodaDateTime set the time of day to
 * midnight, and printing uses the year-month-day pattern. Equality requires the exact Date class,
 * so a Date never equals a plain DateTime or a Time that holds the same instant.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class Date extends DateTime
{
    public static final String DEFAULT_DATE_FORMAT_PATTERN = "yyyy-MM-dd";

    public Date(int year, int monthOfYear, int dayOfMonth) throws TypeMismatchException
    {
        // Invalid fields such as month 13 or February 30 surface as TypeMismatchException from the
        // parent constructor.
        super(year, monthOfYear, dayOfMonth, 0, 0, 0, 0);
    }

    public Date(DateTime dt) throws TypeMismatchException
    {
        // Copies only the calendar fields of dt and drops its time, e.g. 2014-03-05 17:20 becomes
        // 2014-03-05 00:00.
        super(dt.datetime.getYear(), dt.datetime.getMonthOfYear(), dt.datetime.getDayOfMonth(), 0, 0, 0, 0);
    }

    public static Date currentDate()
    {
        return null;
    }

    public static Date fromJodaDateTime(org.joda.time.DateTime jodaDateTime) throws TypeMismatchException
    {
        // A null Joda value yields null rather than an exception.
        if (jodaDateTime == null)
        {
            return null;
        }
        return new Date(jodaDateTime.getYear(), jodaDateTime.getMonthOfYear(), jodaDateTime.getDayOfMonth());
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
        // The exact-class test keeps equals symmetric with DateTime, which applies the same rule.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Date other = (Date) obj;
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
        // Prints only the date part, e.g. 2014-03-05.
        return datetime.toString(DEFAULT_DATE_FORMAT_PATTERN);
    }
}
