/*
 * Loads, reshapes and converts Spark DataFrames for callers outside this module. Each
 * HgosDataFrame overload unwraps `myself`, calls the DataFrame version, and wraps the result
 * again. A sample load goes through GetSampleDFWithNameListFromPath: it builds a preview or
 * publish cache key, then either reuses a cached frame or reads the file by type with
 * loadFileWithSchema. A preview keeps only the first limitNumber rows in the cache. The frame is
 * then flattened into a name-sorted list of tabular frames by flattenStructType and
 * ExtractArrayAndMapToDF, repeated until no array or map column is left. Other helpers cast
 * schemas, select or rename columns, build SubTables and write frames to local text files, and
 * previewCsvRelation is shared state that each CSV or TXT load overwrites.
 */
package com.ralrerix.lightning.actions

import java.io.{File, FileWriter}
import java.util.Collections

import com.databricks.spark.csv.CsvRelation
import com.databricks.spark.csv.util.TypeCast
import com.ralrerix.dataservice.datasourcestream.{Column => MSTRColumn, DataType => MSTRDataType, SubTable}
import com.ralrerix.lightning.cache._
import com.ralrerix.lightning.conf.HGOSConfiguration
import com.ralrerix.lightning.context.HgosContextFactory
import com.ralrerix.lightning.event.PerformanceLogEvent
import com.ralrerix.lightning.`type`.{HGoSFileType, TypeConvertor}
import com.ralrerix.lightning.typedef.HgosDataFrame
import com.ralrerix.lightning.util.StringUtil
import org.apache.commons.io.FileUtils
import org.apache.spark.sql._
import org.apache.spark.sql.execution.datasources.LogicalRelation
import org.apache.spark.sql.types._
import org.apache.spark.sql.functions._
import org.apache.spark.storage.StorageLevel
import org.slf4j.LoggerFactory

import scala.collection.JavaConverters._

/**
  * Provide DataFrame actions for callers outside of the lightning module
  *
  */
object DataFrameAction {

  lazy val logger = LoggerFactory.getLogger(DataFrameAction.getClass)

  /**
   * Holds the CsvRelation behind the most recent CSV or TXT load; null until the first such load,
   * then replaced by every later one.
   */
  var previewCsvRelation: CsvRelation = null
  
  /**
   * Lower-cases the whole path and returns the text after the last dot of the last slash-separated
   * segment, e.g. "/Data/Sales.CSV" gives "csv"; a name without a dot comes back whole,
   * lower-cased.
   */
  def getFileType(filePath : String):String ={
      val fileType = filePath.toLowerCase().split("/").last.split("\\.").last
      fileType
  }

  def replaceCastSchema(df: HgosDataFrame, schema: StructType) : HgosDataFrame = {
    new HgosDataFrame(replaceCastSchema(df.myself, schema))
  }

  /**
   * Pairs fields by position: the i-th old field is turned into schema(i) by
   * replaceColumnStrucType, renaming and casting as needed. Each step works on the previous
   * result, so both schemas must have the same length or DataTypeException is thrown before any
   * change.
   */
  def replaceCastSchema(df: DataFrame, schema: StructType) : DataFrame = {
    var result = df
    val old = result.schema
    if (old.length != schema.length) {
      throw new DataTypeException("the length of new schema is incompatible")
    }

    val len = old.length
    var i = 0
    while (i < len) {
      val field = old(i)
      result = replaceColumnStrucType(result, field.name, schema(i))
      i= i+1;
    }
    result
  }

  def insertSchemaHeader(df: HgosDataFrame, options: java.util.HashMap[String, String]) : HgosDataFrame = {
    new HgosDataFrame(insertSchemaHeader(df.myself,options))
  }

  /**
   * Builds a one-row header frame with the same schema. A string column gets its own name as the
   * value, and a non-string column gets its name cast to its type when numSkipLines is above 1,
   * otherwise null. The row is prepended only if some column is a string. Then every column is
   * renamed to "Column N", counting from 1. Example: (name:String, age:Int) with no numSkipLines
   * gives a first row ("name", null) and columns "Column 1", "Column 2". A non-numeric
   * numSkipLines makes toInt throw NumberFormatException.
   */
  def insertSchemaHeader(df: DataFrame, options: java.util.Map[String, String]) : DataFrame = {

    var result = df
    val schema = df.schema
    var length = schema.length
    var isHasStringType:Boolean = false      // to judge whether the table header needs to be updated.

    val numSkipLines = options.get("numSkipLines")
    val arrHeader  = new Array[Any](length)
    var index:Int = 0
    while (index < length) {
      val field = schema(index)
      if(field.dataType.isInstanceOf[StringType]){
        arrHeader(index) = field.name
        isHasStringType = true
      }else if (numSkipLines != null && numSkipLines.toInt > 1) {
        arrHeader(index) = TypeCast.castTo(field.name, field.dataType, field.nullable)
      }else{
        arrHeader(index) = null
      }
      index += 1
    }

    val sc = HgosContextFactory.getContext().spark
    // The header row uses the frame's own schema, so unionAll lines the values up with the data
    // columns by position.
    val rddHeader = sc.parallelize(Seq(Row.fromSeq(arrHeader)))
    val dfHeader = SQLContext.getOrCreate(sc).createDataFrame(rddHeader, schema)

    // Without any string column the header frame is built but discarded, and only the renames
    // below apply.
    if (isHasStringType) {
      result = dfHeader.unionAll(df)
    }
    // Walks from the last column down to the first. A column that already carries its positional
    // "Column N" name is skipped.
    while (length > 0) {
      val field = schema(length - 1)
      if (!field.name.equals("Column " + length.toString())) {
        result = result.withColumnRenamed(field.name, "Column " + length.toString)
      }
      length = length - 1
    }

    result
  }

