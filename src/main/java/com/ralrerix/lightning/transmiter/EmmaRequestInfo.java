/*
 * Builds a serializable request description for one output table. The table's structure comes from
 * an EmmaTable, and its column types come from the Spark schema of a HgosDataFrame.
 * buildFromEmmaTable pairs the table's columns with schema fields by position. It gives each
 * column an aggregation type found by walking its expression chain. It then resolves the requested
 * partition column names against those columns. The getters supply everything
 * TransmiterUtil.buildTable needs to create a transmitter Table. getMockedEmmaRequestInfo returns
 * a fixed eight-column instance with random request ids.
 */
package com.ralrerix.lightning.transmiter;

import com.ralrerix.bde.expression.AbstractAggregateFunction;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Count;
import com.ralrerix.bde.expression.CountStar;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.expression.Max;
import com.ralrerix.bde.expression.Min;
import com.ralrerix.bde.expression.Pow2Sum;
import com.ralrerix.bde.expression.Product;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaTable;
import com.ralrerix.dataservice.datasourcestream.AggType;
import com.ralrerix.dataservice.datasourcestream.Column;
import com.ralrerix.dataservice.datasourcestream.DataType;
import com.ralrerix.lightning.typedef.HgosDataFrame;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.spark.sql.types.DataTypes;
import org.apache.spark.sql.types.DecimalType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements Serializable, so an instance can be written with Java serialization only if the
 * Column and address values it holds are serializable too.
 */
public class EmmaRequestInfo implements Serializable
{
    private static final Logger LOG = LoggerFactory.getLogger(EmmaRequestInfo.class);
    private static final long serialVersionUID = -1048991508138585581L;
    
    private String tableName;
    private Column[] columns;
    private String subRequestId;
    private String masterRequestId;
    /**
     * Passed through unchanged and not derived from the length of inNodePartitionColumns; the
     * mocked instance has a count of 2 with a single column.
     */
    private int inNodePartitionColumnCount;
    /**
     * When buildFromEmmaTable gets no partition names, this is a one-element array whose element
     * is null.
     */
    private Column[] inNodePartitionColumns;
    /**
     * May be null or empty; TransmiterUtil.buildTable sends an empty expression in both cases.
     */
    private String jsonTree;
    /**
     * Destination addresses; TransmiterUtil uses them both for partitioning and for commit and
     * drop messages.
     */
    private List<InetSocketAddress> primeAddresses;

    
    /**
     * Private, so instances come only from buildFromEmmaTable or getMockedEmmaRequestInfo; arrays
     * and the list are stored as given, not copied.
     */
    private EmmaRequestInfo(String emmaTableName, Column[] columns, String subRequestId, String masterRequestId,
                            int partitionColumnCount, Column[] partitionColumns, String jsonTree, List<InetSocketAddress> targetAddresses)
    {
        this.setTableName(emmaTableName);
        this.setColumns(columns);
        this.setSubRequestId(subRequestId);
        this.setJsonTree(jsonTree);
        this.setInNodePartitionColumnCount(partitionColumnCount);
        this.setInNodePartitionColumns(partitionColumns);
        this.setMasterRequestId(masterRequestId);
        this.setSubRequestId(subRequestId);
        this.setPrimeAddresses(targetAddresses);
    }
    
    /**
     * Create a EmmaRequestInfo object from an EmmaTable appeared in a DataFrame
     * @throws IOException if a partition column is not among the table's columns
     */
    public static EmmaRequestInfo buildFromEmmaTable(HgosDataFrame df, EmmaTable emmaTable, String jsonTree, int partitionColumnCount,
                                                     List<String> partitionColumns, List<InetSocketAddress> primeAddresses,
                                                     String masterRequestId, String subRequestId) throws IOException
    {
        // Column i of the EmmaTable is paired with field i of the frame's Spark schema, so both
        // must list columns in the same order; a schema with fewer fields makes apply(index) fail.
        int size = emmaTable.getColumns().size();
        
        Column[] olapColumns = new Column[size];
        
        int index = 0;
        for(EmmaColumn emmaColumn : emmaTable.getColumns())
        {
            AggType at = getColumnAggType(emmaColumn);
            
            // The data type is taken from the Spark schema field, not from the EmmaColumn itself.
            Column column = new Column(emmaColumn.getName(), SparkTypeToDataType(
                    df.myself().schema().apply(index).dataType()), at);                   
            
            olapColumns[index] = column;
            
            index ++;
        }
        
        Column[] inNodePartitionColumns = null;

        
        if(partitionColumns == null || partitionColumns.size() == 0)
        {
            // No names were requested, so the array keeps one null slot; the count argument is
            // still logged and stored.
            inNodePartitionColumns = new Column[1];
           
            LOG.info("In-node partition count: " + partitionColumnCount);
        }
        else
        {
            inNodePartitionColumns = new Column[partitionColumns.size()];
        
            int i = 0;
            // Names are matched with case-sensitive equals and the first matching column wins, and
            // the result keeps the order of partitionColumns: names [b, a] against columns [a, b,
            // c] give [b, a].
            for(String partitionColumnName : partitionColumns)
            {
                boolean columnFound = false;
                for(Column olapColumn : olapColumns)
                {
                    if(olapColumn.getName().equals(partitionColumnName))
                    {
                        inNodePartitionColumns[i] = olapColumn;
                        columnFound = true;
                        break;
                    }
                }
                
                if(!columnFound)
                {
                    // Any unmatched name aborts the whole build, so no partially filled request is
                    // returned.
                    throw new IOException("Cannot find partition column [" + partitionColumnName + "] in StreamingOutput columns");
                }
                i++;
            }
            
            LOG.info("In-node partition count: " + partitionColumnCount);
        }
        
        return new EmmaRequestInfo(emmaTable.getName(), olapColumns, subRequestId, masterRequestId, partitionColumnCount,
                inNodePartitionColumns, jsonTree, primeAddresses);
    }
  
