/*
 * Unboxes, then widens to double; magnitudes beyond 2^53 may round to the nearest double.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class LongToDouble extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return (double) (Long) object;
    }
}
