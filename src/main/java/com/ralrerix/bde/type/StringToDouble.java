/*
 * Parses the cleaned string with Double.parseDouble and returns null instead of throwing when the
 * text is not a number, e.g. "1.2.3".
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class StringToDouble extends FormatableConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        try
        {
            return Double.parseDouble( (String)object );
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
