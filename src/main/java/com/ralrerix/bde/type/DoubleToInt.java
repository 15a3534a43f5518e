/*
 * Truncates a Double toward zero, e.g. -2.7 gives -2; NaN gives 0 and out-of-range values
 * saturate.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class DoubleToInt extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return ((Double)object).intValue();
    }
}
