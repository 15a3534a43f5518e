/*
 * Evaluates NPER over five operands at fixed positions: rate, payment, present value, future value
 * and type. initialize checks the count and builds a Double converter per position from each
 * operand's declared type. evaluate converts the list elements at the same positions and calls
 * FinancialUtils.nper. It returns null for a null required input or for a result that
 * isResultValid rejects.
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

@ElementTag(tag = "nper")
public class Nper extends AbstractFunction {
	private static final String FUNCTION_NAME = "NPER";
	/**
	 * These positions pick operands in initialize and read evaluated values in evaluate, so both
	 * follow the same order.
	 */
	private static final int RATE_IDX =0; 
	private static final int PMT_IDX =1;
	private static final int PV_IDX =2;
	private static final int FV_IDX = 3;
	private static final int TYPE_IDX = 4;
	private TypeConverter rateParamConverter;
	private TypeConverter pmtParamConverter;
	private TypeConverter pvParamConverter;
	private TypeConverter fvParamConverter;
	private TypeConverter typeParamConverter;

	public Nper(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		Double rate = (Double) rateParamConverter.convert(params.get(RATE_IDX));
		Double pmt = (Double) pmtParamConverter.convert(params.get(PMT_IDX));
		Double pv = (Double) pvParamConverter.convert(params.get(PV_IDX));
		Double fv = (Double) fvParamConverter.convert(params.get(FV_IDX));
		Double type = (Double) typeParamConverter.convert(params.get(TYPE_IDX));
		// Unlike in Ipmt, fv is required here, and a null fv makes the whole result null. Only
		// type is optional.
		if (rate == null || pmt == null || pv == null || fv == null) {
			return null;
		} else {
			// Only type is converted to an int: null becomes 0 and 1.0 becomes 1. rate, pmt, pv
			// and fv stay doubles.
			double result = FinancialUtils.nper(rate, pmt, pv, fv,type == null ? 0: type.intValue());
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
	 * The converters are unset until initialize runs.
	 */
	protected Nper() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// All five operands must be present even when type evaluates to null; the check also keeps
		// the indexed reads below in bounds.
		if (operands.length != 5)
			throw new ParseFunctionException("'Nper' expression are supposed to have 5 parameters");

		super.initialize(operands);
		
		rateParamConverter = TypeConverterFactory.cast(operands[RATE_IDX].getType(), Double.class);
		pmtParamConverter = TypeConverterFactory.cast(operands[PMT_IDX].getType(), Double.class);
		pvParamConverter = TypeConverterFactory.cast(operands[PV_IDX].getType(), Double.class);
		fvParamConverter = TypeConverterFactory.cast(operands[FV_IDX].getType(), Double.class);
		typeParamConverter = TypeConverterFactory.cast(operands[TYPE_IDX].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
