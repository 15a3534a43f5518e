/*
 * Returns one column of a string split with Apache Commons StringUtils, where the delimiter is a
 * set of separator characters and separators are left out of the result. initialize checks three
 * arguments and takes a zero-based column index from bits 3 and up of the integer constant.
 * evaluate reads bit 2 of the evaluated integer argument to decide whether that column keeps the
 * rest of the string.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/*
   Expression: StringSplitNoSeparator (original, delimiter, separatorInt)
   
*/
@ElementTag(tag = "StringSplitNoSeparator")
public class StringSplitNoSeparator extends AbstractFunction {
	private String stringStr;
	private Pattern patternStr;
	/**
	 * Reassigned on each evaluate call from the third argument, so it holds only the latest call's
	 * value.
	 */
	private Boolean LASTCOLUMN;
	/**
	 * Zero-based index into the split tokens: a packed value of 8 selects the second token.
	 */
	private int columnIdx;

	/**
	 * All the real functionality works in evaluate() and plays along with the values its get.
	 * 
	 * Need subexpression: Expression original (from)
	 *          						StringConstant delimiter
	 *    						Constant columnIdx
	 *    						Constant separator

	 * 
	 */
	protected Expression original;
	protected StringConstant delimiter;
	protected IntConstant separatorInt;
	
	public StringSplitNoSeparator(Expression original, StringConstant delimiter, IntConstant COLUMNINDEX) throws DataModelException {
		super();
		this.initialize(original, delimiter, COLUMNINDEX);
	}
	
	protected StringSplitNoSeparator() {
		super();
	}

	/**
	 * Expression original, StringConstant delimiter, IntConstant separatorInt
	 */
	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		if(params.length != 3) throw new DataModelException("wrong parameter number");
		this.original = params[0];
		this.delimiter = (StringConstant)params[1];
		this.separatorInt = (IntConstant)params[2];
		
		if(this.original.getType() != String.class) throw new TypeMismatchException(String.class, this.original.getType());
		if(this.delimiter.getType() != String.class) throw new TypeMismatchException(String.class, this.delimiter.getType());
		if(this.separatorInt.getType() != Integer.class) throw new TypeMismatchException(Integer.class, this.separatorInt.getType());
		
		final StringConstant strConstant = (StringConstant) this.delimiter;
		this.stringStr = (String) strConstant.constant;
		final int tempSeparatorInt = (Integer) this.separatorInt.constant;
		this.columnIdx = tempSeparatorInt >> 3;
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
	protected Object evaluate(List<?> values) throws DataModelException {
		final Object objOriginal = values.get(0);
		final Object objDelimiter = values.get(1);
		final Object objColIdx = values.get(2);
		if(objOriginal == null || objDelimiter == null || objColIdx == null) return null;
		// A third value that is not an Integer throws ClassCastException here; nothing catches it.
		Integer intColIdx = (Integer) objColIdx;
		// bit 2 marks the last column, which keeps the rest of the string
		LASTCOLUMN = ((intColIdx >> 2) & 0x01) != 0;
		
		String[] splits = null;
		if(!LASTCOLUMN) {
			// StringUtils.split merges adjacent separators and drops empty tokens, so "a,,b" on
			// "," gives "a" and "b".
			splits = StringUtils.split((String) objOriginal, (String) objDelimiter);
		}
		else {
			// With a limit of columnIdx + 1, the last token holds the unsplit rest: column 1 of
			// "a,b,c" gives "b,c".
			splits = StringUtils.split((String) objOriginal, (String) objDelimiter, this.columnIdx + 1);
		}
		// A column past the last token returns null rather than failing.
		if(splits.length > this.columnIdx) return splits[this.columnIdx];
		return null;
	}

	@Override
	public String getFunctionName() {
		return "StringSplitNoSeparator";
	}
}
