/*
 * Chooses the JSON column generator for an aggregate column from the class of its expression. One
 * generator per supported expression class is created when the class loads and is shared by every
 * later lookup, so generators must keep no per-call state. The ColumnExpression entry lets a
 * wrapped column be resolved by calling back into this factory.
 */
package com.ralrerix.bde.server.jsontree;

import com.google.common.collect.Maps;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.Avg;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.CountStar;
import com.ralrerix.bde.expression.Geomean;
import com.ralrerix.bde.expression.Max;
import com.ralrerix.bde.expression.Min;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.Product;
import com.ralrerix.bde.expression.StDev;
import com.ralrerix.bde.expression.StDevP;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.expression.VarExp;
import com.ralrerix.bde.expression.VarP;
import com.ralrerix.bde.table.EmmaColumn;

import java.util.HashMap;

public class AggJsonColumnGeneratorFactory {
    /**
     * Keyed by exact expression class; filled only in the static block below and only read
     * afterwards.
     */
    private static final HashMap<Class<?>, AggJsonColumnGenerator> GENERATOR_MAP = Maps.newHashMap();

    static {
        GENERATOR_MAP.put(ColumnExpression.class, new ColumnExpressionJsonColumnGenerator());
        GENERATOR_MAP.put(Sum.class, new SumJsonColumnGenerator());
        GENERATOR_MAP.put(Avg.class, new AvgJsonColumnGenerator());
        GENERATOR_MAP.put(Count.class, new CountJsonColumnGenerator());
        GENERATOR_MAP.put(CountStar.class, new CountStarJsonColumnGenerator());
        GENERATOR_MAP.put(Max.class, new MaxJsonColumnGenerator());
        GENERATOR_MAP.put(Min.class, new MinJsonColumnGenerator());
        GENERATOR_MAP.put(Product.class, new ProductJsonColumnGenerator());
        GENERATOR_MAP.put(Geomean.class, new GeomeanJsonColumnGenerator());
        GENERATOR_MAP.put(StDev.class, new StDevJsonColumnGenerator());
        GENERATOR_MAP.put(StDevP.class, new StDevPJsonColumnGenerator());
        GENERATOR_MAP.put(VarExp.class, new VarJsonColumnGenerator());
        GENERATOR_MAP.put(VarP.class, new VarPJsonColumnGenerator());
        GENERATOR_MAP.put(Pow2Sum.class, new Pow2SumJsonColumnGenerator());
    }

    /**
     * Lookup uses getClass(), so a subclass of a registered expression finds no entry and gets the
     * DataModelException, just like an unregistered class.
     */
    public static AggJsonColumnGenerator createGenerator(EmmaColumn aggColumn) throws DataModelException {
        if (GENERATOR_MAP.containsKey(aggColumn.getExpression().getClass())) {
            return GENERATOR_MAP.get(aggColumn.getExpression().getClass());
        }
        throw new DataModelException("Not support agg function:" + aggColumn.getExpression());
    }
}
