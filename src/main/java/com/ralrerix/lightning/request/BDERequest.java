/*
 * Turns a protobuf Command from prime into BDERequest objects. Each request bundles the user, the
 * loaded metadata, one EmmaTableImplWrapper per sub-request, the prime addresses, the deduplicated
 * SQL list and the source table's storage type. parseRequestsFromProtobuf splits a command into
 * one command per sub-request, narrowing the metadata to the matching table pair, and passes each
 * to parseRequestFromProtobuf. createNewEmmaTable fills in each table's source tables, its columns
 * and then its group-by and filter. requestType later reads the stored command type, query-builder
 * flag and storage type to choose how the request runs.
 */
package com.ralrerix.lightning.request;

import com.google.common.collect.Lists;
import com.ralrerix.bde.auth.Group;
import com.ralrerix.bde.auth.User;
import com.ralrerix.bde.command.CommandPro.Command;
import com.ralrerix.bde.command.CommandPro.Command.CommandType;
import com.ralrerix.bde.command.CommandPro.EmmaTableRequest;
import com.ralrerix.bde.command.CommandPro.SubRequest;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.Filter;
import com.ralrerix.bde.function.MetaDataProtos.ProtoBDTables;
import com.ralrerix.bde.function.MetaDataProtos.ProtoEmmaTables;
import com.ralrerix.bde.function.MetaDataProtos.ProtoMetaData;
import com.ralrerix.bde.function.TableProtos.ProtoBaseTable;
import com.ralrerix.bde.function.TableProtos.ProtoEmmaTable;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.load.StorageType;
import com.ralrerix.bde.metadata.MetaData;
import com.ralrerix.bde.metadata.MetaDataUtils;
import com.ralrerix.bde.metadata.SimpleMetaData;
import com.ralrerix.bde.operator.GroupBy;
import com.ralrerix.bde.operator.Where;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.store.OpenRefineStorageType;
import com.ralrerix.bde.store.StreamingOutputType;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.table.BaseTable;
import com.ralrerix.bde.table.BigDataTable;
import com.ralrerix.bde.table.EmmaColumn;
import com.ralrerix.bde.table.EmmaColumnImpl;
import com.ralrerix.bde.table.EmmaTable;
import com.ralrerix.bde.table.EmmaTableImpl;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BDERequest {
	private static final Logger LOG = LoggerFactory.getLogger(BDERequest.class);
	
	private User user;
	/**
	 * Loaded from the command's protobuf metadata; parseRequestFromProtobuf casts it to
	 * SimpleMetaData, so other MetaData types fail there.
	 */
	private MetaData metaData;
	/**
	 * One table per sub-request, in the command's sub-request order.
	 */
	private List<EmmaTable> emmaTables;
	// prime addresses
	private List<InetSocketAddress> primeAddress;
	// sql list executed by the current report or document
	private List<String> sqls;
    // table's storage type
    private StorageType tableStorageType;
    // command type
    private CommandType commandType;
    // whether the sql comes from querybuilder
    private Boolean isSqlFromQuerybuilder;

	/**
	 * Private, so instances come only from the static parse methods, which supply every field.
	 */
	private BDERequest(User user, MetaData md, List<EmmaTable> emmaTables,
			List<InetSocketAddress> address,
			List<String> sqls,
			StorageType storageType,
	        CommandType commandType,
	        Boolean isSqlFromQuerybuilder) {
		this.user = user;
		this.metaData = md;
		this.emmaTables = emmaTables;
		this.primeAddress = address;
		this.sqls = sqls;
		this.tableStorageType = storageType;
		this.commandType = commandType;
		this.isSqlFromQuerybuilder = isSqlFromQuerybuilder;
	}

	public User getUser()
	{
		return user;
	}
	public MetaData getMetaData()
	{
		return metaData;
	}
	public List<EmmaTable> getEmmaTables() {
		return emmaTables;
	}
	
	public List<InetSocketAddress> getPrimeAddress() {
	    return primeAddress;
	}
	
	public List<String> getSqls() {
		return sqls;
	}

    public StorageType getTableStorageType() {
        return tableStorageType;
    }

    /**
	 * Parses the Command that comes from prime into a single request,
	 * creating one EmmaTable per subRequest of the command.
	 */
	public static BDERequest parseRequestFromProtobuf(final Command command,
	                                                  List<InetSocketAddress> address)
	    throws Exception
    {
	    LOG.trace(">> parseRequestFromProtobuf()");
		User user = new User(command.getLoginInfo().getUser(),
				new Group(command.getLoginInfo().getUserGroup()));
		List<EmmaTable> emmaTables = Lists.newArrayList();
		MetaData metaData = MetaDataUtils.loadFromProtobuf(command
		        .getMetaData());
		// Every table built from this command shares this master id, and each also keeps its own
		// sub-request id.
		String masterRequestId = command.getRequest().getMasterRequestId();
		// create a new EmmaTable for each subrequest
		for (SubRequest subrequest : command.getRequest().getSubRequestsList()) {
			EmmaTable emmaTable = createNewEmmaTable(metaData, masterRequestId,
			        subrequest, address);
			emmaTables.add(emmaTable);
		}

		// determine the table's storage type
		SimpleMetaData temp = (SimpleMetaData) metaData;
		// The storage type comes from the first BD table only; the metadata must be a
		// SimpleMetaData with at least one BD table, or the cast or get(0) throws.
		BigDataTable bdTable = (BigDataTable) temp.getBDTables().get(0);
		StorageType tableStorageType = bdTable.getStorageType();
		
		//get sqls list from subrequest, 1 subrequest may have several sql
		List<String> sqls = new ArrayList<String>();
		for (SubRequest subrequest : command.getRequest().getSubRequestsList()) {
		    // With no braces, the if below is this loop's body. Each SQL is added the first time
		    // it is seen, so order is kept across sub-requests: [q1,q2] and [q2,q3] give
		    // [q1,q2,q3].
		    for (String aString: subrequest.getSqlsList())
		        // remove duplicates
		    if (!sqls.contains(aString)) {
		        sqls.add(aString);
		    }

		}
		
		CommandType commandType = command.getCommandType();
		// Read from the first sub-request only, so a command with no sub-requests fails here, and
		// the flags of later sub-requests are ignored.
		boolean isFromQuerybuilder = command.getRequest().getSubRequests(0).getIsSqlFromQuerybuilder();

		BDERequest request = new BDERequest(user, metaData, emmaTables,
				address, sqls, tableStorageType, commandType,isFromQuerybuilder);
		LOG.trace("<< parseRequestFromProtobuf()");
		return request;
	}

	/**
	 * Returns one request per sub-request, in the command's order, so each result holds exactly
	 * one EmmaTable.
	 */
	public static List<BDERequest> parseRequestsFromProtobuf(
			final Command command, List<InetSocketAddress> address) throws Exception {

		List<BDERequest> rtList = new ArrayList<BDERequest>();

		EmmaTableRequest originRequest = command.getRequest();
		for (SubRequest subrequest : originRequest.getSubRequestsList()) {

			// The new request carries the original's unknown fields and master id plus just this
			// one sub-request.
			EmmaTableRequest.Builder tmpRequest = EmmaTableRequest.newBuilder().setUnknownFields(command.getRequest().getUnknownFields())
					.setMasterRequestId(command.getRequest().getMasterRequestId()).addSubRequests(subrequest);

			int emmaTableId = subrequest.getEmmaTableId();
			// Stays 0 when no emma table id matches, so the first table pair is used in that case.
			int emmaTableWantHitIndex = 0;
			ProtoMetaData.Builder tmpMetaData = null;

			// An id of -1 takes the else branch, which keeps every table.
			if(emmaTableId != -1){
				// if bdtables and emmatables exists together
				List<ProtoBaseTable> protoBaseTables = command.getMetaData().getEmmaTables().getEmmaTableList();
				for (int i = 0; i < protoBaseTables.size(); i++) {
					ProtoBaseTable pbt = protoBaseTables.get(i);
					ProtoEmmaTable pet = pbt.getExtension(ProtoEmmaTable.table);
					// Example: for emma tables with ids [7,5], a sub-request for 5 stops at index
					// 1.
					if (pet.getEmmaTableId() == emmaTableId) {
						emmaTableWantHitIndex = i;
						break;
					}
				}

				// The same index picks the BD table, so the BD table list and the emma table list
				// must be in matching order.
				tmpMetaData = ProtoMetaData.newBuilder().setUnknownFields(command.getMetaData().getUnknownFields())
						.setBdTables(ProtoBDTables.newBuilder().addBdTable(command.getMetaData().getBdTables().getBdTable(emmaTableWantHitIndex)).build())
						.setEmmaTables(ProtoEmmaTables.newBuilder().addEmmaTable(command.getMetaData().getEmmaTables().getEmmaTable(emmaTableWantHitIndex)
						).build());
			} else {
				// no emma table id: copy all bdtables and emmatables
				tmpMetaData = ProtoMetaData.newBuilder().setUnknownFields(command.getMetaData().getUnknownFields()).setBdTables(command.getMetaData().getBdTables())
						.setEmmaTables(command.getMetaData().getEmmaTables());
			}

			// Type, priority and login info are copied, so the user and the requestType result
			// match the original command.
			Command.Builder tmpCommand = Command.newBuilder()
					.setUnknownFields(command.getUnknownFields())
					.setCommandType(command.getCommandType())
					.setPriority(command.getPriority())
					.setLoginInfo(command.getLoginInfo())
					.setRequest(tmpRequest)
					.setMetaData(tmpMetaData);

			// Each narrowed command is parsed on its own, so each one reloads its metadata and
			// looks up its own storage type.
			rtList.add(parseRequestFromProtobuf(tmpCommand.build(), address));

		}

		return rtList;
	}

	/**
	 * Builds a streaming-output wrapper table for one sub-request. The table gets an id from the
	 * metadata's table reference and carries the sub-request's partition count and partition
	 * column names.
	 */
	private static EmmaTable createNewEmmaTable(final MetaData metaData,
	                                            String masterRequestId,
	                                            SubRequest subRequest,
	                                            List<InetSocketAddress> primeAddress)
	    throws DataModelException
    {
	    LOG.trace(">> createNewEmmaTable()");
	    
		TableReference tableRef = metaData.getTableReference();
		String subRequestId = subRequest.getRequestId();
		int emmaTableId = subRequest.getEmmaTableId();

        EmmaTable emmaTable = new EmmaTableImpl("SubRequestEMMATable" + emmaTableId, emmaTableId, new StreamingOutputType());

        int tableId = tableRef.allocateId();

		EmmaTableImplWrapper newTable = new EmmaTableImplWrapper(tableId, emmaTable, masterRequestId, subRequestId,
		        primeAddress,
		        subRequest.getInNodePartition().getPartitionCount(), subRequest.getInNodePartition()
		                .getColumnNamesList());

		// we need to load source tables from metaData
		EmmaTable emmaATemp = metaData.getEmmaTable(subRequest.getEmmaTableId());
		// If the metadata holds the requested emma table, that table is the only source. Otherwise
		// every BigDataTable in the reference becomes a source, and other BaseTable kinds are
		// skipped.
		if (null != emmaATemp) {
			newTable.getSourceTables().add(emmaATemp);
		} else {
			for (BaseTable ta : tableRef.getAllTables()) {
				if (ta instanceof BigDataTable)
					newTable.getSourceTables().add(ta);
			}
		}
		newTable.setSqls(subRequest.getSqlsList());

		newTable.setColumnNames(subRequest.getColumnNamesList());
		newTable.setColumnTypes(subRequest.getColumnTypesList());

		// All three lists must have the same length. The requested-column list is used only for
		// this count; names and types supply the columns, matched by index.
		if (subRequest.getRequestedEmmaColumnsList().size() == subRequest
		        .getColumnNamesList().size()
		        && subRequest.getRequestedEmmaColumnsList().size() == subRequest
		                .getColumnTypesList().size()) {
			for (int i = 0; i < subRequest.getRequestedEmmaColumnsList().size(); i++) {
				EmmaColumnImpl column = new EmmaColumnImpl(newTable,
				        subRequest.getColumnNames(i), null);
				// parse column type
				column.setColumnType(BaseColumn.ColumnType.fromString(subRequest
				        .getColumnTypes(i)));
				newTable.addColumn(column);
			}
		} else {
			// Throwing here aborts the whole command parse, so no request is returned for any of
			// its sub-requests.
			throw new com.ralrerix.bde.exception.DataModelException(
			        "Error in BDE Request: RequsetColumnList size is not equal to columNameList or columnTypeList");
		}
		// The group-by and filter are parsed against the metadata's table reference, not against
		// the new table.
		setNotFixedGroupbyAndFilter(metaData, subRequest, newTable);

		LOG.debug("-- createNewEmmaTable() > new table:" + newTable);
		LOG.debug("-- createNewEmmaTable() > final columns:" + newTable.getColumns());
        LOG.trace("<< createNewEmmaTable()");
		return newTable;

	}


	private static void setNotFixedGroupbyAndFilter(MetaData metaData,
			SubRequest subRequest, EmmaTableImplWrapper newTable) throws ParseFunctionException
    {
	    LOG.trace(">> setNotFixedGroupbyAndFilter()");
		// Both clauses are optional. The factory builds an object from the protobuf type tag, and
		// a tag that yields another class makes the cast throw ClassCastException.
		if (subRequest.hasGroupBy()) {
			GroupBy groupBy = (GroupBy) ConvertibleFactory.createFromTag(subRequest
					.getGroupBy().getType());
			groupBy.parseFromProtobuf(metaData.getTableReference(),
					subRequest.getGroupBy());
			newTable.setGroupBy(groupBy);
		}
		if (subRequest.hasFilter()) {
			Filter filter = (Filter) ConvertibleFactory.createFromTag(subRequest.getFilter()
			        .getType());
			filter.parseFromProtobuf(metaData.getTableReference(),
			        subRequest.getFilter());
			newTable.setWhere(new Where(filter));
		}
		LOG.trace("<< setNotFixedGroupbyAndFilter()");
	}


	public ActionType requestType() {
	    // DIRECT_ACCESS or query-builder SQL is checked first, so an OpenRefine table reached this
	    // way still gets EXEC_SQL. The flag is never null, because the parse path passes a
	    // primitive boolean.
	    if (commandType == CommandType.DIRECT_ACCESS || isSqlFromQuerybuilder) {
	        return ActionType.EXEC_SQL;
	    }
	    else if (tableStorageType instanceof OpenRefineStorageType) {
	        return ActionType.DATA_WRANGLE;
	    }
	    
	    // Everything else ends here, including a null storage type, since instanceof is false for
	    // null; this method has no path to EXECSQL_DATAWRANGLE.
	    return ActionType.Simple;
	}
	
	/**
	 * Pairs an EmmaColumn with a flag that tells whether it is an aggregate column.
	 */
	static class EmmaColumnWithAggTag {
		EmmaColumn emmaColumn;
		boolean isAggColumn;
		public EmmaColumnWithAggTag(EmmaColumn emmaColumn, boolean isAggColumn)
		{
			this.isAggColumn = isAggColumn;
			this.emmaColumn = emmaColumn;
		}
		
	}

}
