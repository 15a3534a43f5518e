/*
 * Serializable description of one column: its name, data type and aggregation kind. It has no
 * setters, and both constructors reject null arguments with NullPointerException.
 */
package com.ralrerix.dataservice.datasourcestream;

import java.io.Serializable;

/** Determine data type of each column  **/
public class Column implements Serializable {
	/**
	 * A fixed id keeps serialized forms readable across recompiles, as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -8361811323213333983L;
	
	private String name;
	private DataType dataType;
	private AggType aggType; // AggType not used currently

    
	/**
	 * Delegates with AggType.NONE, so the same null checks apply to the name and data type.
	 */
	public Column(String name, DataType dataType) {
		this(name, dataType, AggType.NONE);
	}

	public Column(String name, DataType dataType, AggType aggType) {
		if(name == null) {
			throw new NullPointerException("name can't be null");
		}
		
		if(dataType == null) {
			throw new NullPointerException("dataType can't be null");
		}
		if(aggType == null) {
			throw new NullPointerException("aggType can't be null");
		}
		
		this.name = name;
		this.dataType = dataType;
		this.aggType = AggType.NONE;

	}

	public String getName() {
		return name;
	}

	public DataType getDataType() {
		return dataType;
	}
	
	public AggType getAggType() {
		return aggType;
	}
}
