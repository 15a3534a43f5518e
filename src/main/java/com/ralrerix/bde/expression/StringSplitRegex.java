/*
 * Extracts one piece of a string: the child expression's value is split on a delimiter pattern,
 * and the piece at a zero-based position is returned, or null when the value is null or there are
 * too few pieces. The constructor and both parse paths store the delimiter and position through
 * initialize. toXML/parseFromXML and toProtobuf/parseFromProtobuf are inverse pairs that carry the
 * child expression plus these two values. createPhysicalExpression hands the same values to
 * PhysicalStringSplit.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Split string
 * e.g. StringSplitRegex('xxx/yyy/zzz', '/', 0) ==> "xxx"
 */
@ElementTag(tag = "StringSplitRegex")
public class StringSplitRegex extends UnaryExpression {
    private static final Logger LOG = LoggerFactory.getLogger(StringSplitRegex.class);
    /**
     * Passed to String.split, so it is read as a regular expression: characters such as . or | act
     * as regex operators unless escaped.
     */
    String delimiter;
    /**
     * Zero-based index of the piece to return.
     */
    int ord;

    public StringSplitRegex(Expression expr, String delimiter, int ord) throws TypeMismatchException {
        initialize(expr, delimiter, ord);
        // This class sets typeConverter only here; the XML and protobuf parse paths call
        // initialize without this step.
        typeConverter = SelfTypeConverter.SELF;
    }

    @Override
    public String getOperator() {
        return "StringSplitRegex";
    }

    @Override
    protected Object evaluate(Object o) throws DataModelException {
        Object objOriginal = o;
        if (o == null) {
            return null;
        }
        // A non-string input is split on its toString text.
        String originalSTR = objOriginal instanceof String ? (String) objOriginal : objOriginal.toString();
        // String.split drops trailing empty pieces: "a/b/" split on "/" gives [a, b], so ord 2
        // yields null rather than an empty string, while "/a" gives ["", a].
        String[] splits = originalSTR.split(delimiter);
        // Example: 'xxx/yyy/zzz' on '/' gives three pieces; ord 0 returns "xxx", while ord 3 fails
        // this check, logs a warning and returns null.
        if (splits.length > ord) {
            return splits[ord];
        } else {
            LOG.warn("Excceed ord " + ord + "occured in spliting string \"" + o + "\" by \"" + delimiter + "\".");
            return null;
        }
    }

    private void initialize(Expression expr, String delimiter, int ord) throws TypeMismatchException {
        // Stores the single child expression through UnaryExpression before the delimiter and ord
        // are kept.
        super.initialize(expr);
        this.delimiter = delimiter;
        this.ord = ord;
    }

    protected StringSplitRegex() {
        // for instantiation in subclasses
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // The element name comes from the runtime class's ElementTag, so a subclass with its own
        // tag writes that tag.
        String tag = getClass().getAnnotation(ElementTag.class).tag();
        Element element = document.createElement(tag);
        element.appendChild(params.get(0).toXML(tableRef, document));
        // The delimiter is encoded by ConvertibleUtils.toDelimiterXML and decoded by
        // parseDelimiterXML in parseFromXML; ord is written as decimal text.
        element.setAttribute("delimiter", ConvertibleUtils.toDelimiterXML(delimiter));
        element.setAttribute("ord", Integer.toString(ord));
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        NodeList children = node.getChildNodes();
        boolean foundOneElement = false;
        // Whitespace text and other non-element children are skipped. The loop returns after
        // initializing from the first element child, and if there is no element child nothing is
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
            // Both attributes are read from the enclosing node, not from the child. A missing ord
            // reads as an empty string, and Integer.parseInt then throws NumberFormatException,
            // which is not wrapped.
            String parsedDelimiter = ConvertibleUtils.parseDelimiterXML(element.getAttribute("delimiter"));
            int parsedOrd = Integer.parseInt(element.getAttribute("ord"));
            try {
                initialize(parsedExpr, parsedDelimiter, parsedOrd);
            } catch (TypeMismatchException e) {
                throw new ParseFunctionException("Type mismatch found in parsing XML: " + node + ", caused by "
                        + e.getMessage());
            }

            return;
        }
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        FunctionsProto.ProtoStringSplitFunction.Builder builder = FunctionsProto.ProtoStringSplitFunction.newBuilder();
        // The child is serialized first and nested as the splitFunction field; the delimiter goes
        // in raw, without the XML encoding.
        builder.setSplitFunction((FunctionsProto.ProtoFunction) params.get(0).toProtobuf(tableRef));
        builder.setDelimiter(delimiter);
        builder.setOrd(ord);

        // The outer ProtoFunction carries this object's tag as its type so ConvertibleFactory can
        // recreate it, with the split fields attached as an extension.
        return FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this))
                .setExtension(FunctionsProto.ProtoStringSplitFunction.function, builder.build()).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        FunctionsProto.ProtoStringSplitFunction ssFunction = ((FunctionsProto.ProtoFunction) message)
                .getExtension(FunctionsProto.ProtoStringSplitFunction.function);
        FunctionsProto.ProtoFunction function = ssFunction.getSplitFunction();
        // The child is rebuilt from its own type tag and fully parsed before it is passed to
        // initialize.
        Expression parsedExpr = ConvertibleFactory.<Expression> createFromTag(function.getType());
        parsedExpr.parseFromProtobuf(tableRef, function);
        String parsedDeliminer = ssFunction.getDelimiter();
        int parsedOrd = ssFunction.getOrd();

        try {
            initialize(parsedExpr, parsedDeliminer, parsedOrd);

        } catch (TypeMismatchException e) {
            e.printStackTrace();
            throw new ParseFunctionException("Type mismatch found in parsing Protobuf message: " + ssFunction
                    + ", caused by " + e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "StringSplitRegex(" + params.get(0).toString() + ", " + delimiter + ", " + ord + ")";
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // Builds the child's physical expression against the same schema and passes delimiter and
        // ord through unchanged.
        return new PhysicalStringSplit(params.get(0).createPhysicalExpression(schema), delimiter, ord);
    }

}
