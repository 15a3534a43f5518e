/*
 * Thrown for schema or column type mismatches and unsupported types.
 */
package com.ralrerix.lightning.actions

class DataTypeException(message:String) extends Exception(message){  
}
