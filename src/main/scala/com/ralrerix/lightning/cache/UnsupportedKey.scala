/*
 * Marks a file whose type is not supported and carries no options beyond it.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class UnsupportedKey () extends FileTypeInfo(HGoSFileType.UNSUPPORT) {

}