  def join(dfs:Array[HgosDataFrame]) : HgosDataFrame = {
    new HgosDataFrame(join(dfs.map{df => df.myself}))
  }

  def join(dfs:Array[DataFrame]) : DataFrame = {
    // TODO Link all the DataFrames to one DataFrame
    dfs(0)
  }
  
  def selectWithIndex(df: HgosDataFrame, offsets : java.util.List[Integer]) : HgosDataFrame =
    new HgosDataFrame(selectWithIndex(df.myself, offsets))

  /**
   * select some columns of a dataframe
   * @param df
   * @param offsets
   * @return
   */
  def selectWithIndex(df: DataFrame, offsets : java.util.List[Integer]) :DataFrame = {
    // Make sure all the offsets asc sorted
    Collections.sort(offsets)

    // Collections.sort reorders the caller's list in place, so output columns come in ascending
    // index order whatever order was given, e.g. [3, 0] selects column 0 then column 3. An empty
    // list makes offsets.get(0) throw, and duplicate offsets select the same column twice.
    val columnNames = df.columns

    val firstSelectedColumnName = columnNames(offsets.get(0))
    // DataFrame.select(String, String*) takes the first name apart from the rest, hence the split
    // into head and tail.
    if (offsets.size == 1) return df.select(firstSelectedColumnName)

    val tailSelectedColumnNames = new Array[String](offsets.size - 1)
    for (i <- 0 to (offsets.size - 2)) {
      tailSelectedColumnNames(i) = columnNames(offsets.get(i + 1))
    }

    df.select(firstSelectedColumnName, tailSelectedColumnNames : _*)
  }

  def selectWithColumnNames(df:HgosDataFrame, colMaps: java.util.Map[String, String]) : HgosDataFrame = {
    new HgosDataFrame(selectWithColumnNames(df.myself, colMaps))
  }

  /**
   * Each entry selects the column named by its key and aliases it to its value, e.g. ("cust_id" ->
   * "Customer") yields a column "Customer". Output order follows the map's iteration order. A key
   * that names no column makes df.apply throw.
   */
  def selectWithColumnNames(df: DataFrame, colMaps: java.util.Map[String, String]) : DataFrame = {
    val cols = new Array[Column](colMaps.size())
    var i = 0;
    val ite = colMaps.entrySet().iterator()
    while (ite.hasNext) {
      val entry = ite.next()
      cols(i) = df.apply(entry.getKey()).as(entry.getValue())
      i += 1
    }
    df.select(cols :_*)
  }

  /**
   * Fields get StructField's defaults: nullable true and empty metadata. Mismatched array lengths
   * throw DataTypeException.
   */
  def createStructType(names: Array[String], types : Array[DataType]):StructType = {
    val length = names.length

    if (length != types.length) {
      throw new DataTypeException("the length of column names and data types are not equal")
    }

    val fields = new Array[StructField](length)
    var i = 0;
    while (i< length) {
      fields(i) = new StructField(names(i), types(i))
      i += 1
    }

    new StructType(fields)
  }
  
  /**
   * Unlike the other wrapper overloads, this one replaces `myself` on the given wrapper and
   * returns that same instance.
   */
  def replaceColumnStrucType(df : HgosDataFrame, name: String, st : StructField): HgosDataFrame = {
    df.myself = replaceColumnStrucType(df.myself, name , st)
    df
  }

  /**
   * Looks up the old field by name, which throws if no column has that name. The rename runs
   * before the cast, so the cast looks up the column under its new name.
   */
  def replaceColumnStrucType(df : DataFrame, name: String, st : StructField): DataFrame = {
    var result = df
    val old: StructField = result.schema.apply(name)
    var colName = name:String
    // A target with a null name never triggers a rename.
    if (nameDifferent(old, st)) {
      result = result.withColumnRenamed(colName, st.name)
      colName = st.name
    }
    if (dataTypeDiffernt(old, st)) {
      result = result.withColumn(colName, castColumn(old, st)(result(colName)))
    }
    
    result
  }
    
  /**
   * Picks the cast function from the pair of source and target types. A "format" entry in the
   * target's metadata is passed to the date and timestamp converters, and the empty string is
   * passed when there is none. String to any numeric type, decimals included, goes through
   * TypeConvertor.getDecimalStr before the plain cast. Every other pair, string to string
   * included, is a plain cast.
   */
  private def castColumn(from: StructField, to: StructField): (Column => Column) = {
    var format = ""
    if (to.metadata != null && to.metadata.contains("format")) {
      format = to.metadata.getString("format")
    }

    (from.dataType, to.dataType) match {
      case (StringType, _: NumericType) =>
        TypeConvertor.getDecimalStr()(_).cast(to.dataType)
      case (StringType, DateType) =>
        column => TypeConvertor.stringToDate(format)(column)
      case (StringType, TimestampType) =>
        column => TypeConvertor.stringToDateTime(format)(column)
      case _ =>
        _.cast(to.dataType)
    }
  }

