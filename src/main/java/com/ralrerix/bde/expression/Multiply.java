/*
 * Multiplies its numeric arguments, with a result type that depends only on the first argument.
 * Integer and floating types give Double, and BigDecimal stays BigDecimal. Each typed evaluate
 * starts from one and multiplies every element in, producing a Double except on the BigDecimal
 * path, where multiply keeps exact decimal precision.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalMultiply;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;
import java.util.List;

/**
 * Multiply function
 */
@ElementTag(tag = "multiply")
public class Multiply extends NumberAbstractFunction {
    @SuppressWarnings("unused")
    public Multiply(Expression... params) throws DataModelException {
        this.initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "Multiply";
    }

    protected Multiply() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        // Only params.get(0) is consulted, and the inherited initialize uses this type as the
        // target for every parameter's converter. So with a first Integer argument, all values
        // reach evaluation converted toward Double.
        Expression temp = params.get(0);
        Class<?> type = temp.getType();
        if (type == Integer.class || type == Long.class)//Change long,int to double
            return Double.class;
        if (type == Float.class || type == Double.class)
            return Double.class;
        if (type == BigDecimal.class)
        	return BigDecimal.class;
        return type;
    }


    @SuppressWarnings("unchecked")
    public Object evaluateInt(List<?> os) throws DataModelException {
      // The running product is a Double from the start, so int operands are widened and the
      // product cannot wrap around as an int would; for example 3 and 4 give 1.0 * 3 * 4 = 12.0.
      Double result = 1.0;
      for (Integer o : (List<Integer>)os) {
          result *= o;
      }
      return result;
   }

   @SuppressWarnings("unchecked")
   public Object evaluateLong(List<?> os) throws DataModelException {
     Double result = 1.0;
     for (Long o : (List<Long>)os) {
         result *= o;
     }
     return result;
   }

    @SuppressWarnings("unchecked")
    public Object evaluateDouble(List<?> os) throws DataModelException {
        Double result = 1.0;
        for (Double o : (List<Double>)os) {
            result *= o;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public Object evaluateFloat(List<?> os) throws DataModelException {
      Double result = 1.0;
      for (Float o : (List<Float>)os) {
          result *= o;
      }
      return result;
    }

	@Override
	@SuppressWarnings("unchecked")
	protected Object evaluateBigDecimal(List<?> os) throws DataModelException {
		// Starting from BigDecimal.ONE makes an empty list yield 1; with 2.5 and 4 the result is
		// 10.0.
		BigDecimal result = BigDecimal.ONE;
		for(BigDecimal o : (List<BigDecimal>)os) {
			result = result.multiply(o);
		}			
		return result;
	}

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // More than two parameters fold from the left: (p0 * p1) * p2 ...
        PhysicalExpression result = params.get(0).createPhysicalExpression(schema);
        for (int i = 1; i < params.size(); i++) {
            result = new PhysicalMultiply(result, params.get(i).createPhysicalExpression(schema));
        }
        return result;
    }

}
