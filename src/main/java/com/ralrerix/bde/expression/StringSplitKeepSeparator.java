package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.ArrayList;
import java.util.List;

/*
   Expression: StringSplitKeepSeparator (original, delimiter, separatorInt, maxColumns)
   
*/
@ElementTag(tag = "StringSplitKeepSeparator")
public class StringSplitKeepSeparator extends AbstractFunction {
	
	/**
	 * Holds a column as a start and end offset into the input; the end offset is exclusive, as
	 * used with String.substring.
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
	
	private String stringStr;
	private int separatorCase = 0;
	private int columnIdx = -1;
	private int maxColumnsInt = -1;
	
	/**
	 * All the real functionality works in evaluate() and plays along with the values its get.
	 * 
	 * Need subexpression: Expression original (from)
	 *          						Constant delimiter
	 *    						Constant columnIdx
	 *    						Constant maxColumns
	 *    						Constant separator
	 * 
	 */
	protected Expression original;
	protected Constant delimiter;
	protected Constant separatorInt;
	protected Constant maxColumns;
	
	public StringSplitKeepSeparator(Expression original, Constant delimiter, Constant COLUMNINDEX,Constant maxColumns) throws DataModelException {
		super();
		this.initialize(original, delimiter, COLUMNINDEX, maxColumns);
	}
	
	protected StringSplitKeepSeparator() {
		super();
	}

	/**
	 * Expression original, Constant delimiter, Constant separatorInt, Constant maxColumns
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
		
		final StringConstant strConstant = (StringConstant) this.delimiter;
		this.stringStr = (String) strConstant.constant;
		this.maxColumnsInt = (Integer) this.maxColumns.constant;
		
		// The constant packs two values: for 42 (binary 101010), the column index is 42 >> 3 = 5
		// and the mode is 42 & 3 = 2.
		final int tempSeparatorInt = (Integer) this.separatorInt.constant;
		
		// bits 3 and up hold the column index; the low two bits select the split mode
		this.columnIdx = tempSeparatorInt >> 3 ;
		// Only the low two bits are read, so bit 2 has no effect in this class and modes 0 to 3
		// are all reachable.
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
		final Object objOriginal = values.get(0);
		final Object objDelimiter = values.get(1);
		final Object objColIdx = values.get(2);
		final Object objMaxCol = values.get(3);
		List<IntegerPair> result = new ArrayList<IntegerPair>();
		
		try{
			// A null in any argument gives a null result instead of an exception.
			if(objOriginal == null || objDelimiter == null || objColIdx == null || objMaxCol == null) return null;
			String originalSTR = objOriginal instanceof String ? (String) objOriginal : objOriginal.toString();
			int numIterations = 0;
			int matchStartIdx = 0;
			int startIDX = 0;
			int preStartIDX = 0;
			
			// The delimiter is matched literally with indexOf, not as a regular expression.
			final int matchStringLength = stringStr.length();
			// An empty delimiter matches at every offset without advancing, so the searches
			// below that do not stop at a positive column index would never end.
			if(matchStringLength == 0 && (this.separatorCase % 2 == 1 || this.columnIdx <= 0)) {
				return null;
			}
			switch(this.separatorCase) {
				case 0: { // keep separator + column index + (not )last column
					// Modes 0 and 2 stop searching once the requested column is reached; the end
					// of the column is where the next delimiter is found.
					startIDX = originalSTR.indexOf(stringStr, matchStartIdx);
					while(startIDX != -1) {
						/*
						 * Next search starts after the delimiter just found.
						 */
						matchStartIdx = startIDX + matchStringLength;
						numIterations += 1;
						// The column index counts from 1 here, so a column index of 0 never breaks
						// out of the loop and the search runs to the end of the string.
						if(numIterations == this.columnIdx) {
							break;
						}
						
