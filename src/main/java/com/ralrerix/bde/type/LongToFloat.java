/*
 * Widens to float; magnitudes above 2^24 may lose their low digits.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class LongToFloat extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return (float) (Long) object;
    }
}
