package com.ralrerix.bde.expression.statistics;

public class StatisticalUtils {
	private static final double PI = 3.141592653589793;
	private static final double I_PI = 0.3183098861837907;
	private static final double LOG_SQRT_PI = 0.5723649429247001;
	private static final double I_SQRT_PI = 0.5641895835477563;
	private static final double I_SQRT_TWO_PI = 0.39894228040143;

	public static boolean isResultValid(double result) {
		return (!Double.isNaN(result) && !Double.isInfinite(result));
	}

	private static boolean isResultInvalid(double result) {
		return (Double.isNaN(result) || Double.isInfinite(result));
	}

	public static double toFinalResult(double result) {
		if (Double.isNaN(result) || Double.isInfinite(result)) {
			return Double.NaN;
		} else {
			return result;
		}
	}

	private static double[] r1 = { -2.66685511495, -24.4387534237,
			-21.9698958928, 11.1667541262, 3.13060547623, 0.607771387771,
			11.9400905721, 31.4690115749, 15.234687407 };

	private static double[] r2 = { -78.3359299449, -142.046296688,
			137.519416416, 78.6994924154, 4.16438922228, 47.0668766060,
			313.399215894, 263.505074721, 43.3400022514 };

	private static double[] r3 = { -2.12159572323e5, 2.30661510616e5,
			2.74647644705e4, -4.02621119975e4, -2.29660729780e3,
			-1.16328495004e5, -1.46025937511e5, -2.42357409629e4,
			-5.70691009324e2 };

	private static double[] r4 = { 0.279195317918525, 0.4917317610505968,
			0.0692910599291889, 3.350343815022304, 6.012459259764103 };

	private static double alr2pi = 0.918938533204673;

	private static final double EPSILON = 0.000001;
	private static final double F_EPSILON = 0.000001;
	private static final double F_MAX = 9999.0;
	private static final double Z_MAX = 6.0;
	private static final double Z_EPSILON = 0.000001;
	private static final double GAMMA_EPSILON = 0.0000000001;

	private static double ALOGAM(double xvalue) {
		double x = xvalue;
		double ret;
		double y;
		double xlge = 5.10e6;
		double xlgst = 1.0e+305;

		if (x >= xlgst)
			return Double.NaN;

		if (x <= 0.0)
			return Double.NaN;

		ret = 0;

		if (x == 1.0 || x == 2.0)
			return toFinalResult(ret);

		if (x < 1.5) {
			if (x < 0.5) {
				ret = -Math.log(x);
				y = x + 1;

				if (y == 1.0)
					return toFinalResult(ret);
			} else {
				ret = 0;
				y = x;
				x = (x - 0.5) - 0.5;
			}

			ret = ret
					+ (x * (((((r1[4] * y + r1[3]) * y + r1[2]) * y + r1[1]) * y + r1[0]) / ((((y + r1[8]) * y + r1[7]) * y + r1[6])
							* y + r1[5])));

			return toFinalResult(ret);
		}

		if (x < 4.0) {
			y = (x - 1) - 1;
			ret = y * (((((r2[4] * x + r2[3]) * x + r2[2]) * x + r2[1]) * x + r2[0]) / ((((x + r2[8]) * x + r2[7]) * x + r2[6])
					* x + r2[5]));
			return toFinalResult(ret);
		}

		if (x < 12.0) {
			ret = ((((r3[4] * x + r3[3]) * x + r3[2]) * x + r3[1]) * x + r3[0])
					/ ((((x + r3[8]) * x + r3[7]) * x + r3[6]) * x + r3[5]);
			return toFinalResult(ret);
		}

		y = Math.log(x);
		ret = (x * (y - 1.0)) - (0.5 * y) + alr2pi;

		if (x > xlge)
			return toFinalResult(ret);
		else {
			double x1 = 1.0 / x;
			double x2 = x1 * x1;
			ret = ret + (x1 * ((r4[2] * x2 + r4[1]) * x2 + r4[0]))
					/ ((x2 + r4[4]) * x2 + r4[3]);

			return toFinalResult(ret);
		}
	}

	private static double BETAIN(double x, double p, double q, double beta) {
		boolean indx = false;
		double acu;
		double ai;
		double cx;
		double pp;
		double psq;
		double qq;
		double rx;
		double temp;
		double term;
		double xx;
		double ret = x;
		acu = 1e-14;

		if ((p <= 0.0) || (q <= 0.0))
			return Double.NaN;
		if ((x < 0.0) || (x > 1.0))
			return Double.NaN;
		if ((x == 0.0) || (x == 1.0))
			return toFinalResult(ret);

		psq = p + q;
		cx = 1.0 - x;

		// Swaps x with 1 - x and p with q when x is past the mean p/(p+q), so the series is summed
		// where it converges fast; indx records the swap so the result is mirrored back.
		if (p < (psq * x)) {
			xx = cx;
			cx = x;
			pp = q;
			qq = p;
			indx = true;
		} else {
			xx = x;
			pp = p;
			qq = q;
			indx = false;
		}

		int ns = 0;
		term = 1.0;
		ai = 1.0;
		ret = 1.0;
		temp = qq - ai;
		// ns counts how many terms use the factor (q - i) with ratio x/(1-x); after it runs out
		// the ratio switches to x and the numerator tracks the growing p + q.
		ns = (int) (qq + cx * psq);

		rx = xx / cx;

		while (true) {
			if (ns >= 0) {
				temp = qq - ai;

				if (ns == 0)
					rx = xx;
			}

			// a factor outside (-1, 1) means the series does not converge
			double factor = temp * rx / (pp + ai);
			if (factor <= -1 || factor >= 1)
				return Double.NaN;

			term = term * (temp * rx / (pp + ai));
			ret = ret + term;

			temp = term > 0 ? term : -term;

			// Converged when the last term is below 1e-14 both absolutely and relative to the sum;
			// the sum is then scaled by x^p (1-x)^(q-1) / (p B(p,q)) in log space, with beta being
			// log B.
			if (temp <= acu && temp <= acu * ret) {
				ret = ret * Math.exp(pp * Math.log(xx) + (qq - 1.0) * Math.log(cx) - beta) / pp;

				if (indx)
					ret = 1.0 - ret;

				break;
			}

			ai = ai + 1.0;
			--ns;

			if (ns < 0) {
				temp = psq;
				psq = psq + 1.0;
			}
		}

		return toFinalResult(ret);
	}

	public static double BETADIST(double x, double a, double b, double LB,
			double UB) {
		int x0 = 0;
		int xj = 0;
		int itrmax = 0;
		double ax;
		double beta;
		double c;
		double errbd;
		double errmax = 1e-06;
		double lambda;
		double temp;
		double q;
		double sumq;
		double ualpha = 5;
		double gx;
		double a0;
		double ret = 0.0;
		lambda = 0.00;
		itrmax = 100;

		if ((lambda < 0.0) || (b <= 0.0) || (a <= 0.0) || (UB <= LB))
			return Double.NaN;

		if ((x < LB) || (x > UB))
			return Double.NaN;

		// Maps x from [LB, UB] onto [0, 1]; for example x = 3 on [2, 6] becomes 0.25.
		x = (x - LB) / (UB - LB);

		ret = x;

		if ((x == 0.0) || (x == 1.0))
			return toFinalResult(ret);

		// lambda is fixed at 0, so c is 0, x0 is 0, a0 equals a and q is exp(0) = 1; the Poisson
		// mixture below then reduces to the plain incomplete beta.
		c = lambda * 0.5;
		x0 = (int) Math.max((c - ualpha * Math.sqrt(c)), 0);
		a0 = a + x0;
		beta = ALOGAM(a0) + ALOGAM(b) - ALOGAM(a0 + b);
		temp = BETAIN(x, a0, b, beta);
		gx = Math.exp(a0 * Math.log(x) + b * Math.log(1 - x) - beta
				- Math.log(a0));
		if (a0 > a) {
			q = Math.exp(-c + x0 * Math.log(c) - ALOGAM(x0 + 1));
		} else {
			q = Math.exp(-c);
		}
		xj = 0;
		ax = q * temp; // ax = q * BETAIN(x, a0, b, beta)
		// With q = 1, sumq starts at 0, so errbd is 0 on the first pass and the loop runs exactly
		// once.
		sumq = 1.0 - q; // sum of the Poisson weight S UM [0, i] OF POISSON (i)
		ret = ax;

		do { // Loop until error criter ion is s atisfied
			xj += 1; // Increment pointer
			temp -= gx; // BETA(STAR)(a0+j-1, b ; x)
			gx = x * (a + b + xj - 1.0) * gx / (a + xj); // BETA(STAR)(a0+j, b
															// ; x)
			q = q * c / xj; // Poisson weight for xj
			sumq -= q; // 1 - S UM [0, xj] OF POISSON (i)
			ax = temp * q; // BETA (SUM[0, xj] OF POISSON(i)) =
							// SUM[0, xj] OF POISSON (xj) * (BETA(a0, b ; x) +
							// 1 - BETA(STAR) (a0, b; x))
			ret += ax; // SUM [0, j ] OF APPROX BETA = PROB(a0+j, b ; x)
						// * BETA [0, j]
			errbd = (temp - gx) * sumq;
		} while (((xj < itrmax) && (errbd > errmax)));

		if (errbd > errmax)
			return Double.NaN;

		return toFinalResult(ret);
	}

