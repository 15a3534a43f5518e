/*
 * Widens an Integer to long exactly; the result is boxed as a Long.
 */
package com.ralrerix.bde.type;

public class IntToLong extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object)
    {
        long result = ((Integer) object).longValue();
        return result;
    }
}
