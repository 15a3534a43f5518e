/*
 * Declares the QueryGraph class, which holds no fields or methods.
 */
package com.ralrerix.bde.data;

public class QueryGraph {

}