    /**
     * STRING maps to UTF8_STRING and LONG to LONGLONG; any ColumnType without its own case becomes
     * INTEGER.
     */
    private static DataType columnTypeToDataType(BaseColumn.ColumnType ct)
    {
        switch(ct)
        {
        case BINARY:
            return DataType.BINARY;
        case BIGDECIMAL:
            return DataType.BIGDECIMAL;
        case DOUBLE:
            return DataType.DOUBLE;
        case FLOAT:
            return DataType.FLOAT;
        case DATETIME:
            return DataType.DATETIME;
        case DATE:
            return DataType.DATE;
        case STRING:
            return DataType.UTF8_STRING;
        case LONG:
            return DataType.LONGLONG;
        case TIME:
            return DataType.TIME;
        case INT:
            return DataType.INTEGER;
        default:
            return DataType.INTEGER;
        }  
    }
    
    /**
     * Types are compared by reference against the DataTypes singletons. DecimalType uses
     * instanceof because each precision and scale is its own instance. Byte maps to BINARY, Short
     * and Boolean to SHORT, and any other type, such as an array or map, to INTEGER.
     */
    private static DataType SparkTypeToDataType(org.apache.spark.sql.types.DataType dt)
    {
        if (dt == DataTypes.IntegerType)
        {
            return DataType.INTEGER;
        }
        else if (dt == DataTypes.LongType)
        {
            return DataType.LONGLONG;
        }
        else if (dt == DataTypes.FloatType)
        {
            return DataType.FLOAT;
        }
        else if (dt == DataTypes.DoubleType)
        {
            return DataType.DOUBLE;
        }
        else if (dt == DataTypes.StringType)
        {
            return DataType.UTF8_STRING;
        }
        else if (dt == DataTypes.DateType)
        {
            return DataType.DATE;
        }
        else if (dt == DataTypes.TimestampType)
        {
            return DataType.DATETIME;
        }
        else if (dt == DataTypes.BinaryType)
        {
            return DataType.BINARY;
        }
        else if (dt == DataTypes.ByteType)
        {
            return DataType.BINARY;
        }
        else if (dt == DataTypes.ShortType || dt == DataTypes.BooleanType)
        {
            return DataType.SHORT;
        }
        else if (dt instanceof DecimalType)
        {
            return DataType.BIGDECIMAL;
        }
        else
        {
            return DataType.INTEGER;
        }  
    }
    
    /**
     * Follows ColumnExpression links from the output column back through EmmaColumns. At each step
     * it returns KEY if the current column is among its own table's group-by columns. Otherwise it
     * classifies the last expression reached.
     */
    public static AggType getColumnAggType(EmmaColumn emmaColumn)
    {
        //determine whether this column is group-by column or agg-ed column,
        //if not group-by column and also have no known agg, then return NONE.
        BaseColumn inputColumn = emmaColumn;
        Expression ex = emmaColumn.getExpression();
        
        // If a link leads to a column that is not an EmmaColumn, ex still holds that
        // ColumnExpression, so the loop ends and the result is NONE.
        while(inputColumn instanceof EmmaColumn)
        {
            // The cast requires every EmmaColumn's table to be an EmmaTable; anything else throws
            // ClassCastException.
            EmmaTable emmaTable = (EmmaTable)inputColumn.getTable();
            if(emmaTable.getGroupBy() != null)
            {
                for(BaseColumn grc : emmaTable.getGroupBy().getGroupByColumns())
                {
                    // The group-by check runs before the expression is examined, so a grouped
                    // column reports KEY even if its expression is an aggregate.
                    if(inputColumn.equals(grc))
                        return AggType.KEY;
                }
            }
            
            if(ex instanceof ColumnExpression)
            {
                inputColumn = ((ColumnExpression)ex).getColumn();
                
                if(inputColumn instanceof EmmaColumn)
                    ex = ((EmmaColumn)inputColumn).getExpression();
            }else
                break;
        }
        
        if(ex instanceof AbstractAggregateFunction)
        {
            // Count, CountStar and Pow2Sum report SUM like Sum, since their partial values are
            // additive: counts of 3 and 4 give 7. Any aggregate not listed here falls through to
            // NONE.
            if(ex instanceof Count)
                return AggType.SUM;
            else if(ex instanceof Sum)
                return AggType.SUM;
            else if(ex instanceof Max)
                return AggType.MAX;
            else if(ex instanceof Min)
                return AggType.MIN;
            else if(ex instanceof Product)
               return AggType.PRODUCT;
            else if(ex instanceof CountStar)
                return AggType.SUM;
            else if(ex instanceof Pow2Sum)
               return AggType.SUM;
        }
        return AggType.NONE;
    }
    
