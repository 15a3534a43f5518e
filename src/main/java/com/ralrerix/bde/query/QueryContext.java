/*
 * Mutable holder passed along a query execution. It carries an optional attachment object, a
 * pipeline-mode flag fixed when constructed, and the latest result row, which stays null until
 * setResult is called.
 */
package com.ralrerix.bde.query;

import com.ralrerix.bde.data.Row;

public class QueryContext {

    private static final String PIPELINE_MODE = "com.ralrerix.bde.pipeline_mode";

    private Object attachment;
    private boolean isPipelineMode;
    private Row result;

    public QueryContext(boolean isPipelineMode) {
        this.isPipelineMode = isPipelineMode;
    }

    public void attach(Object attachment) {
        this.attachment = attachment;
    }

    public Object getAttachment() {
        return attachment;
    }

    public boolean isPipelineMode() {
        return isPipelineMode;
    }

    public Row getResult() {
        return result;
    }

    public void setResult(Row result) {
        this.result = result;
    }

}
