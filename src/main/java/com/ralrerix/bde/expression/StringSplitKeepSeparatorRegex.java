/*
 * Extracts one column from a string split by a regular expression. In modes 0 and 1, each column
 * after the first begins with the separator before it. In modes 2 and 3, a column ends with the
 * separator after it. initialize checks the four argument types, compiles the delimiter constant
 * into a pattern and unpacks the column index and mode from one integer. evaluate then walks the
 * matches and returns the chosen column as a substring, or null. Modes 0 and 2 stop at the wanted
 * column; modes 1 and 3 record every column's bounds and pick one, counting from the end when
 * there are more columns than maxColumns.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
   Expression: StringSplitKeepSeparatorRegex (original, delimiter, separatorInt, maxColumns)
   
*/
@ElementTag(tag = "StringSplitKeepSeparatorRegex")
public class StringSplitKeepSeparatorRegex extends AbstractFunction {
	
	/**
	 * Bounds of one column in the original string, start inclusive and end exclusive, in the form
	 * substring takes; only the two-argument constructor is used here.
	 */
	public class IntegerPair {
		private int startIdx;
		private int endIdx;
		public IntegerPair(){
		}
		public IntegerPair(int start, int end) {
			startIdx = start;
			endIdx = end;
		}
		public int getStartIdx() {
			return startIdx;
		}
		public int getEndIdx() {
			return endIdx;
		}
		public void setStartIdx(int start) {
			this.startIdx = start;
		}
		public void setEndIdx(int end) {
			this.endIdx = end;
		}
	}
	
	/**
	 * Compiled once in initialize from the delimiter constant and reused by every evaluate call.
	 */
	private Pattern pattern;
	/**
	 * Bit 0 chooses recording every column (modes 1 and 3) over stopping at the wanted one (0 and
	 * 2); bit 1 makes a column boundary the end of a match (2 and 3) rather than its start (0 and
	 * 1).
	 */
	private int separatorCase = 0;
	/**
	 * One-based, so column 1 is the text before the first match; a packed value of 19, for
	 * example, gives columnIdx 2 and mode 3.
	 */
	private int columnIdx = -1;
	/**
	 * In modes 0 and 2, when this equals columnIdx the column runs to the end of the string; in
	 * modes 1 and 3, surplus leading columns are folded into column 1.
	 */
	private int maxColumnsInt = -1;
	
	/**
	 * All the real functionality works in evaluate() and plays along with the values its get.
	 * 
	 * Need subexpression: Expression original (from)
	 *          						Constant pattern
	 *    						Constant columnIdx
	 *    						Constant maxColumns
	 *    						Constant separator
	 * 
	 */
	protected Expression original;
	protected Constant delimiter;
	protected Constant separatorInt;
	protected Constant maxColumns;
	
	public StringSplitKeepSeparatorRegex(Expression original, Constant delimiter, Constant COLUMNINDEX,Constant maxColumns) throws DataModelException {
		super();
		this.initialize(original, delimiter, COLUMNINDEX, maxColumns);
	}
	
	/**
	 * Leaves every field unset, so initialize must run before evaluate can produce a column.
	 */
	protected StringSplitKeepSeparatorRegex() {
		super();
	}

	/**
	 * Expression original, Constant pattern, Constant separatorInt, Constant maxColumns
	 */
	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		if(params.length != 4) {
			throw new DataModelException("wrong parameter number");
		}
		this.original = params[0];
		this.delimiter = (Constant) params[1];
		this.separatorInt = (Constant) params[2];
		this.maxColumns = (Constant) params[3];
		
		if(this.original.getType() != String.class) {
			throw new TypeMismatchException(String.class, this.original.getType());
		}
		if(this.delimiter.getType() != String.class) {
			throw new TypeMismatchException(String.class, this.delimiter.getType());
		}
		
		if(this.separatorInt.getType() != Integer.class) {
			throw new TypeMismatchException(Integer.class, this.separatorInt.getType());
		}
		
		if(this.maxColumns.getType() != Integer.class) {
			throw new TypeMismatchException(Integer.class, this.maxColumns.getType());
		}
		
