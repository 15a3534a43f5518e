/*
 * Keys a file's preview in the data-source category with typeID "PREVIEW". The row limit defaults
 * to the hgos.aggregation.preview.rows setting, or 1000 when it is unset, and the limit is part of
 * the key text.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.conf.HGOSConfiguration

case class PreviewCacheKey(filePath: String, fileTypeInfo: FileTypeInfo, limitNumber: Int = HGOSConfiguration.get().getInt("hgos.aggregation.preview.rows", 1000)) extends TypeCacheKey(filePath, "PREVIEW", CacheType.DataSource) {
  override def toString: String = {
    fileTypeInfo.toString + limitNumber + super.toString
  }
}
