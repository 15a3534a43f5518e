/*
 * Buffers a table's rows as they are produced and queues them to a shared Transmitter. Each row
 * goes to a destination chosen by hashing the table's partition columns, or to every destination
 * when no such columns are set, and then to an in-node bucket chosen by hashing one column. Rows
 * arrive either cell by cell through fillCellData and finishOneRow, or whole through addOneRow.
 * When key column groups are given, each group's cells are swapped for an integer index, and the
 * first row seen with each key also goes to a per-group lookup table. A bucket is queued as a
 * chunk once it passes its size threshold, and finishTable queues every bucket once more. The
 * static commitTable and dropTable queue per-destination tasks for a request without needing an
 * instance.
 */
package com.ralrerix.dataservice.datasourcestream;

import com.ralrerix.dataservice.common.DJBHashUtil;
import com.ralrerix.dataservice.common.partition.Hash;
import com.ralrerix.dataservice.common.partition.Partition;
import com.ralrerix.dataservice.datasourcestream.exception.ColumnDataTypeMismatchException;
import com.ralrerix.dataservice.datasourcestream.exception.ColumnNameNotFoundException;
import com.ralrerix.dataservice.datasourcestream.task.CommitTableTask;
import com.ralrerix.dataservice.datasourcestream.task.DropTableTask;
import com.ralrerix.dataservice.datasourcestream.task.SendAggrInfoTask;
import com.ralrerix.dataservice.datasourcestream.task.SendSubTableTask;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * No member is synchronized: the scratch row, the bucket buffers and the normalizer maps are all
 * mutated in place by addOneRow and the flush methods.
 */
public class Table implements Serializable
{
    private static final long serialVersionUID = 1629491319607490239L;

    private String masterRequestId;
    private String subRequestId;
    private String taskId;
    /**
     * Used as the key for the Transmitter's finishAggrInfo and finishTable calls, and copied into
     * every queued send task.
     */
    private String compositeId;
    private int originalColumnCount;
    private Column[] originalColumns;
    /**
     * Columns of the rows actually buffered. It equals originalColumns when there are no key
     * groups; otherwise it holds one INTEGER index column per key group, followed by the columns
     * claimed by no group.
     */
    private Column[] normalizedColumns;
    /**
     * One schema per key group: the group's key columns, then its dependent columns, then a
     * trailing INTEGER "index" column. Stays null when there are no key groups.
     */
    private Column[][] lookupColumns;
    /**
     * For each normalized column, the original row position it comes from. For an index column
     * this is the position of its group's first key column.
     */
    private int[] normalizedColumnIndexes;
    /**
     * Original row positions of each group's key columns and of its dependent columns. Both arrays
     * stay null when there are no key groups.
     */
    private int[][] keyColumnIndexes;
    private int[][] dependentColumnIndexes;

    private String expression;

    private int globalPartitionCount;
    private Hash partitionHash;
    /**
     * Original positions of the cells fed to partitionHash. Stays null when the hash names no
     * columns, which makes addOneRow copy each row to every destination.
     */
    private int[] partitionColumnIndexes;

    private int innodePartitionCount;
    /**
     * Stays -1 unless innodePartitionCount is above 1, so with a single bucket every row goes to
     * bucket 0.
     */
    private int innodePartitionColumnIndex;

    private GlobalPartition[] globalPartitions;

    /**
     * Scratch row written by fillCellData and consumed, then cleared, by finishOneRow.
     */
    private Object[] cellValues;
    /**
     * If two columns share a name, the later index overwrites the earlier one, so name lookups
     * reach only the last of them.
     */
    private HashMap<String, Integer> columnNameToIndexMap;

    /**
     * Handed to every task this class queues.
     */
    Notifier notifier;

    private static final Logger logger = LoggerFactory.getLogger(Table.class);

    @Deprecated
    public Table(String masterRequestId, String subRequestId, String taskId,
            String name, Column[] columns, Partition partition, Notifier notifier)
    {
        // Builds a table with an empty expression, a single in-node bucket and no key or dependent
        // groups.
        this(masterRequestId, subRequestId, taskId, name, columns, "", partition, 1, null, null, null, notifier);
    }

