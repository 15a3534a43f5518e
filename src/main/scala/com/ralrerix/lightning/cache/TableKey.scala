package com.ralrerix.lightning.cache

/**
  * Unique definition of a single table,
  * these properties are used to determine if two table cache are the same.
  */
case class TableKey(tablePath: String, sheetIndex: Integer = 0, isPreview: Boolean = false,
                    only4Hive: Boolean = false, var limitNumber: Integer = -1, insertNewHeader: Boolean = false,
                    numSkipLines: Integer = 0)
  extends TypeCacheKey(tablePath + sheetIndex + (if (isPreview) "preview" else "publish") +
    (if (isPreview) limitNumber else -1) + (if (insertNewHeader) "newHeader" else "originalHeader") + numSkipLines,
    tablePath, CacheType.DataSource) {
  // Case class equality uses constructor fields, so resetting the limit makes publish keys equal
  // regardless of the limit passed.
  if(!isPreview) this.limitNumber = -1
}
