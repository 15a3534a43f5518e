/*
 * Exposes DURATION as a Double-valued expression function over six positional arguments:
 * settlement date, maturity date, coupon rate, yield, frequency and basis. initialize checks the
 * count, rejects date arguments that FinancialUtils.checkParams flags, and builds Double
 * converters for the four numeric arguments. evaluate casts the dates straight to DateTime,
 * converts the numbers and calls FinancialUtils.DURATION with the Joda date-times and truncated
 * frequency and basis. Null is returned when a required input is missing or the result is
 * rejected.
 */
package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.DateTime;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "duration")
public class Duration extends AbstractFunction
{
    private static final String FUNCTION_NAME = "DURATION";

    /**
     * Dates sit at positions 0 and 1 and numbers at 2 to 5; initialize and evaluate both rely on
     * this layout.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int COUPON_IDX = 2;
    private static final int YIELD_IDX = 3;
    private static final int FREQUENCY_IDX = 4;
    private static final int BASIS_IDX = 5;

    /**
     * Only the numeric positions have converters; the dates are used as DateTime without
     * conversion.
     */
    private TypeConverter couponRateParamConverter;
    private TypeConverter yieldRateParamConverter;
    private TypeConverter frequencyParamConverter;
    private TypeConverter basisParamConverter;

    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    public Duration(Expression... expressions) throws DataModelException
    {
        initialize(expressions);
    }
    
    @Override
    protected Object evaluate(List<?> contants) throws DataModelException
    {
        // The direct cast depends on initialize having accepted only date-typed expressions here.
        DateTime settlement = (DateTime) contants.get(SETTLEMENT_IDX);
        DateTime maturity = (DateTime) contants.get(MATURITY_IDX);
        Double couponRate = (Double) couponRateParamConverter.convert(contants.get(COUPON_IDX));
        Double yieldRate = (Double) yieldRateParamConverter.convert(contants.get(YIELD_IDX));
        Double frequency = (Double) frequencyParamConverter.convert(contants.get(FREQUENCY_IDX));
        Double basis = (Double) basisParamConverter.convert(contants.get(BASIS_IDX));
        
        // Frequency is required while basis is not: a null frequency returns null, but a null
        // basis defaults to 0 below.
        if (settlement == null || maturity == null || couponRate == null || yieldRate == null || frequency == null)
        {
            return null;
        }
                
        // Frequency and basis are truncated to int, so a frequency of 2.0 is passed as 2 and 4.5
        // as 4.
        double res = FinancialUtils.DURATION(settlement.getJodaDateTime(), maturity.getJodaDateTime(), couponRate, yieldRate, frequency.intValue(), (basis == null) ? 0 : basis.intValue());
        if (FinancialUtils.isResultValid(res))
        {
            return res;
        }
        
        return null;
    }
    
    @Override
    public String getFunctionName()
    {
        return FUNCTION_NAME;
    }
    
    protected Duration()
    {
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        if (params.length != 6)
        {
            throw new ParseFunctionException("'Duration' expression are supposed to have 6 parameters");
        }
        super.initialize(params);
        // A true result from checkParams rejects the argument at that index with a parse error
        // before any converter is created.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
        {
            throw new ParseFunctionException("'Duration' expression's first parameter can only be DateTime or Date");
        }
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
        {
            throw new ParseFunctionException("'Duration' expression's second parameter can only be DateTime or Date");
        }
        // Each numeric converter is chosen from the argument's static type and reused on every
        // evaluation.
        couponRateParamConverter = TypeConverterFactory.castToDouble(params[COUPON_IDX].getType());
        yieldRateParamConverter = TypeConverterFactory.castToDouble(params[YIELD_IDX].getType());
        frequencyParamConverter = TypeConverterFactory.castToDouble(params[FREQUENCY_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
    
}
