/*
 * Draws a uniformly distributed Double between a lower and an upper bound for the "randBetween"
 * element. Each instance owns its Random source, either unseeded or built from a seed the caller
 * supplies. initialize builds Double converters for both parameters. evaluate converts the bounds
 * and returns null for nulls, for values that fail MathUtils.checkValue and for reversed bounds,
 * then scales one draw into the range.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalRandbetween;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;
import java.util.Random;

@ElementTag(tag = "randBetween")
public class Randbetween extends AbstractFunction {

    /**
     * Kept by the unseeded and protected constructors and replaced by the seeded one.
     */
    private Random random = new Random();

    private TypeConverter firstParamTypeConverter;
    private TypeConverter secondParamTypeConverter;

    public Randbetween(long seed, Expression... params) throws DataModelException {
        // Assigned before initialize; the same seed gives the same sequence of results across
        // instances.
        random = new Random(seed);
        initialize(params);
    }

    public Randbetween(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "RANDBETWEEN";
    }

    protected Randbetween() {
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> operands) throws TypeMismatchException {
        if (operands.get(0) == null || operands.get(1) == null) {
            return null;
        }
        Double bottom = (Double) firstParamTypeConverter.convert(operands.get(0));
        Double top = (Double) secondParamTypeConverter.convert(operands.get(1));
        if (!MathUtils.checkValue(bottom) || !MathUtils.checkValue(top)) {
            return null;
        }
        // Equal bounds pass this check and return bottom, because the range width is zero.
        if (bottom > top) {
            return null;
        }
        double rand = random.nextDouble();
        // nextDouble lies in [0.0, 1.0), so bottom 2, top 5 and a draw of 0.5 give 0.5 × 3 + 2 =
        // 3.5.
        Double result = rand * (top - bottom) + bottom;
        if (!MathUtils.checkValue(result))
            return null;
        return result;
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        this.firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
        this.secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalRandbetween(this.params.get(0).createPhysicalExpression(schema),
            this.params.get(1).createPhysicalExpression(schema));
    }

}
