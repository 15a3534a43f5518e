package com.ralrerix.bde.query;

import com.google.common.base.Preconditions;
import com.ralrerix.bde.util.ThrowableUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface Split {
    public byte[] toBytes();

    /**
     * Returns a list of host names on which this split would be processed more efficiently.
     */

    public List<String> getPreferredLocations();

    /**
     * Factory to reconstruct a split from a byte[].
     */
    public static final class SplitFactory {

        /**
         * Creates the specified subclass Split and de-serializes from the input Object of type byte[].
         * The subclass must have a public constructor taking a byte[] and a configuration Object.
         * 
         * @param className name of the actual Split subclass
         * @param bytes to be de-serialized into this object
         * @param configuration of the underlying system
         * @return an instance of the specified split subclass
         */
        public static Split fromBytes(String className, byte[] bytes, Object configuration) {
            // Any reflection failure is passed on through ThrowableUtil.propagate instead of being
            // declared, so callers see only unchecked errors.
            try {
                // The class is resolved through the caller's class loader, by its fully qualified
                // name.
                Class<?> splitClass = Class.forName(className);
                // Requires a public constructor that takes exactly (byte[], Object). A constructor
                // typed to a narrower configuration class is not found.
                Constructor<?> splitCtor = splitClass.getConstructor(byte[].class, Object.class);
                Object split = splitCtor.newInstance(bytes, configuration);
                // The type is checked only after construction, so a class that is not a Split
                // still runs its constructor.
                Preconditions.checkArgument(split instanceof Split, "Expected %s but was %s", Split.class.getName(),
                        className);
                return (Split)split;
            } catch (ClassNotFoundException e) {
                throw ThrowableUtil.propagate(e);
            } catch (NoSuchMethodException e) {
                throw ThrowableUtil.propagate(e);
            } catch (SecurityException e) {
                throw ThrowableUtil.propagate(e);
            } catch (InstantiationException e) {
                throw ThrowableUtil.propagate(e);
            } catch (IllegalAccessException e) {
                throw ThrowableUtil.propagate(e);
            } catch (IllegalArgumentException e) {
                throw ThrowableUtil.propagate(e);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the split constructor arrives wrapped here.
                throw ThrowableUtil.propagate(e);
            }
        }
    }

}
