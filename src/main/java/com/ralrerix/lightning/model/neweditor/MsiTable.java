/*
 * LightningTable subtype that also holds a second Source, read and written through getOriginalSrc
 * and setOriginalSrc and kept apart from the inherited source field.
 */
package com.ralrerix.lightning.model.neweditor;

import com.ralrerix.lightning.model.LightningTable;
import com.ralrerix.lightning.model.Source;

public class MsiTable extends LightningTable {

  private static final long serialVersionUID = 1L;
  private String msiTableID;
  private int columnCount;
  private Source originalSrc;


  public Source getOriginalSrc() {
    return originalSrc;
  }

  public void setOriginalSrc(Source originalSource) {
    this.originalSrc = originalSource;
  }


}
