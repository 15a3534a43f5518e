/*
 * Parses a non-null string into a date-time with the pattern fixed at construction, delegating the
 * parsing to TimeUtils.convertStringToDateTime.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.util.TimeUtils;

public class StringToDateTime extends NonNullTypeConverter
{
    /**
     * Set once by the constructor and passed unchanged on every call.
     */
    String format;

    public StringToDateTime(String format)
    {
        this.format = format;
    }

    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return TimeUtils.convertStringToDateTime((String) object, format);
    }
}
