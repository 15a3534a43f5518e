package com.ralrerix.dataservice.common.partition;

import com.google.gson.JsonSyntaxException;
import com.ralrerix.dataservice.common.partition.config.ClusterLayout;
import com.ralrerix.dataservice.common.partition.config.HdfsPartitionConfig;
import com.ralrerix.dataservice.common.partition.config.PartitionConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;

/**
 * Loads partition config from a stream and maps tables to hashes over the cluster nodes.
 */
public class Partition {
	private InputStream partitionConfigInputStream;
	private PartitionConfig dispatcher;

	private ClusterLayout clusterlayout;

	public Partition() {
	}

	/**
	 * Must be called before getHash or getEmmaSlavers, which use dispatcher.
	 */
	public void init(InputStream PartitionConfigInputStream)
			throws JsonSyntaxException, IOException {
		partitionConfigInputStream = PartitionConfigInputStream;
		dispatcher = newPartitionConfig();
		dispatcher.LoadFromSource();
	}

	/**
	 * The modulus is set to the node count, so each hash picks an index into getEmmaSlavers().
	 * Returns null when the config has no rule for the table.
	 */
	public Hash getHash(String iTableName) {
		Hash hash = dispatcher.getHashForTalbe(iTableName);
		if (hash == null) {
			return null;
		}
		hash.setMode(getEmmaSlavers().length);
		return hash;
	}

	/**
	 * Layout is fetched once and cached.
	 */
	public InetSocketAddress[] getEmmaSlavers() {
		if (clusterlayout == null) {
			clusterlayout = dispatcher.getClusterLayout();
		}
		return clusterlayout.getClusterLayout();
	}

	private PartitionConfig newPartitionConfig() {
		return new HdfsPartitionConfig(partitionConfigInputStream);
	}

}
