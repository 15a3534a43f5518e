/*
 * Callback that receives the new Schema whenever onSchemaUpdate is invoked.
 */
package com.ralrerix.bde.schema;

public interface SchemaUpdateListener {
    public void onSchemaUpdate(Schema newSchema);

}
