/*
 * Base for string-to-number converters that first strip display formatting. Surrounding
 * parentheses become a leading minus sign, and commas are checked as thousands separators and then
 * removed. Every character except digits, '.', 'e', 'E' and '-' is then dropped. The cleaned
 * string goes to the subclass's convertNonNull, while badly placed commas make convert return null
 * without calling it.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import javax.annotation.Nullable;

public abstract class FormatableConverter extends NonNullTypeConverter
{
    @Override
    public Object convert(@Nullable Object object) throws TypeMismatchException
    {
        if (object == null)
        {
            return null;
        }

        try
        {
            // The cast requires a String; any other input type throws ClassCastException.
            object = removeFormat((String) object);
        }
        catch (NumberFormatException e)
        {
            // A rejected separator layout yields null instead of an exception.
            return null;
        }
        return convertNonNull(object);
    }

    private boolean isDigit(String str, int index)
    {
        return str.charAt(index) >= '0' && str.charAt(index) <= '9';
    }

    /**
     * Requires each comma to be followed by exactly three digits and then a non-digit or the end,
     * e.g. "1,234,567" and "1,234.5" pass, while "12,3456" fails inside the loop.
     */
    private boolean validateThousandSeprator(String str)
    {
        int len = str.length();

        int iSeperator = str.indexOf(',', 0);

        while (iSeperator != -1 && iSeperator < len - 3)
        {
            if (!(isDigit(str, iSeperator + 1) && isDigit(str, iSeperator + 2) && isDigit(str, iSeperator + 3)
                    && (iSeperator + 4 == len || !isDigit(str, iSeperator + 4))))
            {
                return false;
            }

            iSeperator = str.indexOf(',', iSeperator + 1);
        }

        // A comma within the last three characters, as in "1,23", ends the loop unchecked and is
        // rejected here.
        if (iSeperator == -1)
        {
            return true;
        }
        return false;
    }

    private String removeFormat(String str) throws NumberFormatException
    {
        str = str.trim();
        int len = str.length();

        StringBuilder sb = new StringBuilder();

        // (123412) --> -123412
        if (str.startsWith("(") && str.endsWith(")"))
        {
            // e.g. "(1,234)" becomes "-1,234"; len is refreshed because the later loop relies on
            // it.
            str = "-" + str.substring(1, len - 1);
            len = str.length();
        }

        if (-1 != str.indexOf(','))
        {
            if (!validateThousandSeprator(str))
                throw new NumberFormatException("incorrect thousands seperator format");

            str = str.replaceAll(",", "");
            len = str.length();
        }
        // keep only 0-9.eE- and drop every other character
        for (int i = 0; i < len; i++)
        {
            char ch = str.charAt(i);
            // Currency signs, spaces and percent signs are discarded, e.g. "$ 1,234.50" ends as
            // "1234.50"; character order is not checked, so "1-2" survives and the subclass parser
            // rejects it.
            if ((ch >= '0' && ch <= '9') || ch == '.' || ch == 'e' || ch == 'E' || ch == '-')
            {
                sb.append(ch);
            }
        }

        return sb.toString();
    }
}