    /**
     * Validates every argument, then precomputes the routing indexes, the normalized layout and
     * one GlobalPartition per slave address. Any failed check throws, so the caller never receives
     * a half-built table.
     */
    @Deprecated
    public Table(String masterRequestId, String subRequestId, String taskId,
            String name, Column[] columns, String expression, Partition partition,
            int innodePartitionCount, Column[] innodePartitionColumns, Column[][] keyColumns,
            Column[][] dependentColumns, Notifier notifier)
    {
        this.masterRequestId = masterRequestId;
        if (masterRequestId == null) {
            throw new NullPointerException("Master request id can't be null");
        }

        this.subRequestId = subRequestId;
        if (subRequestId == null) {
            throw new NullPointerException("Sub request id can't be null");
        }

        this.taskId = taskId;
        if (taskId == null) {
            throw new NullPointerException("Task id can't be null");
        }

        // For example, ids "m1", "s2" and "t3" give "m1_s2_t3".
        compositeId  = masterRequestId + "_" + subRequestId + "_" + taskId;

        // The name is not stored; it is only used below to pick this table's hash from the
        // Partition.
        if (name == null) {
            throw new NullPointerException("Table name can't be null");
        }

        originalColumns = columns;
        if (columns == null) {
            throw new NullPointerException("Table columns can't be null");
        }

        originalColumnCount = originalColumns.length;
        if (originalColumnCount == 0) {
            throw new IllegalArgumentException("Size of table columns can't be zero");
        }

        for (int i = 0; i < originalColumnCount; ++i) {
            if (originalColumns[i] == null) {
                throw new NullPointerException("Table column can't be null");
            }
        }

        cellValues = new Object[originalColumnCount];
        columnNameToIndexMap = new HashMap<String, Integer>();
        for (int i = 0; i < originalColumnCount; ++i) {
            columnNameToIndexMap.put(originalColumns[i].getName(), i);
        }

        this.expression = expression;
        if (expression == null) {
            throw new NullPointerException("Expression can't be null");
        }

        if (partition == null) {
            throw new NullPointerException("Partition can't be null");
        }

        if (partition.getEmmaSlavers() == null) {
            throw new NullPointerException("Partition slaves can't be null");
        }

        if (partition.getEmmaSlavers().length == 0) {
            throw new IllegalArgumentException("Size of partition slaves can't be zero");
        }

        // The hash is looked up by table name, so tables sharing one Partition can hash on
        // different columns.
        partitionHash = partition.getHash(name);
        if (partitionHash == null) {
            throw new NullPointerException("Partition hash can't be null");
        }

        if (partitionHash.getColumnNames() == null) {
            throw new NullPointerException("Partition columns can't be null");
        }

        // An empty column list leaves partitionColumnIndexes null, which addOneRow treats as
        // broadcast.
        if (partitionHash.getColumnNames().length > 0) {
            String[] partColumnNames = partitionHash.getColumnNames();
            partitionColumnIndexes = new int[partColumnNames.length];
            for (int i = 0; i < partColumnNames.length; ++i) {
                Integer columnIndex = columnNameToIndexMap.get(partColumnNames[i]);
                if (columnIndex == null) {
                    throw new ColumnNameNotFoundException(partColumnNames[i]);
                }
                partitionColumnIndexes[i] = columnIndex;
            }
        }
        // One global partition per slave address, in array order. addOneRow uses the hash result
        // directly as an index into this array.
        globalPartitionCount = partition.getEmmaSlavers().length;

        this.innodePartitionCount = innodePartitionCount;
        if (innodePartitionCount <= 0) {
            throw new IllegalArgumentException("Innode partition count should be a positive number");
        }
        innodePartitionColumnIndex = -1;
        // Only the first in-node partition column is resolved and used. The remaining entries are
        // checked for null only.
        if (innodePartitionCount > 1) {
            if (innodePartitionColumns == null) {
                throw new NullPointerException("Innode partition columns can't be null");
            }
            if (innodePartitionColumns.length == 0) {
                throw new IllegalArgumentException("Size of innode partition columns can't be zero");
            }
            for (int i = 0; i < innodePartitionColumns.length; ++i) {
                if (innodePartitionColumns[i] == null) {
                    throw new NullPointerException("Innode partition column can't be null");
                }
            }
            Integer columnIndex = columnNameToIndexMap.get(innodePartitionColumns[0].getName());
            if (columnIndex == null) {
                throw new ColumnNameNotFoundException(innodePartitionColumns[0].getName());
            }
            innodePartitionColumnIndex = columnIndex;
        }

        // Every key group must be non-empty and free of nulls. A null or empty dependent group is
        // allowed and means that group has no dependents.
        int keyColumnGroupCount = keyColumns == null ? 0 : keyColumns.length;
        for (int i = 0; i < keyColumnGroupCount; ++i) {
            if (keyColumns[i] == null) {
                throw new NullPointerException("Key columns can't be null");
            }
            if (keyColumns[i].length == 0) {
                throw new IllegalArgumentException("Size of key columns can't be zero");
            }
            for (int j = 0; j < keyColumns[i].length; ++j) {
                if (keyColumns[i][j] == null) {
                    throw new NullPointerException("Key column can't be null");
                }
            }
        }
        int dependentColumnGroupCount = dependentColumns == null ? 0 : dependentColumns.length;
        for (int i = 0; i < dependentColumnGroupCount; ++i) {
            if (dependentColumns[i] == null || dependentColumns[i].length == 0) {
                continue;
            }

            for (int j = 0; j < dependentColumns[i].length; ++j) {
                if (dependentColumns[i][j] == null) {
                    throw new NullPointerException("Dependent column can't be null");
                }
            }
        }
        // The counts must match only when both are given. A null or empty dependentColumns array
        // is accepted with any number of key groups.
        if (keyColumnGroupCount > 0 && dependentColumnGroupCount > 0 && keyColumnGroupCount != dependentColumnGroupCount) {
            throw new IllegalArgumentException("Key columns count and dependent columns count mismatch");
        }

        // Without key groups, rows are buffered unchanged through an identity index mapping, and
        // lookupColumns stays null.
        if (keyColumnGroupCount == 0) {
            normalizedColumns = originalColumns;
            normalizedColumnIndexes = new int[originalColumnCount];
            for (int i = 0; i < originalColumnCount; ++i) {
                normalizedColumnIndexes[i] = i;
            }

            globalPartitions = new GlobalPartition[globalPartitionCount];
            for (int i = 0; i < globalPartitionCount; ++i) {
                globalPartitions[i] = new GlobalPartition(partition.getEmmaSlavers()[i], innodePartitionCount, normalizedColumns, lookupColumns);
            }
        } else {
            // flags[i] stays true while original column i is unclaimed. Claiming a column a second
            // time throws, so a column belongs to at most one group, as either a key or a
            // dependent.
            boolean[] flags = new boolean[originalColumnCount];
            Arrays.fill(flags, true);

            lookupColumns = new Column[keyColumnGroupCount][];
            keyColumnIndexes = new int[keyColumnGroupCount][];
            dependentColumnIndexes = new int[keyColumnGroupCount][];
            // Counts down to the number of columns left unclaimed, which become the raw tail of
            // each normalized row.
            int rawColumnCount = originalColumnCount;
            for (int i = 0; i < keyColumnGroupCount; ++i) {
                int keyColumnCount = keyColumns[i].length;

                int dependentColumnCount = (dependentColumnGroupCount == 0 || dependentColumns[i] == null)
                    ? 0 : dependentColumns[i].length;
                // Lookup schema width is the key count plus the dependent count plus one for the
                // trailing index.
                lookupColumns[i] = new Column[keyColumnCount + dependentColumnCount + 1];

                keyColumnIndexes[i] = new int[keyColumnCount];
                for (int j = 0; j < keyColumnCount; ++j) {
                    Column col = keyColumns[i][j];
                    Integer index = columnNameToIndexMap.get(col.getName());
                    if (index == null) {
                        throw new ColumnNameNotFoundException(col.getName());
                    }

                    if (!flags[index]) {
                        throw new IllegalArgumentException("Key columns or dependent columns duplicated");
                    }
                    flags[index] = false;
                    rawColumnCount -= 1;
                    lookupColumns[i][j] = new Column(originalColumns[index].getName(),
                        originalColumns[index].getDataType());

                    keyColumnIndexes[i][j] = index;
                }

                dependentColumnIndexes[i] = new int[dependentColumnCount];
                for (int j = 0; j < dependentColumnCount; ++j) {
                    Column col = dependentColumns[i][j];
                    Integer index = columnNameToIndexMap.get(col.getName());
                    if (index == null) {
                        throw new ColumnNameNotFoundException(col.getName());
                    }

                    if (!flags[index]) {
                        throw new IllegalArgumentException("Key columns or dependent columns duplicated");
                    }
                    flags[index] = false;
                    rawColumnCount -= 1;
                    lookupColumns[i][keyColumnCount + j] = new Column(originalColumns[index].getName(),
                        originalColumns[index].getDataType());

                    dependentColumnIndexes[i][j] = index;
                }

                lookupColumns[i][keyColumnCount + dependentColumnCount] = new Column("index", DataType.INTEGER);
            }

            // Example: with original columns a, b, c, d, e, one key group {b} and dependents {c},
            // rawColumnCount is 3. The normalized columns become index_0, a, d, e, with indexes 1,
            // 0, 3, 4, and the lookup schema is b, c, index.
            normalizedColumns = new Column[keyColumnGroupCount + rawColumnCount];
            normalizedColumnIndexes = new int[keyColumnGroupCount + rawColumnCount];
            for (int i = 0; i < keyColumnGroupCount; ++i) {
                int index = keyColumnIndexes[i][0];
                // Each index column carries the aggregation type of its group's first key column.
                normalizedColumns[i] = new Column("index_" + i, DataType.INTEGER, originalColumns[index].getAggType());
                normalizedColumnIndexes[i] = index;
            }

            int rawColumnIndex = 0;
            // Unclaimed columns keep their original relative order after the index columns.
            for (int i = 0; i < originalColumnCount; ++i) {
                if (flags[i] == true) {
                    normalizedColumns[keyColumnGroupCount + rawColumnIndex] = originalColumns[i];
                    normalizedColumnIndexes[keyColumnGroupCount + rawColumnIndex] = i;
                    rawColumnIndex += 1;
                }
            }

            globalPartitions = new GlobalPartition[globalPartitionCount];
            for (int i = 0; i < globalPartitionCount; ++i) {
                globalPartitions[i] = new GlobalPartition(partition.getEmmaSlavers()[i],
                    innodePartitionCount, normalizedColumns, lookupColumns, normalizedColumnIndexes,
                    keyColumnIndexes, dependentColumnIndexes);
            }
        }

        this.notifier = notifier;
        // Checked last, so a null notifier is reported only after all the partition objects above
        // have been allocated.
        if (notifier == null) {
            throw new NullPointerException("Notifier can't be null");
        }

        logger.info("Created table instance, mrid: {}, srid: {}, tid: {}", masterRequestId, subRequestId, taskId);
    }

