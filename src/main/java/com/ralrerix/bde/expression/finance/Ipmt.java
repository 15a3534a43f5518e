/*
 * Evaluates IPMT over six operands at fixed positions: rate, period, number of periods, present
 * value, future value and type. initialize requires exactly six operands and builds a Double
 * converter for each from its declared type. evaluate converts the matching list elements and
 * fills in 0 for a null future value or type before calling FinancialUtils.ipmt. A null required
 * input, or a result rejected by isResultValid, gives null.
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

@ElementTag(tag = "ipmt")
public class Ipmt extends AbstractFunction {
	private static final String FUNCTION_NAME = "IPMT";
	/**
	 * These indexes are shared by initialize and evaluate, so operand order and evaluated list
	 * order must both follow them.
	 */
	private static final int RATE_IDX = 0;
	private static final int PERIOD_IDX = 1;
	private static final int NPERIOD_IDX = 2;
	private static final int PV_IDX = 3;
	private static final int FV_IDX = 4;
	private static final int TYPE_IDX = 5;
	
	private TypeConverter rateParamConverter;
	private TypeConverter periodParamConverter;
	private TypeConverter nperiodParamConverter;
	private TypeConverter pvParamConverter;
	private TypeConverter fvParamConverter;
	private TypeConverter typeParamConverter;

	public Ipmt(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		Double rate = (Double) rateParamConverter.convert(params.get(RATE_IDX));
		Double period = (Double) periodParamConverter.convert(params.get(PERIOD_IDX));
		Double nperiod = (Double) nperiodParamConverter.convert(params.get(NPERIOD_IDX));
		Double pv = (Double) pvParamConverter.convert(params.get(PV_IDX));
		Double fv = (Double) fvParamConverter.convert(params.get(FV_IDX));
		Double type = (Double) typeParamConverter.convert(params.get(TYPE_IDX));
		// Only rate, period, nperiod and pv are required; fv and type may be null and default to 0
		// in the call below.
		if (rate == null || period == null || nperiod == null || pv == null ) {
			return null;
		}
		else
		{
			// period, nperiod and type are truncated toward zero, so period 2.8 and nperiod 12.0
			// pass as 2 and 12. fv stays a double.
			double result = FinancialUtils.ipmt(rate, period.intValue(), nperiod.intValue(), pv,fv == null?0:fv.doubleValue(), type == null ? 0 : type.intValue());
			if (FinancialUtils.isResultValid(result))
				return result;
			else
				return null;
		}
	}

	@Override
	public String getFunctionName() {
		return FUNCTION_NAME;
	}

	/**
	 * Leaves all six converters unset until initialize is called.
	 */
	protected Ipmt() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// Six operands are required even when fv and type will evaluate to null, and this check
		// keeps the indexed reads below within the array.
		if (operands.length != 6)
			throw new ParseFunctionException("'Ipmt' expression are supposed to have 6 parameters");

		super.initialize(operands);
		rateParamConverter = TypeConverterFactory.cast(operands[RATE_IDX].getType(), Double.class);
		periodParamConverter = TypeConverterFactory.cast(operands[PERIOD_IDX].getType(), Double.class);
		nperiodParamConverter = TypeConverterFactory.cast(operands[NPERIOD_IDX].getType(), Double.class);
		pvParamConverter = TypeConverterFactory.cast(operands[PV_IDX].getType(), Double.class);
		fvParamConverter = TypeConverterFactory.cast(operands[FV_IDX].getType(), Double.class);
		typeParamConverter = TypeConverterFactory.cast(operands[TYPE_IDX].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
