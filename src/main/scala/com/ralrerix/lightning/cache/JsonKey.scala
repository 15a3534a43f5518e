/*
 * Marks a file as JSON and carries no options beyond the file type.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class JsonKey () extends FileTypeInfo(HGoSFileType.JSON) {

}
