package com.ralrerix.bde.io;

import com.ralrerix.bde.exception.ParseFunctionException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XMLConvertible interface. Every class, that is XMLConvertible, should
 * implement it. e.g. implement XML Parse function etc.
 */
public interface XMLConvertible extends Convertible {
	/**
	 * Convert this obj into an XML node.
	 * 
	 * @param document
	 *            - The XML file.
	 * @return - The XMLNode of this expression object.
	 * @throws com.ralrerix.bde.exception.ParseFunctionException 
	 */
	Node toXML(TableReference tableReference, Document document) throws ParseFunctionException;

	/**
	 * Parse this obj from an XML node.
	 * 
	 * @param element
	 *            - The XMLNode of this expression object.
	 * @throws com.ralrerix.bde.exception.ParseFunctionException 
	 */
	void parseFromXML(TableReference tableReference, Node element) throws ParseFunctionException;
}
