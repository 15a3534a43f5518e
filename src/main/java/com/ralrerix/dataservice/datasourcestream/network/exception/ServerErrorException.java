/*
 * Checked exception for a failure the server reported; the response constructor takes the
 * response's description as the message.
 */
package com.ralrerix.dataservice.datasourcestream.network.exception;

import com.ralrerix.dataservice.datasourcestream.network.DSResponse;

public class ServerErrorException extends Exception {
	private static final long serialVersionUID = 2679141049676260615L;

	public ServerErrorException() {}
	
    public ServerErrorException(DSResponse resp) {
        super(resp.getDesc());
    }
    
}
