/*
 * Implements the SYD expression function over four numeric arguments: cost, salvage, life and
 * period. initialize accepts exactly four parameters and builds a Double converter for each
 * position from its declared type. evaluate converts all four values and returns null if any is
 * missing. Otherwise it calls FinancialUtils.syd and returns the result only if
 * FinancialUtils.isResultValid accepts it.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "syd")
public class Syd extends AbstractFunction {
    private static final String FUNCTION_NAME = "SYD";
    /**
     * The four converters map one to one onto positions 0 to 3 (cost, salvage, life, period) and
     * are set only by initialize.
     */
    private TypeConverter costParamConverter;
    private TypeConverter salvageParamConverter;
    private TypeConverter lifeParamConverter;
    private TypeConverter periodParamConverter;

    public Syd(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // Values are read by literal index, so this order has to agree with the one used for the
        // converters in initialize.
        Double costValue = (Double) costParamConverter.convert(values.get(0));
        Double salvageValue = (Double) salvageParamConverter.convert(values.get(1));
        Double lifeValue = (Double) lifeParamConverter.convert(values.get(2));
        Double periodValue = (Double) periodParamConverter.convert(values.get(3));
        // All four arguments are mandatory; a null in any of them gives a null result and skips
        // the calculation.
        if (costValue == null || salvageValue == null || lifeValue == null || periodValue == null) {
            return null;
        }
        // life and period are passed as doubles without truncation, so a period of 2.5 reaches
        // FinancialUtils.syd as 2.5.
        double result = FinancialUtils.syd(costValue, salvageValue, lifeValue, periodValue);
        // A result that FinancialUtils.isResultValid rejects is turned into null.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Syd() {
        super();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    /**
         * Initialize this expression
         * @param params array has 4 elements
         * @throws DataModelException
         */
        @Override
        protected void initialize(Expression... params) throws DataModelException {
            // The length is checked first so the four params lookups below stay in range.
            if (params.length != 4) {
                throw new ParseFunctionException("'" + "Syd" + "' expression are supposed to have " + 4 + " parameters");
            }
            super.initialize(params);
            // Every position, period included, converts to Double.class based only on the
            // parameter's declared type.
            this.costParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
            this.salvageParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
            this.lifeParamConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
            this.periodParamConverter = TypeConverterFactory.cast(params[3].getType(), Double.class);
        }


}
