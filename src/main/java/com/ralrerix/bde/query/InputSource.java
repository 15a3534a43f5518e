package com.ralrerix.bde.query;

import java.util.List;

/**
 * Storage from which a query reads, divided into splits.
 */
public interface InputSource {

    /**
     * Creates splits applicable for the underlying storage system.
     */
    List<Split> getSplits();
}
