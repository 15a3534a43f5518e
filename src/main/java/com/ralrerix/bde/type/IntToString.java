/*
 * Gives the decimal text of an Integer with a leading minus for negatives, e.g. -42 gives "-42".
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class IntToString extends NonNullTypeConverter
{
    @Override
    public Object convertNonNull(Object object) throws TypeMismatchException
    {
        return Integer.toString((Integer) object);
    }
}
