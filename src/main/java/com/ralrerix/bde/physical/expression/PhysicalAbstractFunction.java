/*
 * Evaluates a function call by evaluating each parameter expression against the context and
 * passing the list of results to the subclass's list-based evaluate. Equality, hashing and
 * printing depend on the concrete class and the parameter list alone.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.Lists;
import com.ralrerix.bde.expression.ExpressionContext;

import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang.StringUtils;

/**
 * Base of the functions over a list of parameter expressions; subclasses name their parameters
 * in JSON themselves.
 */
@Immutable
public abstract class PhysicalAbstractFunction implements PhysicalExpression {
    @JsonIgnore
    protected List<PhysicalExpression> params;

    public PhysicalAbstractFunction(PhysicalExpression... params) {
        // The varargs array is copied into a new ArrayList, so later changes to the caller's array
        // do not reach params.
        this.params = Lists.newArrayList(params);
    }

    @JsonIgnore
    public abstract String getFunctionName();

    /**
     * Every parameter is evaluated, nulls included, and the values are handed over in order.
     */
    @Override
    public Object evaluate(ExpressionContext context) {
        List<Object> os = Lists.newArrayList();
        for (PhysicalExpression param : params) {
            os.add(param.evaluate(context));
        }
        return evaluate(os);
    }

    protected abstract Object evaluate(List<?> os);

    @Override
    public int hashCode() {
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
        // Subclasses that add fields must extend equals themselves, as only the class and params
        // are compared here.
        if (getClass() != obj.getClass())
            return false;
        PhysicalAbstractFunction other = (PhysicalAbstractFunction) obj;
        if (params == null) {
            if (other.params != null)
                return false;
        } else if (!params.equals(other.params))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Example: COMBIN over column expressions 0 and 1 prints as COMBIN($0, $1).
        return getFunctionName() + "(" + StringUtils.join(params, ", ") + ")";
    }
}
