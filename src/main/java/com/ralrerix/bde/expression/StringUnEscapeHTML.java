/*
 * Decodes HTML character entities in a string with commons-lang StringEscapeUtils.unescapeHtml,
 * repeating the decode for text that was escaped more than once. The first argument must be a
 * String and the second an Integer constant giving the repeat count.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

@ElementTag(tag = "StringUnEscapeHTML")
public class StringUnEscapeHTML extends AbstractFunction {

    public StringUnEscapeHTML(Expression param,IntConstant repeatCount) throws DataModelException {
        super(param,repeatCount);
        if (param.getType() != String.class) {
            throw new TypeMismatchException(String.class, param.getType());
        }
        if (repeatCount.getType() != Integer.class) {
            throw new TypeMismatchException(Integer.class, repeatCount.getType());
        }
    }
    protected StringUnEscapeHTML() {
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
        try {
            // The casts run inside the try, so a text that is not a String or a count that is not
            // an Integer is caught below.
            String strObject = (String) os.get(0);
            Integer intObject=(Integer) os.get(1);
            // A null text or a null count gives null.
            if (strObject == null||intObject==null) {
                return null;
            }
            // The loop runs repeatCount + 1 times: a count of 0 unescapes once, so "&amp;lt;" with
            // count 1 becomes "<"; a negative count leaves the string as is.
            for(int idx=0;idx<=intObject;idx++){
            // to make html unescape
            strObject=StringEscapeUtils.unescapeHtml(strObject);
            }
            return strObject;
        } catch (Exception e) {
            // On any failure the original first argument is returned unchanged rather than null.
            return os.get(0);
        }
    }

    @Override
    public String getFunctionName() {
        return null;
    }

}
