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

/*
Calculates the depreciation of an asset for a specified period using the double-declining balance method or some other specified method.

VDB( cost, salvage, life, period, factor )

'cost' - the initial value of the asset.
'salvage' - the value of the asset at the end of its useful life.
'life' - the length of the useful life of the asset.
'period' - the period for which you want to calculate the asset depreciation.
'factor' (optional) - the rate at which the balance is declined. If you omit factor, it is assumed to be 2 (the double-declining balance method).
 */
@SuppressWarnings("MagicNumber")
@ElementTag(tag = "vdb")
public class Vdb extends AbstractFunction {
    private static final String FUNCTION_NAME = "VDB";

    private static final int COST_IDX = 0;
    private static final int SALVAGE_IDX = 1;
    private static final int LIFE_IDX = 2;
    private static final int PERIOD_IDX = 3;
    private static final int FACTOR_IDX = 4;

    private TypeConverter costParamConverter;
    private TypeConverter salvageParamConverter;
    private TypeConverter lifeParamConverter;
    private TypeConverter periodParamConverter;
    private TypeConverter factorParamConverter;


    /**
     * All five arguments are required here; the optional factor is expressed as a null value at
     * run time, not by leaving it out.
     */
    public Vdb(Expression... args) throws DataModelException {
        initialize(args);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> rows) throws DataModelException {

        // Every argument, including the dates-free numeric ones, goes through its own converter,
        // so mixed numeric input types all arrive as Double.
        Double cost = (Double) costParamConverter.convert(rows.get(COST_IDX));
        Double salvage = (Double) salvageParamConverter.convert(rows.get(SALVAGE_IDX));
        Double life = (Double) lifeParamConverter.convert(rows.get(LIFE_IDX));
        Double period = (Double) periodParamConverter.convert(rows.get(PERIOD_IDX));
        // Converted before the null check so that a null factor can be told apart from a missing
        // required value.
        Double factor = (Double) factorParamConverter.convert(rows.get(FACTOR_IDX));

        // Factor is deliberately left out of this check; a null factor falls back to the default
        // below.
        if (cost == null || salvage == null || life == null || period == null)
            return null;

        // Life and period are truncated toward zero by intValue, so a life of 5.9 is used as 5 and
        // a period of 2.7 as 2.
        final double calculatedValue = FinancialUtils.vdb(cost,
                salvage,
                life.intValue(),
                period.intValue(),
                (factor == null) ? 2 : factor);

        // Results that isResultValid rejects are returned as null.
        return FinancialUtils.isResultValid(calculatedValue) ? calculatedValue : null;
    }

    @Override
    public String getFunctionName() {
        return FUNCTION_NAME;
    }

    protected Vdb() {
    }

    @Override
    protected void initialize(Expression... args) throws DataModelException {

        // Exactly five arguments are required, even though factor may be null at evaluation time.
        if (args.length != 5)
            throw new ParseFunctionException("'" + Vdb.class.getSimpleName() + "' expression are supposed to have 5 parameters");
        super.initialize(args);

        // cast(type, Double.class) is used here rather than castToDouble, so the same conversion
        // route applies to all five inputs.
        costParamConverter = TypeConverterFactory.cast(args[COST_IDX].getType(), Double.class);
        salvageParamConverter = TypeConverterFactory.cast(args[SALVAGE_IDX].getType(), Double.class);
        lifeParamConverter = TypeConverterFactory.cast(args[LIFE_IDX].getType(), Double.class);
        periodParamConverter = TypeConverterFactory.cast(args[PERIOD_IDX].getType(), Double.class);
        factorParamConverter = TypeConverterFactory.cast(args[FACTOR_IDX].getType(), Double.class);

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }
}