    /**
     * Takes the builder's defaults as well: an empty expression and one bucket. Ids, partition or
     * notifier left unset fail the null checks above.
     */
    private Table(TableBuilder builder)
    {
        this(builder.masterRequestId, builder.subRequestId, builder.taskId,
                builder.name, builder.columns, builder.expression,
                builder.partition, builder.innodePartitionCount, builder.innodePartitionColumns,
                builder.keyColumns, builder.dependentColumns, builder.notifier);
    }

    public String getCompositeId()
    {
        return compositeId;
    }

    /**
     * Collects arguments for the main constructor. Every setter returns the builder for chaining,
     * and build runs all the validation at once, throwing the same exceptions as the constructor.
     */
    public static class TableBuilder
    {
        private String name;
        private String masterRequestId;
        private String subRequestId;
        private String taskId;
        private Column[] columns;
        private String expression;

        private Partition partition;
        private int innodePartitionCount;
        private Column[] innodePartitionColumns;

        private Column[][] keyColumns;
        private Column[][] dependentColumns;

        private Notifier notifier;

        /**
         * Only the table name and columns are required up front; all the other fields start at the
         * defaults below.
         */
        public TableBuilder(String tableName, Column[] tableColumns)
        {
            name = tableName;
            columns = tableColumns;

            masterRequestId = null;
            subRequestId = null;
            taskId = null;
            expression = "";

            partition = null;
            innodePartitionCount = 1;
            innodePartitionColumns = null;

            keyColumns = null;
            dependentColumns = null;
        }

