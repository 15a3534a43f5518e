/*
 * Parses the cleaned string into a BigDecimal, keeping every digit and the written scale; text
 * BigDecimal cannot parse yields null.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import java.math.BigDecimal;

public class StringToBigDecimal extends FormatableConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        try
        {
            // e.g. "(1,234.50)" arrives here as "-1234.50" and gives scale 2.
            return new BigDecimal((String)object);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }
}
