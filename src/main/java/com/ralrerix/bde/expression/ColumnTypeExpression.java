/*
 * A Constant subclass that carries a column type instead of a value; its type is that column
 * type's Java class. Cast takes one as its second parameter to name the target type. It
 * round-trips through the XML "type" attribute and the type field of a ProtoConstant, both using
 * the type's string form and ColumnType.fromString. Parsing from a constant string and lowering to
 * a physical expression both throw UnsupportedOperationException.
 */
package com.ralrerix.bde.expression;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag="typeExpression")
public class ColumnTypeExpression extends Constant {

    private BaseColumn.ColumnType type;

	/**
	 * Package-private, so code outside this package obtains instances only by parsing. Cast builds
	 * one here from a ColumnType.
	 */
	ColumnTypeExpression(BaseColumn.ColumnType type) {
		initialize(type);
	}
	
	@Override
    public Class<?> getType() throws TypeMismatchException {
        return type.toJavaClass();
    }
	
	public BaseColumn.ColumnType getColumnType() {
		return type;
	}

    @Override
    protected Object stringToConstant(String constantStr, String format) {
        return stringToConstant(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr) {
        // Unsupported, so the string-based constant path cannot create this expression; the format
        // overload delegates here and throws as well.
        throw new UnsupportedOperationException();
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) {
        String tag = this.getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);
        // The type's toString form is written here, and parseFromXML reads it back with
        // fromString, so the two must agree.
        element.setAttribute("type", this.getColumnType().toString());
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException{
        Element element = (Element)node;

        try {
            // A fromString failure, a TypeMismatchException, is rethrown as
            // ParseFunctionException.
            BaseColumn.ColumnType parsedType = BaseColumn.ColumnType.fromString(element.getAttribute("type"));
            initialize(parsedType);
        }
        catch (TypeMismatchException e) {
            throw new ParseFunctionException(e);
        }
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException{
    	String tag = this.getClass().getAnnotation(ElementTag.class).tag();
        FunctionsProto.ProtoConstant protoColumn = FunctionsProto.ProtoConstant.newBuilder().setType(this.getColumnType().toString()).build();

        return FunctionsProto.ProtoFunction.newBuilder().setType(tag).setExtension(FunctionsProto.ProtoConstant.function, protoColumn).build();
    }    

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException{
    	FunctionsProto.ProtoFunction function = (FunctionsProto.ProtoFunction)message;
    	// Reads the ProtoConstant extension written by toProtobuf, whose type field carries the
    	// column type name.
    	FunctionsProto.ProtoConstant protoConstant = (FunctionsProto.ProtoConstant)function.getExtension(FunctionsProto.ProtoConstant.function);

        try {
            BaseColumn.ColumnType parsedType = BaseColumn.ColumnType.fromString(protoConstant.getType());
            initialize(parsedType);
        }
        catch (TypeMismatchException e) {
            throw new ParseFunctionException(e);
        }
    }    

    protected ColumnTypeExpression () {}
	
	private void initialize(BaseColumn.ColumnType type) {
		this.type = type;
	}
	

	@Override
	public int hashCode() {
		final int prime = 31;
		// Combines the Constant superclass hash with the column type, so two instances differing
		// only in type hash differently.
		int result = super.hashCode();
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The superclass check runs first, and the column type must then match as well.
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof ColumnTypeExpression))
			return false;
		ColumnTypeExpression other = (ColumnTypeExpression) obj;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) 
	{
		// Always throws. Cast lowers only its operand and passes the target class directly.
		throw new UnsupportedOperationException("createPhysicalExpression");
	}    

    public String toString() {
        // Shows only the column type name, the same text written by toXML.
        return type.toString();
    }	
}
