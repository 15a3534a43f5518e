/*
 * Base for the file-type descriptors; its text form is just the text of the file type it holds.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

class FileTypeInfo(val fileType: HGoSFileType) extends Serializable {
  override def toString(): String = {
    fileType.toString
  }

}
