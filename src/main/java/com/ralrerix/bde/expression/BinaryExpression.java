/*
 * Base class for two-operand expressions. It keeps the left and right operands in params and
 * builds one type converter per operand, each converting to the type compatible with both
 * operands. evaluate(context) evaluates both operands and returns null if either is null. When the
 * left value is a list, it applies the operator element by element against a list of equal size,
 * or against a single right value. Each value is converted before the subclass's evaluate(Object,
 * Object) sees it. The XML and Protobuf methods write the two children in left-then-right order,
 * rebuild them through ConvertibleFactory, and then call initialize again so the converters fit
 * the parsed operands.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class of all binary expressions.
 * 
 * Since sub-expressions may be arbitrary types, "BinaryExpression" manages the
 * type matching and conversion. Sub-clasess extend "BinaryExpression" only need
 * to override certain "BinaryExpression.evaluate" function which has already
 * taken the type conversion into account.
 **/
@ElementTag(tag="not_defined_binary_expression")
public abstract class BinaryExpression implements Expression{

    /**
     * Set only by initialize. It is null on an instance made with the protected no-arg constructor
     * until a parse method has called initialize, so evaluate cannot run before then.
     */
    protected TypeConverter leftTypeConverter;
    protected TypeConverter rightTypeConverter;

    /**
     * All setup goes through initialize. An operand whose type cannot be converted to the shared
     * type makes construction fail with TypeMismatchException.
     */
    public BinaryExpression(Expression left, Expression right) throws TypeMismatchException {
        initialize(left, right);
    }

    /**
     * Given the actual type of the left operand, this function provides
     * information of how to convert it to the expected type of the concrete
     * binary expression.
     * 
     * @param leftType
     *            the actual type of the left operand
     * @return the TypeConverter of the left operand
     * @throws TypeMismatchException
     *             if the actual type of left operand can't be converted to the
     *             expected type of the concrete binary expression
     */
    public TypeConverter getLeftTypeConverter(Class<?> leftType) throws TypeMismatchException{
    	// The target is the type compatible with both operands, read from params rather than from
    	// leftType alone. initialize therefore has to add both operands before it calls this.
    	return TypeConverterFactory.create(leftType, getCompatibleType());
    }

    /**
     * Same as "getLeftTypeConverter"
     * 
     * @see BinaryExpression#getLeftTypeConverter
     */
    public TypeConverter getRightTypeConverter(Class<?> rightType) throws TypeMismatchException{
    	return TypeConverterFactory.create(rightType, getCompatibleType());
    }

    /**
     * Return the string representation of the operator of the concrete binary
     * expression
     */
    public abstract String getOperator();


    
    /**
     * After initialize it holds exactly two entries: index 0 is the left operand and index 1 the
     * right. Each initialize call replaces the whole list.
     */
    protected List<Expression> params = Lists.newArrayList();

	@Override
    public Object evaluate(ExpressionContext context)
    		throws DataModelException {
		// Both operands are evaluated before the null check, so the right side runs even when the
		// left yields null.
		Object vall = params.get(0).evaluate(context);
		Object valr = params.get(1).evaluate(context);
		if (vall == null || valr == null) {
			return null;
		}
				
		// Only the left value decides list handling. A scalar left with a list right takes the
		// scalar branch, which hands the whole list to the right converter.
		if (vall instanceof List) {
			List<Object> result = Lists.newArrayList();
			List<Object> left = (List<Object>)vall;
			if (valr instanceof List) {
				List<Object> right = (List<Object>)valr;
				// Pairing needs equal lengths, so [1,2] against [3] throws instead of truncating.
				if (left.size() != right.size()) {
					throw new DataModelException("Unmatched list size");
				}
				for (int i=0;i<left.size();++i) {
					// A null element on either side gives null at that position, and the other
					// positions are still computed. For example, [1,null] against [2,3] gives
					// [f(1,2), null].
					if (left.get(i) == null || right.get(i) == null) {
						result.add(null);
					}
					else {
						result.add(evaluate(
								leftTypeConverter.convert(left.get(i)), 
								rightTypeConverter.convert(right.get(i))));	
					}
					
				}
				return result;
			}
			else {
				// The single right value is paired with every left element, so [1,2] against 5
				// gives [f(1,5), f(2,5)]. valr is converted again on each pass.
				for (int i=0;i<left.size();++i) {
					if (left.get(i) == null)
						result.add(null);
					else {
						result.add(evaluate(
								leftTypeConverter.convert(left.get(i)), 
								rightTypeConverter.convert(valr)));
					}
				}
				return result;
			}
		}
		else {
			// Scalar case: both values go through their converters and then to the subclass
			// operator.
			Object oLeft = leftTypeConverter.convert(vall);
			Object oRight = rightTypeConverter.convert(valr);
			return evaluate(oLeft, oRight);
		}
	}

	/**
     * Evaluate the expression given the values of left and right operands.
     * 
     * @param left
     *            the value of left operand
     * @param right
     *            the value of right operand
     * @return the value of the expression
     * @throws DataModelException
     */
    protected abstract Object evaluate(Object left, Object right)
            throws DataModelException;

    /**
     * The result type is the compatible type of the two operand types. Subclasses with a fixed
     * result type override this, as BinaryLogicExpression does.
     */
    public Class<?> getType() throws TypeMismatchException {
        return TypeConverterFactory.getCompatibleType(params.get(0).getType(),
        		params.get(1).getType());
    }

