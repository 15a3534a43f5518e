/*
 * Exposes DISC as a Double-valued expression function over five positional arguments: settlement
 * date, maturity date, price, redemption and basis. initialize checks the count, rejects date
 * arguments that FinancialUtils.checkParams flags, and builds Double converters for the three
 * numeric arguments only. evaluate casts the two date values straight to DateTime, converts the
 * numbers and passes the Joda date-times to FinancialUtils.DISC.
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

@ElementTag(tag = "disc")
public class Disc extends AbstractFunction
{
    private static final String FUNCTION_NAME = "DISC";

    /**
     * The first two positions hold dates, the rest numbers; initialize and evaluate share this
     * layout.
     */
    private static final int SETTLEMENT_IDX = 0;
    private static final int MATURITY_IDX = 1;
    private static final int PRICE_IDX = 2;
    private static final int REDEMPTION_IDX = 3;
    private static final int BASIS_IDX = 4;
    
    /**
     * No converters exist for settlement and maturity, since those values are used as DateTime
     * directly.
     */
    private TypeConverter priceParamConverter;
    private TypeConverter redemptionParamConverter;    
    private TypeConverter basisParamConverter;
    
    @Override
    public Class<?> getType()
    {
        return Double.class;
    }

    public Disc(Expression... expressions) throws DataModelException
    {
        initialize(expressions);
    }
  
    @Override
    protected Object evaluate(List<?> contants) throws DataModelException
    {
        // This cast without conversion depends on initialize having accepted only date-typed
        // expressions at these positions.
        DateTime settlement = (DateTime) contants.get(SETTLEMENT_IDX);
        DateTime maturity = (DateTime) contants.get(MATURITY_IDX);
        Double price = (Double) priceParamConverter.convert(contants.get(PRICE_IDX));
        Double redemption = (Double) redemptionParamConverter.convert(contants.get(REDEMPTION_IDX));
        Double basis = (Double) basisParamConverter.convert(contants.get(BASIS_IDX));
        
        // Basis may be null and defaults to 0 below; any other null input gives a null result.
        if (settlement == null || maturity == null || price == null || redemption == null)
        {
            return null;
        }
                
        // The getJodaDateTime values go to the utility; basis is truncated, so 1.9 becomes 1.
        double res = FinancialUtils.DISC(settlement.getJodaDateTime(), maturity.getJodaDateTime(), price, redemption, (basis == null) ? 0 : basis.intValue());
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
    
    protected Disc()
    {
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        if (params.length != 5)
        {
            throw new ParseFunctionException("'Disc' expression are supposed to have 5 parameters");
        }
        super.initialize(params);
        // A true result from checkParams rejects the parameter at that index with a parse error,
        // before any converter is built.
        if (FinancialUtils.checkParams(SETTLEMENT_IDX, params))
        {
            throw new ParseFunctionException("'Disc' expression's first parameter can only be DateTime or Date");
        }
        if (FinancialUtils.checkParams(MATURITY_IDX, params))
        {
            throw new ParseFunctionException("'Disc' expression's second parameter can only be DateTime or Date");
        }
        // Only the numeric positions get converters.
        priceParamConverter = TypeConverterFactory.castToDouble(params[PRICE_IDX].getType());
        redemptionParamConverter = TypeConverterFactory.castToDouble(params[REDEMPTION_IDX].getType());
        basisParamConverter = TypeConverterFactory.castToDouble(params[BASIS_IDX].getType());
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
    
}
