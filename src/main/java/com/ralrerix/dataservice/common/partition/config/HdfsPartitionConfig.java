/*
 * Reads a JSON partition config from a stream and fills the inherited fields that PartitionConfig
 * serves from. LoadFromSource rejoins the stream's lines, parses them into partitionConfigs,
 * builds one socket address per entry of the "emma slaves" ip array, and then checks every table
 * rule under "partition". Any missing scope, empty name or empty field throws
 * PartitionConfigException. The rule checks ensure that later Hash building in PartitionConfig
 * finds key, type and hash in every rule.
 */
package com.ralrerix.dataservice.common.partition.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class HdfsPartitionConfig extends PartitionConfig {
	/**
	 * The stream is read once, by LoadFromSource. Error messages append this stream object's
	 * string form, not a file name.
	 */
	private InputStream configInputStream; // the file containing
														// partition and
														// sever info. This file
														// is in json format
	
	public HdfsPartitionConfig(InputStream ConfigInputStream) {
		configInputStream = ConfigInputStream;
	}
	@Override
	public void LoadFromSource() throws IOException, JsonSyntaxException, PartitionConfigException {
		// The stream is closed once parsing and the cluster checks finish, whether they succeed
		// or throw.
		BufferedReader br = new BufferedReader(new InputStreamReader(
				configInputStream));
		try {
		
		// Lines are rejoined with a newline after each one. For input "a" then "b", the result is
		// "a\nb\n". An empty stream yields an empty string.
		StringBuilder jsonstr = new StringBuilder();
		String line = br.readLine();
		
		if(line != null)
			jsonstr.append(line);
		
		while (line != null) {
			jsonstr.append("\n");
			line = br.readLine();
			
			if(line != null)
				jsonstr.append(line);
		}
		
		JsonParser parser = new JsonParser();
		// The cast requires the top-level JSON value to be an object. A top-level array or
		// primitive fails here with ClassCastException.
		partitionConfigs = (JsonObject) parser.parse(jsonstr.toString());
		
		// These presence checks run before any getAsJsonObject call on these scopes, so a missing
		// scope gets a descriptive error.
		if(!partitionConfigs.has("emma slaves"))
			throw new PartitionConfigException("Did not find emma slaves scope in partition config:" + configInputStream);
		
		if(!partitionConfigs.getAsJsonObject("emma slaves").has("port") || !partitionConfigs.getAsJsonObject("emma slaves").has("ip"))
			throw new PartitionConfigException("Did not find ip/port in emma slaves scope in partition config:" + configInputStream);
		
		if(!partitionConfigs.has("partition"))
			throw new PartitionConfigException("Did not find partition scope in partition config:" + configInputStream);

		{
			JsonObject clusterconfig = partitionConfigs.getAsJsonObject("emma slaves");
			// One port is shared by every ip. For example, port 9000 with ip ["a","b"] gives two
			// addresses, a:9000 and b:9000.
			int port = clusterconfig.get("port").getAsInt();
			Iterator<JsonElement> iter = clusterconfig.getAsJsonArray("ip").iterator();
			ArrayList<InetSocketAddress> addresses= new ArrayList<InetSocketAddress>();
			while(iter.hasNext())
			{
				String ip = iter.next().getAsString();
				// This constructor attempts host name resolution. It throws
				// IllegalArgumentException if the port is outside 0 to 65535.
				InetSocketAddress e = new InetSocketAddress(ip,port);
				addresses.add(e);
			}
			
			inetSocketAddress = addresses.toArray(new InetSocketAddress[addresses.size()]);
		}
		} finally {
			if(br != null)
				br.close();
		}
		
		// This check runs after the stream is closed. An empty ip array leaves a zero-length
		// address array, which is rejected here.
		if(inetSocketAddress.length == 0)
			throw new PartitionConfigException("no emma slaves defined in ip scope:" + configInputStream);
		
		JsonObject partition = partitionConfigs.getAsJsonObject("partition");
		Set<Map.Entry<String,JsonElement>> entryset = partition.entrySet();
		Iterator<Map.Entry<String,JsonElement>> tableit = entryset.iterator();
		
		while (tableit.hasNext()) {
			 Map.Entry<String,JsonElement> CheckingTable= tableit.next();
			 String tablename = CheckingTable.getKey();
			 if(tablename.length() == 0)
				 throw new PartitionConfigException("table must have a name in partition json:" + configInputStream);
			 
			 // Each table value must be a JSON array of rule objects. Gson's getAsJsonArray and
			 // getAsJsonObject throw when the shape differs.
			 Iterator<JsonElement> tableconfig = CheckingTable.getValue().getAsJsonArray().iterator();
			 while(tableconfig.hasNext())
			 {
				 JsonObject rule = tableconfig.next().getAsJsonObject();
				 if(!rule.has("key") || !rule.has("hash") || !rule.has("type"))
					 throw new PartitionConfigException(" missing field key/type/hash for table:"+ tablename + " in partition json:" + configInputStream);
				 String key = rule.get("key").getAsString();
				 String type = rule.get("type").getAsString();
				 String hash = rule.get("hash").getAsString();
				 
				 // A field that is present but holds an empty string is rejected just like a
				 // missing one.
				 if(key.length() == 0 || type.length() == 0 || hash.length() == 0)
					 throw new PartitionConfigException("length of key/type/hash is 0 for table:" + tablename + " in partition json:" + configInputStream);
			 }
		}	
	}
}