	public static double BETAINVERSE(double p, double alpha, double beta,
			double LB, double UB) {
		double min = LB;
		double max = UB;
		double val = (UB + LB) / 2;

		if ((alpha <= 0.0) || (beta <= 0.0))
			return Double.NaN;

		if ((p <= 0.0) || (p >= 1.0))
			return Double.NaN;

		if (UB <= LB)
			return Double.NaN;

		// Bisection on BETADIST, which rises with x; F_EPSILON is an absolute width in the units
		// of [LB, UB].
		while ((max - min) > F_EPSILON) {
			double pval = BETADIST(val, alpha, beta, LB, UB);

			if (pval > p)
				max = val;
			else
				min = val;

			val = (max + min) * .5;
		}

		return toFinalResult(val);
	}

	// Inverse of the incomplete beta ratio; beta is the log of the complete beta function.
	private static double BETAINV0(double p, double q, double beta, double alpha) {
		boolean indx;
		double a;
		double acu = 1e-14;
		double fpu = 1e-37;
		double pp;
		double prev;
		double qq;
		double r;
		double sq;
		double t;
		double tx;
		double xin;
		double y;
		double yprev;
		double ret = alpha;

		if ((p <= 0.0) || (q <= 0.0))
			return Double.NaN;

		if ((alpha < 0.0) || (alpha > 1.0))
			return Double.NaN;

		if ((alpha == 0.0) || (alpha == 1.0))
			return toFinalResult(ret);

		if (alpha > 0.5) {
			a = 1 - alpha;
			pp = q;
			qq = p;
			indx = true;
		} else {
			a = alpha;
			pp = p;
			qq = q;
			indx = false;
		}

		// Starting guess from a rational approximation of the normal quantile for the tail
		// probability a, which is at most 0.5 after the mirror above.
		r = Math.sqrt(-Math.log(a * a));
		y = r - ((2.30753 + 0.27061 * r) / (1 + (0.99229 + 0.04481 * r) * r));

		if ((pp > 1.0) && (qq > 1.0)) {
			r = (y * y - 3.0) / 6.0;
			double s = 1.0 / ((pp + pp) - 1.0);
			t = 1.0 / ((qq + qq) - 1.0);
			double h = 2.0 / (s + t);
			double w = y * Math.sqrt(h + r) / h - ((t - s) * (r + 0 - 2.0 / (3.0 * h)));
			ret = pp / (pp + qq * Math.exp(w + w));
		} else {
			r = qq + qq;
			t = 1.0 / (9.0 * qq);
			t = r * Math.pow(1 - t + y * Math.sqrt(t), 3.0);
			if (t <= 0.0) {
				ret = 1.0 - Math.exp((Math.log((1.0 - a) * qq) + beta) / qq);
			} else {
				t = (4.0 * pp + r - 2.0) / t;
				if (t <= 1.0)
					ret = Math.exp((Math.log(a * pp) + beta) / pp);
				else
					ret = 1.0 - 2.0 / (t + 1);
			}
		}

		r = 1.0 - pp;
		t = 1.0 - qq;
		yprev = 1.0;
		sq = 1.0;
		prev = 1.0;

		// Keeps the start inside (0.0001, 0.9999) so the log terms in the Newton step stay finite.
		if (ret < 0.0001)
			ret = 0.0001;

		if (ret > .9999)
			ret = .9999;

		while (true) {
			y = BETAIN(ret, pp, qq, beta);

			if (Double.isNaN(y))
				return Double.NaN;

			xin = ret;
			// Newton step: (I_x - a) divided by the density x^(p-1)(1-x)^(q-1)/B, computed in
			// logs.
			y = (y - a) * Math.exp(beta + r * Math.log(xin) + t * Math.log(1.0 - xin));

			// A sign change in the error means the root was crossed, so the allowed step size prev
			// is reset to the last squared step.
			if (y * yprev <= 0.0)
				prev = Math.max(sq, fpu);

			double g = 1.0;

			while (true) {
				double adj = g * y;
				sq = adj * adj;

				// The step is cut by thirds until it is smaller than the last accepted one and
				// keeps tx inside (0, 1).
				if (sq >= prev) {
					g = g / 3.0;
					continue;
				}

				tx = ret - adj;
				if ((tx < 0.0) || (tx > 1.0)) {
					g = g / 3.0;
					continue;
				} else {
					if ((prev <= acu) || ((y * y) <= acu)) {
						if (indx)
							ret = 1.0 - ret;
						return toFinalResult(ret);
					}
					if (tx == 0.0 || tx == 1.0) {
						g = g / 3.0;
						continue;
					}
					// An unchanged estimate means the step is below double resolution, so the
					// current value is final.
					if (tx == ret) {
						if (indx)
							ret = 1.0 - ret;
						return toFinalResult(ret);
					}
					ret = tx;
					yprev = y;
					break;
				}

			}

		}
	}

	private static double BETAINV(double p, double q, double alpha) {
		double beta = ALOGAM(p) + ALOGAM(q) - ALOGAM(p + q);
		double result = BETAINV0(p, q, beta, alpha);
		return toFinalResult(result);
	}

	/*
	 * 4. BINOMDIST Syntax: BINOMDIST(Number_s,trials,probability_s,cumulative)
	 * Number_s is the number of successes in trials. The number_s argument must
	 * be an integer between 0 and the total number of trials. trials is the
	 * number of independent trials. The trials argument must be 0 or greater.
	 * probability_s is the probability of success on each trial. Probability_s
	 * must be a value between 0 and 1. cumulative is a logical value that
	 * determines the form of the function. If cumulative is TRUE, then
	 * BINOMDIST returns the cumulative distribution function, if FALSE, then it
	 * returns the probability mass function. Number_s, trials and cumulative are
	 * truncated to integers.
	 */
	public static double BINOMDIST(int x, int n, double p, boolean fCum) {
		if ((x < 0) || (x > n) || (p < 0) || (p > 1))
			return Double.NaN;

		if (fCum) {
			if ((p < 0) || (p > 1))
				return Double.NaN;

			if (n < 1)
				return Double.NaN;
			if (x < 0)
				return 0.0;
			// Only reached with x == n after the range check above; every outcome is then at most
			// n.
			if (x >= n)
				return 1.0;
			if (p == 0.0)
				return 1.0;
			if ((p == 1.0) && (x < n))
				return 0.0;
			if ((p == 1.0) && (x >= n))
				return 1.0;

			int nu1 = 0;
			int nu2 = 0;

			// Cumulative binomial through the F distribution: P(X <= x) equals the F CDF at
			// (1-p)(x+1)/(p(n-x)) with 2(n-x) and 2(x+1) degrees of freedom.
			double dx = (1.0 - p) * (x + 1) / (p * (n - x));

			nu1 = 2 * (n - x);
			nu2 = 2 * (x + 1);

			return oldFDIST(dx, nu1, nu2);
		}

		// compute probability of the certain binomial distribution.
		double value = COMBIN(x, n);
		int i = 0;
		for (i = 0; i < x; i++) {
			value *= p;
		}

		for (i = 0; i < (n - x); i++) {
			value *= (1.0 - p);
		}

		return toFinalResult(value);
	}