		// The delimiter must actually be a StringConstant for this cast to succeed, not only a
		// constant of type String.
		final StringConstant strConstant = (StringConstant) this.delimiter;
		final String stringStr = (String) strConstant.constant;
		// An invalid regular expression throws PatternSyntaxException here, at build time rather
		// than during evaluation.
		this.pattern = Pattern.compile(stringStr);
		this.maxColumnsInt = (Integer) this.maxColumns.constant;
		
		final int tempSeparatorInt = (Integer) this.separatorInt.constant;
		
		// bits 3 and up hold the column index; the low two bits select the split mode
		this.columnIdx = tempSeparatorInt >> 3 ;
		this.separatorCase = tempSeparatorInt & 0x03;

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
		// Only the first value is split; the other three are checked for null only, because the
		// pattern, column and limit come from the constants stored by initialize.
		final Object objOriginal = values.get(0);
		final Object objDelimiter = values.get(1);
		final Object objColIdx = values.get(2);
		final Object objMaxCol = values.get(3);
		
		List<IntegerPair> result = new ArrayList<IntegerPair>();
		
		try{
			if(objOriginal == null || objDelimiter == null || objColIdx == null || objMaxCol == null) return null;
			String originalSTR = objOriginal instanceof String ? (String) objOriginal : objOriginal.toString();
			int numIterations = 0;
			int matchStartIdx = 0;
			int startIDX = 0;
			int preStartIDX = 0;
			// Each step re-creates the matcher on the rest of the string past matchStartIdx, so
			// match positions are relative and are shifted back by adding matchStartIdx.
			Matcher matcher = this.pattern.matcher(originalSTR);
			
			switch(this.separatorCase) {
				case 0: { // keep separator + column index + (not )last column
					// An empty match at the start of the rest is passed over by finding again, so
					// each match moves matchStartIdx forward.
					while(matcher.find() && (matcher.end() > 0 || matcher.find())){
						preStartIDX = startIDX;
						matchStartIdx += matcher.end();
						// Maps the match start back into the full string; for "a,b,c" on ",", the
						// first pass sets matchStartIdx 2 and startIDX 1, the second 4 and 3.
						startIDX = matchStartIdx - (matcher.end() - matcher.start());
						matcher = this.pattern.matcher(originalSTR.substring(matchStartIdx));
						numIterations += 1;
						// Column 2 of "a,b,c" with maxColumns 3 returns substring(1, 3), ",b";
						// with maxColumns 2 it is treated as the last column and returns ",b,c".
						if(numIterations == this.columnIdx){
							if((this.maxColumnsInt != this.columnIdx && preStartIDX < startIDX) ){
								return originalSTR.substring(preStartIDX, startIDX);
							} else if (this.maxColumnsInt == this.columnIdx && preStartIDX < originalSTR.length()){
								return originalSTR.substring(preStartIDX);
							} else {
								return null;
							}
						}
					}
					
					// Matches ran out before the column was reached, so the text from the last
					// match start is one more column: column 3 of "a,b,c" gives ",c", and column 4
					// gives null.
					matchStartIdx += originalSTR.length();
					numIterations += 1;
					if(numIterations == this.columnIdx){
						if(startIDX < originalSTR.length()){
							return originalSTR.substring(startIDX);
						}
					}
					return null;
					
				}
				case 1: { // keep separator + extra column + (not )last column
					while(matcher.find() && (matcher.end() > 0 || matcher.find())){
						preStartIDX = startIDX;
						matchStartIdx += matcher.end();
						startIDX = matchStartIdx - (matcher.end() - matcher.start());
						IntegerPair pair = new IntegerPair(preStartIDX, startIDX);
						result.add(pair);
						matcher = this.pattern.matcher(originalSTR.substring(matchStartIdx));
					}
					matchStartIdx += originalSTR.length();
					// The text after the last match is the final column, so the list holds one
					// more entry than there were matches.
					IntegerPair pair = new IntegerPair(startIDX, originalSTR.length());
					result.add(pair);
					// matchStartIdx was just raised by the string length, so this test always
					// passes and the selection below runs.
					if(matchStartIdx >= originalSTR.length()){
						int idx1, idx2;
						// For "a,b,c,d" with maxColumns 3 the bounds are (0,1),(1,3),(3,5),(5,7);
						// the surplus of one shifts the index, so column 2 reads ",c" and column 3
						// reads ",d".
						if(result.size() <= this.maxColumnsInt){
							if(result.size() < this.columnIdx){
								return null;
							} else {
								idx1 = result.get(this.columnIdx-1).getStartIdx();
								idx2 = result.get(this.columnIdx-1).getEndIdx();
							}
						} else {
							idx1 = result.get(result.size() - this.maxColumnsInt + this.columnIdx - 1).getStartIdx();
							idx2 = result.get(result.size() - this.maxColumnsInt + this.columnIdx - 1).getEndIdx();
						}
						
						/*
						 * The first column always starts at the beginning of the string.
						 */
						if(this.columnIdx == 1) {
							// Column 1 is cut from position 0 to the chosen end, so in the example
							// above it returns "a,b", absorbing the surplus column.
							if(idx2 <= 0) {
								return null;
							}
							return originalSTR.substring(0,idx2);
						}
						else if(idx2 <= idx1){
							return null;
						} else {
							return originalSTR.substring(idx1,idx2);
						}
					}
				}
				// Same walk as mode 0 but the boundary is the match end, so "a,b,c" with
				// maxColumns 3 gives columns "a,", "b," and "c".
				case 2: { // no separator + column index + (not )last column
					while(matcher.find() && (matcher.end() > 0 || matcher.find())){
						preStartIDX = startIDX;
						matchStartIdx += matcher.end();
						startIDX = matchStartIdx;
						matcher = this.pattern.matcher(originalSTR.substring(matchStartIdx));
						numIterations += 1;
						if(numIterations == this.columnIdx){
							if((this.maxColumnsInt != this.columnIdx && preStartIDX < startIDX) ){
								return originalSTR.substring(preStartIDX, startIDX);
							} else if (this.maxColumnsInt == this.columnIdx && preStartIDX < originalSTR.length()){
								return originalSTR.substring(preStartIDX);
							} else {
								return null;
							}
						}
					}
					matchStartIdx += originalSTR.length();
					numIterations += 1;
					if(numIterations == this.columnIdx){
						if(startIDX < originalSTR.length()){
							return originalSTR.substring(startIDX);
						}
						else return null;
					}
					return null;
					
				}
				case 3: { // no separator + extra column + (not )last column
					// Bounds are recorded as in mode 1 but at match ends: "a,b,c,d" gives
					// (0,2),(2,4),(4,6),(6,7).
					while(matcher.find() && (matcher.end() > 0 || matcher.find())){
						preStartIDX = startIDX;
						matchStartIdx += matcher.end();
						startIDX = matchStartIdx;
						IntegerPair pair = new IntegerPair(preStartIDX, startIDX);
						result.add(pair);
						matcher = this.pattern.matcher(originalSTR.substring(matchStartIdx));
					}
					matchStartIdx += originalSTR.length();
					IntegerPair pair = new IntegerPair(startIDX, originalSTR.length());
					result.add(pair);
					if(matchStartIdx >= originalSTR.length()){
						int idx1, idx2;
						if(result.size() <= this.maxColumnsInt){
							if(result.size() < this.columnIdx){
								return null;
							} else {
								idx1 = result.get(this.columnIdx-1).getStartIdx();
								idx2 = result.get(this.columnIdx-1).getEndIdx();
							}
						} else {
							idx1 = result.get(result.size() - this.maxColumnsInt + this.columnIdx - 1).getStartIdx();
							idx2 = result.get(result.size() - this.maxColumnsInt + this.columnIdx - 1).getEndIdx();
						}
						
						/*
						 * The first column always starts at the beginning of the string.
						 */
						if(this.columnIdx == 1) {
							if(idx2 <= 0) {
								return null;
							}
							return originalSTR.substring(0,idx2);
						}
						else if(idx2 <= idx1){
							return null;
						} else {
							return originalSTR.substring(idx1,idx2);
						}
					}
				}
				default: {
					return null;
				}
			}
		} catch(Exception e){
			// Any exception while matching or cutting becomes null, such as a list index out of
			// range in modes 1 and 3 when the column index is below 1.
			return null;
		}
	}
 
	@Override
	public String getFunctionName() {
		return "StringSplitKeepSeparatorRegex";
	}

}
