/*
 * Lowercases a value, and returns it unchanged if lowercasing throws. Only the constructor checks
 * that the parameter is declared as String.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringLowerKeepOriginal")
public class StringLowerKeepOriginal  extends AbstractFunction{
	public StringLowerKeepOriginal(Expression param) throws DataModelException{
		super(param);
		if (param.getType() != String.class)
		throw new TypeMismatchException(String.class,param.getType());
		
    }
	protected StringLowerKeepOriginal() {
	    }
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	protected Object evaluate(List<?> os) throws DataModelException{
        // A value that is not a String fails the cast and is caught, so an Integer 5 comes back as
        // 5 rather than raising an error. A null input returns null.
        try{
	    	if (os.get(0) == null)return null;
		    return  ((String)os.get(0)).toLowerCase();
        }catch (Exception e){
    	    return os.get(0);
        }    
    }
	public String getFunctionName()
	{
		return null;
	}

}
