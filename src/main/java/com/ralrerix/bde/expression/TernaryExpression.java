/*
 * Serves as the base for expressions with exactly three child expressions, held in params in
 * order. evaluate computes each child against the context and calls the subclass's three-argument
 * evaluate, once for scalar inputs or once per row when any child yields a list. The XML and
 * Protobuf writers and readers handle the three children in the same order, and both readers
 * finish through initialize, which replaces params. toString, hashCode and equals read the three
 * positions directly, so they assume params holds three entries.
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
 * toXML reads the element tag from the runtime class through getAnnotation, not from this
 * declaration.
 */
@ElementTag(tag = "not_defined_ternary_expression")
public abstract class TernaryExpression implements Expression {

    protected TypeConverter firstTypeConverter;
    protected TypeConverter secondTypeConverter;
    protected TypeConverter thirdTypeConverter;

    /**
     * Delegates to initialize, so constructed and deserialized instances set up params the same
     * way.
     */
    public TernaryExpression(Expression first, Expression second, Expression third) throws TypeMismatchException {
        initialize(first, second, third);
    }

    /**
     * Builds a converter from the given type to this expression's own result type; the second and
     * third variants do the same for their positions.
     */
    public TypeConverter getFirstTypeConverter(Class<?> firstType) throws TypeMismatchException {
        return TypeConverterFactory.create(firstType, getType());
    }

    public TypeConverter getSecondTypeConverter(Class<?> secondType) throws TypeMismatchException {
        return TypeConverterFactory.create(secondType, getType());
    }
    public TypeConverter getThirdTypeConverter(Class<?> thirdType) throws TypeMismatchException {
        return TypeConverterFactory.create(thirdType, getType());
    }
    public abstract String getOperator();

    /**
     * Holds three entries once initialize has run; the empty default only covers the protected
     * no-argument constructor before parsing.
     */
    protected List<Expression> params = Lists.newArrayList();

    @SuppressWarnings("unchecked")
	@Override
    public Object evaluate(ExpressionContext context) throws DataModelException {
    	// os and paramsResult grow in parameter order, and paramsResult also records which values
    	// are lists.
    	List<Object> os = Lists.newArrayList();
    	List<ParaWithListTag> paramsResult = Lists.newArrayList();
        boolean isContainsList = false;
        // -1 marks that no list has been seen yet; the first list sets the row count, and every
        // later list must match it.
        int size = -1;
        for(Expression param:params){
        	Object pa = param.evaluate(context);
        	if(pa instanceof List){
        		isContainsList = true;
				int psize = ((List<Object>) pa).size();
				if(size == -1){
					size = psize;
				}else if(size != psize){
					// For example, children giving lists of sizes 2 and 3 cannot be paired row by
					// row.
					throw new DataModelException("Unmatched list size");
				}
				paramsResult.add(new ParaWithListTag(pa, true));
				os.add(pa);
        	}else{
        		paramsResult.add(new ParaWithListTag(pa,false));
        		os.add(pa);
        	}
        }
        
        if(!isContainsList){
        	// With no list among the values, the three scalars are evaluated once and that single
        	// result is returned.
        	return evaluate(os.get(0),os.get(1),os.get(2));
        }
        
        // Evaluate row by row, repeating scalar parameters for every row
        List<Object> result = Lists.newArrayList();
        // Values [1,2], 5 and [3,4] give rows (1,5,3) and (2,5,4) and a two-element result list,
        // while lists of size 0 give an empty list.
        for(int i=0;i<size;i++){
        	List<Object> onerow = Lists.newArrayList();
        	for(ParaWithListTag paResult:paramsResult){
        		if(paResult.isList){
        			onerow.add(((List)paResult.para).get(i));
        		}else{
        			onerow.add(paResult.para);
        		}
        	}
        	result.add(evaluate(onerow.get(0),onerow.get(1),onerow.get(2)));
        }
        
        return result;
    }
    
    /**
     * Pairs an evaluated child value with whether it is a List, so the row loop knows whether to
     * index it or repeat it.
     */
    private class ParaWithListTag{
    	Object para;
    	boolean isList;
    	public ParaWithListTag(Object para,boolean isList){
    		this.para = para;
    		this.isList = isList;
    	}
    }

    /**
     * Implemented by subclasses to combine one row of three already evaluated values.
     */
    protected abstract Object evaluate(Object first, Object second, Object third) throws DataModelException;


