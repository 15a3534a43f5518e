/*
 * Extends EmmaTableImpl with a master request id, a sub request id, a command type and a creation
 * time, and copies the name, output type and limit from a given EmmaTable under a new table id. If
 * that table's output type is a StreamingOutputType, the constructor first sets its prime
 * addresses and partition settings. Protobuf conversion keeps the parent's ProtoEmmaTable
 * extension, adds the two request ids, and writes this class's own type tag. Equality and hashing
 * add the request ids to the parent's; the command type and start time are neither serialized nor
 * compared.
 */
package com.ralrerix.bde.store;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.command.CommandPro.Command;
import com.ralrerix.bde.command.CommandPro.Command.CommandType;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.function.TableProtos.ProtoBaseTable;
import com.ralrerix.bde.function.TableProtos.ProtoEmmaTable;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.table.EmmaTable;
import com.ralrerix.bde.table.EmmaTableImpl;

import java.net.InetSocketAddress;
import java.util.List;

@ElementTag(tag = "emmaTableWrapped")
public class EmmaTableImplWrapper extends EmmaTableImpl {

	private String subRequestId;
	private String masterRequestId;
	private Command.CommandType commandType;
	
	private long startTime;

	public EmmaTableImplWrapper(int tableId, EmmaTable table,
			String masterRequestId, String subRequestId,
			List<InetSocketAddress> primeAddresses,
			int inNodePartitionCount,
			List<String> inNodePartitionColumnNames) {
		// Callers that give no command type get DYNAMIC_LOAD.
		this(tableId, table, masterRequestId, subRequestId, primeAddresses, inNodePartitionCount, inNodePartitionColumnNames, CommandType.DYNAMIC_LOAD);
	}
	
	public EmmaTableImplWrapper(int tableId, EmmaTable table,
			String masterRequestId, String subRequestId,
			List<InetSocketAddress> primeAddresses,
			int inNodePartitionCount,
			List<String> inNodePartitionColumnNames,
			Command.CommandType commandType) {
		// Only a streaming output type receives the addresses and partition settings; for any
		// other output type these arguments are ignored.
		if(table.getOutputType() instanceof StreamingOutputType) {
			StreamingOutputType sot = (StreamingOutputType)table.getOutputType();
			sot.setPrimeAddresses(primeAddresses);
			sot.setInNodePartitionCount(inNodePartitionCount);
			sot.setInNodePartitionColumnNames(inNodePartitionColumnNames);
		}
		this.commandType = commandType;
		// Set only here, so an instance built by the protected constructor and filled by
		// parseFromProtobuf keeps a start time of 0.
		startTime = System.currentTimeMillis();
		
		super.initialize(table.getName(), tableId, table.getOutputType(),
				table.getLimit());
		// Resolves to this class's two-argument initialize, not the parent's four-argument one.
		initialize(masterRequestId, subRequestId);
	}

	public EmmaTableImplWrapper(int tableId, EmmaTable table,
			String masterRequestId, String subRequestId) {
		// Passes no prime addresses, one partition and no column names, and still ends up with
		// DYNAMIC_LOAD through the chained constructor.
		this(tableId, table, masterRequestId, subRequestId, null, 1, null);
	}

	public String getSubRequestId() {
		return subRequestId;
	}

	public String getMasterRequestId() {
		return masterRequestId;
	}
	
	public Command.CommandType getCommandType() {
		return commandType;
	}
	
	public long getStartTime() {
		return startTime;
	}

	@Override
	public String toString() {
		String parent = super.toString();
		// Drops the last character of the parent's text and closes the result with "]"; for
		// example, a parent string "T[name=t]" with ids m and s becomes "T[name=t,
		// masterRequestId=m, subRequestId=s]".
		return parent.substring(0, parent.length() - 1)
				+ ", masterRequestId=" + masterRequestId + ", subRequestId=" + subRequestId + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result
				+ ((masterRequestId == null) ? 0 : masterRequestId.hashCode());
		result = prime * result
				+ ((subRequestId == null) ? 0 : subRequestId.hashCode());
		return result;
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef)
			throws ParseFunctionException {
		// The builder is seeded with the parent's extension, so every parent field is kept.
		// Protobuf setters reject null, so both request ids must be set before this call.
		ProtoBaseTable parent = (ProtoBaseTable) super.toProtobuf(tableRef);
		ProtoEmmaTable wrapped = ProtoEmmaTable
				.newBuilder(
						(ProtoEmmaTable) parent
								.getExtension(ProtoEmmaTable.table))
				.setMasterRequestId(masterRequestId)
				.setSubRequestId(subRequestId).build();
		// A fresh base message under this object's tag, so a reader can tell the wrapped type
		// apart from a plain table.
		return TableProtos.ProtoBaseTable.newBuilder()
				.setType(ConvertibleUtils.getObjectTag(this))
				.setExtension(ProtoEmmaTable.table, wrapped).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef,
			GeneratedMessage message) throws ParseFunctionException {
		// The parent reads its own fields from the message first, then the request ids come from
		// the same extension.
		super.parseFromProtobuf(tableRef, (GeneratedMessage) message);
		TableProtos.ProtoBaseTable baseTable = (TableProtos.ProtoBaseTable) message;
		ProtoEmmaTable table = baseTable
				.getExtension(TableProtos.ProtoEmmaTable.table);
		initialize(table.getMasterRequestId(), table.getSubRequestId());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!super.equals(obj)) {
			return false;
		}
		// Checked after super.equals; the cast below needs this.
		if (!(obj instanceof EmmaTableImplWrapper)) {
			return false;
		}
		EmmaTableImplWrapper other = (EmmaTableImplWrapper) obj;
		if (masterRequestId == null) {
			if (other.masterRequestId != null)
				return false;
		} else if (!masterRequestId.equals(other.masterRequestId))
			return false;
		if (subRequestId == null) {
			if (other.subRequestId != null)
				return false;
		} else if (!subRequestId.equals(other.subRequestId))
			return false;
		return true;
	}

	/**
	 * Separate from the parent's initialize, which takes a name, id, output type and limit.
	 */
	protected void initialize(String masterRequestId, String subRequestId) {
		this.masterRequestId = masterRequestId;
		this.subRequestId = subRequestId;
	}

	/**
	 * Leaves the ids and command type null until parseFromProtobuf fills the ids.
	 */
	protected EmmaTableImplWrapper() {

	}

}
