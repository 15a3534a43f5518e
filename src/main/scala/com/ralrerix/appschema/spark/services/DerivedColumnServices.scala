/*
 * Computes a column from a GREL expression over every row of a Spark DataFrame. deriveColumn casts
 * non-string inputs to string copies, runs transformRows in each partition, infers the new type
 * with inferType and getSparkSQLDataType, builds the schema for the chosen mode, then drops the
 * copies and restores original names. transformRows reuses one Properties object, which bind
 * refills per row with the base value and a CellTuple.
 */
package com.ralrerix.appschema.spark.services

import java.math.BigDecimal
import java.sql.{Date, Timestamp}
import java.util.{Calendar, Properties, UUID}

import com.google.refine.expr._
import com.google.refine.grel.Parser
import com.ralrerix.appschema.spark.util.SparkUtil
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.{DataFrame, Row}
import org.apache.spark.sql.types._

object DerivedColumnServices {

  def deriveColumn(df: DataFrame, exprString: String, columnIndex: Int, newColumnName: String,
                   inputColumns: Set[String], mode: DeriveColumnMode, isStringOp: Boolean,
                   keepOriginalOnError: Boolean): DataFrame = {

    // In every mode except NEW_COLUMN_ONLY, non-string input columns are cast to string first.
    // A unique name is generated for each such column to avoid potential name conflicts.
    val castColumns = if (mode == DeriveColumnMode.NEW_COLUMN_ONLY) Map[String, String]() else
      // Each entry pairs a non-string input column with a random temporary name; string columns
      // need no cast and are left out.
      inputColumns.filter(c => df.schema(c).dataType != DataTypes.StringType)
        .map(c => (c, UUID.randomUUID().toString)).toMap
    var castedDF = df
    // The typed column keeps its position under the temporary name, and a string copy under the
    // original name is appended at the end.
    for (c <- castColumns) {
      castedDF = castedDF.withColumnRenamed(c._1, c._2)
      castedDF = castedDF.withColumn(c._1,
        SparkUtil.castToString(SparkUtil.getColumnFromDataFrame(castedDF, c._2),
          castedDF.schema(c._2)))
    }

    // Index where the derived value lands in each row: for INSERT with columnIndex 2 it is 3, for
    // APPEND on five columns it is 5.
    val newColumnIndex = mode match {
      case DeriveColumnMode.NEW_COLUMN_ONLY => 0
      case DeriveColumnMode.APPEND => castedDF.schema.size
      case DeriveColumnMode.REPLACE => columnIndex
      case DeriveColumnMode.INSERT => columnIndex + 1
    }

    // column position may shift after casting
    val baseColumnIndex = if (columnIndex < 0) columnIndex else
      // For columns (a:int, b) with a cast and columnIndex 0, casting gives (temp, b, a), so the
      // base index becomes 2, the string copy; a negative index means no base column.
      castedDF.schema.fieldIndex(df.schema(columnIndex).name)

    // derive new column values
    val rdd = castedDF.rdd.mapPartitions(transformRows(_, exprString, baseColumnIndex,
      newColumnIndex, mode, keepOriginalOnError))

    // infer schema of the new column
    val dataType = if (isStringOp) DataTypes.StringType
      else inferType(rdd, newColumnIndex)
    // Values of mixed types, such as numbers with the originals kept on error, are made strings.
    val rows = if (isStringOp || dataType != DataTypes.StringType) rdd else rdd.map(r => Row.fromSeq(
      r.toSeq.updated(newColumnIndex, Option(r.get(newColumnIndex)).map(_.toString).orNull)))
    // A new name equal to a cast input column takes its temporary name, so the renaming loop below
    // gives it the requested name once the string copy is dropped.
    val newColumnNameAdjusted = castColumns.getOrElse(newColumnName, newColumnName)
    val newField = StructField(newColumnNameAdjusted, dataType)

    val schema = mode match {
      case DeriveColumnMode.NEW_COLUMN_ONLY => new StructType(Array(newField))
      case DeriveColumnMode.APPEND =>
        new StructType(castedDF.schema.fields :+ newField)
      case DeriveColumnMode.REPLACE =>
        new StructType(castedDF.schema.fields.patch(columnIndex, Seq(newField), 1))
      case DeriveColumnMode.INSERT =>
        val (front, end) = castedDF.schema.fields.splitAt(columnIndex + 1)
        new StructType((front :+ newField) ++ end)
    }

    var resultDF = df.sqlContext.createDataFrame(rows, schema)
    // Removes the appended string copies, leaving the typed columns under their temporary names.
    resultDF = resultDF.drop(castColumns.map(_._1).toSeq: _*)
    for (c <- castColumns) {
      resultDF = resultDF.withColumnRenamed(c._2, c._1)
    }

    resultDF
  }

