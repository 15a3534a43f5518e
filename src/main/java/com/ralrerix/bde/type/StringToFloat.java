/*
 * Parses the cleaned string as a float, returning null for unparseable text such as "1.2.3";
 * "1e40" overflows to infinity.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class StringToFloat extends FormatableConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        try
        {
            return Float.parseFloat( (String) object );
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
