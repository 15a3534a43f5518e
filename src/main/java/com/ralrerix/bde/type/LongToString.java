/*
 * Gives the decimal text of a Long, e.g. -9000000000 gives "-9000000000"; non-Long input throws
 * ClassCastException.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class LongToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Long.toString((Long) object);
    }
}