  /**
   * Only parses; a syntax error surfaces as the Parser's exception.
   */
  def validateExpression(exprString: String): Evaluable = {
    val parser = new Parser(exprString)
    parser.getExpression()
  }

  def inferType(rdd: RDD[Row], columnIndex: Int): DataType = {
    // The type comes from the non-null values; if every value is null the column is NullType,
    // and values of more than one type make it a string column.
    val types = rdd.filter(_.get(columnIndex) != null)
      .map(r => getSparkSQLDataType(r.getAs[AnyRef](columnIndex))).distinct().take(2)
    // take(2) suffices because only zero, one or several distinct types matter.
    if (types.length == 0) {
      DataTypes.NullType
    } else if (types.length == 1) {
      types(0)
    } else {
      DataTypes.StringType
    }
  }

  def getSparkSQLDataType(o: Object): DataType = {
    o match {
      case null => DataTypes.NullType
      case _: java.lang.Byte => DataTypes.ByteType
      case _: java.lang.Short => DataTypes.ShortType
      case _: java.lang.Integer => DataTypes.IntegerType
      case _: java.lang.Long => DataTypes.LongType
      case _: java.lang.Float => DataTypes.FloatType
      case _: java.lang.Double => DataTypes.DoubleType
      // Spark's system default decimal type keeps the widest precision with a fractional scale.
      case _: BigDecimal => DecimalType.SYSTEM_DEFAULT
      case _: String => DataTypes.StringType
      case _: Array[Byte] => DataTypes.BinaryType
      case _: java.lang.Boolean => DataTypes.BooleanType
      case _: Timestamp => DataTypes.TimestampType
      case _: Date => DataTypes.DateType
      // Any other class raises an exception here, which fails the Spark action run by inferType.
      case _ => throw new Exception("unsupported data type: " + o.getClass.toString)
    }
  }

  def transformRows(rows: Iterator[Row], exprString: String, baseColumnIndex: Int,
                     newColumnIndex: Int, mode: DeriveColumnMode,
                     keepOriginalOnError: Boolean): Iterator[Row] = {
    val parser = new Parser(exprString)
    val expression = parser.getExpression
    // One Properties object serves every row of the partition and is refilled by bind.
    val bindings: Properties = new Properties()

    def transformRow(row: Row): Row = {

      bind(bindings, row, baseColumnIndex)
      val o = expression.evaluate(bindings)

      val value = o match {
        case e: EvalError =>
          // on error, keep the original value if requested, otherwise null
          if (keepOriginalOnError && baseColumnIndex >= 0) row.getAs[AnyRef](baseColumnIndex) else null
        // Date and time results become Timestamps so type inference maps them to TimestampType.
        case calendar: Calendar => new Timestamp(calendar.getTimeInMillis)
        case date: java.util.Date => new Timestamp(date.getTime)
        case time: java.time.OffsetDateTime => Timestamp.from(time.toInstant)
        case _ => o
      }

      val newSeq = mode match {
        case DeriveColumnMode.NEW_COLUMN_ONLY => Seq(value)
        case DeriveColumnMode.APPEND => row.toSeq :+ value
        case DeriveColumnMode.REPLACE => row.toSeq.updated(newColumnIndex, value)
        case DeriveColumnMode.INSERT =>
          // Splitting at columnIndex + 1 places the value right after the base column.
          val (front, end) = row.toSeq.splitAt(newColumnIndex)
          (front :+ value) ++ end
      }

      Row.fromSeq(newSeq)
    }

    rows.map(transformRow(_))
  }

  def bind(bindings: Properties, row: Row, columnIndex: Int): Properties = {

    if (columnIndex >= 0) {
      val value = row.getAs[Object](columnIndex)
      // Removing the key on null keeps the previous row's value from leaking through the shared
      // bindings.
      if (value == null) {
        bindings.remove("value")
      } else {
        bindings.put("value", value)
      }
    }

    // Lets expressions read any column of the row by name.
    bindings.put("cells", new CellTuple(row))

    bindings
  }
}
