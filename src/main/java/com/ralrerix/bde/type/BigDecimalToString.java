/*
 * Turns any non-null value into its own toString text; the base class passes null through
 * unchanged.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class BigDecimalToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return object.toString();
    }
}