    /**
     * Serialize the function as xml nodes.
     * @param document The document which will be used for creating nodes.
     * @return The root node for the nodes which is composed to represent this expression.
     */
    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // The element name comes from the runtime class's ElementTag, and the children are
        // appended in parameter order so parseFromXML can rebuild them by position.
        final String tag = getClass().getAnnotation(ElementTag.class).tag();
        final Element element = document.createElement(tag);
        Element firstElement;
        Element secondElement;
        Element thirdElement;
        firstElement = (Element) params.get(0).toXML(tableRef, document);
        element.appendChild(firstElement);
        secondElement = (Element) params.get(1).toXML(tableRef, document);
        element.appendChild(secondElement);
        thirdElement = (Element) params.get(2).toXML(tableRef, document);
        element.appendChild(thirdElement);
        return element;
    }

    /**
     * Deserialize the XML node to an expression.
     * @param node The root node which represents the expression.
     */
    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        final NodeList children = node.getChildNodes();
        Expression firstConverted = null, secondConverted = null, thirdConverted = null;
        // Only element nodes count, so whitespace text and comments between children are skipped;
        // each child element is created from its node name and parsed recursively.
        int numElementsFound = 0;
        for(int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if(child.getNodeType()== Node.ELEMENT_NODE) {
                numElementsFound+=1;
                if(numElementsFound == 1) {
                    firstConverted = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
                    firstConverted.parseFromXML(tableRef, child);
                }
                else if(numElementsFound == 2) {
                    secondConverted = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
                    secondConverted.parseFromXML(tableRef, child);
                }
                else if(numElementsFound == 3)  {
                    thirdConverted = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
                    thirdConverted.parseFromXML(tableRef, child);
                }
            }
        }
        // Fewer than three elements fails here, and so does more than three, since elements past
        // the third are counted but not parsed.
        if(numElementsFound != 3) {
            throw new ParseFunctionException("The expression: " + getClass().getName() + " should have 3 child expressions in XML metadata");
        }
        try {
            // params is replaced only after all three children have parsed.
            initialize(firstConverted, secondConverted, thirdConverted);
        } catch (TypeMismatchException e) {
            throw new ParseFunctionException("Type mismatch found in parsing XML metadata");
        }
    }

    @Override
    public Iterator<Expression> iterator() {
        return params.listIterator();
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        // The three child messages go into a ProtoAbstractFunction carried as an extension of a
        // ProtoFunction whose type is this object's tag, and parseFromProtobuf reads the same
        // extension back.
        FunctionsProto.ProtoAbstractFunction.Builder builder = FunctionsProto.ProtoAbstractFunction.newBuilder();
        builder.addFunctions((FunctionsProto.ProtoFunction) params.get(0).toProtobuf(tableRef));
        builder.addFunctions((FunctionsProto.ProtoFunction) params.get(1).toProtobuf(tableRef));
        builder.addFunctions((FunctionsProto.ProtoFunction) params.get(2).toProtobuf(tableRef));
        FunctionsProto.ProtoFunction.Builder function = FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this)).setExtension(FunctionsProto.ProtoAbstractFunction.function, builder.build());
        return function.build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        FunctionsProto.ProtoAbstractFunction abFunction = ((FunctionsProto.ProtoFunction)message).getExtension(FunctionsProto.ProtoAbstractFunction.function);
        List<FunctionsProto.ProtoFunction> list = abFunction.getFunctionsList();
        // The list must hold exactly three functions, which are taken in order as first, second
        // and third.
        if(list.size()!=3) {
            throw new ParseFunctionException("The expression: " + getClass().getName() + " should have 3 child expressions in Protobuf");
        }
        final Iterator<FunctionsProto.ProtoFunction> iter = list.iterator();
        FunctionsProto.ProtoFunction function = iter.next();
        // Each child is created from its stored type tag and then filled from its own message.
        Expression firstConverted = (Expression) ConvertibleFactory.createFromTag(function.getType());
        firstConverted.parseFromProtobuf(tableRef, function);
        function = iter.next();
        Expression secondConverted = (Expression) ConvertibleFactory.createFromTag(function.getType());
        secondConverted.parseFromProtobuf(tableRef, function);
        function = iter.next();
        Expression thirdConverted = (Expression) ConvertibleFactory.createFromTag(function.getType());
        thirdConverted.parseFromProtobuf(tableRef, function);
        try {
            // A type mismatch is rethrown as a ParseFunctionException that wraps the cause.
            initialize(firstConverted, secondConverted,thirdConverted);
        } catch (TypeMismatchException e) {
            e.printStackTrace();
            throw new ParseFunctionException(e);
        }
    }

    protected TernaryExpression() {
    }

    protected void initialize(Expression first, Expression second, Expression third) throws TypeMismatchException {
        // A fresh list is created so that re-initializing replaces the children rather than
        // appending to earlier ones.
        this.params = Lists.newArrayList();
        this.params.add(first);
        this.params.add(second);
        this.params.add(third);
    }

    @Override
    public String toString() {
        // Renders as the operator followed by the three children, as in "op(a, b, c)".
        return getOperator() + "(" + params.get(0).toString() + ", " + params.get(1).toString()
                + ", " + params.get(2).toString() + ")";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the three children with the multiplier 31, with null counting as 0, so it stays
        // consistent with equals.
        result = prime * result + ((params.get(0) == null) ? 0 : params.get(0).hashCode());
        result = prime * result + ((params.get(1) == null) ? 0 : params.get(1).hashCode());
        result = prime * result + ((params.get(2) == null) ? 0 : params.get(2).hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof TernaryExpression))
            return false;
        TernaryExpression other = (TernaryExpression) obj;
        // Children are compared position by position, and two nulls count as equal.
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
        if (params.get(2) == null) {
            if (other.params.get(2) != null)
                return false;
        } else if (!params.get(2).equals(other.params.get(2)))
            return false;
        return true;
    }

}
