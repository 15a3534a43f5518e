/*
 * Holds a fixed-length array of values together with a running memory estimate. The estimate
 * starts as a rounded header plus the reference array. Each stored value adds SizeUtil.sizeOf of
 * itself, and set swaps the old value's share for the new one's. equals and hashCode cover both
 * the values and the estimate.
 */
package com.ralrerix.bde.data;

import com.ralrerix.bde.util.SizeUtil;

import java.util.Arrays;
import java.util.List;

public class RawRow implements MemoryMeasurable {
    private long memorySize;
    private Object[] data;

    public RawRow(int size) {
        this.data = new Object[size];
        // object header plus the reference array (array header + 8 bytes per slot)
        this.memorySize = SizeUtil.roundToEight(32L)
                + SizeUtil.roundToEight(SizeUtil.ARRAY_HEADER_SIZE + SizeUtil.REFERENCE_SIZE * size);
    }

    public RawRow(RawRow that) {
        this.memorySize = that.memorySize;
        // Arrays.copyOf copies the references, so both rows share the value objects while their
        // slots stay independent.
        this.data = Arrays.copyOf(that.data, that.data.length);
    }

    private RawRow(Object[] os) {
        // this(length) sets the base estimate first; the loop then adds each value's size on top.
        this(os.length);
        for (int i = 0; i < data.length; i++) {
            data[i] = os[i];
            memorySize += SizeUtil.sizeOf(data[i]);
        }
    }

    private RawRow(List<Object> o) {
        this(o.size());
        for (int i = 0; i < data.length; i++) {
            data[i] = o.get(i);
            memorySize += SizeUtil.sizeOf(data[i]);
        }
    }

    public Object get(int i) {
        return data[i];
    }

    public void set(int i, Object o) {
        // data[i] is read before memorySize changes, so a bad index throws without altering the
        // estimate.
        memorySize -= SizeUtil.sizeOf(data[i]);
        data[i] = o;
        memorySize += SizeUtil.sizeOf(o);
    }

    public Object[] getData() {
        return data;
    }

    @Override
    public long getMemorySize() {
        return memorySize;
    }

    public static RawRow fromList(List<Object> l) {
        return new RawRow(l);
    }

    public static RawRow from(Object... os) {
        if (os == null) {
            // A null varargs array, as from((Object[]) null), yields a one-slot row holding null
            // rather than an empty row.
            return new RawRow(new Object[]{null});
        }
        return new RawRow(os);
    }

    public int size() {
        return data.length;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(data);
        // Folds the 64-bit estimate into 32 bits by XOR of its high and low halves.
        result = prime * result + (int) (memorySize ^ memorySize >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof RawRow))
            return false;
        RawRow other = (RawRow) obj;
        if (!Arrays.equals(data, other.data))
            return false;
        // Rows with equal values are still unequal if their estimates differ.
        if (memorySize != other.memorySize)
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "RawRow [memorySize=" + memorySize + ", data=" + Arrays.toString(data) + "]";
    }
}
