/*
 * Returns the part of a string before the first delimiter or after the last one, depending on a
 * Boolean constant. initialize settles the delimiter kind up front: a StringConstant is stored as
 * literal text and a PatternConstant as a compiled Pattern, and REGEX records which one was
 * stored. evaluate then branches on that flag and on the evaluated FIRST value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

@ElementTag(tag = "StringSplitFirstLast")
public class StringSplitFirstLast extends AbstractFunction {
    /**
     * True for a regex delimiter and false for a literal one; it stays null until initialize sees
     * one of those two constant classes.
     */
    private Boolean REGEX;
    private String stringStr;
    private Pattern patternStr;



    protected Expression original;
    protected Constant delimiter;
    protected Constant FIRST;

    public StringSplitFirstLast(Expression original, Constant delimiter, Constant FIRST) throws DataModelException {
        initialize(original, delimiter, FIRST);
    }

    protected StringSplitFirstLast() {
    }

    @Override
    protected void initialize(final Expression... params) throws DataModelException {
        super.initialize(params);
        if (params.length != 3) {
            throw new DataModelException("wrong parameter number");
        }
        this.original = params[0];
        this.delimiter = (Constant) params[1];
        this.FIRST = (Constant) params[2];

        if (original.getType() != String.class) {
            throw new TypeMismatchException(String.class, original.getType());
        }
        // Only String or Pattern delimiters pass; the exception names String as the expected type
        // in both cases.
        if (delimiter.getType() != String.class && delimiter.getType() != Pattern.class) {
            throw new TypeMismatchException(String.class, delimiter.getType());
        }
        if (FIRST.getType() != Boolean.class) {
            throw new TypeMismatchException(Boolean.class, FIRST.getType());
        }
        if(delimiter instanceof StringConstant){
            StringConstant strConstant = (StringConstant)delimiter;
            this.stringStr = (String)strConstant.constant;
            REGEX = false;
        }
        if(delimiter instanceof  PatternConstant){
            PatternConstant ptrConstant = (PatternConstant)delimiter;
            this.patternStr = (Pattern)ptrConstant.constant;
            REGEX = true;
        }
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
    protected Object evaluate(final List<?> os) throws DataModelException {
        Object objOriginal = os.get(0);
        Object objDelimiter = os.get(1);
        Boolean objFIRST = (Boolean)os.get(2);
        try {
            // objDelimiter only decides the null case; the splitting itself uses the stringStr or
            // patternStr captured in initialize.
            if (objOriginal == null || objDelimiter == null || objFIRST == null)
                return null;
            String originalSTR = objOriginal instanceof String ?  (String) objOriginal : objOriginal.toString();
            if(!REGEX){
                if(objFIRST){
                    // With FIRST true, the text before the first occurrence is returned, so
                    // "a.b.c" with "." gives "a"; if the delimiter never occurs, the whole string
                    // comes back.
                    int idx = originalSTR.indexOf(stringStr);
                    if(idx < 0)
                        return originalSTR;
                    return originalSTR.substring(0, idx);
                }
                else{
                    // With FIRST false, the text after the last occurrence is returned: "a.b.c"
                    // gives idx 3, then 4, and "c". No occurrence, or a delimiter at the very end
                    // as in "a.b.", gives null.
                    int idx = originalSTR.lastIndexOf(stringStr);
                    if(idx == -1)
                        return null;
                    idx += stringStr.length();
                    if(idx >= originalSTR.length())
                        return null;
                    return originalSTR.substring(idx);
                }
            }
            else{
                // String.split drops trailing empty pieces, so "a1b2c" split on \d gives [a, b,
                // c].
                String[] splits = originalSTR.split(patternStr.pattern());
                // The result is null in three cases: the requested end itself begins or ends with
                // a match (for example "1ab" with FIRST true), splitting leaves nothing, or only
                // one piece remains when the last piece is wanted.
                if((originalSTR.matches("(?:" + patternStr.pattern() + ")(.*)") && objFIRST)||
                        (originalSTR.matches("(.*)(?:" + patternStr.pattern() + ")") && !objFIRST) ||
                        splits.length == 0 || (!objFIRST && splits.length == 1))
                    return null;
                // Otherwise "a1b2c" gives "a" for FIRST true and "c" for FIRST false.
                return objFIRST ? splits[0] : splits[splits.length - 1];
            }
        } catch (Exception e) {
            return null;        //Return null on all exceptions.
        }
    }

    @Override
    public String getFunctionName() {
        return "StringSplitFirstLast";
    }
}
