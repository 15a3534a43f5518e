/*
 * Keys a file's publish data in the data-source category with typeID "PUBLISH". Its text puts the
 * file type's text before the base key text.
 */
package com.ralrerix.lightning.cache

case class PublishCacheKey(filePath: String, fileTypeInfo: FileTypeInfo) extends TypeCacheKey(filePath, "PUBLISH", CacheType.DataSource) {
  override def toString: String = {
    fileTypeInfo.toString + super.toString
  }
}
