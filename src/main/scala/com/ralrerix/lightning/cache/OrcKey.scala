/*
 * Marks a file as ORC and carries no options beyond the file type.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class OrcKey () extends FileTypeInfo(HGoSFileType.ORC) {

}