						preStartIDX = startIDX;
						startIDX = originalSTR.indexOf(stringStr, matchStartIdx);
					}
				
					// With no further delimiter, the requested column can only be the one that
					// runs to the end of the string.
					if(startIDX == -1){  //Reach the end without finding any matches.
						matchStartIdx += originalSTR.length();
						numIterations += 1;
						if(numIterations == this.columnIdx){
							if(startIDX < originalSTR.length()){
								return originalSTR.substring(preStartIDX);
							}
						}
						return null;
					}
				
					if(numIterations == this.columnIdx){
						//To deal with Last column case:  max > columnIdx length || columnIdx is last column
						if((this.maxColumnsInt != this.columnIdx && preStartIDX < startIDX) ) {
							return originalSTR.substring(preStartIDX, startIDX);
						} else if (this.maxColumnsInt == this.columnIdx && preStartIDX < originalSTR.length()){
							return originalSTR.substring(preStartIDX);
						}
					}
					return null;
				}
				case 1: { // keep separator + extra column + (not )last column
					startIDX = originalSTR.indexOf(stringStr, matchStartIdx);
					while(startIDX != -1){
						/*
						 * Next search starts after the delimiter just found.
						 */
						matchStartIdx = startIDX + matchStringLength;
						numIterations += 1;
						// Modes 1 and 3 record every column before picking one, so the pick can be
						// counted from the end when there are more columns than maxColumns.
						IntegerPair pair = new IntegerPair(preStartIDX, startIDX);
						result.add(pair);
						preStartIDX = startIDX;
						startIDX = originalSTR.indexOf(stringStr, matchStartIdx);
					}
					
					//Reach the end without finding any matches.
					IntegerPair pair = new IntegerPair(preStartIDX, originalSTR.length());
					result.add(pair);
					int idx1, idx2;
					// If there are more columns than maxColumns, the first columns are skipped.
					// For 5 columns, maxColumns 3 and column index 1, entry 5 - 3 + 1 - 1 = 2 (the
					// third column) is taken.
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
						// An end offset of 0 means the first column is empty, and empty columns
						// give null rather than "".
						if(idx2 <= 0) {
							return null;
						}
						return originalSTR.substring(0,idx2);
					}
					else if(idx2 <= idx1){
						return null;
					} 
					
					return originalSTR.substring(idx1,idx2);
				}
				case 2: {
					// In modes 2 and 3 each boundary is placed after the delimiter, so a column
					// ends with its trailing delimiter instead of beginning with its leading one.
					startIDX = (originalSTR.indexOf(stringStr, matchStartIdx) == -1)? -1: originalSTR.indexOf(stringStr, matchStartIdx) + matchStringLength;
					
					while(startIDX != -1) {
						/*
						 * Next search starts after the delimiter just found.
						 */
						matchStartIdx = startIDX;
						numIterations += 1;
						if(numIterations == this.columnIdx) {
							break;
						}
						preStartIDX = startIDX;
						startIDX = (originalSTR.indexOf(stringStr, matchStartIdx) == -1)? -1: originalSTR.indexOf(stringStr, matchStartIdx) + matchStringLength;
					}
								
					if(startIDX == -1){  //Reach the end without finding any matches.
						matchStartIdx += originalSTR.length();
						numIterations += 1;
						if(numIterations == this.columnIdx){
							if(startIDX < originalSTR.length()){
								return originalSTR.substring(preStartIDX);
							}
						}
						return null;
					}
					
					if(numIterations == this.columnIdx){
						//To deal with Last column case:  max > columnIdx length || columnIdx is last column
						if((this.maxColumnsInt != this.columnIdx && preStartIDX < startIDX) ){
							return originalSTR.substring(preStartIDX, startIDX);
						} else if (this.maxColumnsInt == this.columnIdx && preStartIDX < originalSTR.length()){
							return originalSTR.substring(preStartIDX);
						}
					}
					return null;
				}
				case 3: { // no separator + extra column + (not )last column
					startIDX = (originalSTR.indexOf(stringStr, matchStartIdx) == -1)? -1: originalSTR.indexOf(stringStr, matchStartIdx) + matchStringLength;
					while(startIDX != -1){
						/*
						 * Next search starts after the delimiter just found.
						 */
						matchStartIdx = startIDX;
						numIterations += 1;
						IntegerPair pair = new IntegerPair(preStartIDX, startIDX);
						result.add(pair);
						preStartIDX = startIDX;
						startIDX = (originalSTR.indexOf(stringStr, matchStartIdx) == -1)? -1: originalSTR.indexOf(stringStr, matchStartIdx) + matchStringLength;
					}
					
					//Reach the end without finding any matches.
					IntegerPair pair = new IntegerPair(preStartIDX, originalSTR.length());
					result.add(pair);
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
					}
					return originalSTR.substring(idx1,idx2);
				}
				default: {
					return null;
				}
			}
		} catch(Exception e){
			return null;
		}
	}
 
	@Override
	public String getFunctionName() {
		return "StringSplitKeepSeparator";
	}

}
