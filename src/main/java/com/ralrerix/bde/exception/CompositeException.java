package com.ralrerix.bde.exception;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Exception that is a composite of 1 or more other exceptions. Each wrapped exception is attached
 * to the end of this exception's cause chain.
 */
public final class CompositeException extends RuntimeException {

    private static final long serialVersionUID = 7674495160764124077L;

    /**
     * An empty list yields "0 exceptions occurred" with no cause attached.
     */
    public CompositeException(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred. See them below.");
        for (Throwable e : errors)
            attachCallingThreadStack(this, e);
    }

    public CompositeException(Throwable... errors) {
        this(Arrays.asList(errors));
    }

    private static void attachCallingThreadStack(Throwable e, Throwable cause) {
        Set<Throwable> seenCauses = new HashSet<Throwable>();

        // Walks to the deepest cause; the seen set stops a looping cause chain.
        while (e.getCause() != null) {
            e = e.getCause();
            if (seenCauses.contains(e.getCause())) {
                break;
            } else {
                seenCauses.add(e.getCause());
            }
        }
        try {
            // initCause throws if that exception already has a cause or was built with one; the
            // error is then dropped silently.
            e.initCause(cause);
        } catch (Throwable t) {
            // the cause can not be attached; ignore it
        }
    }
}
