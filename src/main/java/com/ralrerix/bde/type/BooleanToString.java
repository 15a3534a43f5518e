/*
 * Casts a non-null value to Boolean and returns "true" or "false"; any other type throws
 * ClassCastException.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class BooleanToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Boolean.toString( (Boolean) object);
    }
}
