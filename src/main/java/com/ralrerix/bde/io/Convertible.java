package com.ralrerix.bde.io;

/**
 * Convertible interface. Every class, that is convertible, should implement it.
 * e.g. implement XML Parse function etc.
 */
public interface Convertible {
	// Empty Interface
}