        public TableBuilder masterRequestId(String masterRequestId)
        {
            this.masterRequestId = masterRequestId;
            return this;
        }

        public TableBuilder subRequestId(String subRequestId)
        {
            this.subRequestId = subRequestId;
            return this;
        }

        public TableBuilder taskId(String taskId)
        {
            this.taskId = taskId;
            return this;
        }

        public TableBuilder expression(String expression)
        {
            this.expression = expression;
            return this;
        }

        public TableBuilder partition(Partition partition)
        {
            this.partition = partition;
            return this;
        }

        public TableBuilder innodePartitionCount(int innodePartitionCount)
        {
            this.innodePartitionCount = innodePartitionCount;
            return this;
        }

        public TableBuilder innodePartitionColumns(Column[] innodePartitionColumns)
        {
            this.innodePartitionColumns = innodePartitionColumns;
            return this;
        }

        public TableBuilder keyColumns(Column[][] keyColumns)
        {
            this.keyColumns = keyColumns;
            return this;
        }

        public TableBuilder dependentColumns(Column[][] dependentColumns)
        {
            this.dependentColumns = dependentColumns;
            return this;
        }

        public TableBuilder notifier(Notifier notifier)
        {
            this.notifier = notifier;
            return this;
        }

        public Table build()
        {
            return new Table(this);
        }
    }

    /**
     * Resolves the name through columnNameToIndexMap. The value is not checked against the column
     * until the row is added.
     */
    public void fillCellData(String columnName, Object value)
    {
        if (columnName == null) {
            throw new NullPointerException("Column name can't be null");
        }

        Integer columnIndex = columnNameToIndexMap.get(columnName);
        if (columnIndex == null) {
            throw new ColumnNameNotFoundException(columnName);
        }

        fillCellData(columnIndex, value);
    }

    /**
     * Has no bounds check of its own, so an index outside 0 to the column count minus one throws
     * ArrayIndexOutOfBoundsException.
     */
    public void fillCellData(int columnIndex, Object value)
    {
        cellValues[columnIndex] = value;
    }

