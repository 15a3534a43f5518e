/*
 * Identity converter that returns its argument unchanged, null included, through one shared
 * instance, since the constructor is private.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

public class SelfTypeConverter implements TypeConverter
{
    private SelfTypeConverter(){}

    public static SelfTypeConverter SELF = new SelfTypeConverter();

    @Override
    public Object convert(Object object) throws TypeMismatchException
    {
        return object;
    }
}
