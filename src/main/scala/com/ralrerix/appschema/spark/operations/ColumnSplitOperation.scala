/*
 * Splits one column of a DataFrame into several new string columns, either by a separator or by
 * fixed field lengths. The separator can be plain text or a regular expression, and modes can keep
 * the separator on one side of the cut, cut between two positions, or use two separators. Each
 * public entry point builds the output schema with buildSchema and an RDD of rows, then turns them
 * back into a DataFrame. In preview mode the result holds only the new columns. Otherwise the new
 * columns are inserted right after the source column, which can then be dropped.
 */
package com.ralrerix.appschema.spark.operations

import java.util.UUID
import java.util.regex.Pattern

import com.ralrerix.appschema.spark.util.SparkUtil
import org.apache.commons.lang.StringUtils
import org.apache.spark.rdd.RDD
import org.apache.spark.sql.types.{DataTypes, StringType, StructField, StructType}
import org.apache.spark.sql.{DataFrame, Row}

import scala.collection.JavaConverters._

object ColumnSplitOperation {

  val MAX_HEAD_COLUMNS_TO_GUESS = 1000

  /**
   * The number of new column names sets both the schema width and the limit passed to the
   * splitter, so rows and schema agree in width for the on, before and after modes. Dropping
   * happens only outside preview, because the preview schema has no source column.
   */
  def splitWithSeperator(df: DataFrame, columnName: String,
                         newColumnNames: java.util.List[String],
                         splitParam1: String,
                         splitParam2: String,
                         isRegExp: Boolean,
                         isDropColumn: Boolean,
                         isPreviewOperation: Boolean,
                         separatorMode: String
                        ) : DataFrame = {
    val sqlContext = df.sqlContext
    val schema = buildSchema(df,columnName,newColumnNames,isPreviewOperation)
    val columnSize = newColumnNames.size()
    var rows = getRowsForSeparator(df, isPreviewOperation,columnName, splitParam1,splitParam2, columnSize,isRegExp,separatorMode)

    if(isDropColumn && !isPreviewOperation)
      sqlContext.createDataFrame(rows, schema).drop(columnName)
    else
      sqlContext.createDataFrame(rows, schema)

  }

  private def getRowsForSeparator(df:DataFrame, isPreviewOperation:Boolean, columnName: String, splitParam1:String,splitParam2:String,
                                  fixedColumnSize:Int , isRegExp:Boolean, separatorMode: String): RDD[Row] = {
    val schema = df.schema
    val columnIndex = schema.fieldIndex(columnName)

    if(isPreviewOperation)
      // The column is first converted to strings, so getAs[String] works whatever its type, and
      // each preview row holds only the split values.
      SparkUtil.convertToStringColumns(df,Array(columnName)).rdd map { r=> Row.fromSeq(splitFuncWithSeperator( r.getAs[String](columnName),splitParam1,splitParam2, isRegExp, fixedColumnSize, separatorMode)) }
    else {
      val field=schema.fields(columnIndex)
      field.dataType match {
        case DataTypes.StringType => {
          val stringColumnIndex = columnIndex
          df.rdd map { row =>
            // Splitting at columnIndex + 1 puts the pieces right after the source column. For
            // example, row (a, "x,y", c) with index 1 becomes (a, "x,y", x, y, c), matching
            // buildSchema.
            val (front, end) = row.toSeq.splitAt(columnIndex + 1)
            Row.fromSeq((front ++ splitFuncWithSeperator(row.getString(stringColumnIndex), splitParam1,splitParam2, isRegExp, fixedColumnSize,separatorMode) ++ end ))
          }
        }
        case _ => {
          // the string-cast copy is appended as the last column and dropped again after splitting
          val stringColumnIndex =schema.fields.length
          // The random UUID name keeps the temporary cast column from clashing with an existing
          // column name.
          df.withColumn(UUID.randomUUID().toString,SparkUtil.castToString(df(columnName),field)).rdd map {row =>
            val (front, end) = row.toSeq.splitAt(columnIndex + 1)
            // The cast copy is the last element of end, so dropRight(1) removes it and leaves the
            // row as wide as the schema.
            Row.fromSeq((front ++ splitFuncWithSeperator(row.getString(stringColumnIndex), splitParam1, splitParam2, isRegExp, fixedColumnSize,separatorMode) ++ end ).dropRight(1))
          }
        }
      }
    }
  }

  def splitWithLengths(df: DataFrame, columnName: String,
                       newColumnNames: java.util.List[String],
                       fliedLengths: Array[Int],
                       isDropColumn: Boolean,
                       isPreviewOperation: Boolean
                      ) : DataFrame = {
    val sqlContext = df.sqlContext
    val schema = buildSchema(df,columnName,newColumnNames,isPreviewOperation)
    val columnSize = newColumnNames.size()
    var rows = getRowsForLengths(df, isPreviewOperation,columnName, fliedLengths, columnSize)

    if(isDropColumn && !isPreviewOperation)
      sqlContext.createDataFrame(rows, schema).drop(columnName)
    else
      sqlContext.createDataFrame(rows, schema)

  }

