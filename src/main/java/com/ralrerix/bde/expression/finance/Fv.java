/*
 * Evaluates FV over five operands whose positions are fixed by the *_IDX constants: rate, nper,
 * pmt, pv and type. initialize requires exactly five operands and builds one Double converter per
 * position from that operand's declared type. evaluate converts the evaluated values at the same
 * positions and passes them to FinancialUtils.fv. It returns null for a missing required input or
 * for a result that isResultValid rejects.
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

@ElementTag(tag = "fv")
public class Fv extends AbstractFunction {
	private static final String FUNCTION_NAME = "FV";
	/**
	 * These positions are shared by initialize and evaluate, so changing one changes both which
	 * operand gets converted and which list element is read.
	 */
	private static final int RATE_IDX = 0;
	private static final int NPER_IDX = 1;
	private static final int PMT_IDX = 2;
	private static final int PV_IDX = 3;
	private static final int TYPE_IDX = 4;
	
	private TypeConverter rateParamConverter;
	private TypeConverter nperParamConverter;
	private TypeConverter pmtParamConverter;
	private TypeConverter pvParamConverter;
	private TypeConverter typeParamConverter;

	public Fv(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> params) throws DataModelException {
		Double rate = (Double) rateParamConverter.convert(params.get(RATE_IDX));
		Double nper = (Double) nperParamConverter.convert(params.get(NPER_IDX));
		Double pmt = (Double) pmtParamConverter.convert(params.get(PMT_IDX));
		Double pv = (Double) pvParamConverter.convert(params.get(PV_IDX));
		Double type = (Double) typeParamConverter.convert(params.get(TYPE_IDX));
		// type is the only optional input, so it is left out of this check. A null in any of the
		// other four yields null.
		if (rate == null || nper == null || pmt == null || pv == null )
			return null;
		else {
			// nper and type are truncated by intValue, so nper 36.6 becomes 36 and a null type
			// becomes 0. rate, pmt and pv stay doubles.
			double result = FinancialUtils.fv(rate, nper.intValue(), pmt, pv,type == null ? 0 : type.intValue());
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
	 * Leaves the converters null, so initialize must be called before evaluate.
	 */
	protected Fv() {
	}

	protected void initialize(Expression... operands) throws DataModelException {
		// Exactly five operands are required even though type may evaluate to null. The check also
		// keeps the indexed reads below within the array.
		if (operands.length != 5)
			throw new ParseFunctionException("'Fv' expression are supposed to have 5 parameters");

		super.initialize(operands);
		rateParamConverter = TypeConverterFactory.cast(operands[RATE_IDX].getType(), Double.class);
		nperParamConverter = TypeConverterFactory.cast(operands[NPER_IDX].getType(), Double.class);
		pmtParamConverter = TypeConverterFactory.cast(operands[PMT_IDX].getType(), Double.class);
		pvParamConverter = TypeConverterFactory.cast(operands[PV_IDX].getType(), Double.class);
		typeParamConverter = TypeConverterFactory.cast(operands[TYPE_IDX].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

}