  /**
   * True when only the old name is null, or when both names exist and differ in content.
   */
  private def nameDifferent (old : StructField, target : StructField) = {
    ((old.name == null && target.name != null))  ||
      (old.name != null && target.name != null && !old.name.contentEquals(target.name))
  }

  /**
   * Compares DataType values, so DecimalType(10,2) and DecimalType(12,2) count as different. A
   * null old type differs only from a non-null target.
   */
  private def dataTypeDiffernt(old : StructField, target : StructField) = {
    if(old.dataType == null) {
      target.dataType != null
    }
    else {
      old.dataType != target.dataType
    }
  }

  /**
   * Rebuilds each field with its name passed through StringUtil.handleInvalidHeader, keeping its
   * type, nullability and metadata. Only top-level names are processed, and the field count and
   * order stay the same.
   */
  def handleInvalidCharacterInHeader(schema : StructType) = {
    val fields = schema.fields
    val valid = new Array[StructField](fields.length)
    
     val loop = (1 to fields.length)
    for (i <- loop) {
      valid(i -1) = new StructField(StringUtil.handleInvalidHeader(fields(i -1 ).name), fields(i -1).dataType,
          fields(i-1).nullable, fields(i-1).metadata)
    }
    new StructType(valid)
  }
  
  def convertDFToSubTable(df: HgosDataFrame): SubTable = {
    convertDFToSubTable(df.myself)
  }
  
  /**
   * Collects every row to the driver, converts each one with getCellsFromRow against the column
   * types from convertDataFramesToColumns, and adds the rows in collected order.
   */
  def convertDFToSubTable(df: DataFrame): SubTable = {
    val rdd = df.rdd
    val columns = convertDataFramesToColumns(df)
    val table: SubTable = new SubTable(columns)
    val rows: Array[Array[AnyRef]] = rdd.map { row => getCellsFromRow(row, columns) }.collect()
    for (i <- rows) {
      table.addOneRow(i)
    }
    table
  }
  /**
   * dtypes gives (name, type string) pairs such as ("age", "IntegerType"), and the type string is
   * mapped by convertDataFrameTypeNameToMSDataType.
   */
  private def convertDataFramesToColumns(df: DataFrame): Array[MSTRColumn] = {
    df.dtypes.map { n_dt => new MSTRColumn(n_dt._1, convertDataFrameTypeNameToMSDataType(n_dt._2)) }
  }

  /**
   * Substring tests run in order and the first match wins. The Date case excludes strings with
   * "Time", so "TimestampType" reaches DATETIME. "DecimalType(10,2)" gives BIGDECIMAL. A complex
   * type string matches the first listed name it contains, e.g. "ArrayType(StringType,true)" gives
   * UTF8_STRING. A string with none of these names, such as "NullType", throws DataTypeException.
   */
  def convertDataFrameTypeNameToMSDataType(structDT: String): MSTRDataType = {
    structDT.trim match {
      case boolean if boolean.contains("Boolean") => MSTRDataType.SHORT // FIXME:It's better to map boolean type to it.
      case byte if byte.contains("Byte") => MSTRDataType.SHORT //FIXME:It's better to map byte type to it.
      case short if short.contains("Short") => MSTRDataType.SHORT
      case int if int.contains("Integer") => MSTRDataType.INTEGER
      case float if float.contains("Float") => MSTRDataType.FLOAT
      case double if double.contains("Double") => MSTRDataType.DOUBLE
      case long if long.contains("Long") => MSTRDataType.LONGLONG
      case string if string.contains("String") => MSTRDataType.UTF8_STRING
      case dec if dec.contains("Decimal") => MSTRDataType.BIGDECIMAL
      case date if date.contains("Date") && !date.contains("Time") => MSTRDataType.DATE
      case timestamp if timestamp.contains("Time") => MSTRDataType.DATETIME
      case binary if binary.contains("Binary") => MSTRDataType.BINARY
      case _ => throw new DataTypeException(s"DataType $structDT is not supported by now!")
    }
  }

  /**
   * Walks the row's cells, assuming cols has at least r.length entries. When the column's data
   * type class name contains "Short", a Boolean cell becomes the short 1 or 0 and a Byte cell is
   * widened to short. A null cell fails both instance checks and passes through as null, and so
   * does any other value.
   */
  private def getCellsFromRow(r: Row, cols: Array[MSTRColumn]): Array[AnyRef] = {
    val cells = new Array[AnyRef](cols.length)
    for (i <- 0 to r.length -1) {
      val s = cols(i).getDataType.getClazz.toString
      val cell: AnyRef =
      if(r.get(i).isInstanceOf[Boolean] && s.contains("Short") ) {
        if (r.getBoolean(i) == true ) 1.toShort.asInstanceOf[AnyRef] else 0.toShort.asInstanceOf[AnyRef]
      } else if(r.get(i).isInstanceOf[Byte] && s.contains("Short") ) {
        r.getByte(i).toShort.asInstanceOf[AnyRef]
      } else {
        r.get(i).asInstanceOf[AnyRef]
      }
      cells(i) = cell
    }
    cells
  }

