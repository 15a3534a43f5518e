/*
 * Goes through the float's string form, so 0.1f becomes 0.1 rather than 0.10000000149011612.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class FloatToDouble extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Double.valueOf(object.toString());
    }
}
