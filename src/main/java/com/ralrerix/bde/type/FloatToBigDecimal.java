/*
 * Widens the Float to double before BigDecimal.valueOf, so 0.1f becomes 0.10000000149011612, not
 * 0.1.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import java.math.BigDecimal;

public class FloatToBigDecimal extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return BigDecimal.valueOf((Float) object);
    }
}