    /**
     * Adds the scratch row, then clears it. Any cell not filled since the previous call is null in
     * the added row.
     */
    public void finishOneRow() throws InterruptedException
    {
        addOneRow(cellValues);
        Arrays.fill(cellValues, null);
    }

    /**
     * Validates the row's width and DISTINCT cells, picks a destination and a bucket, and queues
     * that bucket right away once it passes its size threshold.
     */
    public void addOneRow(Object[] row) throws InterruptedException
    {
        if (row == null) {
            throw new NullPointerException("Row can't be null");
        }

        if (row.length != originalColumnCount) {
            throw new IllegalArgumentException("Size of rows and columns should be the same");
        }

        // Null cells skip the type check. A non-null cell in a DISTINCT column must be an
        // ArrayList; a String there, for example, throws ColumnDataTypeMismatchException.
        for (int i = 0; i < originalColumnCount; ++i) {
            if (row[i] == null) {
                continue;
            }

            if (originalColumns[i].getAggType() == AggType.DISTINCT && !(row[i] instanceof ArrayList)) {
                throw new ColumnDataTypeMismatchException(ArrayList.class, row[i].getClass());
            }
        }

        // -1 means broadcast. A negative hash result also reaches the broadcast branch below,
        // because the check is >= 0.
        int globalPartitionIndex = -1;
        if (partitionColumnIndexes != null) {
            Object[] partCells = new Object[partitionColumnIndexes.length];
            for (int i = 0; i < partitionColumnIndexes.length; ++i) {
                partCells[i] = row[partitionColumnIndexes[i]];
            }
            globalPartitionIndex = partitionHash.hash(partCells);
        }
        int innodePartitionIndex = 0;
        if (innodePartitionColumnIndex >= 0) {
            innodePartitionIndex = getInnodePartitionIndex(row[innodePartitionColumnIndex]);
        }

        if (globalPartitionIndex >= 0) {
            // The hash result is used unchecked, so it must be below globalPartitionCount or the
            // array access throws.
            InnodePartition innodePartition = globalPartitions[globalPartitionIndex].getInnodePartition(innodePartitionIndex);
            innodePartition.addOneRow(row);
            if (innodePartition.full()) {
                transmitSubtable(globalPartitionIndex, innodePartitionIndex);
            }
        } else {
            // In broadcast mode the row goes into the same bucket index of every destination, and
            // each bucket is flushed on its own.
            for (int i = 0; i < globalPartitionCount; ++i) {
                InnodePartition innodePartition = globalPartitions[i].getInnodePartition(innodePartitionIndex);
                innodePartition.addOneRow(row);
                if (innodePartition.full()) {
                    transmitSubtable(i, innodePartitionIndex);
                }
            }
        }
    }

    /**
     * For a power-of-two count the low bits are masked; otherwise the remainder is taken and made
     * positive. Either way the result lies in 0 to the count minus one. Example: a hash of -13
     * with count 4 gives 13 & 3 = 1, and with count 3 it gives abs(-13 % 3) = abs(-1) = 1.
     */
    private int getInnodePartitionIndex(Object data)
    {
        int hash = DJBHashUtil.hash(data);
        if ((innodePartitionCount & (innodePartitionCount - 1)) == 0) {
            // Math.abs(Integer.MIN_VALUE) stays negative. The mask still yields a value in range,
            // and the modulo branch below takes the absolute value after the modulo.
            return Math.abs(hash) & (innodePartitionCount - 1);
        } else {
            return Math.abs(hash % innodePartitionCount);
        }
    }

    /**
     * Queues the bucket's current tables tagged with its sequence number, then bumps the number
     * and gives the bucket fresh empty tables. The tables handed to the task are replaced by new
     * objects, not cleared.
     */
    private void transmitSubtable(int globalPartitionIndex, int innodePartitionIndex) throws InterruptedException
    {
        GlobalPartition globalPartition = globalPartitions[globalPartitionIndex];
        InnodePartition innodePartition = globalPartition.getInnodePartition(innodePartitionIndex);
        Transmitter.getInstance().putTask(new SendSubTableTask(globalPartition.getDestination(),
            masterRequestId, subRequestId, taskId, compositeId, innodePartition.getNormalizedTable(),
            innodePartition.getLookupTables(), innodePartition.getSeqNum(), innodePartitionIndex, notifier));
        innodePartition.incSeqNum();
        innodePartition.resetTables();
    }

