/*
 * Marker type with no methods; it only tags implementing classes.
 */
package com.ralrerix.bde.query;

public interface OutputTarget {
}
