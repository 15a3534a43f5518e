/*
 * Narrows a Double to float, losing precision beyond about seven digits; too-large values become
 * infinity.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class DoubleToFloat extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return ((Double) object).floatValue();
    }
}
