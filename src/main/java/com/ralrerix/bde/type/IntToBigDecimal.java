/*
 * BigDecimal.valueOf on the int widened to long gives an exact value with scale 0.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import java.math.BigDecimal;

public class IntToBigDecimal extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return BigDecimal.valueOf((Integer) object);
    }
}
