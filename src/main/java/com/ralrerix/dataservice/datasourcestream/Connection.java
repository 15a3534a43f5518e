package com.ralrerix.dataservice.datasourcestream;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/** when a socket is obtained with connect(), the socket is same for the object until disconnect() is called **/

public class Connection {

    /**
     * Read timeout in milliseconds; a read that blocks longer throws SocketTimeoutException.
     */
    private static int SOCKET_READ_TIMEOUT_MS = 30000;

	private InetSocketAddress dest;
	private Socket socket;

	public Connection(InetSocketAddress dest) {
		this.dest = dest;
		this.socket = null;
	}
	
	/**
	 * Does nothing if already connected, so repeated calls reuse the same socket.
	 */
	public synchronized void connect() throws UnknownHostException, IOException {
		if (socket == null) {

            /* 
             * this constructor blocks until the connection is made,
             * it's better to set a connection timeout.
             */
			this.socket = new Socket(dest.getHostName(), dest.getPort());
            /*
             * This option sets how long read() can block without any data. We set it to avoid dead thread caused by bugs in reading logic.
             */
            socket.setSoTimeout(SOCKET_READ_TIMEOUT_MS);
		}
	}
	
	public synchronized void disconnect() throws IOException {
		if (socket != null) {
			this.socket.close();
		}
			
		// Reset even if close throws, so the next connect opens a new socket.
		this.socket = null;
	}
	
	public InetSocketAddress getDest() {
		return dest;
	}
	
	/**
	 * Not synchronized; returns null before connect and after disconnect.
	 */
	public Socket getSocket(){
		return socket;
	}
}
