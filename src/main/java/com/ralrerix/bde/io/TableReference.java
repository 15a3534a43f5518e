package com.ralrerix.bde.io;

import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.table.BaseTable;
import com.ralrerix.bde.type.DateTime;

import java.util.Collection;

/**
 * TableReference interface.
 */
public interface TableReference {
	/**
	 * Registering a second table under an existing id fails with ParseFunctionException.
	 */
	void registerTable(BaseTable table) throws ParseFunctionException;

	/**
	 * Return the registered table according to the tableId
	 * @param tableId - the id of the table
	 * @return BaseTable
	 * @throws ParseFunctionException - if the table does not exist
	 */
	BaseTable getTable(int tableId) throws ParseFunctionException;

	/**
	 * Removes all registered and marked tables; implementations may also reset id allocation.
	 */
	void clear();

	/**
	 * Marked tables are kept apart from registration and are returned by getMarkedTables.
	 */
	void markTable(BaseTable table);

	Collection<BaseTable> getMarkedTables();

	/**
	 * @return Collection<BaseTable> - all registered tables
	 */
	Collection<BaseTable> getAllTables();

	/**
	 * return the current date
	 * @return DateTime
	 */
	DateTime getCurrentDate();

	/**
	 * Return the id for temporary table
	 * @return int TableId
	 */
	int allocateId();
}
