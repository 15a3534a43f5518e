/*
 * Implements the SLN expression function over three numeric arguments: cost, salvage and life.
 * initialize requires exactly three parameters and creates a converter to Double for each from
 * that parameter's declared type. evaluate converts all three values and returns null if any of
 * them is missing. Otherwise it returns the result of FinancialUtils.sln, unless
 * FinancialUtils.isResultValid rejects it, in which case it also returns null.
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

@ElementTag(tag = "sln")
public class Sln extends AbstractFunction {
    private static final String FUNCTION_NAME = "SLN";
    /**
     * Fixed positions 0, 1 and 2 hold cost, salvage and life in both params and values; each
     * converter here belongs to one of those positions.
     */
    private TypeConverter costParamConverter;
    private TypeConverter salvageParamConverter;
    private TypeConverter lifeParamConverter;

    public Sln(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> values) throws DataModelException {
        // Literal indexes are used instead of named constants, so they must match the order in
        // initialize.
        Double costValue = (Double) costParamConverter.convert(values.get(0));
        Double salvageValue = (Double) salvageParamConverter.convert(values.get(1));
        Double lifeValue = (Double) lifeParamConverter.convert(values.get(2));
        // Every argument is required; there are no defaults in this function.
        if (costValue == null || salvageValue == null || lifeValue == null) {
            return null;
        }
        // life is passed as a double with its fraction kept, unlike the period counts that other
        // functions in this package truncate with intValue.
        double result = FinancialUtils.sln(costValue, salvageValue, lifeValue);
        // A value rejected by FinancialUtils.isResultValid becomes null.
        if (FinancialUtils.isResultValid(result)) return result;
        return null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Sln() {
        super();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

        /**
         * Initialize this expression
         * @param params array has 3 elements
         * @throws DataModelException
         */
        @Override
        protected void initialize(Expression... params) throws DataModelException {
            // Checking the count first keeps params[2] within the array.
            if (params.length != 3) {
                throw new ParseFunctionException("'" + "Sln" + "' expression are supposed to have " + 3 + " parameters");
            }
            super.initialize(params);
            // Each converter is chosen from the declared type of its parameter and targets
            // Double.class.
            costParamConverter = TypeConverterFactory.cast(params[0].getType(), Double.class);
            salvageParamConverter = TypeConverterFactory.cast(params[1].getType(), Double.class);
            lifeParamConverter = TypeConverterFactory.cast(params[2].getType(), Double.class);
        }


}
