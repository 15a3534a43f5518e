/*
 * Template for converters: convert passes null straight through, so subclasses implement only
 * convertNonNull and may assume a non-null argument. FormatableConverter overrides convert to add
 * string cleanup before calling the same hook.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import javax.annotation.Nullable;

public abstract class NonNullTypeConverter implements TypeConverter
{
    @Override
    public Object convert(@Nullable Object object) throws TypeMismatchException
    {
        if (object == null)
        {
            return null;
        }

        return convertNonNull(object);
    }

    protected abstract Object convertNonNull(Object object) throws TypeMismatchException;
}
