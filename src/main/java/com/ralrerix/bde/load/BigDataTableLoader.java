package com.ralrerix.bde.load;

import java.util.List;

/**
 * Pull-style source of table rows; callers loop on next() until it returns null, then call
 * close().
 */
public interface BigDataTableLoader {
    /**
     * @return next record in data stream or <code>null</code> to signal end of data.
     * If some parse error happens the method should
     * continue attempting to process data stream to collect as many errors as possible
     *
     */
    List<Object> next();

    /**
     * closes the stream and frees up all associated resources
     */
    void close();
}
