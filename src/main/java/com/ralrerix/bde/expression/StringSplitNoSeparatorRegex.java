/*
 * Returns one column of a string split by a regular expression with String.split, with separators
 * left out. The column index is zero-based and comes from bits 3 and up of the integer constant in
 * initialize. In evaluate, bit 2 of the evaluated integer argument decides whether the column
 * keeps the rest of the string. The evaluated delimiter value, not the stored constant, is the
 * pattern used.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

/*
   Expression: StringSplitNoSeparatorRegex (original, delimiter, separatorInt)
   
*/
@ElementTag(tag = "StringSplitNoSeparatorRegex")
public class StringSplitNoSeparatorRegex extends AbstractFunction {
	private String stringStr;
	/**
	 * Reassigned on each evaluate call, so it holds only the latest call's value.
	 */
	private Boolean LASTCOLUMN;
	private int columnIdx;

	/**
	 * All the real functionality works in evaluate() and plays along with the values its get.
	 * 
	 * Need subexpression: Expression original (from)
	 *          						StringConstant pattern
	 *    						Constant columnIdx
	 *    						Constant separator

	 * 
	 */
	protected Expression original;
	protected Constant delimiter;
	protected Constant separatorInt;
	
	public StringSplitNoSeparatorRegex(Expression original, StringConstant delimiter, IntConstant COLUMNINDEX) throws DataModelException {
		super();
		this.initialize(original, delimiter, COLUMNINDEX);
	}
	
	protected StringSplitNoSeparatorRegex() {
		super();
	}

	/**
	 * Expression original, Constant pattern, Constant separatorInt
	 */
	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		if(params.length != 3) {
			throw new DataModelException("wrong parameter number");
		}
		this.original = params[0];
		this.delimiter = (Constant) params[1];
		this.separatorInt = (Constant) params[2];
		
		if(this.original.getType() != String.class) throw new TypeMismatchException(String.class, this.original.getType());
		if(this.delimiter.getType() != String.class) throw new TypeMismatchException(String.class, this.delimiter.getType());
		if(this.separatorInt.getType() != Integer.class) throw new TypeMismatchException(Integer.class, this.separatorInt.getType());
		
		final StringConstant strConstant = (StringConstant) this.delimiter;
		this.stringStr = (String) strConstant.constant;
		final int tempSeparatorInt = (Integer) this.separatorInt.constant;
		// bits 3 and up hold the column index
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
		final Object objDelimiter =  values.get(1);
		final Object objColIdx = values.get(2);
		if(objOriginal == null || objDelimiter == null || objColIdx == null) return null;
		final Integer intColIdx = (Integer) objColIdx;
		// bit 2 marks the last column, which keeps the rest of the string
		LASTCOLUMN = ((intColIdx >> 2) & 0x01) != 0;
		
		// Input that is not a String is split through its toString form.
		final String originalSTR = objOriginal instanceof String ? (String) objOriginal : objOriginal.toString();
		String[] splits = null;
		if(!LASTCOLUMN) {
			// Without a limit, String.split drops trailing empty strings, so "a,b,," on "," yields
			// two elements and column 2 returns null.
			splits = originalSTR.split((String) objDelimiter);
		}
		else {
			// A limit of columnIdx + 1 keeps the remainder, trailing separators included, in the
			// last element: column 1 of "a,b,c," gives "b,c,". An invalid pattern throws
			// PatternSyntaxException here, during evaluation.
			splits = originalSTR.split((String) objDelimiter, this.columnIdx + 1);
		}
		// A column index past the end of the split array returns null.
		if(splits.length > this.columnIdx) return splits[this.columnIdx];
		else return null;
		
	}

	@Override
	public String getFunctionName() {
		return "StringSplitNoSeparatorRegex";
	}

}
