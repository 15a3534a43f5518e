/*
 * Lets an object report its estimated memory size, as RawRow does.
 */
package com.ralrerix.bde.data;

public interface MemoryMeasurable {
    long getMemorySize();
}
