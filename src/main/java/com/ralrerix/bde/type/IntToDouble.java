/*
 * Parses the value's string form as a double; every int fits exactly, e.g. 42 gives 42.0.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class IntToDouble extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Double.valueOf(object.toString());
    }
}
