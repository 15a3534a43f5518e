/*
 * Trims leading and trailing whitespace from a single String argument and passes null through as
 * null.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

/**
 * Function StringTrim
 */
@ElementTag(tag = "stringTrim")
public class StringTrim extends AbstractFunction {

    public StringTrim(Expression param) throws DataModelException {
        super(param);
    }

    protected StringTrim() {
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // These checks run after AbstractFunction's initialize and reject anything but exactly one
        // argument of type String.
        if (params.length != 1) {
            throw new DataModelException("Wrong para number, expected 1, but was " + params.length);
        }
        for(Expression para : params){
            if(para.getType() != String.class){
                throw new TypeMismatchException(String.class, para.getType());
            }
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
    protected Object evaluate(List<?> os) throws DataModelException {
        if (os.get(0) != null) {
            // String.trim removes characters up to U+0020 at both ends, so "\t ab \n" becomes "ab"
            // and inner spaces stay.
            return ((String) os.get(0)).trim();
        }
        return null;
    }

    @Override
    public String getFunctionName() {
        return "StringTrim";
    }

}
