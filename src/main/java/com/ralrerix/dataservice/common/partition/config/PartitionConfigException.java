/*
 * Unchecked exception for an invalid partition configuration. The message constructor prefixes the
 * text with "PartitionConfigException: ".
 */
package com.ralrerix.dataservice.common.partition.config;

public class PartitionConfigException extends RuntimeException {

	private static final long serialVersionUID = -8357475581306308484L;
	
	public PartitionConfigException()
	{
		super();
	}
	
	public PartitionConfigException(String message)
	{
		super("PartitionConfigException: " + message);
	}
}
