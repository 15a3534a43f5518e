/*
 * Leaf expression holding a fixed value that every evaluation returns, whatever the row. It writes
 * that value and an optional format under the concrete class's ElementTag tag, either as an XML
 * element or as a ProtoConstant extension of a ProtoFunction. It reads them back by keeping the
 * raw text in valueString and having the subclass's stringToConstant rebuild the typed value.
 * Equality and hashing use only the value and the format.
 */
package com.ralrerix.bde.expression;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "constant")
public abstract class Constant implements Expression
{
    /**
     * The typed value returned by evaluate; set by the public constructor or rebuilt by
     * stringToConstant while parsing.
     */
    protected Object constant;
    /**
     * Raw text read while parsing; the public constructor leaves it null, and subclasses such as
     * DateConstant serialize it instead of the typed value.
     */
    protected String valueString = null;
    /**
     * Optional parse pattern, written as the format attribute or field only when it is not null.
     */
    protected String format = null;


    public Constant(Object constant)
    {
        this.constant = constant;
        this.valueString = null;
        this.format = null;
    }

    @Override
    public Iterator<Expression> iterator()
    {
        // A constant has no children, so iteration yields nothing.
        return Collections.emptyIterator();
    }


    @Override
    public Node toXML(TableReference tableRef, Document document)
    {
        // The element name comes from the concrete class's ElementTag, so each subclass writes its
        // own tag, for example doubleConstant.
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);
        String serial = serialize();
        // A null serialization leaves out the value attribute, and parseFromXML then passes null
        // to stringToConstant.
        if (serial != null)
        {
            element.setAttribute("value", serial);
        }

        if (format != null)
            element.setAttribute("format", format);
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException
    {
        Element element = (Element) node;
        // Missing attributes become null rather than empty strings, matching what toXML leaves
        // out.
        this.valueString = element.hasAttribute("value") ? element.getAttribute("value") : null;
        this.format = element.hasAttribute("format") ? element.getAttribute("format") : null;
        // Must come after both assignments above, since the conversion reads the stored string and
        // its format.
        this.constant = stringToConstant(valueString, format, tableRef);
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException
    {
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        FunctionsProto.ProtoConstant.Builder builder = FunctionsProto.ProtoConstant.newBuilder();
        String serial = serialize();
        if (serial != null)
        {
            builder.setValue(serial);
        }

        if (format != null)
            builder.setFormat(format);

        FunctionsProto.ProtoConstant protoColumn = builder.build();
        // The tag goes in the ProtoFunction type field, mirroring the XML element name, and the
        // value travels in the ProtoConstant extension.
        return FunctionsProto.ProtoFunction.newBuilder().setType(tag)
                .setExtension(FunctionsProto.ProtoConstant.function, protoColumn).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException
    {
        FunctionsProto.ProtoFunction function = (FunctionsProto.ProtoFunction) message;
        FunctionsProto.ProtoConstant protoConstant = (FunctionsProto.ProtoConstant) function.getExtension(FunctionsProto.ProtoConstant.function);
        this.valueString = protoConstant.hasValue() ? protoConstant.getValue() : null;
        this.format = protoConstant.hasFormat() ? protoConstant.getFormat() : null;
        this.constant = stringToConstant(valueString, format, tableRef);
    }

    protected Constant()
    {
    }


    @Override
    public Object evaluate(ExpressionContext context) throws TypeMismatchException
    {
        // The context is ignored; every row sees the same value.
        return constant;
    }

    abstract protected Object stringToConstant(String constantStr) throws ParseFunctionException;

    abstract protected Object stringToConstant(String constantStr, String format) throws ParseFunctionException;

    /**
     * Hook for subclasses that need the table to resolve a value; by default the table is dropped
     * and only the string and format are used.
     */
    protected Object stringToConstant(String constantStr, String format, TableReference tableRef) throws ParseFunctionException
    {
        return stringToConstant(constantStr, format);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // The two hashes are added together, so equal objects hash alike, since equals compares
        // both the same fields.
        result = prime * result
                + ((constant == null) ? 0 : constant.hashCode()) + ((format == null) ? 0 : format.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a DoubleConstant never equals a constant of another
        // subclass, even when the values are equal.
        if (getClass() != obj.getClass())
            return false;

        Constant other = (Constant) obj;
        if (constant == null)
        {
            if (other.constant != null)
                return false;
        }
        else if (!constant.equals(other.constant))
            return false;

        if (format == null)
        {
            if (other.format != null)
                return false;
        }
        else if (!StringUtils.equals(format, other.format))
            return false;
        return true;
    }

    @Override
    public String toString()
    {
        return "ConstExpr:" + constant;
    }

    protected String serialize()
    {
        // Default serialization is the value's toString; a null value serializes to null, which
        // toXML and toProtobuf then omit.
        return constant != null ? constant.toString() : null;
    }
}
