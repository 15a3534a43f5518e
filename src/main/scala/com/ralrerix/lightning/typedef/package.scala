package com.ralrerix.lightning

import org.apache.spark.sql.expressions.UserDefinedFunction

/**
 * HgosUserDefinedFunction is what functions.udf(...) gives; it is applied to columns as f(column).
 */
package object typedef {
  type HgosUserDefinedFunction = UserDefinedFunction
}
