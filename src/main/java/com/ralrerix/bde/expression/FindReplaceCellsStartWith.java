/*
 * Replaces a whole string value with a fixed replacement when the value begins with a literal
 * prefix. When the search term is a compiled pattern, the replacement happens instead when the
 * pattern matches the entire value. initialize reads the search term once from the second constant
 * and keeps it in stringStr or patternStr, while REGEX records which branch evaluate takes.
 * evaluate receives the three evaluated parameters as a list and returns null if any of them is
 * null. Any exception during matching returns the original value unchanged.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

@ElementTag(tag = "findReplaceCellsStartWith")
public class FindReplaceCellsStartWith extends AbstractFunction
{
    /**
     * Set only in initialize: false for a StringConstant search term and true for a
     * PatternConstant. It selects the branch that evaluate takes.
     */
    private Boolean REGEX;
    private String stringStr;
    private Pattern patternStr;
    protected Expression original;
    protected Constant from;
    protected Constant to;

    public FindReplaceCellsStartWith(Expression original, Constant from, Constant to) throws DataModelException
    {
        super();
        initialize(original, from, to);
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        super.initialize(params);
        if (params.length != 3)
        {
            throw new DataModelException("wrong parameter number");
        }
        this.original = params[0];
        this.from = (Constant) params[1];
        this.to = (Constant) params[2];
        if (original.getType() != String.class)
        {
            throw new TypeMismatchException(String.class, original.getType());
        }
        if ((from.getType() != String.class) && (from.getType() != Pattern.class))
        {
            throw new TypeMismatchException(String.class, from.getType());
        }
        if (to.getType() != String.class)
        {
            throw new TypeMismatchException(String.class, to.getType());
        }

        // The type checks above allow a String or a Pattern. The search text is taken from the
        // concrete constant class here, and evaluate uses its second argument only for the null
        // check.
        if (from instanceof StringConstant)
        {
            StringConstant strConstant = (StringConstant) from;
            this.stringStr = (String) strConstant.constant;
            REGEX = false;
        }
        if (from instanceof PatternConstant)
        {
            PatternConstant ptrConstant = (PatternConstant) from;
            this.patternStr = (Pattern) ptrConstant.constant;
            REGEX = true;
        }
    }
    

    protected FindReplaceCellsStartWith()
    {
        super();
    }


    @Override
    public Class<?> getType() throws TypeMismatchException
    {
        return String.class;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException
    {
        Object objOriginal = os.get(0);
        Object objFrom = os.get(1);
        Object objTo = os.get(2);
        try
        {
            if ( (objOriginal == null) || (objFrom == null) || (objTo == null) )
            {
                return null;
            }
            // Non-string values are compared through toString(), so an Integer 42 tested against
            // the prefix "4" matches.
            String originalSTR = (objOriginal instanceof String) ? (String) (objOriginal) : objOriginal.toString();
            if(!REGEX) 
            {
                // The whole cell is replaced, not just its prefix: "abc123" with prefix "abc" and
                // replacement "X" gives "X", while "zabc" is returned as is.
                return (originalSTR.startsWith(stringStr)? objTo : objOriginal);
            }
            if(!REGEX) 
            {
                return objOriginal;
            }
            // matches() requires the pattern to cover the full value, so the pattern ab does not
            // match "abc", while ab.* does.
            return (patternStr.matcher(objOriginal.toString()).matches()? objTo : objOriginal);
        }
        catch (Exception e)
        {
            return objOriginal;
        }
    }

    public String getOperator()
    {
        return "FindReplaceCellsStartWith";
    }

    @Override
    public String getFunctionName()
    {
        return null;
    }
}
