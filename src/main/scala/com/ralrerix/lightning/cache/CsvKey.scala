/*
 * Holds the CSV read options, which all default. toString joins them with no separator and then
 * appends the file type's text, so the defaults give ",false-2" followed by that text.
 */
package com.ralrerix.lightning.cache

import com.ralrerix.lightning.`type`.HGoSFileType

case class CsvKey(delimiter:String = ",",qutorChar:String = "",header:String="false",numSkipLines:String = "-2") extends FileTypeInfo(HGoSFileType.CSV)  {
  override def toString :String = {
    delimiter + qutorChar +header + numSkipLines + super.toString()
  }
}
