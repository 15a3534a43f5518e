package com.ralrerix.dataservice.datasourcestream;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** manage the connections in the socketStream jar **/
public class ConnectionPool {
	
	/**
	 * A plain HashMap that is only read and written while holding the pool lock.
	 */
	private HashMap<InetSocketAddress, BlockingQueue<Connection>> destToFreeConnMap = new HashMap<InetSocketAddress, BlockingQueue<Connection>>();
	private static volatile ConnectionPool instance = null;
	public static final int DEFAULT_CONNECTIONS_PER_DEST = 8;
	private static int nConnsPerDest = DEFAULT_CONNECTIONS_PER_DEST;

	/**
	 * Affects only destinations whose queue is created after this call.
	 */
	public static void init(int nConnsPerDest) {   // used for setting connection number
		ConnectionPool.nConnsPerDest = nConnsPerDest;
	}

	public static ConnectionPool getInstance() {    // Singleton implementation.
		if (instance == null) {
			synchronized (ConnectionPool.class) {
				if (instance == null) {
					instance = new ConnectionPool();
				}
			}
		}
		return instance;
	}
	
	private ConnectionPool() { }
	
	/**
	 * Each new destination's queue starts with nConnsPerDest unconnected Connection objects;
	 * callers must call connect themselves.
	 */
	public Connection getConnection(InetSocketAddress dest) throws InterruptedException {
		BlockingQueue<Connection> freeQ;
		synchronized (this) {
			if (!this.destToFreeConnMap.containsKey(dest)) {
				BlockingQueue<Connection> q = new LinkedBlockingQueue<Connection>();  //thread safe
				for (int i = 0; i < nConnsPerDest; i++) {
					q.put(new Connection(dest));
				}
				this.destToFreeConnMap.put(dest, q);
			}
			freeQ = this.destToFreeConnMap.get(dest);
		}
		 
		// Blocks until a connection is returned, so a connection that is never returned lowers the
		// pool size for good.
		return freeQ.take();  // take will block if the queue is empty
	}
	
	public void returnConnection(Connection conn) throws InterruptedException {
		InetSocketAddress dest = conn.getDest();
		BlockingQueue<Connection> q;
		synchronized (this) {
			if (!this.destToFreeConnMap.containsKey(dest)) {
				// A connection for an unknown destination gets a fresh, empty queue, and the
				// returned connection is added to it.
				this.destToFreeConnMap.put(dest, new LinkedBlockingQueue<Connection>());
			}
			q = this.destToFreeConnMap.get(dest);
		}
		q.put(conn);
	}		
	
	/** release all the existing connections */
	public void releaseConnections() {
		// Connections that are checked out are not closed here; the Connection objects stay in the
		// pool only if they are returned.
		synchronized(this) {
			for ( BlockingQueue<Connection> q : this.destToFreeConnMap.values()) {
				// take does not block here because the queue is checked as non-empty first, and
				// this method holds the pool lock while draining.
				while (!q.isEmpty()) {
					try {
						Connection conn = q.take();
						conn.disconnect();
					}
					catch (Exception e) {
                        // not much we can do about failure to disconnect here
                    }
				}
			}
		}
	}
}
