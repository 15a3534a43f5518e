/*
 * Converts a root computed table to and from one ProtoBaseTable message whose attached table list
 * carries the definitions of the other tables it refers to. Parsing uses a single shared
 * SimpleTableReference and makes three steps: big-data tables in a first pass, computed tables in
 * a second, and the root last. Generation converts the root first, then attaches every other
 * computed table and every big-data table that the conversion marked.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.io.TableReference;

public class TableUtils {
	
	public static EmmaTable parseTable(TableProtos.ProtoBaseTable message)throws DataModelException {
		TableReference tableRef = new SimpleTableReference();
		
		//parse base tables first
		for(TableProtos.ProtoBaseTable pbt : message.getAttachedTableDefinitionList()){
			// Every attached definition is instantiated from its type tag in both passes, but each
			// pass parses only the kind it handles.
			BaseTable table = 
					(BaseTable) ConvertibleFactory.createFromTag(pbt.getType());
			
			if(table instanceof BigDataTable){
				table.parseFromProtobuf(tableRef, pbt);
			}
		}
		
		//parse compute tables
		for(TableProtos.ProtoBaseTable pbt : message.getAttachedTableDefinitionList()){
			BaseTable table = 
					(BaseTable) ConvertibleFactory.createFromTag(pbt.getType());
			
			if(table instanceof EmmaTable){
				table.parseFromProtobuf(tableRef, pbt);
			}
		}
		
		EmmaTable emmaTable = 
				(EmmaTable) ConvertibleFactory.createFromTag(message.getType());
		
		emmaTable.parseFromProtobuf(tableRef, message);
		
		return emmaTable;
	}
	
	public static TableProtos.ProtoBaseTable generateMessage(EmmaTable emmaTable)throws DataModelException{
		TableReference tableRef = new SimpleTableReference();
		// This conversion must come first: it fills tableRef, and the loops below read the marked
		// tables from it.
		TableProtos.ProtoBaseTable tempBaseTable = (TableProtos.ProtoBaseTable)emmaTable.toProtobuf(tableRef);
		
		TableProtos.ProtoBaseTable.Builder builder = TableProtos.ProtoBaseTable.newBuilder(tempBaseTable);
		
		//add all compute table
		for(BaseTable table: tableRef.getMarkedTables()){
			// The root is skipped by id, so its own definition is not attached a second time.
			if(table instanceof EmmaTable && table.getId() != emmaTable.getId()){
				builder.addAttachedTableDefinition((TableProtos.ProtoBaseTable)table.toProtobuf(tableRef));
			}
		}
		
		//add all base table
		for(BaseTable table: tableRef.getMarkedTables()){
			// Big-data tables are appended after the computed tables; parseTable filters by type,
			// so this order does not affect parsing.
			if(table instanceof BigDataTable){
				builder.addAttachedTableDefinition((TableProtos.ProtoBaseTable)table.toProtobuf(tableRef));
			}
		}
		
		return builder.build();
	}
}