    /**
     * Queues one task per destination carrying the original columns, the expression, the bucket
     * count and the index mappings computed in the constructor. The key and dependent mappings are
     * null when there are no key groups.
     */
    public boolean sendAggrInfo() throws InterruptedException
    {
        for (GlobalPartition globalPartition : globalPartitions) {
            Transmitter.getInstance().putTask(new SendAggrInfoTask(globalPartition.getDestination(),
                masterRequestId, subRequestId, taskId, compositeId, originalColumns,
                expression, innodePartitionCount, normalizedColumnIndexes, keyColumnIndexes, dependentColumnIndexes, notifier));
        }
        boolean result =  Transmitter.getInstance().finishAggrInfo(compositeId);
        logger.info("Finished sending all aggregation info, mrid: {}, srid: {}, tid: {}",
                new Object[] {masterRequestId, subRequestId, taskId});
        return result;
    }

    /**
     * Flushes every bucket of every destination, including empty ones, so each bucket sends one
     * more chunk. Calling it again would queue another round with the next sequence numbers.
     */
    public boolean finishTable() throws InterruptedException
    {
        for (int i = 0; i < globalPartitionCount; ++i) {
            for (int j = 0; j < innodePartitionCount; ++j) {
                transmitSubtable(i, j);
            }
        }
        boolean result = Transmitter.getInstance().finishTable(compositeId, notifier);
        logger.info("Finished sending table, mrid: {}, srid: {}, tid: {}", masterRequestId, subRequestId, taskId);
        return result;
    }

    /**
     * Needs no Table instance, only ids and addresses. The logged elapsed time covers only the
     * queuing of one commit task per address.
     */
    public static void commitTable(String masterRequestId, String subRequestId,
        InetSocketAddress[] dests, Notifier notifier) throws InterruptedException
    {
        DateTime before = DateTime.now();
        if(logger.isInfoEnabled()) {
            logger.info("Start Table.commitTable, start from: {}", before);
        }
        for (InetSocketAddress dest : dests) {
            Transmitter.getInstance().putTask(new CommitTableTask(dest, masterRequestId, subRequestId, notifier));
        }
        DateTime end = DateTime.now();
        if(logger.isInfoEnabled()) {
            logger.info("End Table.commitTable, End On: {}, elaspe: {}ms", end, end.getMillis() - before.getMillis());
        }
    }

    /**
     * Queues one drop task per address, carrying errorMessage, with no timing or logging.
     */
    public static void dropTable(String masterRequestId, String subRequestId,
        String errorMessage, InetSocketAddress[] dests, Notifier notifier) throws InterruptedException
    {
        for (InetSocketAddress dest : dests) {
            Transmitter.getInstance().putTask(new DropTableTask(dest, masterRequestId, subRequestId, errorMessage, notifier));
        }
    }

    /**
     * One destination and its innodePartitionCount buckets, which all share the same schemas. The
     * first constructor builds buckets without a normalizer; the second builds buckets with one.
     */
    private class GlobalPartition
    {
        private InnodePartition[] innodePartitions;
        private InetSocketAddress destination;

        public GlobalPartition(InetSocketAddress destination, int innodePartitionCount,
            Column[] normalizedColumns, Column[][] lookupColumns)
        {
            this.destination = destination;
            this.innodePartitions = new InnodePartition[innodePartitionCount];
            for (int i = 0; i < innodePartitionCount; ++i) {
                this.innodePartitions[i] = new InnodePartition(normalizedColumns, lookupColumns);
            }
        }

        public GlobalPartition(InetSocketAddress destination, int innodePartitionCount,
            Column[] normalizedColumns, Column[][] lookupColumns, int[] normalizedColumnIndexes,
            int[][] keyColumnIndexes, int[][] dependentColumnIndexes)
        {
            this.destination = destination;
            this.innodePartitions = new InnodePartition[innodePartitionCount];
            for (int i = 0; i < innodePartitionCount; ++i) {
                this.innodePartitions[i] = new InnodePartition(normalizedColumns,
                    lookupColumns, normalizedColumnIndexes, keyColumnIndexes, dependentColumnIndexes);
            }
        }

        public InnodePartition getInnodePartition(int innodePartitionIndex)
        {
            return innodePartitions[innodePartitionIndex];
        }

        public InetSocketAddress getDestination()
        {
            return destination;
        }
    }

    /**
     * Buffers rows for one bucket as a normalized SubTable plus one SubTable per key group. It
     * also tracks the chunk sequence number sent with each flush.
     */
    private class InnodePartition
    {
        private Normalizer normalizer;
        private Column[] normalizedColumns;
        private Column[][] lookupColumns;
        private SubTable normalizedTable;
        private SubTable[] lookupTables;
        private int seqNum;
        /**
         * Flush threshold in bytes, summed over all of the bucket's sub tables.
         */
        private static final long DEFAULT_THRESHOLD_BYTES = 50 * 1024 * 1024; // 50 MB

        public InnodePartition(Column[] normalizedColumns, Column[][] lookupColumns)
        {
            this.normalizedColumns = normalizedColumns;
            this.lookupColumns = lookupColumns;
            this.seqNum = 0;
            resetTables();
        }

