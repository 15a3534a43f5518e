/*
 * Function node that reverses a string. The constructor rejects any parameter not typed String,
 * evaluation returns the reversed value or null for null input, and getParam exposes the single
 * parameter under the same "param" name the JSON creator reads.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.util.ThrowableUtil;

import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang.StringUtils;

/**
 * @Immutable
 */
@Immutable
public class PhysicalReverse extends PhysicalAbstractFunction
{

    @JsonCreator
    public PhysicalReverse(@JsonProperty("param") PhysicalExpression param)
    {
        super(param);
        // The check runs after super(param) has stored the parameter. A mismatch, such as an
        // Integer-typed parameter, aborts construction by throwing what ThrowableUtil.propagate
        // returns for the TypeMismatchException.
        if (param.getType() != String.class)
        {
            throw ThrowableUtil.propagate(new TypeMismatchException(String.class,
                    param.getType()));
        }
    }

    @Override
    @JsonIgnore
    public Class<?> getType()
    {
        return String.class;
    }

    @JsonProperty("param")
    public PhysicalExpression getParam()
    {
        return params.get(0);
    }

    @Override
    protected Object evaluate(List<?> os)
    {
        if (os.get(0) == null)
        {
            return null;
        }
        // StringUtils.reverse turns "abc" into "cba".
        return StringUtils.reverse((String) os.get(0));
    }

    /**
     * The name returned is a fully qualified UDF class name rather than a short symbol.
     */
    @Override
    public String getFunctionName()
    {
        return "org.apache.pig.piggybank.evaluation.string.Reverse";
    }
}
