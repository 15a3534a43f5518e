package com.ralrerix.bde.expression.finance;

import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.type.Date;

import java.sql.Timestamp;

import org.joda.time.DateTime;

/**
 * 
 * The utility class of financial functions, this class implements financial bole function
 * 
 * Some rules:
 * 1. The input of the double variable can be any value between negative infinity and positive infinity
 * 2. Only an invalid numeric input will result in an error
 * 3. If the final result is not valid, It will be fixed to NaN
 * 
 * A NaN value or negative value of rate or pv or fv or pmt may be returned in some formulas. they are not considered invalid
 * 
 */
public class FinancialUtils {

    private static final double MAXERROR = 1e-7;

    private static final int Basis30360 = 0;
    private static final int BasisActualActual = 1;
    private static final int BasisActual360 = 2;
    private static final int BasisActual365 = 3;
    private static final int BasisEurop30360 = 4;
    private static final int Basis30360US = 5;

    /**
     * Rate comparisons use this tolerance so a rate within 1e-7 of zero takes the linear branch
     * instead of dividing by a near-zero rate.
     */
    private static boolean approxiEqual(double a, double b) {
        return Math.abs(a - b) <= MAXERROR;
    }

    private static boolean approxiEqual(double a, double b, double delta){
        return Math.abs(a - b) <= delta;
    }
    
    /**
     * True only when a is smaller than b by at least the tolerance, so lessOrEqual(rate, 0)
     * accepts rates up to about 1e-7 and callers rejecting it require a clearly positive value.
     */
    private static boolean lessOrEqual(double a, double b) {
        return a + MAXERROR <= b;
    }

    public static boolean isResultValid(double result) {
        return (!Double.isNaN(result) && !Double.isInfinite(result));
    }
    
    public static boolean isResultInvalid(double result) {
        return (Double.isNaN(result) || Double.isInfinite(result));
    }
    
    /**
     * Every public numeric result passes through here so infinity never reaches a caller; only NaN
     * marks a failure.
     */
    private static double toFinalResult(double result){
        if (Double.isNaN(result) || Double.isInfinite(result)) {
            return Double.NaN;
        }else {
            return result;
        }
    }

