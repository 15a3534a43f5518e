/*
 * Truncates a Float toward zero, e.g. 3.9f gives 3; NaN gives 0 and huge values saturate.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class FloatToInt extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return ((Float)object).intValue();
    }
}
