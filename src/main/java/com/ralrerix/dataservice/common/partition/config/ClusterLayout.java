/*
 * Holds the socket addresses of the cluster nodes and hands back that same array reference through
 * its getter.
 */
package com.ralrerix.dataservice.common.partition.config;

import java.net.InetSocketAddress;

public class ClusterLayout {
	protected InetSocketAddress[] inetSocketAddress;
	
	public ClusterLayout(InetSocketAddress[] inetSocketAddress) {
		super();
		this.inetSocketAddress = inetSocketAddress;
	}

	public InetSocketAddress[] getClusterLayout() {
		return inetSocketAddress;
	}
}
