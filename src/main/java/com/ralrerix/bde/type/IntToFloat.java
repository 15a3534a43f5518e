/*
 * Unboxes and casts to float; ints beyond 2^24 may round, e.g. 16777217 gives 16777216.0.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class IntToFloat extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        Integer i = (Integer) object;

        return (float) i;
    }
}
