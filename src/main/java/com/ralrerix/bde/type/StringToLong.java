/*
 * Parses the cleaned string as a long, falling back to a double parse truncated toward zero, so
 * "12.7" gives 12 and "1e3" gives 1000. Text that neither parser accepts yields null.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class StringToLong extends FormatableConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        try
        {
            return Long.parseLong( (String) object );
        }
        catch (NumberFormatException e)
        {
            try
            {
                // The cast saturates at the long limits, and the double path rounds values beyond
                // 2^53.
                return (long) Double.parseDouble((String) object);
            }
            catch (NumberFormatException err)
            {
                return null;
            }
        }
    }
}
