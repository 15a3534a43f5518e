/*
 * Single conversion contract: convert maps an input, which may be null, to another representation
 * and may throw TypeMismatchException.
 */
package com.ralrerix.bde.type;

import com.ralrerix.bde.exception.TypeMismatchException;

import javax.annotation.Nullable;

public interface TypeConverter
{
    Object convert(@Nullable Object object) throws TypeMismatchException;
}
