/*
 * Marks a file as Avro and carries no options beyond the file type.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class AvroKey() extends FileTypeInfo(HGoSFileType.AVRO) {

}
