/*
 * Manages one process-wide Transmitter, which is started once under a class-level lock and later
 * shut down. Also wraps the steps of sending a table through it. buildTable creates a Table whose
 * partition hashes the first column across the PRIME addresses and whose notifier logs errors. The
 * other helpers each delegate to one Table method: sending aggregation info, filling cells, ending
 * rows, finishing, committing or dropping. sendAggInfo and finishTable turn a false result into an
 * IOException. commitTable and dropTable log null addresses and interrupts instead of throwing;
 * commitTable also answers a commit error by sending a drop.
 */
package com.ralrerix.lightning.transmiter;

import com.ralrerix.dataservice.common.partition.Hash;
import com.ralrerix.dataservice.common.partition.Partition;
import com.ralrerix.dataservice.datasourcestream.Column;
import com.ralrerix.dataservice.datasourcestream.ConnectionPool;
import com.ralrerix.dataservice.datasourcestream.DataType;
import com.ralrerix.dataservice.datasourcestream.Notifier;
import com.ralrerix.dataservice.datasourcestream.Table;
import com.ralrerix.dataservice.datasourcestream.Transmitter;
import com.ralrerix.lightning.event.PerformanceLogEvent;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransmiterUtil
{
    private static final Logger LOG = LoggerFactory.getLogger(TransmiterUtil.class);

    /**
     * volatile, so a thread checking outside the lock sees the instance once it is assigned.
     */
    private static volatile Transmitter TRANSMITTER = null;
    /**
     * Set once the Transmitter has started; the class itself is used as the monitor.
     */
    private static volatile Boolean isTransmiterStarted = false;
        
    /**
     * start a transmitter instance.
     * @param connectionNumberPerDest connections per destination, or -1 to keep the default
     * @param workerNumber worker count, or -1 to keep the default
     */
    public static void startTransmiters(int connectionNumberPerDest, int workerNumber)
    {
        // Double-checked locking: the outer test skips the lock once a start has happened, and the
        // inner test stops a second start by a thread that waited on the lock.
        if (!isTransmiterStarted && TRANSMITTER == null)
        {
            synchronized(TransmiterUtil.class)
            {
                if (!isTransmiterStarted && TRANSMITTER == null)
                {
                    // -1 leaves the library defaults in place; both init calls run before
                    // getInstance and start.
                    if(workerNumber != -1)
                    {
                        Transmitter.init(workerNumber, Transmitter.DEFAULT_TASK_QUEUE_CAPACITY);
                    }
                    
                    if(connectionNumberPerDest != -1)
                    {
                        ConnectionPool.init(connectionNumberPerDest);
                    }
                    
                    Transmitter transmitter = Transmitter.getInstance();
                    transmitter.start();
                    // Assigned only after start returns, so other threads never see an instance
                    // that has not been started.
                    TRANSMITTER = transmitter;
                    isTransmiterStarted = true;
                    LOG.info("Transmitter started on thread-" + Thread.currentThread().getId());
                }
            }
        }
        LOG.info("Transmitter already started!" + Thread.currentThread().getId());
    }
    
    /**
     * Shuts the started Transmitter down and clears the started flag; the Transmitter stays
     * assigned, so a later start call still sees it as non-null and does nothing.
     */
    public static void shutDownTransmiters() throws InterruptedException
    {
        if (TRANSMITTER != null && isTransmiterStarted) 
        {
            TRANSMITTER.shutdown();
            isTransmiterStarted = false;
        }
    }
    
    /**
     * Returns null until startTransmiters has run.
     */
    public static Transmitter getTransmitter()
    {
        return TRANSMITTER;
    }

    /**
     * Builds a Table from explicit parts; the overload below does the same from an
     * EmmaRequestInfo.
     */
    public static Table buildTable(String tableName, Column[] ocs, String subRequestId, String masterRequestId, String taskId, int inNodePartitionColumnCount, Column[] distColumns, List<InetSocketAddress> primeAddresses
                                   ,String emmaTableExpressionTree)
    {
        Table.TableBuilder tableBuilder = new Table.TableBuilder(tableName, ocs)
                                        .subRequestId(subRequestId)
                                        .masterRequestId(masterRequestId)
                                        .taskId(taskId)
                                        .innodePartitionCount(inNodePartitionColumnCount)
                                        .innodePartitionColumns(distColumns)
                                        .partition(getPartitionFromColumns(primeAddresses, ocs))
                                        .notifier(new Notifier()
                                        {
                                            @Override
                                            public void onError(Exception ex)
                                            {
                                                ex.printStackTrace();
                                                LOG.error(ex.getMessage(), ex);
                                            }
                                        });
        
        // isEmpty is true for both null and "", so the builder always gets a non-null expression
        // string.
        if(StringUtils.isEmpty(emmaTableExpressionTree))
        {
            LOG.info("Create table, json tree is not set");
            tableBuilder.expression("");
        } else {
            LOG.info("Create table, json tree is:" + emmaTableExpressionTree);
            tableBuilder.expression(emmaTableExpressionTree);
        }
          
        return tableBuilder.build();
    }
    
    /**
     * A request with a null tree, such as the mocked one, produces a Table with an empty
     * expression.
     */
    public static Table buildTable(String taskId, EmmaRequestInfo reqInfo)
    {
        Table.TableBuilder tableBuilder = 
            new Table.TableBuilder(reqInfo.getTableName(), reqInfo.getColumns())
                .subRequestId(reqInfo.getSubRequestId())
                .masterRequestId(reqInfo.getMasterRequestId())
                .taskId(taskId)
                .innodePartitionCount(reqInfo.getInNodePartitionColumnCount())
                .innodePartitionColumns(reqInfo.getInNodePartitionColumns())
                .partition(getPartitionFromColumns(reqInfo.getPrimeAddresses(), reqInfo.getColumns()))
                .notifier(new Notifier()
                {
                    @Override
                    public void onError(Exception ex)
                    {
                        ex.printStackTrace();
                        LOG.error(ex.getMessage(), ex);
                    }
                });
        
        String jsonTree = reqInfo.getJsonTree();
        
        if(StringUtils.isEmpty(jsonTree))
        {
            LOG.info("Create table, json tree is not set");
            tableBuilder.expression("");
        } else {
            LOG.info("Create table, json tree is:" + jsonTree);
            tableBuilder.expression(jsonTree);
        }
          
        return tableBuilder.build();
    }
    
    public static void sendAggInfo(Table table) 
        throws InterruptedException, IOException
    {
        // sendAggrInfo reports failure by returning false; the failure is logged and then rethrown
        // as an IOException carrying the table's composite id.
        if (!table.sendAggrInfo()) 
        {
            LOG.error("Error sending aggregation information for transmitter table in request["
                      + table.getCompositeId() + "]");
            throw new IOException("Error sending aggregation information for transmitter table in request["+ table.getCompositeId() + "]");
        }
        LOG.info("Sent aggregation info for transmitter table in request[" + table.getCompositeId() + "]");
    }
    
    /**
     * cindex indexes the columns the Table was built with.
     */
    public static void fillCellDataIntoTable(Table table, int cindex, Object data)
    {
        table.fillCellData(cindex, data);
    }
    
    public static void finishOneRowInTable(Table table)
        throws InterruptedException
    {
        table.finishOneRow();
    }
    
    public static void finishTable(Table table)
        throws InterruptedException, IOException
    {
        // A false result from finishTable becomes an IOException.
        if(!table.finishTable())
        {
            LOG.error("Error finishing table.");
            throw new IOException("Error finishing table");
        }
    }
    
    public static void commitTable(String masterRequestId, final String subRequestId, List<InetSocketAddress> primeAddresses)
    {
        // Copied into final locals so the anonymous notifiers can capture them.
        final String masterReqId = masterRequestId;
        final InetSocketAddress[] addresses;
        try
        {
            // The performance events are fired only when trace logging is enabled.
            if (LOG.isTraceEnabled()) {
                new PerformanceLogEvent("Send CMIT command.").fire();
            }
            // With no addresses nothing is committed and the caller gets no exception.
            if (primeAddresses == null) 
            {
                LOG.error("No PRIME address found, committing failed.");
                return;
            }
            addresses = primeAddresses.toArray(new InetSocketAddress[primeAddresses.size()]);
            
            // on commit failure, drop the sub-request on all PRIME addresses
            Table.commitTable(masterReqId, subRequestId, addresses, new Notifier() {
                
                @Override
                public void onError(Exception ex)
                {
                    try
                    {
                        // A commit error makes the notifier send a drop for the same sub-request
                        // to the same addresses, using the error's message; errors from that drop
                        // are only logged.
                        Table.dropTable(masterReqId, subRequestId, ex.getMessage(), addresses, new Notifier() {

                            @Override
                            public void onError(Exception ex)
                            {
                                LOG.error(ex.getMessage());
                            }
                            
                        });
                    }
                    catch (InterruptedException e) 
                    {
                        // Restore the interrupt flag.
                        Thread.currentThread().interrupt();
                        LOG.error(e.getMessage());
                    }
                }
                
            });
            
            // Logged whenever Table.commitTable returns normally; errors delivered to the notifier
            // do not stop this line.
            LOG.info("SubRequest " + subRequestId + " committed successfully.");
            if (LOG.isTraceEnabled()) {
                new PerformanceLogEvent("CMIT command end.").fire();
            }
        } 
        catch(InterruptedException ex) 
        {
            LOG.error("Error committing table " + subRequestId + ", caused by " + ex.getMessage());
            
            // The interrupt is logged and the thread's flag is restored rather than rethrown.
            Thread.currentThread().interrupt();
        } 
    }
    
    /**
     * Like commitTable, a null address list or an interrupt is logged, not thrown; an interrupt's
     * flag is restored.
     */
    public static void dropTable(String masterRequestId, String subRequestId, String message, List<InetSocketAddress> primeAddresses)
    {
        final InetSocketAddress[] addresses;
        if (primeAddresses == null)
        {
            LOG.error("No PRIME address found, drop failed.");
            return;
        }
        
        addresses = primeAddresses.toArray(new InetSocketAddress[primeAddresses.size()]);
        try
        {
            // Errors reported during the drop are only logged.
            Table.dropTable(masterRequestId, subRequestId, message, addresses, new Notifier() {
    
                @Override
                public void onError(Exception ex)
                {
                    LOG.error(ex.getMessage());
                }
                
            });
            LOG.info("Finished sending drop message for request " + subRequestId + " with message " + message + " to transmitter.");
        } catch (InterruptedException ex1)
        {
            LOG.error("Error droping table " + subRequestId + ", caused by " + ex1.getMessage());
            Thread.currentThread().interrupt();
        }
    }
    
    /**
     * Sends rows to the PRIME addresses by hashing a single column, the first one given to
     * setColumns.
     */
    public static class RandomPartition extends Partition
    {
        /**
         * Null until setColumns is called; getHash would throw NullPointerException before that.
         */
        protected Column anyColumn;
        protected InetSocketAddress[] primeAddresses;
        
        public RandomPartition(List<InetSocketAddress> primeAddresses)
        {
            // Copied at construction, so later changes to the caller's list have no effect here.
            this.primeAddresses = primeAddresses.toArray(new InetSocketAddress[primeAddresses.size()]);
        }
        
        @Override
        public InetSocketAddress[] getEmmaSlavers()
        {
            // Returns a copy, so callers cannot change the stored addresses.
            return Arrays.copyOf(primeAddresses, primeAddresses.length);
        }

        @Override
        public Hash getHash(String iTableName)
        {
            // The Hash is set up with exactly one column: its name, its data type name and a hash
            // algorithm name.
            Hash h = new Hash();
            h.setColumnName(new String[] { anyColumn.getName() });
            h.setColumnType(new String[] { anyColumn.getDataType().toString() });
            h.setColumnHashAlgo(new String[] { getHashFromDataType(anyColumn.getDataType()) });
            
            LOG.info("Generate hash for " + iTableName + ": " 
                + "column[" + anyColumn.getName() + ":" + anyColumn.getDataType().toString()
                + "], hash[" + getHashFromDataType(anyColumn.getDataType()) + "]");
            
            // If init throws, the message is logged at info level and null is returned, so callers
            // must handle a null Hash.
            try { h.init(); }catch(Exception e) { LOG.info(e.getMessage()); h = null;}
            
            return h;
        }

        /**
         * INTEGER and LONG share IntHash, and TIME uses DateTimeHash. Types without a case, such
         * as SHORT or UTF8_STRING, fall to StringHash, so a Spark StringType column hashes with
         * StringHash.
         */
        private String getHashFromDataType(DataType dt)
        {
            switch(dt)
            {
            case BIGDECIMAL:
                return "BigDecimalHash";
            case BINARY:
                return "BinaryHash";
            case DATE:
                return "DateHash";
            case DATETIME:
                return "DateTimeHash";
            case DOUBLE:
                return "DoubleHash";
            case FLOAT:
                return "FloatHash";
            case INTEGER:
            case LONG:
                return "IntHash";
            case LONGLONG:
                return "LongLongHash";
            case STRING:
                return "StringHash";
            case TIME:
                return "DateTimeHash";
            default:
                return "StringHash";
            }
        }
        
        public void setColumns(Column[] cols)
        {
            // The assert runs only when assertions are enabled; otherwise an empty array fails at
            // cols[0] with ArrayIndexOutOfBoundsException.
            assert(cols.length > 0);
            
            anyColumn = cols[0];
        }
    }
    
    /**
     * Creates a new partition on every call, keyed on ocs[0] and spread over every address in
     * primeAddresses.
     */
    public static Partition getPartitionFromColumns(List<InetSocketAddress> primeAddresses, Column[] ocs)
    {
        RandomPartition r = new RandomPartition(primeAddresses);
        
        r.setColumns(ocs);
        
        return r;
    }
}