  private def getRowsForLengths(df:DataFrame, isPreviewOperation:Boolean, columnName: String, fliedLengths:Array[Int], fixedColumnSize:Int): RDD[Row] ={
    val schema = df.schema
    val columnIndex = schema.fieldIndex(columnName)

    if(isPreviewOperation)
      SparkUtil.convertToStringColumns(df,Array(columnName)).rdd map { r=> Row.fromSeq(splitFuncWithLengths( r.getAs[String](columnName), fliedLengths, fixedColumnSize)) }
    else {
      val field=schema.fields(columnIndex)
      field.dataType match {
        // This mirrors the separator path, with the pieces placed after the source column and the
        // cast copy removed for non-string columns.
        case DataTypes.StringType => df.rdd map { row =>
          val (front, end) = row.toSeq.splitAt(columnIndex + 1)
          Row.fromSeq((front ++ splitFuncWithLengths(row.getString(columnIndex), fliedLengths, fixedColumnSize) ++ end))
        }
        case _ => {
          val stringColumnIndex = schema.fields.length
          df.withColumn(UUID.randomUUID().toString, SparkUtil.castToString(df(columnName), field)).rdd map { row =>
            val (front, end) = row.toSeq.splitAt(columnIndex + 1)
            Row.fromSeq((front ++ splitFuncWithLengths(row.getString(stringColumnIndex), fliedLengths, fixedColumnSize) ++ end).dropRight(1))
          }
        }
      }
    }
  }

  private def splitFuncWithSeperator(value:String,
                                     splitParam1: String,
                                     splitParam2: String,
                                     isRegExp:Boolean,
                                     fixedColumnSize : Int,
                                     separatorMode : String): Seq[Any]= {

    // For a null or empty value this returns fixedColumnSize empty strings, or one when the size
    // is negative.
    if(value == null || value.isEmpty) {
      val splitSize = if (fixedColumnSize < 0) 1 else fixedColumnSize
      return (0 until splitSize).map(x => "")
    }

    if(separatorMode.equalsIgnoreCase("on") || separatorMode.equalsIgnoreCase("before") || separatorMode.equalsIgnoreCase("after")) {

      var splitColumns = Array[String]()
      var separatorPart = splitParam1

      if (isRegExp) {
        val pattern = Pattern.compile(splitParam1)
        val m = pattern.matcher(value)
        // With a regular expression, the first matched text, not the pattern, is what before and
        // after put back on a piece.
        if (m.find()) separatorPart = m.group()

        // A positive limit caps the number of pieces and leaves the rest in the last piece. A
        // negative limit means no cap.
        splitColumns = pattern.split(value, fixedColumnSize)
      }
      else {
        splitColumns = StringUtils.splitByWholeSeparatorPreserveAllTokens(value, splitParam1, fixedColumnSize)
      }

      // The separator is re-attached only when exactly two pieces came out. For example, "a-b"
      // split on "-" gives ["a", "-b"] for before and ["a-", "b"] for after.
      if (separatorMode.equalsIgnoreCase("before") && splitColumns.length == 2) {
        splitColumns(1) = separatorPart + splitColumns(1)
      } else if (separatorMode.equalsIgnoreCase("after") && splitColumns.length == 2) {
        splitColumns(0) = splitColumns(0) + separatorPart
      }

      // The pieces are trimmed. Results are padded with empty strings up to fixedColumnSize, or
      // cut down to it, unless the size is negative.
      val splitSize = if (fixedColumnSize < 0) splitColumns.length else fixedColumnSize;

      return (0 until splitSize)
        .map(i => if (i < splitColumns.length) splitColumns(i).trim else "")
    }
    else if(separatorMode.equalsIgnoreCase("betweenPosition")) {

      // Both positions are ordered and clamped to the value length, and the characters between
      // them are discarded. For example, "abcdef" with 2 and 4 gives "ab" and "ef".
      val from = math.min(math.min(splitParam1.toInt, splitParam2.toInt), value.length)
      val to = math.min(math.max(splitParam1.toInt, splitParam2.toInt),value.length)
      val col1 = value.substring(0,from).trim
      val col2 = value.substring(to,value.length).trim

      return Seq(col1,col2)
    }
    else {
      // text between two separators: split after the first, then before the second
      val splitColumns1 = splitFuncWithSeperator(value,splitParam1,null,isRegExp,fixedColumnSize, "after")
      var col1 = splitColumns1(0)
      // Traced through the code, "a[b]c" with "[" and "]" and a size of 2 gives "a[" then "]c".
      val splitColumns2 = splitFuncWithSeperator(splitColumns1(1).toString,splitParam2,null,isRegExp,fixedColumnSize, "before")
      val col2 = splitColumns2(1)

      // When the second separator is not found in the remainder, col2 is empty and the whole value
      // is returned as col1.
      if(col2 == "") col1 = value

      return Seq[Any](col1,col2)
    }

  }

  /**
   * This takes fixed-width slices from left to right, carrying lastIndex across iterations of the
   * strict map. For example, "abcdefg" with lengths [2,3] and size 3 gives "ab", "cde", "fg".
   * Slices past the lengths take the rest of the value, and slices after that are empty. A null
   * value gives all empty strings. Slices are not trimmed.
   */
  private def splitFuncWithLengths( value:String,
                                    fliedLengths:Array[Int],
                                    fixedColumnSize:Int): Seq[Any] = {
    var lastIndex = 0

    (0 until fixedColumnSize)
      .map { i => {
          if(value == null)
            ""
          else {
            val from = lastIndex
            var to = if(i<fliedLengths.length) math.min(from + fliedLengths(i),value.length) else value.length
            lastIndex = to
            value.substring(from,to)
          }
        }
      }
  }

  private def buildSchema(df:DataFrame, columnName: String, newColumnNames: java.util.List[String], isPreviewOperation:Boolean) :StructType =
  {
    val columnIndex = df.schema.fieldIndex(columnName)
    // Every new field is a StringType, since both split functions produce strings.
    val newFields = newColumnNames.asScala.map{fieldName => StructField(fieldName, StringType)}

    if(isPreviewOperation)
      StructType(newFields)
    else {
      val (front, end) = df.schema.splitAt(columnIndex + 1)
      StructType(front ++ newFields ++ end)
    }

  }
}
