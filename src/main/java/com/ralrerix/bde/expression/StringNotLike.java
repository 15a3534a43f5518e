/*
 * Returns true when a string value does not fully match a pattern that StringLike.fixToSQLRegex
 * builds from a string constant, and null when either side is null. Only
 * evaluate(ExpressionContext) computes a result: it evaluates the left expression and the
 * constant, turns the constant into a Java regex, and negates a whole-string match.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

@ElementTag(tag = "stringNotLike")
public class StringNotLike extends AbstractFunction implements Filter {
    protected Expression left;
    protected StringConstant right;

    public StringNotLike(Expression left, StringConstant right) throws DataModelException {
        initialize(left, right);
    }

    protected StringNotLike() {

    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        this.left = params[0];
        // The cast requires the second parameter to be a StringConstant; any other expression
        // fails here with a ClassCastException.
        this.right = (StringConstant) params[1];
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {
        String sLeft = (String) left.evaluate(context);
        String sRight = (String) right.evaluate(context);
        // A null on either side gives null rather than true or false.
        if (sLeft != null && sRight != null) {
            sRight = StringLike.fixToSQLRegex(sRight);
            // The pattern is compiled again on every call, because the right side is evaluated
            // again each time.
            final Pattern pattern = Pattern.compile(sRight);

            // matches() needs the whole string to match, so for a regex such as a.* the value
            // "abc" matches and gives false, while "bac" gives true.
            return !pattern.matcher(sLeft).matches();

        } else {
            return null;
        }
    }

}
