/*
 * Upper-cases a single string parameter and gives back the input unchanged when the conversion
 * fails. The constructor checks the parameter's declared type, and evaluate receives the already
 * evaluated parameter values as a list.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

@ElementTag(tag = "stringUpperKeepOriginal")
public class StringUpperKeepOriginal extends AbstractFunction {
    /**
     * Rejects any parameter whose declared type is not exactly String, with a
     * TypeMismatchException naming the expected and the actual type.
     */
    public StringUpperKeepOriginal(Expression param) throws DataModelException {
        super(param);
        if (param.getType() != String.class) {
            throw new TypeMismatchException(String.class, param.getType());
        }
    }

    protected StringUpperKeepOriginal() {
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
    protected Object evaluate(List<?> os) throws DataModelException {
        try{
            // A null value stays null, and toUpperCase follows the default locale, so "abc" gives
            // "ABC".
            return os.get(0) == null ? null : ((String)os.get(0)).toUpperCase();
        } catch (Exception ex){
            return os.get(0);
        }
    }

    @Override
    public String getFunctionName() {
        return null;
    }

}
