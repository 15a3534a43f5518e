/*
 * Base for function expressions that hold an ordered list of parameter expressions and evaluate
 * them against a context. Evaluation computes every parameter and then takes one of three routes:
 * one call to the subclass's evaluate(List), one call per row when some parameters yield lists, or
 * a hand-off to the aggregate overload. The same parameter list drives XML and protobuf
 * serialization, equality, hashing and toString. Both parsers rebuild the list through initialize,
 * so subclass checks run after parsing.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "undefined-abstract-function")
public abstract class AbstractFunction implements Function {
    /**
     * Replaced as a whole by initialize. Subclasses read it by index, so its order is the argument
     * order.
     */
    protected List<Expression> params = Lists.newArrayList();


    public AbstractFunction(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Object evaluate(ExpressionContext context)
            throws DataModelException {
        // os keeps each raw parameter value for the single-call and aggregate paths. paramsResult
        // keeps the same values tagged as list or scalar for the per-row path.
        List<Object> os = Lists.newArrayList();
        List<ParaWithListTag> paramsResult = Lists.newArrayList();
        boolean isContainsList = false;
        int size = -1;
        for (Expression param : params) {
            Object pa = param.evaluate(context);
            if (pa instanceof List) {
                isContainsList = true;
                int psize = ((List<?>) pa).size();
                // The first list sets the row count. A later list of a different size, including
                // an empty one, throws.
                if (size == -1) size = psize;
                else if (size != psize) {
                    throw new DataModelException("Unmatched list size");
                }
                paramsResult.add(new ParaWithListTag(pa, true));
                os.add(pa);
            } else {
                paramsResult.add(new ParaWithListTag(pa, false));
                os.add(pa);
            }
        }
        if (this instanceof AggregateFunction) {
            // Aggregates get every parameter value unexpanded, plus the current row's list length,
            // so a list parameter is folded rather than mapped row by row.
            return evaluate(os, context.getCurrentRow().getLenOfList());
        }
        if (!isContainsList) {
            return evaluate(os);
        } else {
            List<Object> result = Lists.newArrayList();
            // Scalars are repeated on every row. Example: parameters [1, 2, 3] and 10 give the
            // rows (1, 10), (2, 10) and (3, 10), and a three-element result. Lists of size zero
            // give an empty result.
            for (int i = 0; i < size; i++) {
                List<Object> onerow = Lists.newArrayList();
                for (ParaWithListTag paResult : paramsResult) {
                    if (paResult.isList) onerow.add(((List<?>) paResult.para).get(i));
                    else onerow.add(paResult.para);
                }
                result.add(evaluate(onerow));
            }
            return result;
        }
    }

    /**
     * Pairs a parameter value with whether it must be indexed per row or reused as is.
     */
    private class ParaWithListTag {
        Object para;
        boolean isList;

        public ParaWithListTag(Object para, boolean isList) {
            this.para = para;
            this.isList = isList;
        }
    }

    protected abstract Object evaluate(List<?> os) throws DataModelException;

    protected Object evaluate(List<?> os, int lenOfList) throws DataModelException {
        return evaluate(os);
    }

    public abstract String getFunctionName();

    @Override
    public Node toXML(TableReference tableRef, Document document)
            throws ParseFunctionException {
        // The element name comes from the runtime class's ElementTag, and each parameter becomes a
        // child element in order, which is what parseFromXML reads back.
        final ElementTag elementTag = (ElementTag) getClass().getAnnotation(ElementTag.class);
        final String tag = elementTag.tag();

        Element element = document.createElement(tag);
        for (Expression param : params) {
            element.appendChild(param.toXML(tableRef, document));
        }
        return element;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node)
            throws ParseFunctionException {
        NodeList children = node.getChildNodes();
        List<Expression> aParams = new ArrayList<Expression>();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);

            // Text and other non-element children, such as whitespace between tags, are skipped.
            // Each element's name selects the expression class to create.
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Expression param = (Expression) ConvertibleFactory.createFromTag(child.getNodeName());
                param.parseFromXML(tableRef, child);
                aParams.add(param);
            }
        }
        Expression[] pParams = new Expression[aParams.size()];
        try {
            // Going through initialize rather than assigning params lets subclasses validate and
            // derive their state, as when built by a constructor. A DataModelException is rethrown
            // as a ParseFunctionException.
            initialize(aParams.toArray(pParams));
        } catch (DataModelException e) {
            e.printStackTrace();
            throw new ParseFunctionException(e.getMessage() + ", Error initializing object in parsing process");
        }
    }

    @Override
    public Iterator<Expression> iterator() {
        return params.listIterator();
    }

    protected AbstractFunction() {
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        FunctionsProto.ProtoAbstractFunction.Builder builder = FunctionsProto.ProtoAbstractFunction.newBuilder();
        for (Expression param : params) {
            // Each parameter's message is cast to ProtoFunction, so every parameter must serialize
            // to that message type for parseFromProtobuf to read it back.
            builder.addFunctions((FunctionsProto.ProtoFunction) param.toProtobuf(tableRef));
        }

        return FunctionsProto.ProtoFunction.newBuilder()
                .setType(ConvertibleUtils.getObjectTag(this))
                .setExtension(FunctionsProto.ProtoAbstractFunction.function, builder.build())
                .build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        FunctionsProto.ProtoAbstractFunction abFunction = ((FunctionsProto.ProtoFunction) message)
                .getExtension(FunctionsProto.ProtoAbstractFunction.function);
        Expression[] pParams = new Expression[abFunction.getFunctionsCount()];
        for (int i = 0; i < abFunction.getFunctionsCount(); i++) {
            // The stored type tag selects which expression class to create, mirroring the tag
            // written by toProtobuf.
            Expression expression = (Expression) ConvertibleFactory.createFromTag(abFunction.getFunctions(i).getType());
            expression.parseFromProtobuf(tableRef, abFunction.getFunctions(i));
            pParams[i] = expression;
        }
        try {
            initialize(pParams);
        } catch (DataModelException e) {
            e.printStackTrace();
            throw new ParseFunctionException(e.getMessage() + ", Error initializing object in parsing process");
        }
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash and equality depend only on the runtime class and the ordered parameter list, so
        // Add(a, b) equals another Add(a, b) but not Add(b, a).
        result = prime * result + ((params == null) ? 0 : params.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AbstractFunction other = (AbstractFunction) obj;
        if (params == null) {
            if (other.params != null)
                return false;
        } else if (!params.equals(other.params))
            return false;
        return true;
    }

    protected void initialize(Expression... eparams) throws DataModelException {
        // Copies the array into a fresh list. Overrides in this package call this first and then
        // derive their fields from the same parameters.
        this.params = Lists.newArrayList(eparams);
    }

    @Override
    public String toString() {
        // Example: a function named Add with two parameters renders as Add(x, y), using each
        // parameter's toString.
        return getFunctionName() + "(" + StringUtils.join(params, ", ") + ")";
    }

}
