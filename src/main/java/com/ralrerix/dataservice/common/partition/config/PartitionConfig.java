/*
 * Abstract base that serves partition rules and cluster addresses once a subclass's LoadFromSource
 * has filled partitionConfigs and inetSocketAddress. LoadFromSource must run first; otherwise
 * partitionConfigs is null and the lookups throw NullPointerException. getHashForTalbe builds a
 * Hash from a table's rule array under "partition" and caches it by table name.
 */
package com.ralrerix.dataservice.common.partition.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ralrerix.dataservice.common.partition.Hash;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PartitionConfig {
	protected JsonObject partitionConfigs;

	protected InetSocketAddress[] inetSocketAddress;
	
	/**
	 * Only non-null results are stored, so a table absent from the config is looked up again on
	 * every call.
	 */
	private Map<String,Hash> mConfigCache = new HashMap<String,Hash>();
	
	abstract public void LoadFromSource() throws IOException, JsonSyntaxException, PartitionConfigException;

	public Hash getHashForTalbe(String iTableName) {
		// The lock is held while building, so concurrent callers for one table build its Hash only
		// once.
		synchronized(mConfigCache) {
			Hash lhash = mConfigCache.get(iTableName);
			if(lhash != null) {
				return lhash;
			}
			lhash = getHashForTalbeHelper(iTableName);
			if(lhash != null) {
				mConfigCache.put(iTableName,lhash);
			}
			return lhash;
		}
	}

	public JsonObject getPartitionConfigs() {
		return partitionConfigs;
	}

	public ClusterLayout getClusterLayout() {
		// Each call returns a new wrapper, but all wrappers share the same address array.
		return new ClusterLayout(inetSocketAddress);
	}


	private Hash getHashForTalbeHelper(String iTableName) {
		if (!partitionConfigs.getAsJsonObject("partition").has(iTableName))
			return null;
		Iterator<JsonElement> iter = partitionConfigs.getAsJsonObject(
				"partition").getAsJsonArray(iTableName).iterator();
		// These three lists are parallel: index i of each comes from rule i, in the rules' array
		// order.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> type = new ArrayList<String>();
		ArrayList<String> algo = new ArrayList<String>();
		while (iter.hasNext()) {
			JsonObject rule = iter.next().getAsJsonObject();
			keys.add(rule.get("key").getAsString());
			type.add(rule.get("type").getAsString());
			algo.add(rule.get("hash").getAsString());
		}
		Hash h = new Hash();
		h.setColumnName(keys.toArray(new String[keys.size()]));
		h.setColumnType(type.toArray(new String[type.size()]));
		h.setColumnHashAlgo(algo.toArray(new String[algo.size()]));
		// Any failure in init is rethrown unchecked with its cause; only an unknown table returns null.
		try {
			h.init();
		} catch (Exception e) {
			throw new IllegalStateException("Failed to init hash for table " + iTableName, e);
		}
		return h;
	}

}
