/*
 * Truncates a number toward zero at a given count of decimal places. initialize fills in a missing
 * digit count as the constant 0 and requires exactly two parameters, the second declared as
 * Integer. It also picks the result type: BigDecimal input stays BigDecimal, and any other input
 * is converted to Double. evaluate then takes either the setScale path or a power-of-ten factor
 * path, and createPhysicalExpression pairs the physical forms of both arguments.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.IntConstant;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalTrunc;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "trunc")
public class Trunc extends AbstractFunction {

	
	/**
	 * Built only for non-BigDecimal input. The BigDecimal branch casts the raw value directly and
	 * never uses it.
	 */
	private TypeConverter firstParamTypeConverter ;
	private TypeConverter secondParamTypeConverter ;
	
	/**
	 * Set by initialize to BigDecimal.class or Double.class. It both answers getType and selects
	 * the branch in evaluate.
	 */
	private Class<?> type ;
	
	public Trunc (Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "TRUNC";
	}

	protected Trunc () {}

	@Override
	public Class<?> getType() {
		return type;	
	}
	
	@Override
	protected Object evaluate(List<?> os) throws TypeMismatchException{
        if (os.get(0) != null && os.get(1) != null) {
            Integer numberDigit = (Integer)this.secondParamTypeConverter.convert(os.get(1));
            if (type == BigDecimal.class) {
               // ROUND_DOWN drops digits toward zero, so -152.79 at scale 1 gives -152.7.
               BigDecimal value = (BigDecimal)os.get(0);
               return value.setScale(numberDigit.intValue(), BigDecimal.ROUND_DOWN);
            } else {
                Double value = (Double) this.firstParamTypeConverter.convert(os.get(0));
                if (!MathUtils.checkValue (value) || !MathUtils.checkValue (numberDigit)) {
                    return null;
                } 

                Double result = 0.0;
                double fact = 1.0;
                int i = 0;
                double time;              

                // A negative count flips its sign and switches the factor to powers of 0.1. For
                // example, a count of 2 gives fact 100, and a count of -2 gives fact of about
                // 0.01.
                if ( numberDigit.intValue() < 0 ) {
                    numberDigit = (numberDigit.intValue())*-1 ;
                    time = 0.1; //used to go through one "/10" after the other in the for loop
                } else {
                    time = 10.0;
                }

                for (i=0; i<numberDigit.intValue(); i++ ) {
                    fact*=time;
                }                
                // floor for non-negative values and ceil for negative ones both move toward zero.
                // For example, 3.789*100 = 378.9 floors to 378, giving 3.78, and -3.789 ceils to
                // -378, giving -3.78.
                if ( value >= 0.0  ) {
                    result = Math.floor(value*fact)/fact;
                } else {
                    result = Math.ceil(value*fact)/fact;
                }  
                //numberDigit < 0:
                //makes sure, e.g. that trunc(152,-2) yield "100"
                if (time == 0.1 ) {
                    // Repeated multiplication by 0.1 is inexact, so 152 can come back as
                    // 99.99999999999999 before this step. Rounding away from zero restores the
                    // whole number, and -152 likewise floors back to -100.
                    if (result > 0.0 ) {
                        result = Math.ceil(result);
                    } else {
                         result = Math.floor(result);
                    }
                }
                if (!MathUtils.checkValue(result)) {
                    return null;
                }
                
                return result;
            }
        } else {
			return null;
		}
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// A single argument means truncation to zero decimal places, so IntConstant(0) is appended
		// before the base class sees the parameters.
		if (params.length == 1) {
			params = new Expression[] {
				params[0],
				new IntConstant (0)
			};
		}
		
		super.initialize(params);
		
		// Because a single argument has already been padded to two, any other count fails here.
		if (params.length != 2) {
			throw new IllegalArgumentException ("need 2 paramters");
		}
		
		// The declared type is compared exactly, so a second argument of any other numeric type is
		// refused rather than converted.
		if ( params[1].getType() != Integer.class) {
			throw new IllegalArgumentException ("the second paramter should be int");
		}
		
		Class<?> paramType = params[0].getType();
		if (paramType == BigDecimal.class) {
			this.type = BigDecimal.class;
		} else {
			this.type = Double.class;
			firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
		}
		
		secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Integer.class);
		
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalTrunc(this.params.get(0).createPhysicalExpression(schema),
                this.params.get(1).createPhysicalExpression(schema));
	}
}
