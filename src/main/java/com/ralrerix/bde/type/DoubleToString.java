/*
 * Formats a Double with Double.toString, e.g. 1.0E10 for large values and "NaN" for NaN.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class DoubleToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Double.toString((Double) object);
    }
}
