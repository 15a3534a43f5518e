/*
 * Abstract base of the join operators: it keeps the left and right join columns supplied at
 * construction and leaves getJoinType to each subclass. FullOuterJoin, InnerJoin, LeftOuterJoin
 * and RightOuterJoin only supply that type string and constructors, passing both columns through
 * to this class.
 */
package com.ralrerix.bde.operator;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.table.BaseColumn;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

@ElementTag(tag = "join")
public abstract class Join implements XMLConvertible, ProtobufConvertible {

	private BaseColumn left;

	private BaseColumn right;

	public Join(BaseColumn left, BaseColumn right) {
		this.left = left;
		this.right = right;
	}

	public BaseColumn getLeft() {
		return left;
	}

	public BaseColumn getRight() {
		return right;
	}

	/**
	 * Returns the join keyword: empty for InnerJoin, and left, right or full for the outer joins.
	 */
	public abstract String getJoinType();

	@Override
	public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	/**
	 * Used by the subclasses' protected no-argument constructors; both columns stay null.
	 */
	protected Join() {
	}

}
