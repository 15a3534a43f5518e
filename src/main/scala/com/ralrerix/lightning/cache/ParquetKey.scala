/*
 * Marks a file as Parquet and carries no options beyond the file type.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class ParquetKey () extends FileTypeInfo(HGoSFileType.PARQUET) {

}