        public InnodePartition(Column[] normalizedColumns, Column[][] lookupColumns,
            int[] normalizedColumnIndexes, int[][] keyColumnIndexes, int[][] dependentColumnIndexes)
        {
            this.normalizer = new Normalizer(normalizedColumnIndexes, keyColumnIndexes, dependentColumnIndexes);
            this.normalizedColumns = normalizedColumns;
            this.lookupColumns = lookupColumns;
            this.seqNum = 0;
            resetTables();
        }

        /**
         * With a normalizer, allRows[0] goes to the normalized table and allRows[i] goes to lookup
         * table i-1. A null entry means that group's key was already seen in this bucket, so no
         * lookup row is added.
         */
        public void addOneRow(Object[] row)
        {
            if (normalizer == null) {
                normalizedTable.addOneRow(row);
            } else {
                Object[][] allRows = normalizer.normalize(row);
                normalizedTable.addOneRow(allRows[0]);

                for (int i = 1; i < allRows.length; ++i) {
                    if (allRows[i] != null) {
                        lookupTables[i - 1].addOneRow(allRows[i]);
                    }
                }
            }
        }

        public SubTable getNormalizedTable()
        {
            return normalizedTable;
        }

        public SubTable[] getLookupTables()
        {
            return lookupTables;
        }

        public int getSeqNum()
        {
            return seqNum;
        }

        public void incSeqNum()
        {
            seqNum += 1;
        }

        /**
         * Sums the reported sizes of all sub tables. For example, 30 MB normalized plus 25 MB of
         * lookups exceeds 50 MB and returns true.
         */
        public boolean full()
        {
            long totalSize = 0;
            if (normalizedTable != null) totalSize += normalizedTable.getSize();
            if (lookupTables != null) {
                for (int i = 0; i < lookupTables.length; ++i) {
                    totalSize += lookupTables[i].getSize();
                }
            }
            return totalSize > DEFAULT_THRESHOLD_BYTES;
        }

        /**
         * Leaves the normalizer untouched, so its key-to-index maps outlive each flush. Indexes
         * therefore stay stable across chunks, and each later chunk carries lookup rows only for
         * keys first seen since the previous flush.
         */
        public void resetTables()
        {
            normalizedTable = new SubTable(normalizedColumns);
            int lookupTableCount = lookupColumns == null ? 0 : lookupColumns.length;
            if (lookupTableCount > 0) {
                lookupTables = new SubTable[lookupTableCount];
                for (int i = 0; i < lookupTableCount; ++i) {
                    lookupTables[i] = new SubTable(lookupColumns[i]);
                }
            }
        }

        /**
         * Turns one original row into its normalized row plus at most one new lookup row per key
         * group.
         */
        private class Normalizer
        {
            private int keyColumnGroupCount;
            private int normalizedColumnCount;
            private int[] normalizedColumnIndexes;
            private LookupTableRowGenerator[] lookupTableRowGenerators;

            public Normalizer(int[] normalizedColumnIndexes, int[][] keyColumnIndexes, int[][] dependentColumnIndexes)
            {
                keyColumnGroupCount = keyColumnIndexes.length;
                lookupTableRowGenerators = new LookupTableRowGenerator[keyColumnGroupCount];
                for (int i = 0; i < keyColumnGroupCount; ++i) {
                    if (dependentColumnIndexes == null) {
                        lookupTableRowGenerators[i] = new LookupTableRowGenerator(keyColumnIndexes[i]);
                    } else {
                        lookupTableRowGenerators[i] = new LookupTableRowGenerator(keyColumnIndexes[i], dependentColumnIndexes[i]);
                    }
                }
                this.normalizedColumnIndexes = normalizedColumnIndexes;
                normalizedColumnCount = normalizedColumnIndexes.length;
            }

            /**
             * Example with group {b} and dependent {c}: the first row (a1, b1, c1, d1, e1) gives
             * the normalized row (0, a1, d1, e1) and the lookup row (b1, c1, 0). A later row with
             * b1 reuses index 0 and leaves its lookup entry null, so its c value is not recorded.
             */
            public Object[][] normalize(Object[] row)
            {
                Object[][] allRows = new Object[1 + keyColumnGroupCount][];
                Object[] normalizedRow = new Object[normalizedColumnCount];
                for (int i = 0; i < keyColumnGroupCount; ++i) {
                    Integer index = lookupTableRowGenerators[i].getLookupRowIndex(row);
                    if (index != null) {
                        normalizedRow[i] = index;
                    } else {
                        Object[] lookupRow = lookupTableRowGenerators[i].generateLookupRow(row);
                        // The last cell of a lookup row is the index assigned to its key.
                        normalizedRow[i] = lookupRow[lookupRow.length - 1];
                        allRows[1 + i] = lookupRow;
                    }
                }

                // Raw columns are copied from their mapped original positions, after the index
                // columns.
                for (int i = keyColumnGroupCount; i < normalizedColumnCount; ++i) {
                    normalizedRow[i] = row[normalizedColumnIndexes[i]];
                }
                allRows[0] = normalizedRow;

                return allRows;
            }

