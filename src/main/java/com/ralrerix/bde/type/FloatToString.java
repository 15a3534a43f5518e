/*
 * Formats a Float with Float.toString, e.g. 1.0E10 or "NaN"; non-Float input throws
 * ClassCastException.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class FloatToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Float.toString((Float) object);
    }
}
