/*
 * Narrows a Long to int and returns null for values above Integer.MAX_VALUE.
 */
package com.ralrerix.bde.type;

import com.google.common.primitives.Ints;
import com.ralrerix.bde.exception.TypeMismatchException;

public class LongToInt extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        if ( (Long)object > Integer.MAX_VALUE )
        {
            return null;
        }
        // Only values at or below the maximum reach this call, which clamps anything under
        // Integer.MIN_VALUE, e.g. -3000000000 gives -2147483648.
        return Ints.saturatedCast( (Long)object );
    }
}