  /**
    *  check the data is empty or not
    * @param dataFrame
    * @return
    */
  def isEmptyData(dataFrame: DataFrame): Boolean = {
    // Returns true when the frame has at least one row and at least one column, and false
    // otherwise. rdd.isEmpty starts a Spark job.
    if (dataFrame.rdd.isEmpty() || dataFrame.dtypes.length <= 0) {
      false
    } else{
      true
    }
  }

  /**
   * flatten the DataFrame into a list of tabular DataFrames sorted by name
   * @return DataFrame for all suitable Dataset
   */
  def GetFlattenDataFrameList (dataFrame_name : (DataFrame,String, Boolean), isPreview: Boolean, needEmptyFlags: Boolean): List[(DataFrame,String, Boolean)] ={
    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Entry of GetFlattenDataFrameList").fire
    }

    // Flattening yields tuples whose third element is replaced below. It becomes the isEmptyData
    // result when needEmptyFlags is set, and true otherwise.
    var dfList = ParseToTabularDataFrame(dataFrame_name)

    if (needEmptyFlags){
      // sortBy is stable, so frames with equal names keep the order flattening produced, e.g.
      // "sales" sorts before "sales_items".
      dfList = dfList.sortBy(_._2).map(i=>(i._1,i._2, isEmptyData(i._1)))
    } else {
      dfList = dfList.sortBy(_._2).map(i=>(i._1,i._2, true))
    }
    
    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("End of GetFlattenDataFrameList").fire
    }
    
    dfList
  }

  /**
    * Parse complex type DataFrame to a list of tabular DataFrame
    * @param dataFrame_name
    * @return
    */
  def ParseToTabularDataFrame(dataFrame_name : (DataFrame,String, Boolean)): List[(DataFrame,String, Boolean)] ={
    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Entry of ParseToTabularDataFrame").fire
    }

    val (df,path, boolFlag) = dataFrame_name

    // Works as a queue. Each head is flattened. A single result is final. With several results,
    // the first one (the parent, now free of arrays and maps) is emitted and the new children go
    // to the front of the queue. Those children are flattened again, so nested arrays, or structs
    // inside arrays, are split in later passes. flattenSchema always returns at least one frame,
    // so the Nil branch is not reached. The recursion is not tail-recursive, and its depth grows
    // with the number of frames produced.
    def flatternRecurisive(dfs:List[(DataFrame,String, Boolean)]):List[(DataFrame,String, Boolean)] ={
      dfs match {
        case Nil => Nil
        case h :: ts => flattenSchema(h) match {
          case Nil => throw new RuntimeException("should not here")
          case hh :: Nil => hh :: flatternRecurisive(ts)
          case hh :: tss => hh :: flatternRecurisive(tss ::: ts)
        }
      }
    }
    
    // The starting name is the file's base name from getFilename, e.g. "/in/sales.csv" becomes
    // "sales".
    val res = flatternRecurisive(List((df,getFilename(path), boolFlag)))

    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Exit of ParseToTabularDataFrame").fire
    }

    res
  }
  
  /**
   * Prints the input and each flattened frame's name, schema and first rows to stdout, then
   * returns the flattened list with empty flags computed.
   */
  def demo(df:DataFrame, name: String, boolFlag: Boolean):List[(DataFrame,String, Boolean)]  = {
    println("Before flatten")
    print(df)
    df.printSchema()
    df.show()
    
    println("After flatten")
    val res = GetFlattenDataFrameList((df, name, boolFlag), true, true)
    for(r <- res) {      
      println(r._2)
      r._1.printSchema()
      r._1.show()
    }
    
    res
  }

  /**
   * Returns the last path segment up to its first dot, e.g. "/data/sales.v2.csv" gives "sales". A
   * path of only slashes, such as "/", leaves no segment, and the resulting index error is
   * rethrown as DataTypeException.
   */
  private def getFilename(filepath : String): String = {
    try {
      val leftSlashSplitArray = filepath.split("/")
      val dotSplitArray = leftSlashSplitArray(leftSlashSplitArray.length-1).split("\\.")
      dotSplitArray(0)
    } catch {
      case e: Exception => throw new DataTypeException(e.getMessage)
    }
  }

  /**
    * Flatten all the complex DataType to tabular. Convert the schema from StructType to Array[StructField]
    * Assume all the MapType key been deduplicated
    * @param dataFrame_name
    * @return
    */
  def flattenSchema(dataFrame_name : (DataFrame,String, Boolean)) : List[(DataFrame,String, Boolean)]= {
    // Struct columns are flattened first, so the array and map split below sees only top-level
    // columns.
    ExtractArrayAndMapToDF((flattenStructType(dataFrame_name._1), dataFrame_name._2, dataFrame_name._3))
  }

  /**
    * Extract the Array and Map sub DataFrame from parent DataFrame
    * @param dataFrame_name
    * @return all the DataFrame including parent and new created Array and Map sub DataFrames
    */
  private def ExtractArrayAndMapToDF(dataFrame_name : (DataFrame,String, Boolean)) : List[(DataFrame,String,Boolean)] = {
    // Splits the columns into array or map columns and all the others, which form the parent
    // frame. The child frame's name adds the text after the column name's last underscore, e.g.
    // column "order_items" in "sales" gives "sales_items". Two columns ending in the same suffix
    // therefore produce equal names. explode emits nothing for a null or empty array or map, so
    // such rows do not appear in the child.
    val (dataFrame, name, boolFlag) = dataFrame_name
    val (arrayAndMaps, normals) = dataFrame.schema.fields.partition(f => f.dataType.isInstanceOf[ArrayType]
      || f.dataType.isInstanceOf[MapType])

    // if any Array or Map type schema found
    if(arrayAndMaps.length > 0){
      val parent = dataFrame.select(normals.map(s => col(s.name)): _*)

      val results = arrayAndMaps.map(arrayOrMap => {
        val dataType = arrayOrMap.dataType
        val suffix = arrayOrMap.name.substring(arrayOrMap.name.lastIndexOf('_') + 1)

        if (dataType.isInstanceOf[ArrayType]) {
          (dataFrame.withColumn(arrayOrMap.name, explode(col(arrayOrMap.name))).select(arrayOrMap.name, parent.columns: _*), name+"_"+suffix, boolFlag)
        }
        else if (dataType.isInstanceOf[MapType]) { // key is assumed deduplicated.
          (dataFrame.select(explode(col(arrayOrMap.name)).as(List(arrayOrMap.name + "_key", arrayOrMap.name + "_value")) +: parent.columns.map(c=>col(c)):_*), name+"_"+suffix, boolFlag)
        }
        else {
          // partition admitted only array and map types, so this branch is not reached.
          throw new RuntimeException("should not here")
        }
      }).toList
      (parent, name, boolFlag) :: results
    }
    else{
      dataFrame_name :: Nil
    }
  }

  /**
    * Flatten all the StructType to tabular
    * @param dataFrame
    * @return
    */
  private def flattenStructType(dataFrame: DataFrame): DataFrame = {
    // Backticks keep each name part as one identifier, so names with dots or spaces still resolve.
    def escapeSparkColumnName(columnName: String): String = {
      "`" + columnName + "`"
    }
    // Recurses into struct fields and builds the path `parent`.`child`. Every field that is not a
    // struct becomes one column, so a nested struct of any depth ends up as leaf columns only.
    def flatten(schema: StructType, prefix: String = null): Array[Column] = {
      schema.fields.flatMap(f => {
        val fieldName = escapeSparkColumnName(f.name)
        val colName = if (prefix == null) fieldName else (prefix + "." + fieldName)
        f.dataType match {
          case st: StructType => flatten(st, colName)
          case _ => Array(col(colName))
        }
      })
    }
    // Checks only top-level field names, not names nested inside structs.
    def isContainSpecialCharacter(schema: StructType) = {
      val fields = schema.fields
      val matchedName = fields.find(f => {
        f.name.contains("'")||f.name.contains("\\")|| f.name.contains("[")||f.name.contains("]")||f.name.contains("#")
      })
      !matchedName.isEmpty
    }
    if (isContainSpecialCharacter(dataFrame.schema)) {
      throw new Exception("Your column name contains some special characters which Spark cannot resolve,please make sure column name doesn't contain characters like: '  \\  [  ] #")
    }

    // Each alias is the column text with dots turned into underscores and backticks removed, e.g.
    // addr.city becomes addr_city. A top-level name containing a dot, such as "a.b", also becomes
    // "a_b".
    val renamedCols = flatten(dataFrame.schema).map(column => column.as(column.toString().replace(".", "_").replace("`", "")))
    dataFrame.select(renamedCols: _*)
  }

  /**
   * Collects every row to the driver before printing.
   */
  def print(df:DataFrame):Unit = {
    df.printSchema()
    val rows:Array[Row] = df.collect();
    for(row <- rows) {
      println(row)
    }
  }
  
  def convertHgosDataFrameNRowToSubTable(df: HgosDataFrame, n: Integer): SubTable = {
    convertDataFrameNRowToSubTable(df.myself, n)
  }
  
  /**
   * Same conversion as convertDFToSubTable, but take(n) keeps only the first n rows rather than
   * collecting all of them.
   */
  def convertDataFrameNRowToSubTable(df: DataFrame, n: Integer): SubTable ={
    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Start - convertDataFrameNRowToSubTable with" + n +" lines").fire
    }

    val rdd = df.rdd
    val columns = convertDataFramesToColumns(df)
    val table: SubTable = new SubTable(columns)
    val rows: Array[Array[AnyRef]] = rdd.map { row => getCellsFromRow(row, columns) }.take(n)
    for (i <- rows) {
      table.addOneRow(i)
    }

    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("End - convertDataFrameNRowToSubTable with" + n +" lines").fire
    }
    table
  }

  /**
    * Get Cache key from input
    * @param isPreview
    * @param path
    * @param limitNumber
    * @param options
    * @return
    */
  def getCacheKey(isPreview: Boolean, path:String, limitNumber:Int = 1000, options: java.util.Map[String, String]) = {
    // The file type comes from the path through HGoSFileType.GetFileTypeFromPath, not from any
    // type the caller chose elsewhere.
    if (isPreview) {
      getPreviewCacheKey(HGoSFileType.GetFileTypeFromPath(path), path, limitNumber, options);
    } else {
      getPublishCacheKey(HGoSFileType.GetFileTypeFromPath(path), path, options);
    }
  }

  /**
    * Load file with user given definition. Or load file with schema be inferred from sample data
    * @param sqlContext
    * @param filePath
    * @param fileType
    * @param options
    * @param defaultMinPartitions
    * @param executorsNum
    * @param partitionNum
    * @param schemaJson
    * @return
    */
  def loadFileWithSchema(sqlContext:SQLContext, filePath:String, fileType: HGoSFileType, options: java.util.Map[String, String],
           defaultMinPartitions:Int, executorsNum:Int, partitionNum:Int, schemaJson:String=null) = {
    var df:DataFrame = null
    // A null or empty schemaJson gives a null structType, which leaves the reader to infer the
    // schema.
    val structType = if (schemaJson != null && schemaJson != "") DataType.fromJson(schemaJson).asInstanceOf[StructType] else null
    try{
      if (fileType == HGoSFileType.PARQUET) {
        df = sqlContext.read.schema(structType).parquet(filePath);
        var rddPartitionNum = df.rdd.getNumPartitions
        // Repartitions only when the read produced few partitions. Example: with
        // defaultMinPartitions 2 and 3 executors the threshold is 6, so a 4-partition read is
        // repartitioned to partitionNum.
        if (rddPartitionNum <= defaultMinPartitions * executorsNum) {
          df = df.repartition(partitionNum)
        }
      } else if (fileType == HGoSFileType.ORC) {
        df = sqlContext.read.schema(structType).format("orc").load(filePath);
      } else if (fileType == HGoSFileType.AVRO) {
        df = sqlContext.read.schema(structType).format("com.databricks.spark.avro").load(filePath);
      } else if (fileType == HGoSFileType.JSON) {
        df = sqlContext.read.schema(structType).json(filePath);
      } else if (fileType == HGoSFileType.CSV || fileType == HGoSFileType.TXT) {
        // CSV and TXT use the spark-csv source, found through CsvRelation's package name. The
        // header and inferSchema values set here come before options(options), so caller options
        // with the same keys override them.
        df = sqlContext.read.schema(structType)
          .format(CsvRelation.getClass.getPackage.getName + ".DefaultSource")
          .option("header", "true")
          .option("inferSchema", "true").option("parserLib", "univocity")
          .options(options)
          .load(filePath)
       
        // Assumes the plan is a LogicalRelation over a CsvRelation. Any other plan fails the cast,
        // and the catch below reports that as FileTypeException.
        previewCsvRelation = df.queryExecution.logical
          .asInstanceOf[LogicalRelation].relation.asInstanceOf[CsvRelation];
      }
      // File types not handled above leave df null, and the caller turns null into
      // FileTypeException.
      df
    }catch {
      // Every load failure surfaces as FileTypeException. Three known format mismatches, told by the
      // messages of the exception and its causes, get a fixed message; anything else keeps the
      // original message after a prefix.
      case e:Exception => {
        // Walks e, then its cause, and so on until a null cause, joining every message with
        // newlines so a match deep in the chain is still found.
        val message = Iterator.iterate[Throwable](e)(_.getCause).takeWhile(_ != null).map(_.getMessage).mkString("\n")
        val s = message match {
          case errorParquet if errorParquet.contains("is not a Parquet file") 
            => "Unable to import the file. The format doesn't match the chosen one, not a PARQUET data file"
          case errorAvro if errorAvro.contains("Not an Avro data file")
            =>"Unable to import the file. The format doesn't match the chosen one, not an AVRO data file"
          case errorOrc if errorOrc.contains("Malformed ORC file")
            =>"Unable to import the file. The format doesn't match the chosen one, not an ORC data file"
            case _ => "Unable to import the file. " + e.getMessage
        }
        throw new FileTypeException(s)
      }
      
    }
  }

  /**
   * get the preview or publish file sample from path as part of dataframe, then flatten it to a list of dataframes
   * @return dataframe list and it table name
   */
  def GetSampleDFWithNameListFromPath(isPreview: Boolean, sqlContext: SQLContext, filePath: String, fileType: HGoSFileType, options: java.util.Map[String, String], limitNumber: Int, needEmptyFlags: Boolean, schemaJson:String = null): (String, List[(DataFrame, String, Boolean)]) = {

    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Start GetSampleDFJavaListFromPath - get list").fire
    }

    val defaultMinPartitions = sqlContext.sparkContext.defaultMinPartitions
    val userDefinedParallelism = HGOSConfiguration.get().getInt("hgos.spark.default.parallelism", 10)
    val executorsNum = sqlContext.sparkContext.getExecutorMemoryStatus.size
    // Takes the largest of the configured parallelism (default 10), the executor count, and
    // defaultMinPartitions times the executor count. Example: 10, 3 and 2×3=6 give 10.
    val partitionNum = Math.max(Math.max(userDefinedParallelism, executorsNum), defaultMinPartitions*executorsNum);
    if(logger.isInfoEnabled){
        logger.trace("======partition number: " + partitionNum +"======")
    }

    var df:DataFrame = null
    var dfSchema:String = null
    val ck = getCacheKey(isPreview, filePath, limitNumber, options)
    if(logger.isTraceEnabled) {
      logger.trace("Use cache key: " + ck.toString())
    }
    // A non-empty match means a frame is already cached for this key, and the first entry is used.
    val caches = CacheManager.filterBy(ck);
   
    // On a miss, loadFileWithSchema reads the file. Only preview loads are stored in the cache
    // here. Publish loads are returned without caching.
    if (caches.isEmpty){
      df = loadFileWithSchema(sqlContext, filePath, fileType, options,
          defaultMinPartitions, executorsNum, partitionNum, schemaJson)
      if (df == null) {
        throw new FileTypeException("Unable to import the file. The file type is not supported")
      }
      // The schema JSON is captured from the full load. Truncating to a preview reuses the same
      // schema.
      dfSchema = df.schema.json;
          
      if(logger.isTraceEnabled) {
        new PerformanceLogEvent("GetSampleDFJavaListFromPath - Load dataframe for different data type").fire
      }

      if (isPreview) {
        // takeAsList brings the first limitNumber rows to the driver, so the cached preview holds
        // local data instead of a plan over the file.
        df = sqlContext.createDataFrame(df.takeAsList(limitNumber),  df.schema)

        CacheManager.put(ck, DataFrameCache(df, StorageLevel.MEMORY_ONLY));
                
        if(logger.isTraceEnabled) {
          new PerformanceLogEvent("Put cache In: " + ck).fire
        }
      }

    } else {
      if(logger.isTraceEnabled) {
        new PerformanceLogEvent("Hit cache: " + ck).fire
      }
      
      // Throws ClassCastException if the entry stored under this key is not a DataFrameCache.
      df = caches(0)._2.asInstanceOf[DataFrameCache].df
      dfSchema = df.schema.json;
    }

    // The full path is passed on, and ParseToTabularDataFrame cuts it down to the base name used
    // as the dataset name.
    val result = GetFlattenDataFrameList((df, filePath, true), isPreview, needEmptyFlags)      //file name as dataset name
    
    if(logger.isTraceEnabled) {
      new PerformanceLogEvent("Exit GetSampleDFJavaListFromPath - get list").fire
    }

    (dfSchema, result)
  }

  def GetSampleHgosDFWithSchemaListFromPathAsJava (isPreview: Boolean, sqlContext: SQLContext, filepath: String,
                                     fileType: HGoSFileType, options: java.util.Map[String, String], limitNumber:Int = 1000, schemaJson:String = null): (String, java.util.List[HgosDataFrame]) = {

    // Passes needEmptyFlags as false, so every flag is true. Only the frames are kept, and names
    // and flags are dropped.
    val (schemaString, dataFrameList) = GetSampleDFWithNameListFromPath(isPreview, sqlContext, filepath, fileType, options, limitNumber, false, schemaJson)

    return (schemaString, dataFrameList.map { dfwn =>
      new HgosDataFrame(dfwn._1)
    }.asJava)
  }

  def GetSampleHgosDFListFromPathAsJava (isPreview: Boolean, sqlContext: SQLContext, filepath: String,
                                         fileType: HGoSFileType, options: java.util.Map[String, String], limitNumber:Int = 1000, schemaJson:String = null): java.util.List[HgosDataFrame] = {

    // Same load as the method above, but the schema JSON is discarded.
    var (schemaString, dataFrameList) = GetSampleDFWithNameListFromPath(isPreview, sqlContext, filepath, fileType, options, limitNumber,false, schemaJson)

    return dataFrameList.map { dfwn =>
      new HgosDataFrame(dfwn._1)
    }.asJava
  }

  def GetSampleHgosDFWithNameListFromPathAsJava (isPreview: Boolean, sqlContext: SQLContext, filepath: String,
                                     fileType: HGoSFileType, options: java.util.Map[String, String], limitNumber:Int = 1000, needEmptyFlags: Boolean = true, schemaJson:String = null): java.util.List[(HgosDataFrame, String, java.lang.Boolean)] = {

    // Keeps each frame's name and its emptiness flag, boxing the flag for Java callers.
    var (schemaString, dataFrameList) = GetSampleDFWithNameListFromPath(isPreview, sqlContext, filepath, fileType, options, limitNumber, needEmptyFlags, schemaJson)

    return dataFrameList.map { dfwn =>
      (new HgosDataFrame(dfwn._1), dfwn._2, dfwn._3.asInstanceOf[java.lang.Boolean])
    }.asJava
  }

  /**
    * Construct cache key for preview
    * @param fileType
    * @param filePath
    * @param limitNumber
    * @param options
    * @return
    */
  def getPreviewCacheKey(fileType: HGoSFileType, filePath:String, limitNumber:Int, options: java.util.Map[String, String]) = {
    var ck:TypeCacheKey = null

    // CSV keys include the parsing options, with fixed values for absent ones. A request without
    // "header" therefore shares a key with header "true", and a missing numSkipLines with "-2".
    // Other types key on the path alone, so changing their options reuses the same cache entry.
    fileType match {
      case HGoSFileType.CSV => {
          var delimiter = options.get("delimiter"); if(delimiter == null) delimiter = "";
          var qutorChar = options.get("qutorChar"); if(qutorChar == null) qutorChar = "";
          var header = options.get("header"); if(header == null) header = "true";
          var numSkipLines = options.get("numSkipLines"); if(numSkipLines == null) numSkipLines = "-2";
          ck = PreviewCacheKey(filePath, CsvKey(delimiter, qutorChar, header, numSkipLines));
      }
      case HGoSFileType.TXT => ck = PreviewCacheKey(filePath, TxtKey());
      case HGoSFileType.AVRO => ck = PreviewCacheKey(filePath, AvroKey());
      case HGoSFileType.PARQUET => ck = PreviewCacheKey(filePath, ParquetKey());
      case HGoSFileType.JSON => ck = PreviewCacheKey(filePath, JsonKey());
      case HGoSFileType.ORC => ck = PreviewCacheKey(filePath, OrcKey());
      // The match has no default case, so an HGoSFileType value not listed here throws
      // scala.MatchError.
      case HGoSFileType.UNSUPPORT => ck = PreviewCacheKey(filePath, UnsupportedKey());
    }

    ck
  }
  
  /**
    * Construct cache key for publish process
    * @param fileType
    * @param filePath
    * @param options
    * @return
    */
  def getPublishCacheKey(fileType: HGoSFileType, filePath:String, options: java.util.Map[String, String]) = {
    // Builds keys the same way as getPreviewCacheKey, except that a missing "header" defaults to
    // "false". For the same options, the publish and preview keys therefore differ in type as well
    // as in header.
    var ck:TypeCacheKey = null

    fileType match {
      case HGoSFileType.CSV => {
          var delimiter = options.get("delimiter"); if(delimiter == null) delimiter = "";
          var qutorChar = options.get("qutorChar"); if(qutorChar == null) qutorChar = "";
          var header = options.get("header"); if(header == null) header = "false";
          var numSkipLines = options.get("numSkipLines"); if(numSkipLines == null) numSkipLines = "-2";
          ck = PublishCacheKey(filePath, CsvKey(delimiter, qutorChar, header, numSkipLines));
      }
      case HGoSFileType.TXT => ck = PublishCacheKey(filePath, TxtKey());
      case HGoSFileType.AVRO => ck = PublishCacheKey(filePath, AvroKey());
      case HGoSFileType.PARQUET => ck = PublishCacheKey(filePath, ParquetKey());
      case HGoSFileType.JSON => ck = PublishCacheKey(filePath, JsonKey());
      case HGoSFileType.ORC => ck = PublishCacheKey(filePath, OrcKey());
      case HGoSFileType.UNSUPPORT => ck = PublishCacheKey(filePath, UnsupportedKey())
    }

    ck
  }

  /**
    * Clean sample cache according to path, options
   */
  def cleanSamplePathCache(isPreview: Boolean, fileType: HGoSFileType, path: String,
                           options: java.util.Map[String, String], limitNumber:Int) = {

    // Rebuilds the key with the same rules used when caching. It matches the stored entry only
    // when the given fileType equals the type that GetFileTypeFromPath derives from the path.
    val ck = if (isPreview) getPreviewCacheKey(fileType, path, limitNumber, options) else getPublishCacheKey(fileType, path, options)
    removeCache(ck)
  }

  /**
    * Remove the cache stored under the given key
    * @param key the cache key to remove
    */

  def removeCache(key: TypeCacheKey): Option[Cacheable] = {
    // Returns None without calling remove when nothing is stored under the key. Otherwise it
    // returns CacheManager.remove's result.
    if(CacheManager.get(key) isEmpty)
      None
    else
      CacheManager.remove(key)
  }

  /**
    * save dataframe to local disk without index
    * 1. create folder,
    * 2.save column names
    * 3. save data
    */

  def saveDataframeToLocalFile(df:HgosDataFrame, fileName: String): Unit = {
    saveDataframeToLocalFile(df.myself,fileName)
  }
  
  /**
   * Empties fileName when it is an existing directory, or else tries to create it with mkdir,
   * which creates only the last path level. Only a SecurityException is caught and logged, and a
   * false result from mkdir is not checked. schema.txt gets a line of names and then a line of
   * type strings. data.txt gets the names and then one line per row. Every value is followed by a
   * comma, and lines end with CRLF.
   */
  def saveDataframeToLocalFile(df: DataFrame, fileName: String) = {
    val csvFile = new File(fileName)
    //clean target folder if exist files
    if(csvFile.exists() && csvFile.isDirectory) {
      FileUtils.cleanDirectory(csvFile)
    } else{
      try {
        new File(fileName).mkdir()
      }catch {
        case e:SecurityException => logger.error("make directory is failed!", e)
      }
    }

    val columnNames = df.dtypes

    //save schema
    val filePathOfSchema = fileName + File.separator+"schema.txt"
    val fileOfSchema:File = new File(filePathOfSchema)
    printToFile(fileOfSchema) { p =>
      columnNames.foreach(col =>
        p.write(col._1+",")
      )
      p.write("\r\n")
      columnNames.foreach(col =>
        p.write(col._2+",")
      )
    }

    //save data file
    val filePathOfData = fileName + File.separator+"data.txt"
    val fileOfData:File = new File(filePathOfData)
    // Collects the whole frame to the driver before writing.
    val data = df.rdd.collect()
    printToFile(fileOfData) { p =>
      columnNames.foreach(col =>
        p.write(col._1+",")
      )
      p.write("\r\n")
      data.foreach(row => {
        // Row.toString gives "[a,b]", so stripping the brackets leaves "a,b". Brackets inside
        // values are removed too, and commas inside values are written as they are.
        p.write(row.toString().replace("[","").replace("]",""))
        p.write("\r\n")
      })
    }
  }
  /**
   * Opens the file in append mode and closes the writer even when op throws.
   */
  private def printToFile(f: java.io.File)(op: java.io.FileWriter => Unit) {
    val fileWriter = new FileWriter(f, true)
    try {
      op(fileWriter)
    } finally { fileWriter.close() }
  }

  def print(df: HgosDataFrame): Unit = {
    print(df.myself)
  }
}
