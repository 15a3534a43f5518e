/*
 * Replaces substrings inside a string value: every occurrence of a literal search text, or every
 * match of a compiled pattern, is swapped for the replacement text. initialize validates the three
 * parameters and captures the search term from the second constant into stringStr or patternStr,
 * with REGEX choosing the branch. evaluate receives the evaluated parameters and returns null if
 * any of them is null. If the replacement throws, for example because the replacement value is not
 * a String, evaluate falls back to the original value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

@ElementTag(tag = "findReplaceChars")
public class FindReplaceChars extends AbstractFunction
{

    /**
     * Fixed in initialize by the class of the search constant; true selects the pattern branch.
     */
    private Boolean REGEX;
    private String stringStr;
    private Pattern patternStr;
    protected Expression original;
    protected Constant from;
    protected Constant to;

    public FindReplaceChars(Expression original, Constant from, Constant to) throws DataModelException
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

        // The search term is captured once here. evaluate only null-checks its second argument and
        // uses this stored value for the replacement.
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

    protected FindReplaceChars()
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
            // Values that are not strings are converted with toString() before replacing.
            String originalSTR = (objOriginal instanceof String) ? (String) (objOriginal) : objOriginal.toString();
            if(!REGEX) 
            {
                // String.replace works literally, with no regex meaning, and replaces every
                // occurrence: "a-b-c" with "-" and "+" gives "a+b+c".
                return originalSTR.replace(stringStr, (String) objTo);
            }
            if(!REGEX) 
            {
                return objOriginal;
            }
            // The compiled Pattern is applied as is, so its flags are kept. Backslashes and "$"
            // in "to" are read as group references.
            return patternStr.matcher(originalSTR).replaceAll((String) objTo);
            
        }
        catch (Exception e)
        {
            return objOriginal;
        }
    }

    public String getOperator()
    {
        return "FindReplaceChars";
    }

    @Override
    public String getFunctionName()
    {
        return null;
    }
}
