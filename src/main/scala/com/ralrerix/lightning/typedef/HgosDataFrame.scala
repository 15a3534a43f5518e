/*
 * Holds a DataFrame in a reassignable field and adds no behavior.
 */
package com.ralrerix.lightning.typedef

import org.apache.spark.sql.DataFrame

class HgosDataFrame(var myself: DataFrame) {

}
