/*
 * Parses the cleaned string as an int, falling back to a double parse truncated toward zero, so
 * "1234.9" gives 1234 and "1e3" gives 1000. Text that neither parser accepts yields null.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class StringToInt extends FormatableConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        try
        {
            return Integer.parseInt( (String) object );
        }
        catch (NumberFormatException e)
        {
            try
            {
                // The cast saturates, so "3000000000" gives 2147483647 instead of failing.
                return (int) Double.parseDouble( (String) object );
            }
            catch (NumberFormatException err)
            {
                return null;
            }
        }
    }
}
