/*
 * Keeps tables by id, a separate insertion-ordered set of marked tables, and a counter for new
 * table ids. registerTable and getTable go through the id map. clear empties both collections and
 * resets the counter.
 */
package com.ralrerix.bde.io;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.table.BaseTable;
import com.ralrerix.bde.type.DateTime;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTimeZone;

public class SimpleTableReference implements TableReference {
	// A bidirectional map keeps each table under a single id.
	private final BiMap<Integer, BaseTable> tableMap = HashBiMap.create();
	private final Set<BaseTable> markedTables = new LinkedHashSet<BaseTable>();
	/**
	 * Taken once at class load in UTC, so getCurrentDate returns the same instant for every call
	 * and every instance.
	 */
	private static final DateTime CURRENT = new DateTime(new org.joda.time.DateTime(
			DateTimeZone.UTC));

	private static final int INITIAL_NEXT_EMMA_TABLE_ID = 10000;
	/**
	 * This counter is static, so every instance draws from and resets the same one; the first
	 * allocateId after a reset returns 10001.
	 */
	public static final AtomicInteger nextEmmaTableId = new AtomicInteger(
			INITIAL_NEXT_EMMA_TABLE_ID);

	@Override
	public void registerTable(BaseTable table) throws ParseFunctionException {
		BaseTable previous = tableMap.get(table.getId());
		// An equal table under the same id is accepted; a different one is a parse error.
		if (previous != null && !table.equals(previous))
			throw new ParseFunctionException("Following two tables: " + table
					+ ", " + previous + " has same table id.");
		// Removing before putting stores this instance even when an equal one was already present.
		tableMap.remove(table.getId());
		tableMap.put(table.getId(), table);
	}

	@Override
	public BaseTable getTable(int tableId) throws ParseFunctionException {
		BaseTable table = tableMap.get(tableId);
		if (table == null)
			throw new ParseFunctionException("There is no table registerd"
					+ " with ID " + tableId + " in TableReference.");
		return table;
	}

	@Override
	public void clear() {
		tableMap.clear();
		markedTables.clear();
		nextEmmaTableId.getAndSet(INITIAL_NEXT_EMMA_TABLE_ID);
	}

	@Override
	public void markTable(BaseTable table) {
		markedTables.add(table);
	}

	@Override
	public Collection<BaseTable> getMarkedTables() {
		return new LinkedHashSet<BaseTable>(markedTables);
	}

	@Override
	public int allocateId() {
		return nextEmmaTableId.incrementAndGet();
	}

	@Override
	public DateTime getCurrentDate() {
		return CURRENT;
	}

	@Override
	public Collection<BaseTable> getAllTables() {
		return new LinkedHashSet<BaseTable>(tableMap.values());
	}
}
