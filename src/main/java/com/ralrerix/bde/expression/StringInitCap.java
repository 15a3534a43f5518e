/*
 * Title-cases a string. The whole value is lowercased first. Then the first character, and each
 * character that follows a delimiter (space, tab, carriage return, line feed or period), is
 * converted with Character.toTitleCase. initialize enforces exactly one String-typed parameter,
 * and evaluate works on the precomputed argument value.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringInitCap")
public class StringInitCap  extends AbstractFunction{
	public StringInitCap(Expression param) throws DataModelException{
		super(param);
    }
	protected StringInitCap() {
	    }

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		if (params.length != 1) {
			throw new DataModelException("Wrong para number, expected 1, but was " + params.length);
		}
		for (Expression para : params) {
			if (para.getType() != String.class)
				throw new TypeMismatchException(String.class, para.getType());
		}
	}
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		if (os.get(0) == null)
			return null;
		if(os.get(0)=="")
			return os.get(0);
		// A non-String value is turned into text with toString before casing.
		String para =  os.get(0) instanceof String ? (String)os.get(0):os.get(0).toString();	
        para = para.toLowerCase();
    	final int strLen = para.length();
        final StringBuffer buffer = new StringBuffer(strLen);
        // Starts true so the first character is capitalized; for example "hELLO wORLD.x" becomes
        // "Hello World.X".
        boolean capitalizeNext = true;
        for (int i = 0; i < strLen; i++) {
            final char ch = para.charAt(i);

            // A delimiter is copied unchanged and arms capitalization of the next character, so a
            // run of delimiters keeps it armed.
            if (isDelimiter(ch)) {
                buffer.append(ch);
                capitalizeNext = true;
            } else if (capitalizeNext) {
            	buffer.append(Character.toTitleCase(ch));
                capitalizeNext = false;
            }else {
            	buffer.append(ch);
            }
        }
        return buffer.toString();
	}
	
    /**
     * Linear scan over the five delimiter characters.
     */
    private static boolean isDelimiter(final char ch) {
        final int isize = delimiters.length;
        for (int i = 0; i < isize; i++) {
            if (ch == delimiters[i]) {
                return true;
            }
        }
        return false;
    }
    
	@Override
	public String getFunctionName()
	{
		return null;
	}
	private static final char[] delimiters = new char[]{' ','\t','\r','\n','.'};


}
