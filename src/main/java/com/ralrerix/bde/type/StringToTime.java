/*
 * Parses a non-null string into a time of day with the pattern fixed at construction, delegating
 * the parsing to TimeUtils.convertStringToTime.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.util.TimeUtils;

public class StringToTime extends NonNullTypeConverter
{
    /**
     * Set once by the constructor and passed unchanged on every call.
     */
    String format;

    public StringToTime(String format)
    {
        this.format = format;
    }

    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return TimeUtils.convertStringToTime((String) object, format);
    }
}
