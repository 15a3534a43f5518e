/*
 * Implements a SQL-style LIKE filter. fixToSQLRegex rewrites the right operand, a string constant,
 * into a Java regular expression, which must match the whole left value. The rewrite escapes regex
 * metacharacters first and then maps the wildcard characters. replace and getSlashCount let a
 * backslash-escaped percent sign stay literal.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ElementTag(tag = "stringLike")
public class StringLike  extends AbstractFunction implements Filter{

	public StringLike(Expression left, StringConstant right) throws DataModelException{
		initialize(left, right);
	}

	protected StringLike() {
	}

	protected Expression left;
	protected StringConstant right;

	protected void initialize(final Expression... params) throws DataModelException {
		super.initialize(params);
		this.left = params[0];
		// The cast requires the second parameter to be a StringConstant; any other expression
		// fails with ClassCastException.
		this.right = (StringConstant)params[1];
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return Boolean.class;
	}
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
	/**
	 * Counts consecutive backslashes immediately before index. For the text a, backslash,
	 * backslash, % with index 3, the count is 2.
	 */
	public static int getSlashCount(final String text,final int index){
		int slashCount=0;
		for(int temIndex=index-1;temIndex>=0&&text.charAt(temIndex)=='\\';temIndex--){
			slashCount++;
		}
		return slashCount;
	}
	/**
	 * An occurrence of replaceTarget preceded by an odd number of backslashes is kept
	 * with one backslash dropped; every other occurrence is replaced by replaceWith.
	 */
	public static String replace(final String text,final String replaceTarget,final String replaceWith){
		if(!text.contains(replaceTarget))return text;
		String beforeReplace=text;
		String afterReplace="";
		// Each pass cuts tem through the first character of the next occurrence, and beforeReplace
		// continues after that character.
		for(int index=beforeReplace.indexOf(replaceTarget);index!=-1;index=beforeReplace.indexOf(replaceTarget)){
			String tem=beforeReplace.substring(0,index+1);
			int slashCount=getSlashCount(tem, index);
			if(slashCount==0||slashCount%2==0){
				tem = tem.replaceAll(replaceTarget, replaceWith);
			}else{
				// An odd count means the last backslash escapes the target: that backslash is
				// dropped and the target kept. So 50\% yields 50%, while 50% yields 50.*.
				tem=tem.substring(0,index-1)+replaceTarget;
			}
			afterReplace+=tem;
			beforeReplace=beforeReplace.substring(index+1);
		}
		return afterReplace+beforeReplace;
	}
	public static String fixToSQLRegex(final String javaRegex )
	{

		String sqlRegex = javaRegex ;
		// Escaping runs before the wildcard mapping, so the dots and stars introduced for _ and %
		// are not themselves escaped.
		sqlRegex = sqlRegex.replaceAll("\\$", "\\\\\\$");
		sqlRegex = sqlRegex.replaceAll("\\.", "\\\\.");
		sqlRegex = sqlRegex.replaceAll("\\*", "\\\\*");
		sqlRegex = sqlRegex.replaceAll("\\+", "\\\\+");
		sqlRegex = sqlRegex.replaceAll("\\?", "\\\\?");
		sqlRegex = sqlRegex.replaceAll("\\|", "\\\\|");
		sqlRegex = sqlRegex.replaceAll("\\{", "\\\\{");
		sqlRegex = sqlRegex.replaceAll("\\}", "\\\\}");
		sqlRegex = sqlRegex.replaceAll("\\(", "\\\\(");
		sqlRegex = sqlRegex.replaceAll("\\)", "\\\\)");
		// Then ! becomes ^, _ matches any single character and % matches any run. For example
		// "a_c%" becomes "a.c.*", which matches "abcde".
		sqlRegex = sqlRegex.replaceAll("!", "^");
		sqlRegex = sqlRegex.replaceAll("_", ".");
		sqlRegex = replace(sqlRegex, "%", ".*");
		return sqlRegex;
	}
	@Override
	public Boolean evaluate(ExpressionContext context) throws DataModelException{
		String sLeft = (String)left.evaluate(context);
		String sRight = (String)right.evaluate(context);
		if(sLeft == null || sRight ==null) return null;
		
		sRight = fixToSQLRegex(sRight);

		Pattern pattern = null;
		// The pattern is compiled on every evaluation. matches requires the whole left value to
		// fit, not just a part of it.
		pattern = Pattern.compile(sRight);
		Matcher matcher = pattern.matcher(sLeft);
		return matcher.matches();
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		return null;
	}
	@Override
	public String getFunctionName()
	{
		return null;
	}

}
