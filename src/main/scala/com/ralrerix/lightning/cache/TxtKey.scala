package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

/**
 * Marks a file as plain text and carries no options beyond the file type.
 */
case class TxtKey () extends FileTypeInfo(HGoSFileType.TXT) {

}
