/*
 * Picks one piece of a string split on a delimiter, chosen by zero-based index. It carries the
 * child expression, delimiter and index through XML, protobuf and physical-plan forms. The
 * constructor and both parse methods go through the private initialize, which stores the single
 * child through UnaryExpression and sets the two fields. evaluate then splits each value with
 * commons-lang StringUtils.split. The XML form is an element holding the child plus delimiter and
 * ord attributes, while the protobuf form nests the child function in a ProtoStringSplitFunction
 * extension.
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
import com.ralrerix.bde.physical.expression.PhysicalStringSplit;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.SelfTypeConverter;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "strSplit")
public class StringSplit extends UnaryExpression {
	private final static Logger LOG = LoggerFactory.getLogger(StringSplit.class);
	
    /**
     * Set of separator characters for StringUtils.split rather than one whole separator string;
     * written to XML through ConvertibleUtils.toDelimiterXML and to protobuf unchanged.
     */
    String delimiter;
    
    /**
     * Order for splited item.
     */
    int ord;

    public StringSplit(Expression expr, String delimiter, int ord) throws TypeMismatchException {
        initialize(expr, delimiter, ord);
        typeConverter = SelfTypeConverter.SELF;
    }

    @Override
    public String getOperator() {
        return "STRSPLIT";
    }

    @Override
    protected Object evaluate(final Object o) throws DataModelException {
    	// StringUtils.split treats every character of delimiter as a separator and merges adjacent
    	// ones, so no empty pieces occur: "a,,b" split on "," gives ["a", "b"], and ord 1 returns
    	// "b".
    	String[] splits = StringUtils.split((String)o, delimiter);
    	// An ord at or beyond the piece count, such as 2 in the example above, logs a warning and
    	// yields null instead of throwing.
    	if(splits.length > ord){
    		return splits[ord];
    	}else{
    		LOG.warn("Excceed ord "+ord+"occured in spliting string \""+o + "\" by \""+delimiter+"\".");
    		return null;
    	}
    }

    /**
     * Shared by the constructor and both parse methods, so all three set the same fields;
     * super.initialize stores expr as the single parameter that params.get(0) returns later.
     */
    private void initialize(Expression expr, String delimiter, int ord) throws TypeMismatchException {
    	super.initialize(expr);
    	this.delimiter = delimiter;
    	this.ord = ord;
    }

    protected StringSplit() {

    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // The element name comes from this class's ElementTag annotation, so it is "strSplit"
        // here.
        final String tag = getClass().getAnnotation(ElementTag.class).tag();
        final Element element = document.createElement(tag);
        element.appendChild(params.get(0).toXML(tableRef, document));
        // The delimiter is encoded with toDelimiterXML here and decoded with parseDelimiterXML on
        // the way back in; ord is written as decimal text.
        element.setAttribute("delimiter", ConvertibleUtils.toDelimiterXML(delimiter));
        element.setAttribute("ord", Integer.toString(ord));
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        final NodeList children = node.getChildNodes();
        boolean foundOneElement = false;
        // Text and comment nodes are skipped; only the first element child is parsed as the input
        // expression, and the loop breaks after it.
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            } else if (foundOneElement) {
                throw new ParseFunctionException("Found more than one element in unary expression: " + node.getNodeName());
            }
            foundOneElement = true;
            // The child's node name selects the expression class through ConvertibleFactory, and
            // that expression then fills itself in from the same node.
            final Expression parsedExpr = ConvertibleFactory.<Expression> createFromTag(child.getNodeName());
            parsedExpr.parseFromXML(tableRef, child);
            Element element = (Element)node;
            String parsedDelimiter = ConvertibleUtils.parseDelimiterXML(element.getAttribute("delimiter"));
            // A missing or non-numeric ord attribute makes Integer.parseInt throw
            // NumberFormatException, which is not wrapped in ParseFunctionException.
            int parsedOrd = Integer.parseInt(element.getAttribute("ord"));
            
            try {
                // If the node has no element child, the loop ends without calling initialize and
                // the fields stay unset.
                initialize(parsedExpr, parsedDelimiter, parsedOrd);
            } catch (TypeMismatchException e) {
                throw new ParseFunctionException("Type mismatch found in parsing XML: " + node + ", caused by " + e.getMessage());
            }
            break;
        }
    }

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef)
			throws ParseFunctionException {
		FunctionsProto.ProtoStringSplitFunction.Builder builder = FunctionsProto.ProtoStringSplitFunction.newBuilder();
		// The child must serialize to a ProtoFunction, because the builder field takes that type.
		builder.setSplitFunction((FunctionsProto.ProtoFunction) params.get(0).toProtobuf(tableRef));
		builder.setDelimiter(delimiter);
        builder.setOrd(ord);
        // The outer ProtoFunction carries this object's tag as its type and the split details as
        // an extension, which parseFromProtobuf reads back.
        return FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this)).setExtension(FunctionsProto.ProtoStringSplitFunction.function, builder.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message)
			throws ParseFunctionException {
		FunctionsProto.ProtoStringSplitFunction ssFunction = ((FunctionsProto.ProtoFunction)message).getExtension(FunctionsProto.ProtoStringSplitFunction.function);
		FunctionsProto.ProtoFunction function = ssFunction.getSplitFunction();
        // The nested function's type tag picks the expression class, which then parses itself from
        // that message, in the reverse of toProtobuf.
        Expression parsedExpr = ConvertibleFactory.<Expression> createFromTag(function.getType());
        parsedExpr.parseFromProtobuf(tableRef, function);
        String parsedDelimiter = ssFunction.getDelimiter();
        int parsedOrd = ssFunction.getOrd();
        
        try {
            initialize(parsedExpr, parsedDelimiter, parsedOrd);
        } catch (TypeMismatchException e) {
        	e.printStackTrace();
            throw new ParseFunctionException("Type mismatch found in parsing Protobuf message: " + ssFunction + ", caused by " + e.getMessage());
        }

	}
	
    @Override
    public String toString() {
        // With delimiter "," and ord 1 this prints STRSPLIT(<child>, ,, 1), because the delimiter
        // is printed without quotes.
        return "STRSPLIT(" + params.get(0).toString() + ", " + delimiter + ", "+ ord + ")";
    }

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		// The child is converted against the same schema first, and delimiter and ord pass to
		// PhysicalStringSplit unchanged.
		return new PhysicalStringSplit(params.get(0).createPhysicalExpression(schema), delimiter, ord);
	}
}
