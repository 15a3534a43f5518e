/*
 * Evaluates one child expression and applies an operation defined by a subclass to its value. A
 * null value passes through unchanged, and a collection value is mapped element by element into a
 * new list. The operand lives in params, and each value goes through typeConverter before the
 * subclass sees it; initialize sets both. The XML and protobuf round trips nest that single
 * operand. Both parse paths build the operand from its tag through ConvertibleFactory, let it
 * parse itself recursively, and then call initialize.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.FunctionsProto.ProtoAbstractFunction;
import com.ralrerix.bde.function.FunctionsProto.ProtoFunction;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.type.SelfTypeConverter;
import com.ralrerix.bde.type.TypeConverter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "undefined-unary-expression")
public abstract class UnaryExpression implements Expression {
	/**
	 * Applied to every operand value before the abstract evaluate. initialize resets it to
	 * SelfTypeConverter.SELF, so a subclass that needs another converter must set it after
	 * initialize has run.
	 */
	protected TypeConverter typeConverter;
	/**
	 * Precondition: initialize must have run before evaluate, getType, toXML or toString, because
	 * all of them read get(0).
	 */
	protected List<Expression> params = Lists.newArrayList();

	public UnaryExpression(Expression expr) throws TypeMismatchException {
		initialize(expr);
	}

	public abstract String getOperator();

	@SuppressWarnings("unchecked")
	@Override
	public Object evaluate(ExpressionContext context) throws DataModelException {
		// A null operand short-circuits to null without calling the converter or the subclass.
		Object para = params.get(0).evaluate(context);
		if (para == null)
			return null;
		else if (para instanceof Collection<?>) {
			List<Object> result = Lists.newArrayList();
			// Elements are not null-checked here; each one goes through the converter and the
			// subclass evaluate as it is, and the result list keeps the iteration order.
			for (Object v : (Collection<Object>) para) {
				result.add(evaluate(typeConverter.convert(v)));
			}
			return result;
		} else {
			Object o = typeConverter.convert(para);
			return evaluate(o);
		}
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		// The result type defaults to the operand's type; subclasses whose result type differs
		// override this.
		return params.get(0).getType();
	}

	protected abstract Object evaluate(Object value) throws DataModelException;

	@Override
	public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
		// The element name is the tag on the runtime class, and the operand is serialized as its
		// only child.
		String tag = getClass().getAnnotation(ElementTag.class).tag();
		Element element = document.createElement(tag);
		element.appendChild(params.get(0).toXML(tableRef, document));
		return element;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
		NodeList children = node.getChildNodes();
		boolean foundOneElement = false;

		// Non-element children such as whitespace text are skipped, and the loop stops at the
		// first element child; with no element child, params stays as it was.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (foundOneElement) {
					throw new ParseFunctionException("Found more than one element in unary expression: "
							+ node.getNodeName());
				} else
					foundOneElement = true;

				// Builds the child from its tag, lets it parse itself, then installs it as the
				// operand.
				Expression expr = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
				expr.parseFromXML(tableRef, child);
				try {
					initialize(expr);
				} catch (TypeMismatchException e) {
					// A type mismatch from initialize is printed and rethrown as a
					// ParseFunctionException, so callers see only the parse exception type.
					e.printStackTrace();
					throw new ParseFunctionException("Error initializing object in parsing process"); // Should
																										// unlikely
																										// happen
				}
				break;
			}
		}
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
		// The operand goes into the repeated functions field of a ProtoAbstractFunction extension,
		// wrapped in a ProtoFunction whose type is this object's tag; parseFromProtobuf reads the
		// same shape back.
		ProtoAbstractFunction.Builder builder = ProtoAbstractFunction.newBuilder();
		for (Expression param : params) {
			builder.addFunctions((ProtoFunction) param.toProtobuf(tableRef));
		}

		return ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this))
				.setExtension(ProtoAbstractFunction.function, builder.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
		ProtoFunction msg = (ProtoFunction) message;
		ProtoAbstractFunction abFunction = msg.getExtension(ProtoAbstractFunction.function);
		List<ProtoFunction> list = abFunction.getFunctionsList();
		// Exactly one child is required, so zero or several children are rejected before anything
		// is built.
		if (list.size() != 1)
			throw new ParseFunctionException("The expression " + getClass().getName()
					+ " should have only 1 child expression stored in Protobuf message");

		ProtoFunction function = abFunction.getFunctions(0);

		Expression exprConvertied = (Expression) ConvertibleFactory.createFromTag(function.getType());
		exprConvertied.parseFromProtobuf(tableRef, function);

		try {
			initialize(exprConvertied);
		} catch (TypeMismatchException e) {
			e.printStackTrace();
			throw new ParseFunctionException("Type mismatch found in parsing Protobuf message: " + abFunction); // Should
																												// unlikely
																												// happen
		}

	}

	@Override
	public Iterator<Expression> iterator() {
		// Iterates the live operand list rather than a copy.
		return params.listIterator();
	}

	@Override
	public int hashCode() {
		// The hash uses only params; typeConverter plays no part in hashing or equality.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((params == null) ? 0 : params.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact runtime class must match, so two different operators over equal operands are
		// unequal.
		if (getClass() != obj.getClass())
			return false;
		UnaryExpression other = (UnaryExpression) obj;
		if (params == null) {
			if (other.params != null)
				return false;
		} else if (!params.equals(other.params)) {
			return false;
		}
		return true;
	}

	/**
	 * Builds an empty instance that a parse method then fills through initialize.
	 */
	protected UnaryExpression() {
	}

	protected void initialize(Expression expr) throws TypeMismatchException {
		// A new list is made each time, so parsing into an existing instance replaces the operand
		// instead of appending to it.
		params = Lists.newArrayList();
		params.add(expr);
		typeConverter = SelfTypeConverter.SELF;
	}
	
	@Override
	public String toString() {
		// For example, an operator "-" over an operand that prints "a" gives "( - a )".
		return "( " + getOperator() + " " + params.get(0) + " )";
	}

}
