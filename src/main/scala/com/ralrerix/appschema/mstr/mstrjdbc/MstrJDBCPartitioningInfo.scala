/*
 * Immutable record of a column name, two long bounds and a partition count.
 */
package com.ralrerix.appschema.mstr.mstrjdbc

/**
 * Nothing checks bound order or a positive partition count.
 */
case class MstrJDBCPartitioningInfo(column: String,
                                    lowerBound: Long,
                                    upperBound: Long,
                                    numPartitions: Int)
