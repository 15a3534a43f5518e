/*
 * Base for Boolean tests of a String child expression against a fixed string operand. A subclass
 * supplies getOperator and evaluate(String); this class does the type check, the XML and protobuf
 * forms, toString, equality and hashing. The constructor, parseFromXML and parseFromProtobuf all
 * go through the private initialize, which checks the child's type before storing the child, the
 * operand and the converter. Results are cast to Boolean so the class can act as a Filter.
 */
package com.ralrerix.bde.expression;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.SelfTypeConverter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "undefined-string-unary-logic-expression")
abstract public class StringUnaryExpression extends UnaryExpression implements Filter{
    /**
     * Fixed string operand that subclasses read while testing each value; it is part of equals,
     * hashCode and both serialized forms.
     */
    String str;

    private void initialize(Expression expr, String str) throws TypeMismatchException {
        // The check reports expr.getType() as the found type, so the message names the value type.
        if (expr.getType() != String.class) {
            throw new TypeMismatchException(String.class, expr.getType());
        }
        // Stores the child through UnaryExpression's one-argument initialize, after the String
        // check, so a wrong type leaves nothing set by this call.
        initialize(expr);
        this.str = str;
        // Set here rather than in the constructor, so parsed expressions get the same converter.
        typeConverter = SelfTypeConverter.SELF;
    }

    public StringUnaryExpression(Expression expr, String str) throws TypeMismatchException {
        initialize(expr, str);
    }

    protected StringUnaryExpression() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {
        // The cast holds as long as subclasses return Boolean from evaluate(String).
        return (Boolean) super.evaluate(context);
    }

    @Override
    protected Object evaluate(Object o) {
        // A null is not an instance of String, so if a null value reaches this method it throws as
        // well.
        if (o instanceof String) {
            return evaluate((String) o);
        } else {
            throw new UnsupportedOperationException("can only apply to string");
        }
    }

    abstract protected Boolean evaluate(String str);

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);
        element.appendChild(params.get(0).toXML(tableRef, document));
        // The operand is written with ConvertibleUtils.toDelimiterXML and decoded by
        // parseDelimiterXML when read back.
        element.setAttribute("str", ConvertibleUtils.toDelimiterXML(this.str));
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        NodeList children = node.getChildNodes();
        boolean foundOneElement = false;
        // This loop does not stop at the first element, so a second element child reaches the
        // check below and raises ParseFunctionException; with no element child nothing is
        // initialized.
        for (int i = 0; i < children.getLength(); ++i) {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;

            if (foundOneElement) {
                throw new ParseFunctionException("Found more than one element in unary expression: " + node.getNodeName());
            } else {
                foundOneElement = true;
            }

            Expression parsedExpr = ConvertibleFactory.<Expression>createFromTag(child.getNodeName());
            parsedExpr.parseFromXML(tableRef, child);
            Element element = (Element) node;
            String parsedStr = ConvertibleUtils.parseDelimiterXML(element.getAttribute("str"));
            try {
                initialize(parsedExpr, parsedStr);
            } catch (TypeMismatchException e) {
                throw new ParseFunctionException("Type mismatch found in parsing XML: " + node + ", caused by "
                        + e.getMessage());
            }
        }
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        FunctionsProto.ProtoStringUnaryFunction.Builder builder = FunctionsProto.ProtoStringUnaryFunction.newBuilder();
        builder.setExprFunction((FunctionsProto.ProtoFunction) params.get(0).toProtobuf(tableRef));
        // The operand goes into the message raw, without the XML encoding.
        builder.setStr(str);

        // The outer message's type is this object's tag, so ConvertibleFactory recreates the same
        // subclass when parsing.
        return FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this))
                .setExtension(FunctionsProto.ProtoStringUnaryFunction.function, builder.build()).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        FunctionsProto.ProtoStringUnaryFunction ssFunction = ((FunctionsProto.ProtoFunction) message)
                .getExtension(FunctionsProto.ProtoStringUnaryFunction.function);
        FunctionsProto.ProtoFunction function = ssFunction.getExprFunction();
        Expression parsedExpr = ConvertibleFactory.<Expression> createFromTag(function.getType());
        parsedExpr.parseFromProtobuf(tableRef, function);
        String parsedStr = ssFunction.getStr();
        try {
            initialize(parsedExpr, parsedStr);
        } catch (TypeMismatchException e) {
            e.printStackTrace();
            throw new ParseFunctionException("Type mismatch found in parsing Protobuf message: " + ssFunction
                    + ", caused by " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Renders as ( child operator operand ), with the operator text supplied by the subclass.
        return "( " + params.get(0).toString() + " " + getOperator() + " " + str + " )";
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // 31 times the inherited hash plus the operand's hash, using 0 for a null operand; this
        // matches equals treating two null operands as equal.
        result = prime * result + ((str == null) ? 0 : str.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // Any two StringUnaryExpression instances pass this test; super.equals has already been
        // checked.
        if (!(obj instanceof StringUnaryExpression))
            return false;
        StringUnaryExpression other = (StringUnaryExpression) obj;
        if (str == null) {
            if (other.str != null)
                return false;
        } else if (!str.equals(other.str))
            return false;
        return true;
    }

}
