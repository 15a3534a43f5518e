/*
 * Casts to Double and builds a BigDecimal from its canonical string form, so 0.1 becomes exactly
 * 0.1.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import java.math.BigDecimal;

public class DoubleToBigDecimal extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return BigDecimal.valueOf((Double) object);
    }
}
