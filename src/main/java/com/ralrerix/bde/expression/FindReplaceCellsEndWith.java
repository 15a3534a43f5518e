/*
 * Three-argument function that replaces the whole original value with the to value when the
 * original ends with from, and otherwise returns the original. A StringConstant from gives an
 * endsWith test, and a PatternConstant from gives a whole-string regular expression match. Both
 * are captured in initialize. evaluate returns null when any argument is null, and returns the
 * original value when an exception occurs.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

/*
 * @setComment: substitute for original first parameter the second parameter
 * @parameter1: the original string
 * @parameter2: from string
 * @parameter3: to string.
 */
@ElementTag(tag = "findReplaceCellsEndWith")
public class FindReplaceCellsEndWith extends AbstractFunction {

    /**
     * False for a plain suffix test, true for a pattern; set in initialize from the class of from.
     */
    private Boolean REGEX;

    /**
     * Suffix looked for when from is a StringConstant.
     */
    private String stringStr;

    /**
     * Compiled pattern used when from is a PatternConstant.
     */
    private Pattern patternStr;

    protected Expression original;

    protected Constant from;

    protected Constant to;

    public FindReplaceCellsEndWith(Expression original, Constant from, Constant to) throws DataModelException {
        super();
        initialize(original, from, to);
    }


    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // Exactly three arguments, in the order original, from, to; from and to must be Constant
        // instances for the casts below.
        if (params.length != 3) {
            throw new DataModelException("wrong parameter number");
        }
        this.original = params[0];
        this.from = (Constant) params[1];
        this.to = (Constant) params[2];

        // Class identity checks: original and to must be exactly String, while from may be String
        // or Pattern.
        if (original.getType() != String.class)
            throw new TypeMismatchException(String.class, original.getType());
        if (from.getType() != String.class && from.getType() != Pattern.class)
            throw new TypeMismatchException(String.class, from.getType());
        if (to.getType() != String.class)
            throw new TypeMismatchException(String.class, to.getType());

        if (from instanceof StringConstant) {
            StringConstant strConstant = (StringConstant) from;
            this.stringStr = (String) strConstant.constant;
            this.REGEX = false;
        }

        if (from instanceof PatternConstant) {
            PatternConstant ptrConstant = (PatternConstant) from;
            this.patternStr = (Pattern) ptrConstant.constant;
            this.REGEX = true;
        }

    }

    protected FindReplaceCellsEndWith() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return String.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        Object objOriginal = os.get(0);

        Object objFrom = os.get(1);

        Object objTo = os.get(2);

        try {

            // A null in any argument yields null rather than the original.
            if (objOriginal == null || objFrom == null || objTo == null)
                return null;

            // The test runs on the string form of non-string values, but an unmatched cell is
            // returned as its original object.
            String originalSTR = objOriginal instanceof String ? (String) objOriginal : objOriginal.toString();

            // Example: original "report.csv", from ".csv", to "x" gives "x"; the whole value is
            // replaced, not only the suffix.
            if (!REGEX) // substring
                return originalSTR.endsWith(stringStr) ? objTo : objOriginal;

            if (!REGEX) // no REGEX
                return objOriginal;

            // The pattern branch checks the entire string with matches(), not only its end;
            // pattern "csv" does not match "report.csv".
            return patternStr.matcher(originalSTR).matches() ? objTo : objOriginal;
        } catch (Exception e) {
            // Any exception during the test returns the original value unchanged.
            return objOriginal;
        }
    }

    public String getOperator() {
        return "FindReplaceCellsEndWith";
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