	/*
	 * 119. NEGBINOMDIST Syntax: NEGBINOMDIST(number_f, number_s, probability_s)
	 * Number_f is the number of failures. Number_s is threshold number of
	 * successes. Probability_s is the probability of a success. The form of the
	 * NEGBINOMDIST function is: NEGBINOMDIST(f,s,p) = C(f + s - 1,s - 1) * p^s *
	 * (1 - p)^f where C(n,x) is the combination function
	 */
	public static double NEGBINOMDIST(int f, int s, double p) {
		if (f + s <= 1)
			return Double.NaN;

		if ((p < 0) || (p > 1))
			return Double.NaN;

		if ((p == 0.0) || (p == 1.0))
			return 0.0;

		// C(f+s-1, s-1) * p^s * (1-p)^f; for f = 1, s = 2, p = 0.5 this gives 2 * 0.25 * 0.5 =
		// 0.25.
		double result = COMBIN(s - 1, f + s - 1);

		for (int i = 0; i < s; i++)
			result *= p;

		for (int i = 0; i < f; i++)
			result *= (1 - p);

		return toFinalResult(result);
	}

	/*
	 * 19. CRITBINOM Syntax: CRITBINOM(trials,probability_s,alpha) trials is th
	 * e number of Bernoulli trials. probability_s is the probability of a
	 * success on each trial. alpha is the criterion value. CRITBINOM(n,p,a)
	 * returns the smallest value for which the cumulative binomial distribution
	 * is greater than or equal to a criterion value
	 *
	 * Algorithm: Binary search on binomdist function.
	 */
	public static double CRITBINOM(int n, double p, double f) {
		if ((f < 0) || (f > 1))
			return Double.NaN;

		if ((p <= 0) || (p > 1))
			return Double.NaN;

		if (n < 0)
			return Double.NaN;

		if (f == 0)
			return 0;

		if (f == 1)
			return n;

		// boundary test.
		if ((f == 0.5) && (p == 0.5))
			return n / 2;

		// the lower boundary case of the probability.
		if (f <= Math.pow((1 - p), n))
			return 0;

		// the upper boundary case of the probability.
		if (f > (1 - Math.pow(p, n)))
			return n;

		int ix2 = 0;
		int ix1 = 0;
		int ix0 = 0;

		ix0 = 0;
		ix1 = n;
		ix2 = n / 2;

		// Bisection keeps CDF(ix0) < f <= CDF(ix1); ends when the two are adjacent and returns the
		// upper one.
		while ((ix1 - ix0) > 1) {
			double f2 = BINOMDIST(ix2, n, p, true);

			if (isResultInvalid(f2))
				return Double.NaN;

			if (f2 < f)
				ix0 = ix2;
			else if (f2 > f)
				ix1 = ix2;
			else
				return ix2;

			ix2 = (ix0 + ix1) / 2;
		}

		return toFinalResult(ix1);
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// F DISTRIBUTION:
	/*
	 * 135. PDF: F(x|d1,d2) = C * x^((d1-2)/2) * [1 + (d1/d2)*x]^(-(d1+d2)/2)
	 * where C=Gamma((d1+d2)/2)/[Gamma(d1/2)*Gamma(d2/2)] * (d1/d2)^(d1/2)
	 * series expansion where nu1,nu2 must be integers
	 * and Mean = d2 / (d2-2) for all d2 > 2 and Var = (2*d2/d1)*(d1+d2-2) /
	 * [(d2-2)*(d2-4)] for all d2 > 4 121. CDF for non-integer values of degrees
	 * of freedom: 0 <= d1,d2 <= 1e11 F(x|d1,d2) = IncompleteBetaFunction(d2 /
	 * [d2+d1*x] | d2/2, d1/2)
	 */

	/*
	 * 133. FDIST Syntax: F DIST(F, degrees freedom1, degrees_freedom2, 1) F is
	 * the value to be evaluated. Degrees_freedom1 is the degrees of freedom in
	 * the numerator. Degrees_freedom2 is the degrees of freedom in the
	 * denominator. Degrees_freedom must be from 1 to 1e11.
	 */
	public static double FDIST(double F, long df1, long df2) {
		if (F < 0)
			return Double.NaN;

		if ((df1 < 1) || (df1 > 100000000000L))
			return Double.NaN;

		if ((df2 < 1) || (df2 > 100000000000L))
			return Double.NaN;

		if ((df1 <= 300L) && (df2 <= 5000L)) {
			return 1.0 - oldFDIST(F, df1, df2);
		}

		return betai(df2 / 2.0, df1 / 2.0, df2 / (df2 + df1 * F));
	}

	// Inverse of FDIST found by bisection on [0, F_MAX].
	// df1 is the numerator degree of freedom and df2 is the denominator
	// degree of freedom.
	public static double FINV(double f, long df1, long df2) {
		double maxp = F_MAX;
		double minp = 0;
		int nLimits = 100;
		int i = 0;

		if (f < 0 || f > 1)
			return Double.NaN;

		if (f == 0.0)
			return 0.0;
		if (f == 1.0)
			return Double.NaN;

		// Starts at 1/f, which is 2 for f = 0.5; a start outside [0, F_MAX] only costs one step
		// before the midpoint takes over.
		double pval = 1.0 / f;
		while (Math.abs(maxp - minp) > F_EPSILON && i < nLimits) {
			double pro = FDIST(pval, df1, df2);
			// FDIST is an upper tail and falls as the value grows, so a probability below f means
			// the answer is smaller.
			if (pro < f)
				maxp = pval;
			else
				minp = pval;

			pval = (maxp + minp) * .5;
			i += 1;
		}

		if (i >= nLimits)
			return Double.NaN;

		return toFinalResult(pval);
	}

	/*
	 * 44. COMBIN COMBIN(No of objects, No of objects in the Group)
	 */
	public static double COMBIN(int x, int n) {
		if ((n <= 0) || (x < 0) || (n < x))
			return Double.NaN;

		double value = 1.0;

		// Builds C(n, x) as a running product of (n-i)/(i+1); for n = 5, x = 2 this is 5/1 * 4/2 =
		// 10. Rounding to the nearest integer strips the error left by the divisions on either
		// side of it.
		for (int i = 0; i < x; i++)
			value *= (double) (n - i) / (double) (i + 1);

		return toFinalResult(Math.rint(value));
	}

	/*
	 * CHIDIST Syntax: CHIDIST(x,degrees_freedom) X is the value at which you
	 * want to evaluate the distribution. degrees_freedom is the number of
	 * degrees of freedom. ChiSquare(x|d) = Pr(d/2, x/2) =
	 * INCOMPLETEGAMMA(d/2, x/2) and where P(a,x) is the regularized incomplete
	 * gamma function and d is degrees of freedom, x is value of desire. d =
	 * {1,2,3,...}. Note: P(a,x) is different from the incompletegamma function.
	 */
	public static double CHIDIST(double x, long df) {
		double result = oldCHIDIST(x, df);

		if (Double.isNaN(result))
			return Double.NaN;
		else
			return 1.0 - result;
	}

	/*
	 * 23. CHIINV Syntax: CHIINV(probability,degrees_freedom) Probability is a
	 * probability associated with the Chi-squared distribution.
	 * Degrees_freedom is the number of degrees of freedom.
	 */
	public static double CHIINV(double p, int df) {
		double minchisq = 0;
		double maxchisq = 99999;
		double chidist;
		double chisqval;
		double epsilon = 1e-06;
		int nLimits = 100;
		int i = 0;

		if (df < 1)
			return Double.NaN;

		if ((p < 0) || (p > 1))
			return Double.NaN;

		if (p == 0.0)
			return 0.0;

		if (p == 1.0)
			return Double.NaN;

		// df/sqrt(p) is only the first probe; the bracket is [0, 99999].
		chisqval = df / Math.sqrt(p);

		while (((maxchisq - minchisq) > epsilon) && i < nLimits) {
			chidist = CHIDIST(chisqval, df);

			if (Double.isNaN(chidist))
				return Double.NaN;

			// CHIDIST is an upper tail that falls as the value grows, so a probability below p
			// means the answer lies lower.
			if (chidist < p)
				maxchisq = chisqval;
			else
				minchisq = chisqval;

			chisqval = (maxchisq + minchisq) * 0.5;
			i += 1;
		}

		if (i >= nLimits)
			return Double.NaN;
		else
			return toFinalResult(chisqval);
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// NORMAL DISTRIBUTION:
	/*
	 * 148. PDF: 1 (x - mean)2 Normal(x|mean,sd) = --------------------- *
	 * Exp[-1/2 * ----------] sd * Sqrt(2 Pi) sd2
	 *
	 * 149. CDF: NormalCDF(x|mean,sd) = Erf(0,y) = (2/Sqrt(Pi)) * Integral[exp({-
	 * t}^2),{t,0,y}] (x-mean) y = --------- sqrt(2 * sd2)
	 */

	/*
	 * 29. NORMSDIST NORMSDIST(z) The NORMSDIST Function returns the probability
	 * that x < z if the mean and standard deviation for the population distribution
	 * are respectively 0 and 1, and z is the number of standard deviations from the mean.
	 * NORM.S.DIST (z) = 1/sqrt(2 Pi) * exp(- t^2 /2) dt --- * Integral[-inf, z]
	 * (the Excel NORM.S.DIST function returns probability that is equal to this expression,
	 * and the NORMSDIST function returns CDF of the standard normal distribution.)
	 *
	 * Synonyms:
	 * NORM.S.DIST(z)
	 */
	public static double NORMSDIST(double z) {
		double w, x, y;
		double result;

		if (Double.isNaN(z) || Double.isInfinite(z))
			return Double.NaN;

		if (z == 0)
			x = 0;
		else {
			// y is |z|/2, the argument of erf; at y >= 3, that is |z| >= 6, erf is taken as
			// exactly 1.
			y = 0.5 * Math.max(z, -z);

			if (y >= 3.) {
				x = 1;
			} else if (y < 1.) {
				w = y * y;
				x = ((((((((0.000124818987 * w - 0.001075204047) * w + 0.005198775019)
						* w - 0.019198292004)
						* w + 0.059054035642)
						* w - 0.151968751364)
						* w + 0.319152932694)
						* w - 0.5319230073)
						* w + 0.797884560593) * y * 2.0;
			} else {
				y = y - 2.0;
				x = (((((((((((((-0.000045255659 * y + 0.000152529290) * y - 0.000019538132)
						* y - 0.000676904986)
						* y + 0.001390604284)
						* y - 0.000794620820)
						* y - 0.002034254874)
						* y + 0.006549791214)
						* y - 0.010557625006)
						* y + 0.011630447319)
						* y - 0.009279453341)
						* y + 0.005353579108)
						* y - 0.002141268741)
						* y + 0.000535310849)
						* y + 0.999936657524;
			}
		}

		// x is erf(|z|/sqrt 2); the CDF is (1 + x)/2 for positive z and mirrored for negative z.
		result = (z > 0.0 ? ((x + 1.0) * 0.5) : ((1.0 - x) * 0.5));

		return toFinalResult(result);
	}

	/*
	 * 30. NORMSINV NORMSINV(NORMSDIST)
	 */
	public static double NORMSINV(double f) {
		double minz = -Z_MAX;
		double maxz = Z_MAX;
		double pval;
		double zval = 0;
		int nLimits = 100;
		int i = 0;

		if ((f < 0) || (f > 1) || Double.isNaN(f))
			return Double.NaN;
		if ((f <= 0.0) || f >= 1.0)
			return Double.NaN;

		// Bisection on [-6, 6]; NORMSDIST rises with z, so quantiles beyond six standard
		// deviations collapse to the edge.
		while (((maxz - minz) > Z_EPSILON) && i < nLimits) {
			pval = NORMSDIST(zval);
			if (Double.isNaN(pval) || Double.isInfinite(pval))
				return Double.NaN;

			if (pval > f)
				maxz = zval;
			else
				minz = zval;

			zval = (maxz + minz) * .5;

			i += 1;
		}

		if (i >= nLimits)
			return Double.NaN;

		return toFinalResult(zval);
	}

	/*
	 *
	 * 30. STANDARDIZE(x, mean, standard_dev) X is the value you want to
	 * normalize. Mean is the arithmetic mean of the distribution.
	 * Standard_dev is the standard deviation of the distribution. The
	 * STANDARDIZE function returns a value normalized from a distribution
	 * characterized by mean and standard_dev. (x - mean)/standard_dev
	 */
	private static double STANDARDIZE(double x, double mean, double standard_dev) {
		return ((x - mean) / standard_dev);
	}

	/*
	 * u = x * sd + mean where x is standard normal distribution variable and u
	 * is normal distribution variable. The arguments are not checked here;
	 * callers validate them.
	 */
	private static double DESTANDARDIZE(double x, double mean, double standard_dev) {
		return ((x * standard_dev) + mean);
	}

	/*
	 * 31. NORM.DIST(x, mean, sd, fCum) The NORM.DIST Function returns the
	 * probability that a data value selected at random from a population
	 * distribution is less than x, given the number of standard deviations from
	 * the mean for that population distribution.
	 * note: we can use normal CDF to calculate the normal PDF.
	 * NormalPDF(x|mean,sd) = d (Normal[x|mean, sd])/dx
	 */
	public static double NORMDIST(double x, double mean, double standardDev, boolean fCum) {
		double result;

		if (standardDev <= 0.0)
			return Double.NaN;

		if (fCum) {
			return NORMSDIST(STANDARDIZE(x, mean, standardDev));
		} else {
			double temp = STANDARDIZE(x, mean, standardDev);
			// Density is exp(-t^2/2)/(sd sqrt(2 pi)) with t the standardized value.
			result = I_SQRT_TWO_PI * Math.exp((-(temp * temp)) * 0.5) / standardDev;
			return toFinalResult(result);
		}
	}

	/*
	 * The NORM.INV function returns the inverse of the normal cumulative
	 * distribution for the specified mean and standard deviation.
	 * normsinv(p)
	 */
	public static double NORMINV(double p, double mean, double standardDev) {
		if (standardDev <= 0.0)
			return Double.NaN;

		double result = DESTANDARDIZE(NORMSINV(p), mean, standardDev);

		return toFinalResult(result);
	}

	/*
	 * 51. EXPONDIST EXPONDIST(x, lambda, cumulative)
	 * x is the value of the function
	 * lambda is the parameter value
	 * cumulative is a logical value that indicates which form of the exponential
	 * function to provide
	 */
	public static double EXPONDIST(double x, double lambda, boolean fCum) {
		if (lambda <= 0.0)
			return Double.NaN;

		if (x < 0.0)
			return 0.0;

		double result;

		if (fCum)
			result = 1.0 - Math.exp((-x) * lambda);
		else
			result = lambda * Math.exp((-x) * lambda);

		return toFinalResult(result);
	}

	// ///////////////////////////////////////////////////////////////////////////////////
	// GAMMA DISTRIBUTION:
	/*
	 * 147. PDF: x^(d-1) exp(-x) G(x|d) = ----------------- Gamma(d) where d is
	 * degrees of freedom and x = value
	 *
	 * 120. CDF: 0 <= d <=1 0 <= x <= 20 G(x|d) = P(d,x) = x^d exp(-x)
	 * Gamma(d)/D(x,d)
	 */
	private static final double[] d = { 8.33333333333333333333e-2,
			-2.77777777777777777777e-3, 7.93650793650793650793e-4,
			-5.95238095238095238095e-4, 8.41750841750841750842e-4,
			-1.91752691752691752692e-3, 6.41025641025641025641e-3,
			-2.95506535947712418301e-2, 1.79644372368830578267e-1,
			-1.39243221690590111027e+0 };

	private static final double T_EPSILON = 0.0000001;

	/*
	 * 107. GAMMADIST Syntax: GAMMADIST(x,alpha,beta,cumulative) X is the value
	 * at which you want to evaluate the distribution. Alpha and beta are
	 * parameters to the distribution. If beta = 1, GAMMADIST returns the
	 * standard gamma distribution. Cumulative is a logical value that
	 * determines the form of the function. If cumulative is TRUE, GAMMADIST
	 * returns the cumulative distribution function; if FALSE, it returns the
	 * probability mass function. case 1: beta = 1 -> standard gamma
	 * distribution case 2: beta <> 1 -> scaled gamma distribution
	 * p(x, alpha, beta) = p(x/beta, alpha, 1)/beta
	 */
	public static double GAMMADIST(double x, double alpha, double beta, boolean fCum) {
		if (x < 0)
			return Double.NaN;

		if (alpha <= 0)
			return Double.NaN;

		if (beta <= 0)
			return Double.NaN;

		double result = GAMMADIST0(x / beta, alpha, fCum);

		if (isResultInvalid(result))
			return Double.NaN;

		// the density of the scaled distribution is divided by beta.
		return fCum ? result : result / beta;
	}

	/*
	 * 108. GAMMAINV Syntax: GAMMAINV(probability,alpha,beta) Probability is a
	 * probability associated with the gamma distribution. Alpha and beta are
	 * parameters to the distribution. If beta = 1, GAMMAINV returns the
	 * standard gamma distribution. p(x, alpha, beta) = p(x*beta, alpha, 1) for
	 * some x.
	 */
	public static double GAMMAINV(double p, double alpha, double beta) {
		if ((p < 0.0) || (p > 1.0)) {
			return Double.NaN;
		}

		if (alpha <= 0)
			return Double.NaN;

		if (beta <= 0)
			return Double.NaN;

		return GAMMAINV0(p, alpha) * beta;
	}

	// This is helper function for GAMMADIST.
	private static double GAMMADIST0(double x, double gamma, boolean fCum) {
		if (fCum) {
			if (x <= 0)
				return 0.;
			if (gamma <= 0.)
				return 0.;

			double dx = x;
			double dgamma = gamma;

			double c = 9.18938533204672741780e-1;
			// LN(SQRT(2*PI))
			int maxit = 10000;

			// Shifts the argument up to at least 10 so the Stirling series below is accurate; den
			// collects the factors a(a+1)... so that g = Gamma(a) after the division.
			double z = dgamma;
			double den = 1;
			while (z < 10) {
				den *= z;
				z += 1.;
			}

			double z2 = z * z;
			double z3 = z2 * z;
			double z4 = z2 * z2;
			double z5 = z2 * z3;

			// Stirling form of log Gamma(z): (z - 0.5) ln z - z + ln sqrt(2 pi), with b the
			// correction terms from the d table.
			double a = (z - 0.5) * Math.log(z) - z + c;
			double b = d[0] / z + d[1] / z3 + d[2] / z5 + d[3] / (z2 * z5) + d[4] / (z4 * z5) + d[5] / (z * z5 * z5) + d[6]
					/ (z3 * z5 * z5) + d[7] / (z5 * z5 * z5) + d[8] / (z2 * z5 * z5 * z5);

			double g = Math.exp(a + b) / den;

			// Compute infinite series using alternate summation formula.

			double sum = 1.0 / dgamma;
			// Series for the lower incomplete gamma ratio: P(x|a) = x^a e^-x * sum(x^i /
			// (a(a+1)...(a+i))) / Gamma(a); each term multiplies the last by x/(a+i).
			double term = sum;
			double cut1 = dx - dgamma;
			double cut2 = dx * 10000000000.0;
			int i = 1;
			int ai = 0;

			for (i = 1; i < maxit; i++) {
				ai = i;
				term = dx * term / (dgamma + ai);
				sum += term;

				double cutoff = cut1 + cut2 * term / sum;
				// Stops once the index passes x - a plus a scaled relative size of the last term;
				// hitting maxit instead yields NaN.
				if (ai > cutoff)
					break;
			}

			if (i == maxit)
				return Double.NaN;

			return toFinalResult(java.lang.Math.pow(dx, dgamma) * java.lang.Math.exp(-dx) * sum / g);
		}

		/*
		 * PROBABILITY DENSITY = exp(-y) * y^(gamma-1)/Gamma(gamma) where y =
		 * x/beta general case when beta = 1
		 */
		return toFinalResult(java.lang.Math.pow(x, (gamma - 1.0)) * java.lang.Math.exp(-x - ALOGAM(gamma)));
	}

	// Inverse CDF function.
	private static double GAMMAINV0(double p, double gamma) {
		if (p >= 1.0) {
			return Double.NaN;
		}
		if (p <= 0.)
			return 0.0;

		if (gamma <= 0.)
			return 0.0;

		double dp = p;
		double dgamma = gamma;
		double c = 9.18938533204672741780e-1;
		// LN(SQRT(2*PI))
		double z = dgamma;
		double den = 1;
		while (z < 10) {
			den *= z;
			z += 1.;
		}

		double z2 = z * z;
		double z3 = z2 * z;
		double z4 = z2 * z2;
		double z5 = z2 * z3;

		double a = (z - 0.5) * Math.log(z) - z + c;
		double b = d[0] / z + d[1] / z3 + d[2] / z5 + d[3] / (z2 * z5) + d[4] / (z4 * z5) + d[5] / (z * z5 * z5) + d[6]
				/ (z3 * z5 * z5) + d[7] / (z5 * z5 * z5) + d[8] / (z2 * z5 * z5 * z5);

		double g = Math.exp(a + b) / den;

		// Find x satisfying GammaCDF(x|gamma) - p = 0:
		// bracket the root by stepping upwards, then bisect.
		int i = 0;
		int maxit = 30000;
		int nLimits = 100;

		// step size for bracketing: the gamma-th root of (dp*dgamma*g).
		double unit = Math.pow(dp * dgamma * g, 1.0 / dgamma);
		double xmin = unit;
		double xmax = xmin + unit;

		// Walks up in equal steps until the CDF exceeds p, so the root lies in [xmin, xmax] for
		// the bisection below.
		for (i = 0; i < maxit; i++) {
			xmax = xmin + unit;
			if (GAMMADIST0(xmax, gamma, true) > dp)
				break;
			else
				xmin = xmax;
		}

		if (i == maxit)
			return Double.NaN;

		double xmid = (xmin + xmax) / 2.;

		i = 0;
		// Bisection on the bracket; GAMMA_EPSILON is an absolute width, and stopping at nLimits
		// halvings without reaching it yields NaN.
		while (((xmax - xmin) > GAMMA_EPSILON) && i < nLimits) {
			double pval = GAMMADIST0(xmid, gamma, true);

			if (pval < dp)
				xmin = xmid;
			else
				xmax = xmid;

			xmid = (xmin + xmax) * 0.5;
			i += 1;
		}

		if (i >= nLimits)
			return Double.NaN;

		return toFinalResult(xmid);
	}

	/*
	 * 71. HYPGEOMDIST HYPERGEODIST(Numberofsales,n,Populationsize,m)
	 * Numberofsales is the number of successes in your sample.
	 * n is the the number of trials in your sample.
	 * Population-size is size of the population, i.e. also the number of trials.
	 * M is the number of successes in the population. m =
	 * {0,1,2,...,Population-size}. is an arbitrary (recommended unknown)
	 * parameter. is any positive integer x in the range from zero to min(n,m).
	 * [COMBIN(m,x)COMBIN(N-m,n-x)]/COMBIN(N,n) Note: when Number-of-sales =
	 * Population-size and n = N, the hypergeometric distribution of order 1 and
	 * of dimension m is reduced to the degenerated distribution with PDF f(x) =
	 * \begin {cases}1&{\rm if }x=1\\0&{\rm if }x\neq 1\end {cases}
	 *
	 * p = {1,0,0,...,0}
	 *
	 */
	public static double HYPGEOMDIST(int x, int n, int M, int N) {
		if (x > Math.min(n, M))
			return Double.NaN;

		// x cannot be below n - (N - M), the successes forced when the sample takes every failure.
		if (x < Math.max(0, (n - N) + M))
			return Double.NaN;

		if (n > N)
			return Double.NaN;

		if (M > N)
			return Double.NaN;

		double value = COMBIN(x, M);
		value *= COMBIN(n - x, N - M);
		value /= COMBIN(n, N);

		return toFinalResult(value);
	}

	/*
	 * 74. LOGNORMDIST LOGNORMDIST(x, mean, standard_dev) This function is based
	 * on the standard normal function - NORMSDIST(z). LOGNORMDIST(x, mean,
	 * standard_dev) == NORMSDIST((ln(x) - mean)/standard_dev).
	 *
	 * wiki: LOGNORM.DIST(x, mean, sd, fCum): normdist((ln(x) - mean)/sd)
	 * function synonyms: LOGNORMDIST(x, mean, sd)
	 */
	public static double LOGNORMDIST(double x, double mean, double standardDev) {
		if ((x <= 0.0) || (standardDev <= 0.0))
			return Double.NaN;

		return NORMDIST(Math.log(x), mean, standardDev, true);
	}

	public static double LOGINV(double p, double mean, double standardDev) {
		if (standardDev <= 0.0)
			return Double.NaN;

		// p == 0 is taken as the limit 0; other out-of-range p become NaN through NORMSINV.
		if (p == 0.0)
			return 0.0;

		return toFinalResult(Math.exp(NORMINV(p, mean, standardDev)));
	}

	/*
	 * 97. PERMUT Number of permutations of N objects taking M at a time =  N! / (N-M)!  =
	 * factorial(N) / factorial(N - M) 99. POISSON POISSON(No of objects,
	 * Average)
	 */
	public static double PERMUT(int n, int x) {
		if ((n <= 0) || (x < 0) || (n < x))
			return Double.NaN;

		double value = 1.0;

		for (int i = 0; i < x; i++)
			value *= (double) (n - i);

		return toFinalResult(value);
	}

	public static double POISSON(int x, double mean, boolean fCum) {
		if ((mean <= 0.0) || (x < 0))
			return Double.NaN;

		// Cumulative Poisson through the chi-square upper tail: P(X <= x) = 1 - ChiCDF(2 mean, 2x
		// + 2).
		if (fCum)
			return toFinalResult(1.0 - oldCHIDIST(2 * mean, 2 * x + 2));

		double value = Math.exp(-mean);

		// Builds e^-mean * mean^x / x! step by step so the factorial never overflows alone.
		for (int i = 0; i < x; i++) {
			value *= mean;
			value /= ((double) (i + 1));
		}

		return toFinalResult(value);
	}

	/*
	 * 100. TDIST((x,degrees_freedom,tails)
	 *
	 * q = p / 2.0
	 * if (q < 0.5)
	 * q = 1.0 - q
	 *
	 * return TINV(q, n);
	 */
	public static double TTAILINV(double p, int nu) {
		if ((p > 1.0) || (p < 0.0))
			return Double.NaN;

		double q = p / 2.0;

		// For two-tailed p, the upper quantile is at 1 - p/2; for p = 0.1 that is 0.95.
		if (q < 0.5)
			q = 1.0 - q;

		return TINV(q, nu);
	}

	/*
	 * 101. TINV(probability,degrees_freedom)
	 */
	public static double TINV(double p, int nu) {
		return oldTINV(1 - p, nu);
	}

	/* T DISTRIBUTION: */
	/**
	 * T(x|d) = Beta(d/2, 1/2, d/(d + t2)) / 2
	 * d is degrees of freedom, t is value of desire.
	 * Mean = 0 for all d > 1
	 * Variance = d / (d-2) for all d > 2
	 *
	 * d = {1,2,3,...}
	 * the excel function TDIST(x, df, k) : 1.0 - TTAIL(x, df, k)
	 *
	 * tails = 1: One tail distribution. The function calculates the probability for only
	 * one back (positive number) of the standard normal curve.
	 * tails = 2: Two tails distribution. The function calculates the probability for two
	 * backs of the standard normal curve.
	 */
	public static double TTAIL(double x, int nu, int tails) {
		if ((tails != 2) && (tails != 1))
			return Double.NaN;

		if (x < 0.0)
			return Double.NaN;

		if (x == 0.0)
			return (tails == 2) ? 1.0 : 0.5;

		double result = TDIST(x, nu);

		if (isResultInvalid(result))
			return Double.NaN;

		// result is the one-tailed upper probability; two tails double it, so 2 - 2 result and 1 -
		// result are the complements.
		return (tails == 2) ? (2.0 - (result * 2.0)) : (1.0 - result);
	}

	/*
	 * 102. TDIST
	 *
	 * Upper-tail probability of the Student's t distribution:
	 * TDIST(x, nu) = 1.0 - oldTDIST(x, nu)
	 */
	public static double TDIST(double x, int nu) {
		return (1.0 - oldTDIST(x, nu));
	}

	/*
	 * 128. oldTDIST
	 * According to Abramowitz and Stegun the cut off for the series has a degree
	 * of freedom of 9. One should use the normal distribution. Here the cut off
	 * is 1000.
	 *
	 * This function is a reduction of the Student's t distribution function.
	 *
	 * Books say that as the degree of freedom tends to infinity the t distribution
	 * tends to the standard normal distribution. The series does not work with
	 * high degree of freedom, so the standard normal distribution with the
	 * Abramowitz and Stegun correction is used there.
	 *
	 * Returns NaN if nu <= 0.
	 */
	public static double oldTDIST(double x, int nu) {
		final int NUCUT = 1000;

		final double b11 = 0.25;
		final double b31 = 0.00260416666667;
		final double b32 = 1.0;
		final double b33 = -11.0;
		final double b34 = 14.0;
		final double b35 = 6.0;
		final double b36 = -3.0;
		final double b37 = -15.0;

		if (nu <= 0) {
			return Double.NaN;
		}

		double dx = x;
		double dnu = nu;
		double anu = nu;

		if (nu > 2) {
			// For very large and very small x the distribution
			// is saturated at 1 or 0.
			double sd = java.lang.Math.sqrt(anu / (anu - 2.0));
			double z = x / sd;

			// Beyond these scaled distances the CDF is saturated at 0 or 1, which spares the
			// series below.
			if ((nu < 10) && (z < -3000.0)) {
				return 0.0;
			}

			if ((nu < 10) && (z > 3000.0)) {
				return 1.0;
			}

			if ((nu >= 10) && (z < -150.0)) {
				return 0.0;
			}

			if ((nu >= 10) && (z > 150.0)) {
				return 1.0;
			}
		}

		if (nu < NUCUT) {
			int i = 0;

			int imin = 0;
			int imax = 0;
			double sum = 0.0;
			double csq = dnu / ((dx * dx) + dnu);

			// c = sqrt(dnu / (dx*dx + dnu))
			double c = Math.sqrt(csq);
			double s = (dx / Math.sqrt((dx * dx) + dnu));

			imax = nu - 2;

			// Even-ness test. Even numbers sum first. Odd,
			// then sum starting with atan.
			int fodd = nu - 2 * (nu / 2);

			if (fodd != 0) {
				sum = c;

				// degenerate case, rare, fast so who cares?
				if (nu == 1)
					sum = 0.0;

				// ready for iterates
				imin = 3;
			} else {
				sum = 1.0;
				c = 1.0;

				// ready for summation iterates
				imin = 2;
			}

			if (imin <= imax) {
				for (i = imin; i <= imax; i += 2) {
					// Each term multiplies the last by (i-1)/i times nu/(x^2+nu), the cosine-power
					// series of the t CDF.
					c = (c * (i - 1) / i) * csq;
					sum = sum + c;
				}
			}

			// final term. Note: 1=sin(atan(inf)).
			sum = s * sum;

			// odd terms compute here
			if (fodd != 0) {
				sum = 2.0 * I_PI * (java.lang.Math.atan(dx / java.lang.Math.sqrt(dnu)) + sum);
			}

			sum = (0.5 + (sum / 2.0));
			return toFinalResult(sum);
		} else {
			// Slow polynomial approximation from
			// Abramowitz and Stegun. Generally only accurate to
			// three decimal places. Works well enough for system where
			// differences of 0.0075 or so are not important.
			double cdfn; // normal CDF, the limit for nu = inf.
			double d1;
			double d3;
			double d5;
			double d7;
			double d9;
			double d11;
			double term1;
			double term3;
			double value;

			cdfn = NORMSDIST(x);

			d1 = dx;
			d3 = dx * dx * dx;
			d5 = d3 * dx * dx;
			d7 = d5 * dx * dx;
			d9 = d7 * dx * dx;
			d11 = d9 * dx * dx;

			term1 = b11 * (d3 + d1) / dnu;
			term3 = (b31 * (b32 * d11 + b33 * d9 + b34 * d7 + b35 * d5 + b36 * d3 + b37 * d1))
					/ (dnu * dnu * dnu);
			value = term1 + term3 + term3;
			// For nu >= 1000 the normal CDF is corrected by the first two terms of the 1/nu
			// expansion times the normal density.
			cdfn = cdfn - (I_SQRT_TWO_PI * java.lang.Math.exp(-dx * dx * 0.5) * value);
			return toFinalResult(cdfn);
		}
	}

	/*
	 * Only to be used for upper-tail T distribution
	 */
	private static double oldTINV(double p, int nu) {
		if ((p < 0.0) || (p > 1.0))
			return Double.NaN;

		if (nu < 1)
			return Double.NaN;

		// Special cases nu=1,2 have exact solutions
		if (nu == 1) {
			// Closed forms: nu = 1 is the Cauchy quantile -cot(pi p); nu = 2 is (2p-1)
			// sqrt(2/(p(1-p)))/2.
			return toFinalResult(-java.lang.Math.cos(PI * p) / java.lang.Math.sin(PI * p));
		}

		if (nu == 2) {
			return toFinalResult((2.0 * p - 1.0) * java.lang.Math.sqrt(2.0 / (p * (1.0 - p))) / 2.0);
		}

		if (p == 0.5) {
			return 0.0;
		}

		// Use an increasing range to bracket the solution, then
		// binary search to invert the distribution. The function
		// is presumed to be monotonic.
		int maxit = 100;
		int i = 0;

		// search upper tail only
		boolean fChange = false;

		// Only the upper half is searched; p below 0.5 is mirrored and the sign is flipped at the
		// end.
		if (p > 0.5) {
			fChange = false;
		} else {
			p = 1.0 - p;
			fChange = true;
		}

		// initial bracket.
		double minf = NORMSINV(p);
		double maxf = 2 * minf;

		// Grows the bracket as multiples of the normal quantile until the t CDF passes p; t tails
		// are heavier, so the root lies above the normal one.
		for (i = 2; i < maxit; i++) {
			maxf = i * minf;

			// CumDist is gauge of my goodness of fit.
			double p2 = oldTDIST(maxf, nu);

			if (p2 > p) {
				break;
			} else {
				minf = maxf;
			}
		}

		if (i == maxit) {
			// no bracket found.
			return Double.NaN;
		} else {
			double midf = (maxf + minf) * 0.5;

			for (i = 0; ((maxf - minf) > T_EPSILON) && (i < maxit); i++) {
				if (oldTDIST(midf, nu) > p) {
					maxf = midf;
				} else {
					minf = midf;
				}

				midf = (maxf + minf) * 0.5;
			}

			if (i == maxit) {
				return Double.NaN;
			}

			double result = fChange ? -midf : midf;

			return toFinalResult(result);
		}
	}

	/*
	 *
	 * WEIBULL(x, alpha, beta, fCum)
	 * if fCum is TRUE, function calculates the probability that a random variable that follows the WEIBULL distribution evaluated for the first
	 * parameter x is less than or equal to this value.
	 *
	 * if fCum is FALSE, function calculates WEIBULL probability density function.
	 * This function requires alpha and beta to be greater than 0.
	 */
	public static double WEIBULL(double x, double alpha, double beta, boolean fCum) {
		if (x < 0.0)
			return Double.NaN;

		if (alpha <= 0)
			return Double.NaN;

		if (beta <= 0)
			return Double.NaN;

		double result;

		if (fCum)
			result = 1.0 - Math.exp(-Math.pow(x / beta, alpha));
		else {
			double temp = Math.exp(-Math.pow(x / beta, alpha));
			temp *= (Math.pow(x / beta, alpha - 1.0));
			result = temp * (alpha / beta);
		}

		return toFinalResult(result);
	}

	public static double Standardize(double x, double mean, double standardDev) {
		if (standardDev <= 0.0)
			return Double.NaN;

		double value = (x - mean) / standardDev;

		return toFinalResult(value);
	}

	public static double Confidence(double alpha, double standardDev, int size) {
		if (standardDev <= 0.0)
			return Double.NaN;

		if (alpha <= 0.0)
			return Double.NaN;

		if (alpha >= 1.0)
			return Double.NaN;

		if (size < 1)
			return Double.NaN;

		double value = NORMSINV(1.0 - alpha / 2);

		if (Double.isNaN(value))
			return Double.NaN;

		value *= (standardDev / Math.sqrt(size));

		return toFinalResult(value);
	}

	public static double Fisher(double x) {
		if (x <= -1.0 || x >= 1.0)
			return Double.NaN;

		double value = java.lang.Math.log((1 + x) / (1 - x)) / 2.0;

		return toFinalResult(value);
	}

	public static double FisherInv(double x) {
		double value = (java.lang.Math.exp(2 * x) - 1) / (java.lang.Math.exp(2 * x) + 1);

		return toFinalResult(value);
	}

	public static double oldFDIST(double F, long df1, long df2) {
		long i = 0;
		long j = 0;
		long a = 0;
		long b = 0;
		double p;
		double d;
		double y;
		double w;
		double z;

		// Values below F_EPSILON count as 0, so the CDF returns 0 there.
		if (F < F_EPSILON)
			return 0.0;

		/* set-up */
		a = (df1 % 2 == 1) ? (long) (1) : (long) (2);
		b = (df2 % 2 == 1) ? (long) (1) : (long) (2);

		w = (F * (double) df1) / ((double) df2);
		z = 1. / (1. + w);

		if (a == 1) {
			if (b == 1) {
				p = java.lang.Math.sqrt(w);
				y = I_PI;
				d = y * z / p;
				p = 2. * y * java.lang.Math.atan(p);
			} else {
				p = java.lang.Math.sqrt(w * z);
				d = 0.5 * p * z / w;
			}
		} else {
			// a == 2
			if (b == 1) {
				p = java.lang.Math.sqrt(z);
				d = .5 * z * p;
				p = 1. - p;
			} else {
				// b == 2
				d = z * z;
				p = w * z;
			}
		}

		y = 2. * w / z;
		// Adds terms two degrees of freedom at a time up to df2, then subtracts terms up to df1; a
		// long loop for large df, which is why FDIST bounds this path.
		for (j = b + 2; j <= df2; j += 2) {
			d = d * (1. + a / (j - 2.)) * z;
			if (a == 1)
				p = p + d * y / ((double) j - 1.);
			else
				p = (p + w) * z;
		}

		y = w * z;
		z = 2.0 / z;
		b = df2 - 2;
		for (i = a + 2; i <= df1; i += 2) {
			j = i + b;
			d = d * y * j / (i - 2.);
			p = p - z * d / j;
		}

		if (isResultInvalid(p))

			return Double.NaN;

		// Rounding can push p slightly outside [0, 1], so it is clamped.
		if (p < 0) {
			/* probability */
			p = 0.0;
		} else if (p > 1) {
			/* probability */
			p = 1.0;
		}

		return (p);
	}

	private static double ex(double x) {
		// Below -20 the exponential is treated as 0, keeping the sums below from collecting tiny
		// terms.
		return x < -20. ? 0. : Math.exp(x);
	}

	/*
	 * oldCHIDIST - cumulative chi-square probability.
	 */
	public static double oldCHIDIST(double x, long df) {
		double a, s;
		double result = 0.0;
		double y = 0.0;

		if ((df < 1) || (df > 100000000000L))
			return Double.NaN;

		if (x == 0.)
			return 0.;

		if (x < 0.)
			return Double.NaN;

		a = 0.5 * x;

		boolean even = ((2 * (df / 2)) == df);

		if (df > 1)
			y = ex(-a);

		// Starting term: e^-x/2 for even df, and the two-sided normal tail 2 Phi(-sqrt x) for odd
		// df.
		s = (even ? y : (2 * NORMSDIST(-Math.sqrt(x))));

		if (df > 2) {
			x = 0.5 * (double) (df - 1.0);

			double z = even ? 1.0 : 0.5;

			// Past a = 20 the terms are summed as logs to avoid overflow of a^z; below, a running
			// product is used.
			if (a > 20.0) {
				double e = even ? 0.0 : LOG_SQRT_PI;
				double c = java.lang.Math.log(a);

				while (z <= x) {
					e = java.lang.Math.log(z) + e;
					s += ex(c * z - a - e);
					z += 1.0;
				}

				// result is never changed from 0.0 above, so these checks always pass.
				if (Double.isNaN(result) || Double.isInfinite(result))
					return Double.NaN;
				else
					return (1 - s);
			} else {
				double e = even ? 1.0 : (I_SQRT_PI / Math.sqrt(a));
				double c = 0.0;

				while (z <= x) {
					e = e * (a / z);
					c = c + e;
					z++;
				}

				if (Double.isNaN(result) || Double.isInfinite(result))
					return Double.NaN;
				else
					return (1 - (c * y + s));
			}
		} else {
			if (Double.isNaN(result) || Double.isInfinite(result))
				return Double.NaN;
			else
				return (1 - s);
		}
	}

	private static final double cof[] = { 76.18009172947146,
			-86.50532032941678, 24.01409824083091, -1.231739572450155,
			0.1208650973866179e-2, -0.5395239384953e-5 };
	private static final double EPS = 3.0e-15;

	/*
	 * gammln
	 * cof is a vector containing 6 double precision numbers.
	 */
	public static double gammln(double xx) {
		int j;
		double x, y, tmp, ser;

		y = x = xx;

		tmp = x + 5.5;
		tmp -= (x + 0.5) * java.lang.Math.log(tmp);

		ser = 1.000000000190015;

		// Lanczos series with six coefficients; y rises by one before each division.
		for (j = 0; j <= 5; j++)
			ser += cof[j] / ++y;

		double result = -tmp + java.lang.Math.log(2.5066282746310007 * ser / x);

		return toFinalResult(result);
	}

	private static double betai(double a, double b, double x) {
		double bt;
		double result;

		if ((x < 0.0) || (x > 1.0))
			return Double.NaN;

		if ((x <= 0.0) || (x >= 1.0))
			bt = 0.0;
		else
			bt = Math.exp(gammln(a + b) - gammln(a) - gammln(b) + (a * Math.log(x)) + (b * Math.log(1.0 - x)));

		// The continued fraction converges fast for x below (a+1)/(a+b+2); past it the symmetry
		// I_x(a,b) = 1 - I_(1-x)(b,a) is used.
		if (x < ((a + 1.0) / (a + b + 2.0)))
			result = (bt * betacf(a, b, x)) / a;
		else
			result = 1.0 - ((bt * betacf(b, a, 1.0 - x)) / b);

		return toFinalResult(result);
	}

	private static double FPMIN = 1e-300;

	// continued fraction for the incomplete beta function.
	private static double betacf(double a, double b, double x) {
		int m, m2;
		double d, del, qab, qap, qam;

		qab = a + b;
		qap = a + 1.0;
		qam = a - 1.0;
		double c = 1.0;

		d = 1.0 - (qab * x / qap);

		// Pins near-zero denominators to 1e-300 so the modified Lentz steps never divide by zero.
		if (Math.abs(d) < FPMIN)
			d = FPMIN;

		d = 1.0 / d;
		double h = d;

		// Each pass applies an even and an odd step of the fraction; ending with no convergence
		// after 1000 passes returns the last estimate.
		for (m = 1; m <= 1000; m++) {
			m2 = 2 * m;

			double aa = m * (b - m) * x / ((a + m2) * (qam + m2));

			d = 1.0 + (aa * d);

			if (Math.abs(d) < FPMIN) {
				d = FPMIN;
			}

			c = 1.0 + (aa / c);

			if (Math.abs(c) < FPMIN) {
				c = FPMIN;
			}

			d = 1.0 / d;
			h *= d * c;

			aa = -((a + m) * (qab + m) * x / ((a + m2) * (qap + m2)));

			d = 1.0 + (aa * d);

			if (Math.abs(d) < FPMIN) {
				d = FPMIN;
			}

			c = 1.0 + (aa / c);

			if (Math.abs(c) < FPMIN) {
				c = FPMIN;
			}

			d = 1.0 / d;

			del = d * c;
			h *= del;

			if (Math.abs(del - 1.0) < EPS) {
				break;
			}
		}

		return toFinalResult(h);
	}

	// helper functions for linear regression.
	private static void linearRegression(double py[], int n, double m, double b, double[] result) {
		double S1 = 0.0;
		double S2 = 0.0;
		double S3 = 0.0;
		double S4 = 0.0;

		result[0] = Double.NaN;
		result[1] = Double.NaN;

		S1 = 0;
		// With x taken as 1..n, sum x = n(n+1)/2 and sum x^2 = n(n+1)(2n+1)/6; for n = 3 these are
		// 6 and 14. The products are formed in double.
		S2 = 1.0 * n * (n + 1) / 2.0;
		S3 = 0;
		S4 = 1.0 * n * (n + 1) * (2 * n + 1) / 6.0;

		for (int i = 0; i < n; i++) {
			S1 += ((i + 1) * py[i]);
			S3 += py[i];
		}

		// ds is n sum x^2 - (sum x)^2; a zero here makes m infinite or NaN, and the check below
		// stops the results being stored.
		double ds = (n * S4) - (S2 * S2);
		m = ((n * S1) - (S2 * S3)) / ds;

		if (isResultInvalid(m))
			return;

		b = ((S3 * S4) - (S2 * S1)) / ds;

		if (isResultInvalid(b))
			return;

		result[0] = m;
		result[1] = b;
	}

	private static void linearRegression(double px[], double py[], int n, double m, double b, double[] result) {
		double S1 = 0.0;
		double S2 = 0.0;
		double S3 = 0.0;
		double S4 = 0.0;

		result[0] = Double.NaN;
		result[1] = Double.NaN;

		for (int i = 0; i < n; i++) {
			S1 += (px[i] * py[i]);
			S2 += px[i];
			S3 += py[i];
			S4 += (px[i] * px[i]);
		}

		// ds is zero when all x values are equal, leaving result as NaN.
		double ds = (n * S4) - (S2 * S2);

		m = ((n * S1) - (S2 * S3)) / ds;

		if (isResultInvalid(m))
			return;

		b = ((S3 * S4) - (S2 * S1)) / ds;

		if (isResultInvalid(b))
			return;

		result[0] = m;
		result[1] = b;
	}

	/**
	 * TREND(x, yvalues, n)
	 * x: the value for which we want an estimate of the dependent values
	 * yvalues: an array of dependent values.
	 * n: size of the array.
	 *
	 * Implementation detail: TREND uses least square method. y = m * x +b. Where # of (x,y) pairs == n.
	 *
	 * return: an estimate of dependent value for input parameter x.
	 *
	 * Here the dependent values are those values of y.
	 * considered as previous values and the input parameters x are
	 * considered to be x values. So the function uses regression based
	 * on the previous value and dependent value. Therefore assumes
	 * straight line relationship with nx samples and x input values.
	 *
	 * Trend doesn't depend on x values.
	 */
	public static double linearTrend(double x, double py[], int n) {
		double m = 0.0;
		double b = 0.0;
		double result[] = new double[2];

		if (n < 2 || n > 10000000)
			return Double.NaN;

		if (py == null || py.length != n)
			return Double.NaN;

		linearRegression(py, n, m, b, result);

		if (isResultInvalid(result[0]) || isResultInvalid(result[1]))
			return Double.NaN;

		m = result[0];
		b = result[1];

		// The data sit at x = 1..n, so the argument is offset by n; x = 1 predicts one step past
		// the last value.
		double ret = m * ((x + n)) + b;

		return toFinalResult(ret);
	}

	/**
	 * GROWTH(x, yvalues, n)
	 * x: the value for which we want an estimate of the dependent values
	 * yvalues: an array of dependent values.
	 * n: size of the array.
	 *
	 * Implementation detail: Take log of dependent values y1, ..., yn to a new array y1', yn'
	 * Then the GROWTH y1, ... , yn behaves
	 * the same as trend y1', yn' and same x. Then take the linear regression y' = mx + b and
	 * take the exp of m' and exp of b'  to convert back to the original scale.
	 *
	 * Here the dependent values are those values of y.
	 * considered as previous values and the x values are considered
	 * to be x values. So the function uses regression based on the
	 * previous value and dependent value and assumes exponential
	 * growth relationship with nx samples using x values.
	 *
	 */
	public static double growth(double x, double py[], int n) {
		if (n < 2 || n > 10000000)
			return Double.NaN;
		if (py == null || py.length != n)
			return Double.NaN;
		double log_py[] = new double[n];
		double result[] = new double[2];
		for (int i = 0; i < n; i++) {
			// Zero or negative y values give log values of -infinity or NaN, which the regression
			// passes on as NaN.
			log_py[i] = java.lang.Math.log(py[i]);
		}
		linearRegression(log_py, n, 0.0, 0.0, result);
		if (isResultInvalid(result[0]) || isResultInvalid(result[1]))
			return Double.NaN;
		double m = java.lang.Math.exp(result[0]);
		double b = java.lang.Math.exp(result[1]);
		// exp of the log-scale fit gives b * m^(x+n), using the same offset of n as linearTrend.
		double ret = b * java.lang.Math.pow(m, x + n);
		return toFinalResult(ret);
	}

	/**
	 * FORCAST(x, yvalues, xvalues, n)
	 * x: the value for which we want an estimate of the dependent values
	 * yvalues: an array of dependent values.
	 * xvalues: an array of indepdendent value
	 * n: size of the array.
	 *
	 * Implementation detail: FORCAST uses least square method. y = m * x +b. Where # of (x,y) pairs == n.
	 *
	 * return: an estimate of dependent value for input parameter x.
	 */
	public static double forecast(double x, double px[], double py[], int n) {
		if (n < 2 || n > 10000000)
			return Double.NaN;

		if (px == null || py == null || px.length != n || py.length != n)
			return Double.NaN;

		double m = 0.0;
		double b = 0.0;
		double result[] = new double[2];
		linearRegression(px, py, n, m, b, result);
		if (isResultInvalid(result[0]) || isResultInvalid(result[1]))
			return Double.NaN;

		m = result[0];
		b = result[1];

		double ret = m * (x) + b;

		return toFinalResult(ret);
	}

}