    /**
     * Same computation as getType, but private, so the converter target stays the operands'
     * compatible type even when a subclass overrides getType.
     */
    private Class<?> getCompatibleType() throws TypeMismatchException {
        return TypeConverterFactory.getCompatibleType(params.get(0).getType(),
        		params.get(1).getType());
    }

    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // The element name comes from the runtime class's ElementTag. The children are appended
        // left then right, which is the order parseFromXML reads them back.
        String tag = this.getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);

        Element leftElement = (Element)params.get(0).toXML(tableRef, document);
        element.appendChild(leftElement);

        Element rightElement = (Element)params.get(1).toXML(tableRef, document);
        element.appendChild(rightElement);

        return element;
    }

    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        NodeList children = node.getChildNodes();
        Expression leftConvertied = null;
        Expression rightConvertied = null;
        // Only element children are counted, so whitespace text and comment nodes between the tags
        // are skipped.
        int numElementsFound = 0;

        for (int i = 0; i < children.getLength(); ++i) {
             Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }

            // The first element becomes the left operand and the second the right. Later elements
            // are counted but not parsed, so a third child makes the count check below fail.
            if (++numElementsFound == 1) {
                leftConvertied = (Expression)ConvertibleFactory.createFromTag(child.getNodeName());
                leftConvertied.parseFromXML(tableRef, child);
            }
            else if (numElementsFound == 2) {
                rightConvertied = (Expression)ConvertibleFactory.createFromTag(child.getNodeName());
                rightConvertied.parseFromXML(tableRef, child);
            }
        }

        // Any count other than two fails, whether it is 1 or 3.
        if (numElementsFound != 2) {
            throw new ParseFunctionException("More than 2: " + node.getNodeName());
        }

        try {
            // Rebuilds params and both converters from the parsed operands. A type mismatch
            // surfaces as ParseFunctionException.
            initialize(leftConvertied, rightConvertied);
        } catch (TypeMismatchException e) {
            throw new ParseFunctionException(e);
        }
    }
    
    @Override
    public  Iterator<Expression> iterator() {
        // Walks the two operands in order. Tree searches such as
        // ColumnExpression.searchColumnExpressionsInExpressionTree iterate expressions this way.
        return params.listIterator();
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef)  throws ParseFunctionException{
    	FunctionsProto.ProtoAbstractFunction.Builder builder = FunctionsProto.ProtoAbstractFunction.newBuilder();
    	// Children are added left then right, the order parseFromProtobuf reads them back.
    	builder.addFunctions((FunctionsProto.ProtoFunction)params.get(0).toProtobuf(tableRef));
    	builder.addFunctions((FunctionsProto.ProtoFunction)params.get(1).toProtobuf(tableRef));
    	// The type field carries this object's tag, which ConvertibleFactory.createFromTag uses on
    	// parse to choose the concrete class.
    	return FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this)).setExtension(FunctionsProto.ProtoAbstractFunction.function, 
    		builder.build()).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
    	FunctionsProto.ProtoAbstractFunction abFunction = (FunctionsProto.ProtoAbstractFunction)((FunctionsProto.ProtoFunction)message).getExtension(FunctionsProto.ProtoAbstractFunction.function);
    	List<FunctionsProto.ProtoFunction> list = abFunction.getFunctionsList();
    	// Exactly two child functions are required. Any other count is rejected before either
    	// child is built.
    	if (list.size() != 2) {
    		throw new ParseFunctionException("The expression: " + this.getClass().getName() + " should have 2 child expressions in Protobuf");
    	}
    	
    	Iterator<FunctionsProto.ProtoFunction> iter = list.iterator();
    	FunctionsProto.ProtoFunction function = iter.next();
    	Expression leftConvertied = (Expression)ConvertibleFactory.createFromTag(function.getType());
    	leftConvertied.parseFromProtobuf(tableRef, function);
    	
    	function = iter.next();
    	Expression rightConvertied = (Expression)ConvertibleFactory.createFromTag(function.getType());
    	rightConvertied.parseFromProtobuf(tableRef, function);

    	try {
    		initialize(leftConvertied, rightConvertied);
    	} catch(TypeMismatchException e) {
    		e.printStackTrace();
    		throw new ParseFunctionException(e);
    	}
    }     

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses only the two operands, so two different subclasses with the same operands
        // share a hash. equals still tells them apart by class.
        result = prime * result + ((params.get(0) == null) ? 0 : params.get(0).hashCode());
        result = prime * result + ((params.get(1) == null) ? 0 : params.get(1).hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Equality needs the same runtime class, so two different operators over the same operands
        // are never equal.
        if (getClass() != obj.getClass())
            return false;
        BinaryExpression other = (BinaryExpression) obj;
        if (params.get(0) == null) {
            if (other.params.get(0) != null)
                return false;
        } else if (!params.get(0).equals(other.params.get(0)))
            return false;
        if (params.get(1) == null) {
            if (other.params.get(1) != null)
                return false;
        } else if (!params.get(1).equals(other.params.get(1)))
            return false;
        return true;
    }



    /**
     * Used for creating an instance before parsing. params stays empty and the converters stay
     * null until parseFromXML or parseFromProtobuf calls initialize.
     */
    protected BinaryExpression() {
    }

    /**
     * Order matters: both operands must be in params before the converter lookups, because
     * getCompatibleType reads params.
     */
    protected void initialize(Expression left, Expression right) throws TypeMismatchException {
    	params = Lists.newArrayList();
        params.add(left);
        params.add(right);
        leftTypeConverter = getLeftTypeConverter(left.getType());
        rightTypeConverter = getRightTypeConverter(right.getType());
    }
    
    @Override
	public String toString() {
		// Renders as "( left op right )", for example "( a + b )", with operands shown by their
		// own toString.
		return "( " + params.get(0) + " " + getOperator() + " " +  params.get(1) + " )"; 
	}    

}
