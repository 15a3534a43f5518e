/*
 * Aggregation kinds, each with a fixed integer code, from -1 for NONE through 6.
 */
package com.ralrerix.dataservice.datasourcestream;

public enum AggType{
	NONE(-1),
	KEY(0),
	SUM(1),
	MAX(2),
	MIN(3),
	COUNT(4),	
	DISTINCT(5),
	PRODUCT(6);

	private int value;
	
	AggType(int value){
		this.value = value;
	}
	
	public int getValue(){
		return value;
	}
}