            private class LookupTableRowGenerator
            {
                private int[] keyColumnIndexes;
                private int[] dependentColumnIndexes;
                private int keyColumnCount;
                private int dependentColumnCount;
                /**
                 * Indexes are handed out as 0, 1, 2 and so on in first-seen order, because a new
                 * key gets the current map size.
                 */
                private Map<CompositeKey, Integer> keyColumnsToIndexMap;

                public LookupTableRowGenerator(int[] keyColumnIndexes)
                {
                    this(keyColumnIndexes, null);
                }

                public LookupTableRowGenerator(int[] keyColumnIndexes, int[] dependentColumnIndexes)
                {
                    this.keyColumnIndexes = keyColumnIndexes;
                    keyColumnCount = keyColumnIndexes.length;
                    if (dependentColumnIndexes == null) {
                        this.dependentColumnIndexes = null;
                        dependentColumnCount = 0;
                    } else {
                        this.dependentColumnIndexes = dependentColumnIndexes;
                        dependentColumnCount = dependentColumnIndexes.length;
                    }
                    keyColumnsToIndexMap = new HashMap<CompositeKey, Integer>();
                }

                /**
                 * Returns null when this key has not been seen yet by this generator.
                 */
                public Integer getLookupRowIndex(Object[] row)
                {
                    CompositeKey compKey = new CompositeKey(keyColumnCount);
                    for (int i = 0; i < keyColumnCount; ++i) {
                        compKey.set(i, row[keyColumnIndexes[i]]);
                    }

                    return keyColumnsToIndexMap.get(compKey);
                }

                /**
                 * Registers the key if it is new, then builds the row as key cells, then dependent
                 * cells, then the index.
                 */
                public Object[] generateLookupRow(Object[] row)
                {
                    CompositeKey compKey = new CompositeKey(keyColumnCount);
                    for (int i = 0; i < keyColumnCount; ++i) {
                        compKey.set(i, row[keyColumnIndexes[i]]);
                    }

                    Integer index = keyColumnsToIndexMap.get(compKey);
                    if (index == null) {
                        index = keyColumnsToIndexMap.size();
                        keyColumnsToIndexMap.put(compKey, index);
                    }

                    Object[] lookupRow = new Object[1 + keyColumnCount + dependentColumnCount];
                    for (int i = 0; i < keyColumnCount; ++i) {
                        lookupRow[i] = row[keyColumnIndexes[i]];
                    }

                    for (int i = 0; i < dependentColumnCount; ++i) {
                        lookupRow[keyColumnCount + i] = row[dependentColumnIndexes[i]];
                    }

                    lookupRow[keyColumnCount + dependentColumnCount] = index;

                    return lookupRow;
                }

                /**
                 * Value key over the key cells, used so that rows with equal key values map to one
                 * index.
                 */
                private class CompositeKey
                {
                    Object[] compKey;

                    public CompositeKey(int keyCount)
                    {
                        compKey = new Object[keyCount];
                    }

                    public void set(int index, Object key)
                    {
                        compKey[index] = key;
                    }

                    @Override
                    public boolean equals(Object o)
                    {
                        if (o == this) {
                            return true;
                        }

                        if (! (o instanceof CompositeKey)) {
                            return false;
                        }

                        CompositeKey another = (CompositeKey)o;

                        if (compKey.length != another.compKey.length) {
                            return false;
                        }

                        for (int i = 0; i < compKey.length; ++i) {
                            Object o1 = compKey[i];
                            Object o2 = another.compKey[i];
                            if (o1 == null && o2 == null) {
                                continue;
                            } else if (o1 == null || o2 == null) {
                                return false;
                            } else if (o1 instanceof byte[] && o2 instanceof byte[]) {
                                if (!Arrays.equals(((byte[]) o1), ((byte[]) o2))) {
                                    return false;
                                }
                            } else if (!o1.equals(o2)) {
                                return false;
                            }
                        }

                        return true;
                    }

                    @Override
                    public int hashCode()
                    {
                        int hashCode = 1;
                        for (Object obj : compKey) {
                            if (obj == null) {
                                hashCode = 31 * hashCode;
                            } else if (obj instanceof byte[]) {
                                hashCode = 31 * hashCode + Arrays.hashCode(((byte[]) obj));
                            } else {
                                hashCode = 31 * hashCode + obj.hashCode();
                            }
                        }
                        return hashCode;
                    }
                }
            }
        }
    }
}