    /**
     * Each call draws new random ids, so two calls usually differ. The table has two in-node
     * partitions keyed on column c0, a null JSON tree and one localhost address on port 8081.
     */
    public static EmmaRequestInfo getMockedEmmaRequestInfo()
    {
        Random rdm = new Random();
        
        // On thread 12 with a draw of 345, this gives "12_mrid345".
        String masterRequestId = Thread.currentThread().getId() + "_mrid" + rdm.nextInt(1000);
        String subRequestId = "srid" + rdm.nextInt(1000);
        String taskId = "tid" + rdm.nextInt(1000);
        String testTableName = "sample-table-name";
        String jsonExpTreeStr = "";
    
        Column[] columns = 
            new Column[] {
            new Column("c0", DataType.INTEGER, AggType.NONE), 
            new Column("c1", DataType.LONGLONG, AggType.NONE),
            new Column("c2", DataType.FLOAT, AggType.NONE),
            new Column("c3", DataType.DOUBLE, AggType.NONE),
            new Column("c4", DataType.SHORT, AggType.NONE),
            new Column("c5", DataType.UTF8_STRING, AggType.NONE),
            new Column("c6", DataType.DATETIME, AggType.NONE),
            new Column("c7", DataType.BINARY, AggType.NONE),};
        
        int innodePartitionCount = 2;
        Column[] innodePartitionColumns = new Column[] { columns[0] };

        Column[][] keyColumns = new Column[][]{new Column[]{columns[0]}};
        Column[][] dependentColumns = null;
        List<InetSocketAddress> primeAddr = new ArrayList<InetSocketAddress>();
        InetSocketAddress isa = new InetSocketAddress("localhost", 8081);
        primeAddr.add(isa);
        
        EmmaRequestInfo mockedRequestInfo = 
                new EmmaRequestInfo(testTableName, columns, subRequestId, masterRequestId, innodePartitionCount, 
                        innodePartitionColumns, null, primeAddr);
        
        return mockedRequestInfo;
    }
    
    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }


    /**
     * Returns the stored array itself, so changes a caller makes to it are seen by this object.
     */
    public Column[] getColumns()
    {
        return columns;
    }
    
    public void setColumns(Column[] columns)
    {
        this.columns = columns;
    }
    
    public String getSubRequestId()
    {
        return subRequestId;
    }


    public void setSubRequestId(String subRequestId)
    {
        this.subRequestId = subRequestId;
    }

    public String getMasterRequestId()
    {
        return masterRequestId;
    }


    public void setMasterRequestId(String masterRequestId)
    {
        this.masterRequestId = masterRequestId;
    }


    public int getInNodePartitionColumnCount()
    {
        return inNodePartitionColumnCount;
    }


    public void setInNodePartitionColumnCount(int inNodePartitionColumnCount)
    {
        this.inNodePartitionColumnCount = inNodePartitionColumnCount;
    }


    public Column[] getInNodePartitionColumns()
    {
        return inNodePartitionColumns;
    }


    public void setInNodePartitionColumns(Column[] inNodePartitionColumns)
    {
        this.inNodePartitionColumns = inNodePartitionColumns;
    }


    public String getJsonTree()
    {
        return jsonTree;
    }


    public void setJsonTree(String jsonTree)
    {
        this.jsonTree = jsonTree;
    }


    public List<InetSocketAddress> getPrimeAddresses()
    {
        return primeAddresses;
    }


    public void setPrimeAddresses(List<InetSocketAddress> targetAddresses)
    {
        this.primeAddresses = targetAddresses;
    }
    
    /**
     * Column names are appended with no separator, so columns a and b print as "ab", and null
     * partition slots print as nothing.
     */
    @Override
    public String toString() 
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
        .append("emmaTableName:").append(getTableName())
        .append(",masterRequestId:").append(masterRequestId)
        .append(",subRequestId:").append(subRequestId);
        if(columns != null)
        {
            sb.append(",columns:[");
            for(Column col: columns)
                sb.append(col.getName());
            sb.append("]");
        }
        sb
        .append(",inNodepartitionColumnCount:").append(inNodePartitionColumnCount);
        if(inNodePartitionColumns != null)
        {
            sb.append(",inNodePartitionColumns:[");
            for(Column col: inNodePartitionColumns )
                sb.append(col == null ? "" : col.getName());
            sb.append("]");
        }

        // A null tree is omitted, but an empty one still prints its label.
        if(jsonTree != null)
            sb.append(",jsonTree:").append(jsonTree);
        
        sb.append(",targetAddress:");
        // Addresses are also concatenated with no separator between them.
        if(primeAddresses != null)
        {
            for (InetSocketAddress address : this.getPrimeAddresses())
                sb.append(address.toString());
        }
        
        return sb.toString();
    }
    
}