    /**
     * Returns the cumulative interest paid between two periods.
     * 
     * @param rate
     * @param nper
     * @param pv
     * @param startPeriod
     * @param endPeriod
     * @param type
     * @return
     */
    public static double cumipmt(double rate, int nper, double pv, int startPeriod, int endPeriod, int type) {
        // nper must be positive here, unlike cumprinc which accepts nper == 0 and relies on ppmt
        // to reject it.
        if (lessOrEqual(rate, 0)
                || (nper <= 0)
                || (lessOrEqual(pv, 0))
                || (startPeriod < 1)
                || (endPeriod < 1)
                || (startPeriod > endPeriod)
                || (type < 0)
                || (type > 1)) {
            return Double.NaN;
        }
        double result = 0;
        // Each period's interest is computed separately; any invalid period makes the whole sum
        // NaN rather than a partial total.
        for (int i = startPeriod; i <= endPeriod; i++) {
            double ipmtVal = ipmt(rate, i, nper, pv, 0, type);
            if (FinancialUtils.isResultInvalid(ipmtVal)) {
                return Double.NaN;
            }
            result += ipmtVal;
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the cumulative principal paid on a loan between two periods.
     * 
     * @param rate
     * @param nper
     * @param pv
     * @param startPeriod
     * @param endPeriod
     * @param type
     * @return
     */
    public static double cumprinc(double rate, int nper, double pv, int startPeriod, int endPeriod, int type) {
        // nper == 0 passes this check, but ppmt then returns NaN for every period, so the result
        // is still NaN.
        if (lessOrEqual(rate, 0)
                || (nper < 0)
                || (lessOrEqual(pv, 0))
                || (startPeriod < 1)
                || (endPeriod < 1)
                || (startPeriod > endPeriod)
                || (type < 0)
                || (type > 1)) {
            return Double.NaN;
        }
        double result = 0;
        for (int i = startPeriod; i <= endPeriod; i++) {
            double ppmtVal = ppmt(rate, i, nper, pv, 0, type);
            if (FinancialUtils.isResultInvalid(ppmtVal)) {
                return Double.NaN;
            }
            result += ppmtVal;
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the depreciation of an asset for a specified period by using the fixed-declining balance method
     * 
     * @param cost
     * @param salvage
     * @param life
     * @param period
     * @param month
     * @return
     */
    public static double db(double cost, double salvage, int life, int period, int month) {
        if ((life <= 0) || (period <= 0) || (cost < 0) || (salvage < 0))
        {
            return Double.NaN;
        }
        // With a full first year (month 12) the last period is life; with a partial first year one
        // extra period, life + 1, holds the remaining months.
        if ((month < 1) || (month > 12) || (month == 12) && (period > life) || (month != 12) && (period > life + 1)){
            return Double.NaN;
        }
        
        // cost == 0 makes salvage/cost infinite or NaN, caught by the check that follows; life == 0
        // is rejected above.
        double rate = 1 - Math.pow(salvage/cost, 1.0/life);
        if ( FinancialUtils.isResultInvalid(rate)) {
            return Double.NaN;
        }
        // The rate is rounded to three decimals before use, e.g. 0.2062 becomes 0.206; adding 0.5
        // before the int cast rounds half up for positive rates.
        rate = (int)(rate * 1000 + 0.5);
        rate = rate / 1000;
        double result;
        if (period == 1) {
            // The first period is prorated by the months in use that year, e.g. month 6 gives half
            // a year's depreciation.
            result = cost * rate * month / 12.0;
        }
        else if (period <= life) {
            double powVal = Math.pow((1.0 - rate), (period - 2));
            // This equals rate times the book value left after the prorated first period and
            // period - 2 full periods.
            result = rate * (cost * powVal - cost * rate * month / 12.0 * powVal);
        }
        else if ((month != 12) && (period == life + 1)) {
            double powVal = Math.pow((1.0 - rate), (period - 2));
            // The final extra period only covers the 12 - month months not used in the first year.
            result = rate * (cost * powVal - cost * rate * month / 12.0 * powVal) * (12 - month) / 12.0;
        }
        else {
            return Double.NaN;
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the depreciation of an asset for a specified period by using the double-declining balance method or some other method you specify
     * 
     * @param cost
     * @param salvage
     * @param life
     * @param period
     * @param factor
     * @return
     */
    public static double ddb(double cost, double salvage, int life, int period, double factor) {
        // salvage must be clearly positive here, while vdb accepts salvage 0; vdb then gets NaN
        // from this call for salvage 0.
        if ((life <= 0) || (period > life) || (period <= 0) || lessOrEqual(cost, 0) || lessOrEqual(salvage, 0) || lessOrEqual(factor, 0))
            return Double.NaN;
        
        double rate = factor / life;
        if (Double.isInfinite(rate)) {
            return Double.NaN;
        }
        // powVal is the fraction of cost left after period - 1 periods, so depreciation holds the
        // total taken before this period.
        double powVal = Math.pow((1.0 - rate), (period - 1));

        // Calculate the avilable amount for depreciation
        double depreciation = cost * (1.0 - powVal);
        double result = cost * powVal * rate;
        // Adjust the depreciation if needed
        if (cost - salvage < depreciation + result) {
            if (cost - salvage > depreciation) {
                result = cost - salvage - depreciation;
            }
            else {
                result = 0;
            }
        }
              
        return toFinalResult(result);
    }
    
    /**
     * Converts a dollar price expressed as a decimal fraction into a dollar price expressed as a decimal number
     * 
     * @param fractionalDollar
     * @param fraction
     * @return
     */
    public static double dollarde(double fractionalDollar, int fraction) {
        if (fraction < 1){
            return Double.NaN;
        }
        double factor = 1;
        // factor is the smallest power of ten not below fraction, e.g. 16 gives 100, so the
        // fractional digits are read as a count of 1/fraction parts.
        while (factor < fraction) {
            factor = factor * 10;
        }
        double result;
        // Example: 1.02 with fraction 16 gives 1 + 0.02 * 100 / 16 = 1.125.
        result = (int)fractionalDollar + (fractionalDollar - (int)fractionalDollar) * factor / fraction;
        
        return toFinalResult(result);
    }
    
    /**
     * Converts a dollar price expressed as a decimal number into a dollar price expressed as a fraction
     * 
     * @param decimalDollar
     * @param fraction
     * @return
     */
    public static double dollarfr(double decimalDollar, int fraction) {
        if (fraction < 1){
            return Double.NaN;
        }
        double factor = 1;
        while (factor < fraction) {
            factor = factor * 10;
        }
        // Example: 1.125 with fraction 16 gives 1 + 0.125 / 100 * 16 = 1.02, the inverse of
        // dollarde.
        double result = (int)decimalDollar + (decimalDollar - (int)decimalDollar) / factor * fraction;
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the effective annual interest rate, given the nominal annual interest rate and the number of compounding payments per year
     * 
     * @param nominalRate
     * @param npery
     * @return
     */
    public static double effect(double nominalRate, int npery) {
        if (lessOrEqual(nominalRate, 0) || (npery < 1)){
            return Double.NaN;
        }
        return toFinalResult(Math.pow(1.0 + nominalRate/npery, npery) - 1.0);
    }
    
    /**
     * Returns the future value of an investment based on periodic, constant payments and a constant interest rate
     * 
     * @param rate
     * @param nper
     * @param pmt
     * @param pv
     * @param type
     * @return
     */
    public static double fv(double rate, int nper, double pmt, double pv, int type) {
        double result;
        // With a zero rate the compounding terms vanish, so the value is just the payments and pv
        // with opposite sign.
        if (FinancialUtils.approxiEqual(rate, 0)) {
            result = -pv - pmt * nper;
        }
        else {
            double powVal = Math.pow(1.0 + rate, nper);
            // type 1 means payments at the start of each period, which earn one extra period of
            // interest, hence the (1 + rate * type) factor.
            result = -pv * powVal - pmt * (1 + rate * type) * (powVal - 1)/ rate;
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the periodic interest payment for an investment
     * 
     * @param rate
     * @param per
     * @param nper
     * @param pv
     * @param fv
     * @param type
     * @return
     */
    public static double ipmt(double rate, int per, int nper, double pv, double fv, int type) {
        // Only type 0 or 1 and a period in 1..nper are accepted; pmt repeats the type and nper
        // checks.
        if ((per < 1) || (per > nper) || (nper <= 0) || (type<0) || (type>1))
        {
            return Double.NaN;
        }
        
        double pmt = pmt(rate, nper, pv, fv, type);
        if (FinancialUtils.isResultInvalid(pmt)) {
            return Double.NaN;
        }
        double result;

        if (type == 0) // Payments at end
        {
            // Interest for period per is the balance after per - 1 payments times rate, written in
            // closed form; the sign follows the payment convention, negative for a positive pv.
            result = (-pv * rate - pmt) * Math.pow((1 + rate), (per - 1)) + pmt;
        } else {// Payemnts at beginning
            if (per < 2) { // First period is zero
                // With payments at the start, the first payment comes before any interest accrues,
                // so period 1 carries no interest.
                result = 0;
            } else {
                result = (-pv * rate - pmt * (1 + rate)) * Math.pow((1 + rate), (per - 2)) + pmt;
            }
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the annual nominal interest rate, given the effective rate and the number of compounding payments per year
     * 
     * @param effectRate
     * @param npery
     * @return
     */
    public static double nominal(double effectRate, int npery) {
        if (lessOrEqual(effectRate, 0) || (npery < 1)){
            return Double.NaN;
        }
        double result = (Math.pow(1.0 + effectRate, 1.0/npery) - 1.0) * npery;
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the number of periods for an investment based on periodic, constant payments and a constant interest rate
     * 
     * @param rate
     * @param pmt
     * @param pv
     * @param fv
     * @param type
     * @return
     */
    public static double nper(double rate, double pmt, double pv, double fv, int type) {
        double result;

        if (FinancialUtils.approxiEqual(rate, 0)) {
            // A zero pmt with a zero rate divides by zero; the infinity or NaN becomes NaN.
            result = -(pv + fv) / pmt;
        }
        else{
            // A log argument of zero or below gives NaN or infinity, which becomes NaN, meaning no
            // period count reaches fv.
            result = Math.log((pmt * (1 + rate * type) - fv * rate) / (pv * rate + pmt * (1 + rate * type))) / Math.log(1 + rate);
        }

        return toFinalResult(result);
    }
    
    /**
     * Calculates the payment for a loan based on constant payments and a constant interest rate
     * 
     * @param rate
     * @param nper
     * @param pv
     * @param fv
     * @param type
     * @return
     */
    public static double pmt(double rate, int nper, double pv, double fv, int type) {
        if ((type < 0) || (type > 1) || (nper <= 0)) {
            return Double.NaN;
        }
        
        double result; 
        
        if (FinancialUtils.approxiEqual(rate, 0)) {
            // With a zero rate the total pv + fv is spread evenly over nper payments, with the
            // opposite sign.
            result = (pv + fv) / nper * -1;
        }
        else{
            double powResult = Math.pow(1 + rate, nper);
            // Standard annuity payment; dividing by (1 + rate * type) moves each payment one
            // period earlier for type 1.
            result = (pv * powResult + fv) * rate / (1 + rate * type) / (powResult - 1) * (-1);
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the payment on the principal for a given period for an investment based on periodic, constant payments and a constant interest rate
     * 
     * @param rate
     * @param per
     * @param nper
     * @param pv
     * @param fv
     * @param type
     * @return
     */
    public static double ppmt(double rate, int per, int nper, double pv, double fv, int type) {
        if ((per < 1) || (per > nper) || (nper <= 0) || (type < 0) || (type > 1)){
            return Double.NaN;
        }
        double pmt = pmt(rate, nper, pv, fv, type);
        // ppmt is the part of the payment left after interest, so pmt and ipmt must use the same
        // arguments.
        double impt = ipmt(rate, per, nper, pv, fv, type);

        return toFinalResult(pmt - impt);
    }
    
    /**
     * Returns the present value of an investment
     * 
     * @param rate
     * @param nper
     * @param pmt
     * @param fv
     * @param type
     * @return
     */
    public static double pv(double rate, int nper, double pmt, double fv, int type) {
        double result;
        // This uses a looser 1e-5 tolerance than fv and pmt, so rates up to 1e-5 take the
        // zero-rate formula here.
        if (FinancialUtils.approxiEqual(rate, 0, 1e-5)) {
            result = -fv - pmt * nper;
        }
        else{
            double powVal = Math.pow(1 + rate, nper);
            result = -(fv + pmt * (1 + rate * type) * (powVal - 1) / rate) / powVal;
        }
        return toFinalResult(result);
    }
    
    /**
     * Returns the interest rate per period of an annuity
     * 
     * @param nper
     * @param pmt
     * @param pv
     * @param fv
     * @param type
     * @param guess
     * @return
     */
    public static double rate(int nper, double pmt, double pv, double fv, int type, double guess) {
        // The solver starts from five points moving from guess toward 1 (guess + 0.2, 0.4 ... of
        // the gap), then falls back to fractions of guess, and returns the first root found in
        // [-1, 1].
        for(int i = 1; i <= 5; i++){
            double first = guess + 0.2*(1-guess)*i;
            double result = invert(0, first, guess, nper, pmt, pv, fv, type, 1000, FinancialUtils.MAXERROR);
            if(FinancialUtils.isResultValid(result) && (result >= -1) && (result <= 1)){
                return result;
            }
        }
        for(int i = 4; i >= 0; i--){
            // The second pass tries 0.8, 0.6, 0.4, 0.2 and 0 times guess as the first point.
            double first = guess * 0.2*i;
            double result = invert(0, first, guess, nper, pmt, pv, fv, type, 1000, FinancialUtils.MAXERROR);
            if(FinancialUtils.isResultValid(result) && (result >= -1) && (result <= 1)){
                return result;
            }
        }
        
        return Double.NaN;
    }
    
    /**
     * Secant method on ratestub: finds the rate where the annuity balance equals input, starting
     * from first and second, stopping after nLimits steps.
     */
    private static double invert(double input, double first, double second, double nper, double pmt, double pv, double fv, int type, int nLimits, double err) {
        double f0 = ratestub(first, nper, pmt, pv, fv, type) - input;
        
        if(FinancialUtils.isResultInvalid(f0)){
            return Double.NaN;
        }else if(Math.abs(f0) <= err){
            return first;
        }
        
        double x1 = second;
        double d = second - first;

        double f1;
        int i = 0;
        while ((Math.abs(f0) > err) && (i < nLimits)) {
            f1 = ratestub(x1, nper, pmt, pv, fv, type) - input;
            if(FinancialUtils.isResultInvalid(f1)){
                return Double.NaN;
            }
            double df = (f1 - f0);
            // Equal function values give no slope; the loop stops and the final check decides
            // whether the current point is close enough.
            if (df == 0)
                break;

            // Secant step: d becomes the step from x1 to where the line through the last two
            // points crosses zero.
            d = d * -f1 / df;
            x1 = x1 + d;
            f0 = f1;
            i++;
        }
        // A point is accepted if the step became tiny with a small residual, or the residual is
        // within err; otherwise no root was found.
        if ((Math.abs(d) < 1e-15 && Math.abs(f0) < MAXERROR) || (Math.abs(f0) <= err))
            return x1;
        
        return Double.NaN;
    }
    
    private static double ratestub(double rate, double nper, double pmt, double pv, double fv, int type) {
        double result;
        if(FinancialUtils.approxiEqual(rate, 0)){
            // At zero rate the balance is linear: pv plus all payments plus fv.
            result = pv + pmt * nper + fv;
        }
        else{
            double powVal = Math.pow(1 + rate, nper);
            // This is the balance pv, payments and fv must sum to; zero at the rate that solves
            // the annuity.
            result = pv * powVal + pmt * (1 + rate * type) * (powVal - 1) / rate + fv;
        }
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the straight-line depreciation of an asset for one period
     * 
     * @param cost
     * @param salvage
     * @param life
     * @return
     */
    public static double sln(double cost, double salvage, double life) {
        if (cost < 0 || salvage < 0 || life <=0)
        {
            return Double.NaN;
        }
        double result = (cost - salvage)/life;
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the sum-of-years digits depreciation of an asset for a specified period
     * 
     * @param cost
     * @param salvage
     * @param life
     * @param period
     * @return
     */
    public static double syd(double cost, double salvage, double life, double period) {
        if (cost < 0 || salvage < 0 || life <=0 || period <=0 || period > life)
        {
            return Double.NaN;
        }
        double result = (cost - salvage) * (life - period + 1) * 2 / life / (life + 1);
        return toFinalResult(result);
    }
    
    /**
     * Returns the depreciation of an asset for a specified or partial period by using a declining balance method
     * 
     * @param cost
     * @param salvage
     * @param life
     * @param period
     * @param factor
     * @return
     */
    public static double vdb(double cost, double salvage, int life, int period, double factor) {
        if (life < 0 || period > life || period <= 0 || cost < 0 || salvage < 0 || factor <= 0) {
            return Double.NaN;
        }
        double curCost = cost;
        double depreciation = 0;
        double ddbVal = 0;
        // Each period the declining-balance amount is compared with straight-line over the
        // remaining life; once straight-line is at least as large the method switches and stops.
        for (int i = 1; i <= period; i++) {
            ddbVal = ddb(cost, salvage, life, i, factor);
            // Straight-line uses the book value left so far and the periods remaining including
            // this one.
            depreciation = sln(curCost, salvage, life-i+1);
            if (Double.isNaN(ddbVal) || Double.isNaN(depreciation)) {
                return Double.NaN;
            }
            if (lessOrEqual(ddbVal , depreciation)) {
                break;
            } else {
                curCost = curCost - ddbVal;
            }
        }
        // The result is the larger of the two amounts in the last period reached, so it never
        // drops below the straight-line amount.
        double result = Math.max(ddbVal, depreciation);
        return toFinalResult(result);
    }
    
    /**
     * Returns the number of days from the beginning of the coupon period to the settlement date
     * 
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static int COUPDAYBS(DateTime settlement, DateTime maturity, int frequency, int basis) {
        DateTime begin = COUPPCD(settlement, maturity, frequency, basis);
        // A 0 is returned for illegal inputs, which callers cannot tell apart from a settlement
        // that falls on a coupon date.
        if(begin == null)
            return 0;

        return difference(settlement, begin, basis);
    }
    
    /**
     * Returns the number of days in the coupon period that contains the settlement date
     * 
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static double COUPDAYS(DateTime settlement, DateTime maturity, int frequency, int basis) {
        if(!FinancialUtils.isLegal(settlement, maturity, frequency, basis))
            return Double.NaN;

        double result = 0.0;

        if (basis == FinancialUtils.BasisActualActual)
        {
            // the day count of next/pre coupon date won't be affected by the end-of-month adjustment
            DateTime begin = COUPPCD(settlement, maturity, frequency, basis);
            DateTime end = COUPNCD(settlement, maturity, frequency, basis);

            if((begin == null) || (end == null))
                return Double.NaN;

            result = difference(end, begin, basis);
        }
        else
        {
            int D = FinancialUtils.daysPerYear(basis);
            // Under the 30/360 and fixed-365 bases every period has the same length, e.g. 360 / 2
            // = 180 days for semiannual coupons.
            result = (double)D / frequency;
        }

        // This value is not passed through toFinalResult; an unknown basis is already rejected by
        // isLegal.
        return result;
    }
    
    /**
     * Returns the number of days between the settlement date and the next coupon date.
     *
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static int COUPDAYSNC(DateTime settlement, DateTime maturity, int frequency, int basis) {
        // Under 30/360 the days to the next coupon are taken as period length minus days already
        // elapsed, so both counts use the same day-count rule.
        if (basis == FinancialUtils.Basis30360) {
            double coupdays = COUPDAYS(settlement, maturity, frequency, basis);
            int coupbs = COUPDAYBS(settlement, maturity, frequency, basis);
            if (FinancialUtils.isResultInvalid(coupdays)) {
                return 0;
            }
            // A 0 here means settlement falls exactly on a coupon date, so the full period is
            // returned.
            if (coupbs == 0)
                return (int) coupdays;
            return (int) coupdays - coupbs;
        }

        DateTime next = COUPNCD(settlement, maturity, frequency, basis);
        if (next == null) return 0;
        return difference(next, settlement, basis);
    }
    
    /**
     * Returns the number of coupons payable between the settlement date and maturity date, rounded up to the nearest whole coupon
     * 
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static int COUPNUM(DateTime settlement, DateTime maturity, int frequency, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis)) {
            return 0;
        }

        // span is negative so coupon dates are stepped backward from maturity, e.g. -6 months for
        // semiannual.
        int span = -12/frequency;
        int result = 1;

        // we convert maturity to quasi coupon(maturity) first
        DateTime preCouponDate = shiftByMonth(maturity, span);
        // The return value is discarded, so preCouponDate is not changed here; month-end stepping
        // comes from shiftByMonth.
        adjustDate(preCouponDate, maturity);

        // Counts coupon dates after settlement: maturity plus each earlier date still after
        // settlement, so a result of 1 means maturity is the only one.
        while(preCouponDate.isAfter(settlement)){
            result++;
            preCouponDate = shiftByMonth(maturity, span * result);
            adjustDate(preCouponDate, maturity);
        }

        return result;
    }
    
    /**
     * Returns a number that represents the next coupon date after the settlement date
     * 
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static DateTime COUPNCD(DateTime settlement, DateTime maturity, int frequency, int basis) {
        // check all params
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis)) {
            return null;
        }

        int span = -12/frequency;
        int k = 1;
        DateTime result = maturity;

        // we convert maturity to quasi coupon(maturity) first
        DateTime preDate = shiftByMonth(result, span);
        adjustDate(preDate, maturity);

        // Walks back from maturity and keeps the last date still after settlement, which is the
        // next coupon date.
        while(preDate.isAfter(settlement)){
            result = preDate;
            preDate = shiftByMonth(maturity, span * ++k);
            adjustDate(preDate, maturity);
        }

        return result;
    }
    
    /**
     * Returns a number that represents the previous coupon date before the settlement date
     *
     * @param settlement
     * @param maturity
     * @param frequency
     * @param basis
     * @return
     */
    public static DateTime COUPPCD(DateTime settlement, DateTime maturity, int frequency, int basis) {
        // check all params
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis)) {
            return null;
        }

        int span = -12/frequency;
        DateTime result = maturity;

        // Walks back from maturity until the date is on or before settlement, giving the previous
        // coupon date; settlement on a coupon date returns that date.
        int k = 0;
        while(result.isAfter(settlement)) {
            result = shiftByMonth(maturity, span * ++k);
            adjustDate(result, maturity);
        }

        return result;
    }
    
    /**
     * Returns the accrued interest for a security that pays periodic interest
     * @param issue
     * @param firstInterest
     * @param settlement
     * @param rate
     * @param par
     * @param frequency
     * @param basis
     * @return
     */
    public static double ACCRINT(DateTime issue, DateTime firstInterest, DateTime settlement, double rate, double par, int frequency, int basis) {
        // frequency 1 is passed to isLegal only to satisfy its check; frequency is validated next
        // with the coupon rule of 1, 2 or 4.
        if (!FinancialUtils.isLegal(issue, settlement, 1, basis) || (rate < 0) || (par < 0) ) {
            return Double.NaN;
        }
    
        if ((frequency < 1) || (frequency > 4) || (frequency == 3)) {
            return Double.NaN;
        }

        double result = 0.0;
        if (basis == BasisActualActual) {
            // odd first coupon is not supported, user can use ACCRINT exclude FirstInterest
            int nQuasi = 0;
            int span = 12/frequency;
            // The previous quasi coupon date
            DateTime quasi1 = issue;
            // The next coupon date
            DateTime quasi2;

            quasi2 = shiftByMonth(issue, span);
            // Counts whole coupon periods from issue that end before settlement; fraction adds the
            // part of the current period.
            while (quasi2.isBefore(settlement)) {
                nQuasi++;
                quasi1 = quasi2;
                quasi2 = shiftByMonth(issue, span * (nQuasi + 1));
            }
            // Example: semiannual from Jan 1, settlement Apr 1 gives nQuasi 0 and fraction 90 /
            // 181 of a period.
            double fraction = (double)difference(settlement, quasi1, basis) / difference(quasi2, quasi1, basis);
            result = par * rate / (double)frequency * (nQuasi + fraction);
        }
        else {
            int D = FinancialUtils.daysPerYear(basis);
            int diff = difference(settlement, issue, basis);
            // Other bases accrue linearly: par * rate per year times days elapsed over days per
            // year.
            result = (par * rate / D) * diff;
        }

        return toFinalResult(result);
    }
    
    /**
     * Returns the accrued interest for a security that pays interest at maturity
     * @param issue
     * @param maturity
     * @param rate
     * @param par
     * @param basis
     * @return
     */
    public static double ACCRINTM(DateTime issue, DateTime maturity, double rate, double par, int basis) {
        if (!FinancialUtils.isLegal(issue, maturity, 1, basis) || (rate < 0) || (par < 0) ) {
            return Double.NaN;
        }

        int A = difference(maturity, issue, basis);
        int D = FinancialUtils.daysPerYear(basis);
        if(basis == BasisActualActual){
            // Actual/actual divides by the length of the issue year, 366 in a leap year and 365
            // otherwise.
            D = issue.dayOfYear().getMaximumValue();
        }
        double result = par * rate * A/D;

        return toFinalResult(result);
    }
    
    /**
     * Returns the discount rate for a security
     * @param settlement
     * @param maturity
     * @param pr
     * @param redemption
     * @param basis
     * @return
     */
    public static double DISC(DateTime settlement, DateTime maturity, double pr, double redemption, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || (pr <= 0) || (redemption <= 0) ) {
            return Double.NaN;
        }
        int DSM = difference(maturity, settlement, basis);
        int B = FinancialUtils.daysPerYear(basis);
        // B is never 0 after isLegal, and DSM is 0 only when the day-count rule maps both dates to
        // the same number.
        if((DSM == 0) || (B == 0)){
            return Double.NaN;
        }

        double result = (redemption - pr) / redemption * B / DSM;

        return toFinalResult(result);
    }
    
    /**
     * Returns the Macauley duration for an assumed par value of $100
     * @param settlement
     * @param maturity
     * @param couponRate
     * @param yldRate
     * @param frequency
     * @param basis
     * @return
     */
    public static double DURATION(DateTime settlement, DateTime maturity, double couponRate, double yldRate, int frequency, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || (couponRate < 0) || (yldRate < 0)) {
            return Double.NaN;
        }
        double E = COUPDAYS(settlement, maturity, frequency, basis);
        int A = COUPDAYBS(settlement, maturity, frequency, basis);

        if(FinancialUtils.isResultInvalid(E)){
            return Double.NaN;
        }

        double DSC = E - A;
        int N = COUPNUM(settlement, maturity, frequency, basis);

        double rate = 1.0 + yldRate/frequency;
        double result = 0.0;

        // firstPeriod is the fraction of a period until the next coupon, so cash flow i is
        // discounted i - 1 + firstPeriod periods.
        double firstPeriod = DSC / E;
        double pvTotal = 0.0;
        int i = 0;
        double pvTotalT = 0.0;
        double pv;
        for(i = 1; i <= N; i++) {
            pv = (100.0 * couponRate / frequency) / Math.pow(rate, i-1+firstPeriod);
            pvTotal += pv;
            pvTotalT += pv * (i-1+firstPeriod);
        }
        // The redemption of 100 is discounted at the same time as the last coupon.
        pv = (100.0) / Math.pow(rate, N-1+firstPeriod);
        pvTotal += pv;
        pvTotalT += pv * (N-1+firstPeriod);

        if (pvTotal == 0.0) {
            return Double.NaN;
        }
        // The weighted average time is in coupon periods; dividing by frequency converts it to
        // years.
        result = pvTotalT / pvTotal / frequency;

        return toFinalResult(result);
    }
    
    /**
     * Returns the modified Macauley duration for an assumed par value of $100
     * @param settlement
     * @param maturity
     * @param couponRate
     * @param yldRate
     * @param frequency
     * @param basis
     * @return
     */
    public static double MDURATION(DateTime settlement, DateTime maturity, double couponRate, double yldRate, int frequency, int basis) {
        double duration = DURATION(settlement, maturity, couponRate, yldRate, frequency, basis);
        if(FinancialUtils.isResultInvalid(duration)){
            return Double.NaN;
        }

        // Modified duration divides by one plus the yield per period.
        double result = duration/(1.0 + yldRate/frequency);
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the interest rate for a fully invested security
     * @param settlement
     * @param maturity
     * @param investment
     * @param redemption
     * @param basis
     * @return
     */
    public static double INTRATE(DateTime settlement, DateTime maturity, double investment, double redemption, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || (investment <= 0) || (redemption <= 0)) {
            return Double.NaN;
        }
        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);
        
        if((DSM == 0) || (B == 0)){
            return Double.NaN;
        }
        double result = (redemption-investment) / investment * B / DSM;
        return toFinalResult(result);
    }
    
    /**
     * Returns the price per $100 face value of a security with an odd first period
     * @param settlement
     * @param maturity
     * @param issue
     * @param firstCoupon
     * @param couponRate
     * @param yldRate
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double ODDFPRICE(DateTime settlement, DateTime maturity, DateTime issue, DateTime firstCoupon, double couponRate, double yldRate, 
            double redemption,
            int frequency,
            int basis){
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || 
                !issue.isBefore(settlement) || (!settlement.isBefore(firstCoupon)) || (!firstCoupon.isBefore(maturity)) || 
                (couponRate < 0) || (yldRate < 0) || (redemption <= 0)) {
            return Double.NaN;
        }

        int i = 0;
        double result = 0.0;
        double pvTotal = 0.0;

        double rate = 1.0 + yldRate/frequency;

        int firstCouponDays = difference(firstCoupon, issue, basis);
        double E = COUPDAYS(settlement, maturity, frequency, basis);
        if (FinancialUtils.isResultInvalid(E)) {
            return Double.NaN;
        }

        // A first period no longer than a normal coupon period is priced as a short first coupon;
        // a longer one is split into quasi-coupon periods.
        if (firstCouponDays <= E) {
            int A = difference(settlement, issue, basis);
            int DSC = difference(firstCoupon, settlement, basis);
            int DFC = A + DSC;
            int N = COUPNUM(settlement, maturity, frequency, basis);
            // DSC is an int divided by the double E, so this division is not integer division.
            double firstPeriod = DSC / E;

            if (DFC == 0) {
                return Double.NaN;
            }

            pvTotal = redemption / Math.pow(rate, N-1+firstPeriod);
            // The first coupon is prorated by the days from issue to the first coupon over a
            // normal period.
            pvTotal += (100.0 * couponRate / frequency) * DFC/E / Math.pow(rate, firstPeriod);
            for(i = 2; i <= N; i++){
                pvTotal += (100.0 * couponRate / frequency) / Math.pow(rate, i-1+firstPeriod);
            }

            // Accrued interest from issue to settlement is subtracted to give the clean price.
            result = pvTotal - (100.0 * couponRate / frequency) * A/E;
        } else {
            DateTime firstQuasiDateSettle = COUPNCD(settlement, maturity, frequency, basis);
            if (firstQuasiDateSettle == null) {
                return Double.NaN;
            }
            int Nq = COUPNUM(settlement, firstCoupon, frequency, basis) - 1;
            int DSC = difference(firstQuasiDateSettle, settlement, basis);
            int nNormal = COUPNUM(firstCoupon, maturity, frequency, basis);
            int nQuasi = COUPNUM(issue, firstCoupon, frequency, basis) - 1;
            DateTime firstQuasiDateIssue = COUPNCD(issue, maturity, frequency, basis);
            if (firstQuasiDateIssue == null) {
                return Double.NaN;
            }
            int A0 = difference(firstQuasiDateIssue, issue, basis);
            double NL0 = COUPDAYS(issue, maturity, frequency, basis);
            if (FinancialUtils.isResultInvalid(NL0)) {
                return Double.NaN;
            }
            // DSC is an int and E a double, so DSC / E is a fractional period.
            double fNSettle = Nq + DSC/E;
            // Both parts are counts of quasi-coupon periods, so fNIssue - fNSettle is the accrued
            // time in periods.
            double fNIssue = nQuasi + A0/NL0;

            if (fNIssue == 0.0) {
                return Double.NaN;
            }
            double fNIssueSettle = fNIssue - fNSettle;
            // The denominator exponent counts the normal coupons after the first coupon plus the
            // periods from settlement to the first coupon.
            pvTotal = redemption / Math.pow(rate, nNormal + fNSettle);
            pvTotal += (100.0* couponRate / frequency) * fNIssue / Math.pow(rate, fNSettle);

            for(i = 1; i <= nNormal; i++){
                pvTotal += (100.0* couponRate / frequency) / Math.pow(rate, i + fNSettle);
            }

            result = pvTotal - (100.0* couponRate / frequency) * fNIssueSettle;
        }

        return toFinalResult(result);
    }
    
    /**
     * Returns the yield on a security with an odd first period
     * @param settlement
     * @param maturity
     * @param issue
     * @param firstCoupon
     * @param couponRate
     * @param price
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double ODDFYIELD(DateTime settlement, DateTime maturity,
            DateTime issue, DateTime firstCoupon,
            double couponRate,
            double price,
            double redemption,
            int frequency,
            int basis){
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || 
                !issue.isBefore(settlement) || (!settlement.isBefore(firstCoupon)) || (!firstCoupon.isBefore(maturity)) || 
                (couponRate < 0) || (price <= 0) || (redemption <= 0) ) {
            return Double.NaN;
        }

        double guess = couponRate;

        double result;

        // The secant search starts from yield 0 and the coupon rate; ODDFPRICE rejects negative
        // yields, so a step below zero ends the search with NaN.
        result = invertODDFYIELD(price, 0, guess, settlement, maturity, issue, firstCoupon, couponRate, redemption, frequency, basis, 1000, FinancialUtils.MAXERROR);
        
        return toFinalResult(result);
    }
    
    private static double ODDFPRICE_stub(double yield, 
            DateTime settlement, DateTime maturity,
            DateTime issue, DateTime firstCoupon,
            double couponRate,
            double redemption,
            int frequency,
            int basis){
        double result;
        result = ODDFPRICE(settlement, maturity,
                issue, firstCoupon,
                couponRate,
                yield,
                redemption,
                frequency,
                basis);
        return toFinalResult(result);
    }
    
    // Secant method: finds the yield for which ODDFPRICE matches the given price
    private static double invertODDFYIELD(double input,
            double first, double second,
            DateTime settlement, DateTime maturity,
            DateTime issue, DateTime firstCoupon,
            double couponRate,
            double redemption,
            int frequency,
            int basis,
            int nLimits, double err) {
        double stubResult = ODDFPRICE_stub(first, settlement, maturity, issue, firstCoupon, couponRate, redemption, frequency, basis);
        double f0 = stubResult - input;
        // A NaN or infinite price ends the search at once rather than feeding NaN into the step.
        if(FinancialUtils.isResultInvalid(stubResult)){
            return Double.NaN;
        }else if(Math.abs(f0) <= err){
            return first;
        }
        double x1 = second;
        double d = second - first;

        double f1, df;
        int i = 0;
        while ((Math.abs(f0) > err) && (i < nLimits)) {
            stubResult = ODDFPRICE_stub(x1, settlement, maturity, issue, firstCoupon, couponRate, redemption, frequency, basis);
            f1 = stubResult - input;
            if(FinancialUtils.isResultInvalid(stubResult)){
                return Double.NaN;
            }
            df = (f1 - f0);
            if (df == 0)
                break;

            // Same secant step as invert, applied to price minus the target price.
            d = d * -f1 / df;
            x1 = x1 + d;
            f0 = f1;
            i++;
        }

        // Accepts either a vanished step with a small residual or a residual within err; !(x >
        // err) is also true when x is NaN.
        if ((Math.abs(d) < 1e-15 && Math.abs(f0) < MAXERROR) || (!(Math.abs(f0) > err)))
            return toFinalResult(x1);
        else
            return Double.NaN;
    }
    
    /**
     * Returns the price per $100 face value of a security with an odd last period
     * @param settlement
     * @param maturity
     * @param lastInterest
     * @param couponRate
     * @param yldRate
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double ODDLPRICE(DateTime settlement, DateTime maturity,
            DateTime lastInterest,
            double couponRate,
            double yldRate,
            double redemption,
            int frequency,
            int basis){
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || 
                !lastInterest.isBefore(settlement) || (couponRate < 0) || (yldRate < 0) || (redemption <= 0) ) {
            return Double.NaN;
        }

        // we need to convert the last_interest to quasi first coupon date, if needed
        DateTime firstQuasiLIn = COUPNCD(lastInterest, maturity, frequency, basis);
        double nLInCouponDays = COUPDAYS(lastInterest, maturity, frequency, basis);
        int nQuasiLIn = COUPNUM(lastInterest, maturity, frequency, basis) - 1;

        // nQuasiLIn must be at least 1, so maturity has to lie more than one coupon date after
        // lastInterest.
        if ((firstQuasiLIn == null) || FinancialUtils.isResultInvalid(nLInCouponDays) || (nQuasiLIn <= 0)) {
            return Double.NaN;
        }
        // The int difference over the double day count yields a fraction, e.g. 90 / 180 adds half
        // a period.
        double fQuasiLIn = nQuasiLIn + difference(firstQuasiLIn, lastInterest, basis)/ nLInCouponDays;

        // Settle convert to quasi coupon date(settle)
        DateTime firstQuasiSettle = COUPNCD(settlement, maturity, frequency, basis);
        double nSettleCouponDays = COUPDAYS(settlement, maturity, frequency, basis);
        int nQuasiSettle = COUPNUM(settlement, maturity, frequency, basis) - 1;

        // nQuasiSettle of -1 means COUPNUM returned 0 for illegal inputs.
        if ((firstQuasiSettle == null) || FinancialUtils.isResultInvalid(nSettleCouponDays) || (nQuasiSettle == -1)) {
            return Double.NaN;
        }
        double fQuasiSettle = nQuasiSettle + difference(firstQuasiSettle, settlement, basis)/nSettleCouponDays;

        // (100dolloar+interest at last_interest)/(1+yld/freq*days(maturity, settle)/days(last_interest, maturity))
        // - interest between last_interest and maturity
        double result = (redemption + fQuasiLIn*100.0*couponRate/frequency) / (1.0 + fQuasiSettle*yldRate/frequency) - (fQuasiLIn - fQuasiSettle)*100.0*couponRate/frequency;

        return toFinalResult(result);
    }
    
    /**
     * Returns the yield of a security with an odd last period hefore the last interest date
     * @param settlement
     * @param maturity
     * @param lastInterest
     * @param couponRate
     * @param price
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double ODDLYIELD(DateTime settlement, DateTime maturity,
            DateTime lastInterest,
            double couponRate,
            double price,
            double redemption,
            int frequency,
            int basis){
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || 
                !lastInterest.isBefore(settlement) || (couponRate < 0) || (price <= 0) || (redemption <= 0) ) {
            return Double.NaN;
        }

        // we need to convert the last_interest to quasi first coupon date, if needed
        DateTime firstQuasiLIn = COUPNCD(lastInterest, maturity, frequency, basis);
        double nLInCouponDays = COUPDAYS(lastInterest, maturity, frequency, basis);
        int nQuasiLIn = COUPNUM(lastInterest, maturity, frequency, basis) - 1;

        // Unlike ODDLPRICE, only an exact zero day count is rejected here; NaN from COUPDAYS
        // passes and ends as NaN through toFinalResult.
        if ((firstQuasiLIn == null) || (nLInCouponDays == 0.0) || (nQuasiLIn <= 0)) {
            return Double.NaN;
        }
        double fQuasiLIn = nQuasiLIn + difference(firstQuasiLIn, lastInterest, basis)/ nLInCouponDays;

        // Settle convert to quasi coupon date(settle)
        DateTime firstQuasiSettle = COUPNCD(settlement, maturity, frequency, basis);
        double nSettleCouponDays = COUPDAYS(settlement, maturity, frequency, basis);
        int nQuasiSettle = COUPNUM(settlement, maturity, frequency, basis) - 1;

        if ((firstQuasiSettle == null) || (nSettleCouponDays == 0.0) || (nQuasiSettle == -1)) {
            return Double.NaN;
        }
        double fQuasiSettle = nQuasiSettle + difference(firstQuasiSettle, settlement, basis)/nSettleCouponDays;

        // (100dolloar+interest at last_interest) - (0dollar + days(maturity, settle)/days(last_interest, maturity)*100*coupon/freq)
        // - days(settle - last_interest)*interest
        double temp = price + (fQuasiLIn - fQuasiSettle)*100.0*couponRate/frequency;
        if ((fQuasiSettle == 0.0) || (temp == 0.0)) {
            return Double.NaN;
        }
        // This inverts the simple-interest discount of ODDLPRICE directly, so no iteration is
        // needed.
        double result = ((redemption + fQuasiLIn*100.0*couponRate/frequency) - temp)/temp*frequency/fQuasiSettle;

        return toFinalResult(result);
    }
    
    /**
     * Returns the price per $100 face value of a security that pays periodic interest
     * @param settlement
     * @param maturity
     * @param couponRate
     * @param yldRate
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double PRICE(DateTime settlement, DateTime maturity, double couponRate, double yldRate, double redemption, int frequency, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || (couponRate < 0) || (yldRate < 0) || (redemption <= 0) ){
            return Double.NaN;
        }

        double E = FinancialUtils.COUPDAYS(settlement, maturity, frequency, basis);
        int N = FinancialUtils.COUPNUM(settlement, maturity, frequency, basis);
        int A = FinancialUtils.COUPDAYBS(settlement, maturity, frequency, basis);
        // A is read before E is validated; for illegal inputs A is 0 and E is NaN, caught next.
        double DSC = E - A;

        if (FinancialUtils.isResultInvalid(E)) {
            return Double.NaN;
        }

        double pvTotal = 0.0;
        if (N == 1) {
            // With one coupon left the price uses simple discounting over the fraction of the
            // period to maturity.
            double rate = 1 + yldRate/frequency * DSC/E;
            pvTotal = (redemption + 100.0*couponRate/frequency) / rate;
        } else {
            double rate = 1 + yldRate/frequency;
            double firstPeriod = DSC / E;
            // For more than one coupon the redemption and each coupon are compound-discounted from
            // the next coupon date.
            pvTotal = redemption / Math.pow(rate, N - 1 + firstPeriod);
            for (int i = 1; i <= N; i++) {
                pvTotal += (100.0 * couponRate / frequency) / Math.pow(rate, i - 1 + firstPeriod);
            }
        }

        // Accrued interest for the A days already elapsed is subtracted to give the clean price.
        double result = pvTotal - 100.0 * couponRate / frequency * A/E;

        return FinancialUtils.toFinalResult(result);
    }

    private static double PRICEstub(double yield, DateTime settlement, DateTime maturity,  
            double couponRate,
            double redemption,
            int frequency,
            int basis){
        double result;
        result = PRICE(settlement, maturity, couponRate, yield, redemption, frequency, basis);
        return toFinalResult(result);
    }

    // Secant method: finds the yield for which PRICE matches the given price
    private static double invertYield(double input,
            double first, double second,
            DateTime settlement, DateTime maturity,
            double couponRate, 
            double redemption,
            int frequency, int basis,
            int nLimits, double err) {
        double stubResult = PRICEstub(first, settlement, maturity, couponRate, redemption, frequency, basis);
        double f0 = stubResult - input;
        if(FinancialUtils.isResultInvalid(stubResult)){
            return Double.NaN;
        }else if(Math.abs(f0) <= err){
            return first;
        }
        double x1 = second;
        double d = second - first;

        double f1, df;
        int i = 0;
        while ((Math.abs(f0) > err) && (i < nLimits)) {
            stubResult = PRICEstub(x1, settlement, maturity, couponRate, redemption, frequency, basis);
            f1 = stubResult - input;
            if(FinancialUtils.isResultInvalid(stubResult)){
                return Double.NaN;
            }
            df = (f1 - f0);
            if (df == 0)
                break;

            d = d * -f1 / df;
            x1 = x1 + d;
            f0 = f1;
            i++;
        }

        if ((Math.abs(d) < 1e-15 && Math.abs(f0) < MAXERROR) || (!(Math.abs(f0) > err)))
            return toFinalResult(x1);
        else
            return Double.NaN;

    }

    /**
     * Returns the yield on a security that pays periodic interest
     * @param settlement
     * @param maturity
     * @param couponRate
     * @param price
     * @param redemption
     * @param frequency
     * @param basis
     * @return
     */
    public static double YIELD(DateTime settlement, DateTime maturity, double couponRate, double price, double redemption, int frequency, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, frequency, basis) || (couponRate < 0) || (price <= 0) || (redemption <= 0)) {
            return Double.NaN;
        }
        
        int N = FinancialUtils.COUPNUM(settlement, maturity, frequency, basis);
        // COUPNUM returns 0 only for illegal inputs, which are already rejected above.
        if (N == 0) {
            return Double.NaN;
        }

        double result = 0.0;

        if (N == 1) {
            int A = FinancialUtils.COUPDAYBS(settlement, maturity, frequency, basis);
            double E = FinancialUtils.COUPDAYS(settlement, maturity, frequency, basis);

            int DSR = difference(maturity, settlement, basis);

            double rate = couponRate / frequency;
            double temp = price/100.0 + A/E*rate;

            // With one coupon left the yield comes directly from simple interest over DSR days,
            // scaled to a year via E and frequency.
            result = ((redemption/100 + rate) - temp) / temp * frequency * E / DSR;
        } else {
            double guess = couponRate;

            // More than one coupon needs the secant search on PRICE, limited to 100 steps,
            // starting from 0 and the coupon rate.
            result = invertYield(price, 0, guess, settlement, maturity, couponRate, redemption, frequency, basis, 100, MAXERROR);
        }

        return toFinalResult(result);
    }
    
    /**
     * Returns the price per $100 face value of a discounted security
     * @param settlement
     * @param maturity
     * @param discRate
     * @param redemption
     * @param basis
     * @return
     */
    public static double PRICEDISC(DateTime settlement, DateTime maturity, double discRate, double redemption, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || (discRate <= 0) || (redemption <= 0)) {
            return Double.NaN;
        }

        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);

        // A long enough period or a large discount can make this negative; that is returned as it
        // is.
        double result = redemption * (1.0 - discRate * DSM/B);
        
        return toFinalResult(result);
    }

    /**
     * Returns the price per $100 face value of a security that pays interest at maturity
     * @param settlement
     * @param maturity
     * @param issue
     * @param rate
     * @param yld
     * @param basis
     * @return
     */
    public static double PRICEMAT(DateTime settlement, DateTime maturity, DateTime issue, double rate, double yld, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || settlement.isBefore(issue) || (rate < 0) || (yld < 0)){
            return Double.NaN;
        }

        int A = difference(settlement, issue, basis);

        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);
        int DIM = difference(maturity, issue, basis);

        // Redemption plus interest for issue to maturity is discounted simply, and interest
        // accrued up to settlement is subtracted.
        double result = (100.0 + rate*100.0*DIM/B)/(1.0 + yld * DSM/B) - rate * 100.0 * A/B;
        
        return toFinalResult(result);
    }
    
    /**
     * Returns the amount received at maturity for a fully invested security
     * @param settlement
     * @param maturity
     * @param investment
     * @param discount
     * @param basis
     * @return
     */
    public static double RECEIVED(DateTime settlement, DateTime maturity, double investment, double discount, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || (discount <= 0 ) || (investment <= 0)) {
            return Double.NaN;
        }
        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);

        // A discount of B / DSM or more makes the denominator zero or negative, giving NaN or a
        // negative amount.
        double result = investment / (1.0 - discount * DSM/B);

        return toFinalResult(result);
    }
    
    /**
     * Returns the bond-equivalent yield for a Treasury bill
     * @param settlement
     * @param maturity
     * @param discount
     * @return
     */
    public static double TBILLEQ(DateTime settlement, DateTime maturity, double discount)
    {
        // Treasury bills always use actual/360 day counting, basis 2.
        int DSM = difference(maturity, settlement, BasisActual360);
        // Maturity may equal settlement here, giving DSM 0; bills longer than 365 days are
        // rejected.
        if((settlement.isAfter(maturity)) || (discount <= 0) || (DSM >365))
        {
            return Double.NaN;
        }
        // Converts the discount to a bond-equivalent yield on a 365-day year.
        double result = (365 * discount)/(360 - discount * DSM);
        return toFinalResult(result);
    }
    
    /**
     * Returns the price per $100 face value for a Treasury bill
     * @param settlement
     * @param maturity
     * @param discount
     * @return
     */
    public static double TBILLPRICE(DateTime settlement, DateTime maturity, double discount){
        int DSM = difference(maturity, settlement, BasisActual360);
        if((settlement.isAfter(maturity)) || (discount <= 0) || (DSM >365))
        {
            return Double.NaN;
        }
        double result = 100 * (1 - discount * DSM/360);
        return toFinalResult(result);
    }
    
    /**
     * Returns the yield for a Treasury bill
     * @param settlement
     * @param maturity
     * @param pr
     * @return
     */
    public static double TBILLYIELD(DateTime settlement, DateTime maturity, double pr){
        int DSM = difference(maturity, settlement, BasisActual360);
        if((settlement.isAfter(maturity)) || (pr <=0) || (DSM > 365))
        {
            return Double.NaN;
        }
        // DSM 0 divides by zero; the infinity becomes NaN through toFinalResult.
        double result = ((100 - pr)/pr) * 360/DSM;
        return toFinalResult(result);
    }
    
    /**
     * Returns the annual yield for a discounted security
     * @param settlement
     * @param maturity
     * @param price
     * @param redemption
     * @param basis
     * @return
     */
    public static double YIELDDISC(DateTime settlement, DateTime maturity, double price, double redemption, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || (price <= 0) || (redemption <= 0) ) {
            return Double.NaN;
        }

        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);

        double result = (redemption - price)/price * B/ DSM;

        return toFinalResult(result);
    }
    
    /**
     * Returns the annual yield of a security that pays interest at maturity
     * @param settlement
     * @param maturity
     * @param issue
     * @param rate
     * @param price
     * @param basis
     * @return
     */
    public static double YIELDMAT(DateTime settlement, DateTime maturity, DateTime issue, double rate, double price, int basis) {
        if (!FinancialUtils.isLegal(settlement, maturity, 1, basis) || settlement.isBefore(issue) || (rate < 0) || (price <= 0) ) {
            return Double.NaN;
        }

        int A = difference(settlement, issue, basis);
        int B = FinancialUtils.daysPerYear(basis);
        int DSM = difference(maturity, settlement, basis);
        int DIM = difference(maturity, issue, basis);

        // temp is the price as a fraction of par plus the interest accrued since issue.
        double temp = price/100.0 + rate*A/B;

        // The yield is the simple return from settlement to maturity on temp, scaled to a B-day
        // year.
        double result = (1.0 + rate * DIM/B - temp) / temp * B / DSM;

        return toFinalResult(result);
    }
    
    private static int dateToNumber(DateTime base, int basis, int day1) {
        int month = base.getMonthOfYear();
        int year = base.getYear();
        int day = base.getDayOfMonth();

        int x, z;
        int dayOfThisMonth;

        switch (basis) {
            case Basis30360:
                z = 0;
                dayOfThisMonth = base.dayOfMonth().getMaximumValue();
                // day1 is 0 for the first date of a difference and that date's day of month for
                // the second, so a month-end second date becomes 30, or 31 when the first date is
                // a 31st, as does a second date on the 30th.
                if((day1 == 31) && ((day == dayOfThisMonth) || (day == 30))) {
                    z = 31;
                } else if((day1 > 0) && (day == dayOfThisMonth)) {
                    z = 30;
                } else{
                    z = day; 
                }
                // Each 30/360 variant maps a date to 360 days per year and 30 per month, so a
                // difference is 30 days per month step plus the day difference.
                return 360*year+ 30*month + z;

            case BasisEurop30360:
                z = (day == 31)?30:day;
                return 360*year+ 30*month + z;

            case Basis30360US:
                z = 0;
                if( ((day1 == 30) || (day1 == 31)) && (day == 31)) {
                    z = 30;
                } else{
                    z = day;
                }
                return 360*year+ 30*month + z;

            case BasisActualActual:
            case BasisActual360:
            case BasisActual365:
                x = 0;
                if (month <= 2) {
                    x = 0;
                    // January and February count leap days up to the previous year, so a leap day
                    // is only added once February of a leap year has passed.
                    z = year - 1;
                } else {
                    // For months after February, x subtracts the days that February and the 30-day
                    // months fall short of 31, e.g. March gives x = (int)(1.2 + 2.3) = 3, so Mar 1
                    // is 31*2 + 1 - 3 = 60 days after Jan 0 in a non-leap year.
                    x = (int)(0.4 * month + 2.3);
                    z = year;
                }
                // The z/4 term adds one day every fourth year only; century years are not
                // excluded, so this serial number is only for differences, not a calendar date.
                return 365*year + 31*(month - 1) + day + z/4 - x;
        } //end switch
        // An unknown basis gives 0 for every date, so differences are 0; isLegal rejects such
        // bases before most callers reach here.
        return 0;
    }

    private static int daysPerYear(int year, int basis) {
        switch (basis) {
            case Basis30360: // 30/360 for US municipal bonds
            case BasisEurop30360: // 30/360 for Europe
            case Basis30360US: // 30/360 for US municipal bonds
            case BasisActual360:
                return 360;
            case BasisActualActual:
                if(FinancialUtils.isLeapYear(year))
                {
                    return 366;
                }
                else{
                    return 365;
                }
            case BasisActual365:
                return 365;
        }
        return 0;
    }

    private static int daysPerYear(int basis) {
        switch (basis) {
            case Basis30360: // 30/360 for US municipal bonds
            case BasisEurop30360: // 30/360 for Europe
            case Basis30360US: // 30/360 for US municipal bonds
            case BasisActual360:
                return 360;
            case BasisActualActual:
                // Actual/actual uses a fixed 365 here; the year-aware overload is the one that
                // returns 366 in leap years.
                return 365;
            case BasisActual365:
                return 365;
        }
        // Returning 0 for an unknown basis lets callers that divide by it get infinity, which
        // toFinalResult turns into NaN.
        return 0;
    }

    private static boolean isLeapYear(int year){
        // Gregorian rule: divisible by 4, except centuries unless divisible by 400, so 2000 is a
        // leap year and 1900 is not.
        if(year % 4 != 0) {
            return false;
        }
        else if((year % 400) == 0){
            return true;
        }
        else if((year % 100) == 0){
            return false;
        }
        else{
            return true;
        }
    }

    // Calculate the day count between two day, similar with DAYDIF function.
    private static int difference(DateTime base, DateTime date, int basis) {
        // The second date is numbered with the first date's day of month as day1, so the 30/360
        // rules can treat a month-end or 31st depending on where the interval starts; swapping the
        // arguments can change the count.
        int f1 = dateToNumber(base, basis, 0);
        int f2 = dateToNumber(date, basis, base.getDayOfMonth());
        // The absolute value makes the count independent of order, so a date after the other never
        // yields a negative count; callers rely on isLegal or their own checks for ordering.
        return Math.abs(f1 - f2);
    }

    // Shifts by the given number of months, keeping a last-day-of-month date on the last day
    private static DateTime shiftByMonth(DateTime date, int month) {
        boolean isLastDayOfMonth = (date.getDayOfMonth() == date.dayOfMonth().getMaximumValue());
        if(isLastDayOfMonth) {
            // Example: Jan 31 plus one month gives Feb 28 or 29 (plusMonths clamps), and
            // withMaximumValue keeps it on the month end; a mid-month date is shifted without that
            // pinning.
            return date.plusMonths(month).dayOfMonth().withMaximumValue();
        }
        else {
            return date.plusMonths(month);
        }
    }

    private static boolean isLegal(DateTime settlement, DateTime maturity, int frequency, int basis){
        // Settlement must be strictly before maturity; equal dates are rejected, which keeps the
        // day counts used as divisors above zero in most callers.
        if(!maturity.isAfter(settlement))
        {
            return false;
        }
        if((basis < 0) || (basis > 5))
        {
            return false;
        }
        // Only annual, semiannual and quarterly coupons are accepted, so 12 / frequency is always
        // a whole number of months (12, 6 or 3).
        if(!((frequency == 1) || (frequency == 2) || (frequency == 4)))
        {
            return false;
        }
        return true;
    }

    // if maturity is one of quasi coupon date, the result will be shifted to the last day of it's month
    private static DateTime adjustDate(DateTime result, DateTime maturity){
        int daysInMonth = maturity.dayOfMonth().getMaximumValue();
        boolean isQuasiCoupon = (daysInMonth == maturity.getDayOfMonth());
        if(isQuasiCoupon){
            return result.dayOfMonth().withMaximumValue();
        }
        else{
            return result;
        }
    }
    
    public static boolean checkParams(int offset, Expression... params) throws TypeMismatchException{
        // Only the parameter at offset is checked; an offset outside params throws
        // ArrayIndexOutOfBoundsException.
        if(params[offset].getType() != com.ralrerix.bde.type.DateTime.class && params[offset].getType() != Date.class && 
           params[offset].getType() != Timestamp.class && params[offset].getType() != String.class){
                return true;
        }
        return false;
    }
}
