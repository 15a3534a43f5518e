/*
 * Parses a non-null string into a date with the pattern fixed at construction, delegating the
 * parsing to TimeUtils.convertStringToDate.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.util.TimeUtils;

public class StringToDate extends NonNullTypeConverter
{
    /**
     * Set once by the constructor and passed unchanged on every call.
     */
    String format;

    public StringToDate(String format)
    {
        this.format = format;
    }

    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return TimeUtils.convertStringToDate((String) object, format);
    }
}
