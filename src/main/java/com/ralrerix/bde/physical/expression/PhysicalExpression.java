/*
 * Declares the contract every physical expression node meets, evaluating against an
 * ExpressionContext and reporting a declared result class, and registers the concrete node classes
 * with Jackson under short logical names so that whole trees can be written to and read from JSON
 * polymorphically. Composite nodes such as PhysicalEqual evaluate their children through this same
 * interface, and constructors such as those of PhysicalCeil and PhysicalBinaryLogicExpression read
 * a child's getType to check or convert types before any evaluation.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.ralrerix.bde.expression.ExpressionContext;

import javax.annotation.concurrent.Immutable;

/**
 * Each node's JSON carries a "classType" property holding its registered name, and Jackson reads
 * that property back to choose which subclass to build.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "classType")
@JsonSubTypes({
        // A node class missing from this list cannot be read back from JSON by name, so a new node
        // type needs an entry here plus a @JsonCreator constructor or factory, as the constant and
        // operator classes have.
        @JsonSubTypes.Type(value = PhysicalIntConstant.class, name = "intConstant"),
        @JsonSubTypes.Type(value = PhysicalLongConstant.class, name = "longConstant"),
        @JsonSubTypes.Type(value = PhysicalDoubleConstant.class, name = "doubleConstant"),
        @JsonSubTypes.Type(value = PhysicalFloatConstant.class, name = "floatConstant"),
        @JsonSubTypes.Type(value = PhysicalStringConstant.class, name = "stringConstant"),
        @JsonSubTypes.Type(value = PhysicalBooleanConstant.class, name = "booleanConstant"),
        @JsonSubTypes.Type(value = PhysicalPatternConstant.class, name = "patternConstant"),
        @JsonSubTypes.Type(value = PhysicalDateTimeConstant.class, name = "dateTimeConstant"),

        @JsonSubTypes.Type(value = PhysicalColumnExpression.class, name = "column"),

        @JsonSubTypes.Type(value = PhysicalEqual.class, name = "=="),
        @JsonSubTypes.Type(value = PhysicalNotEqual.class, name = "!="),
        @JsonSubTypes.Type(value = PhysicalAdd.class, name = "+"),
        @JsonSubTypes.Type(value = PhysicalSubtract.class, name = "-"),
        @JsonSubTypes.Type(value = PhysicalMultiply.class, name = "*"),
        @JsonSubTypes.Type(value = PhysicalDivide.class, name = "/"),
        @JsonSubTypes.Type(value = PhysicalLess.class, name = "<"),
        @JsonSubTypes.Type(value = PhysicalGreater.class, name = ">"),
        @JsonSubTypes.Type(value = PhysicalLessEqual.class, name = "<="),
        @JsonSubTypes.Type(value = PhysicalGreaterEqual.class, name = ">="),
        @JsonSubTypes.Type(value = PhysicalAnd.class, name = "&&"),
        @JsonSubTypes.Type(value = PhysicalOR.class, name = "||"),
        @JsonSubTypes.Type(value = PhysicalMod.class, name = "%"),
        @JsonSubTypes.Type(value = PhysicalIsNull.class, name = "isnull"),
        @JsonSubTypes.Type(value = PhysicalIsNotNull.class, name = "isnotnull"),
        @JsonSubTypes.Type(value = PhysicalNot.class, name = "not"),
        @JsonSubTypes.Type(value = PhysicalMinus.class, name = "minus"),
        @JsonSubTypes.Type(value = PhysicalCast.class, name = "cast"),

        @JsonSubTypes.Type(value = PhysicalCeil.class, name = "ceil"),
        @JsonSubTypes.Type(value = PhysicalAsin.class, name = "asin"),
        @JsonSubTypes.Type(value = PhysicalTan.class, name = "tan"),
        @JsonSubTypes.Type(value = PhysicalFloor.class, name = "floor"),
        @JsonSubTypes.Type(value = PhysicalTanh.class, name = "tanh"),
        @JsonSubTypes.Type(value = PhysicalAbs.class, name = "abs"),
        @JsonSubTypes.Type(value = PhysicalAsinh.class, name = "asinh"),
        @JsonSubTypes.Type(value = PhysicalLn.class, name = "ln"),
        @JsonSubTypes.Type(value = PhysicalSin.class, name = "sin"),
        @JsonSubTypes.Type(value = PhysicalAcos.class, name = "acos"),
        @JsonSubTypes.Type(value = PhysicalAtan.class, name = "atan"),
        @JsonSubTypes.Type(value = PhysicalCos.class, name = "cos"),
        @JsonSubTypes.Type(value = PhysicalPower.class, name = "power"),
        @JsonSubTypes.Type(value = PhysicalRound2.class, name = "round2"),
        @JsonSubTypes.Type(value = PhysicalCombin.class, name = "combin"),
        @JsonSubTypes.Type(value = PhysicalQuotient.class, name = "quotient"),
        @JsonSubTypes.Type(value = PhysicalTrunc.class, name = "trunc"),
        @JsonSubTypes.Type(value = PhysicalLog.class, name = "log"),
        @JsonSubTypes.Type(value = PhysicalAcosh.class, name = "acosh"),
        @JsonSubTypes.Type(value = PhysicalAtanh.class, name = "atanh"),
        @JsonSubTypes.Type(value = PhysicalCosh.class, name = "cosh"),
        @JsonSubTypes.Type(value = PhysicalSinh.class, name = "sinh"),
        @JsonSubTypes.Type(value = PhysicalSqrt.class, name = "sqrt"),
        @JsonSubTypes.Type(value = PhysicalExp.class, name = "exp"),
        @JsonSubTypes.Type(value = PhysicalLog10.class, name = "log10"),
        @JsonSubTypes.Type(value = PhysicalDegree.class, name = "degree"),
        @JsonSubTypes.Type(value = PhysicalRadians.class, name = "radians"),
        @JsonSubTypes.Type(value = PhysicalRand.class, name = "rand"),
        @JsonSubTypes.Type(value = PhysicalAtan2.class, name = "atan2"),
        @JsonSubTypes.Type(value = PhysicalCombine.class, name = "combine"),
        @JsonSubTypes.Type(value = PhysicalRandbetween.class, name = "randBetween"),
        @JsonSubTypes.Type(value = PhysicalRound.class, name = "round"),
        @JsonSubTypes.Type(value = PhysicalGreatest.class, name = "greatest"),
        @JsonSubTypes.Type(value = PhysicalLeast.class, name = "least"),
        @JsonSubTypes.Type(value = PhysicalScalarAverage.class, name = "scalarAvg"),
        @JsonSubTypes.Type(value = PhysicalReverse.class, name = "reverse"),
        @JsonSubTypes.Type(value = PhysicalStringSplit.class, name = "split"),
})
@Immutable
public interface PhysicalExpression {

    // May return null: PhysicalEqual yields null when either operand is null, so callers must
    // allow for it.
    public Object evaluate(ExpressionContext context);
    // Reports the declared class of the result, not of any one value; constructors such as
    // PhysicalCeil's and PhysicalBinaryLogicExpression's call it on children to build converters
    // or reject mismatched types.
    public Class<?> getType();
}
