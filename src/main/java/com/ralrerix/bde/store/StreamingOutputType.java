/*
 * Describes a streaming output by its target socket addresses, the column names and partition
 * count used for in-node partitioning, a JSON tree string and an output table. toXML and
 * parseFromXML carry only the addresses and partition settings. The protobuf pair also carries
 * jsonTree. The output table is never serialized, yet it counts in equals and hashCode. Both parse
 * methods resolve each host as they read it and fail on the first name that cannot be resolved.
 * commit and drop do nothing.
 */
package com.ralrerix.bde.store;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Indicates a streaming output, namely there is no persistence for this output. Rather a stream is opened on
 * the address specified.
 */
@ElementTag(tag = "StreamingOutput")
public class StreamingOutputType implements OutputType {
    private static final Logger LOG = LoggerFactory.getLogger(StreamingOutputType.class);

    /**
     * Set only through setOutputTable; no member here reads it apart from equals and hashCode.
     */
    private EmmaTableImplWrapper outputTable;
    /**
     * Null until set or parsed; a parse replaces it only when the input lists at least one
     * address, and otherwise the previous value stays.
     */
    private List<InetSocketAddress> primeAddresses;
    private List<String> inNodePartitionColumnNames;
    /**
     * Defaults to 1; parseFromXML also resets it to 1 when an inNodePartition element lacks
     * partitionCount.
     */
    private int inNodeParititonCount = 1;

    public List<InetSocketAddress> getPrimeAddresses() {
        return primeAddresses;
    }

    public void setPrimeAddresses(List<InetSocketAddress> addresses) {
        primeAddresses = addresses;
    }

    public void setInNodePartitionColumnNames(List<String> inNodePartitionColumnNames) {
        this.inNodePartitionColumnNames = inNodePartitionColumnNames;
    }

    public List<String> getInNodePartitionColumnNames() {
        return inNodePartitionColumnNames;
    }

    public void setInNodePartitionCount(int inNodeParititonCount) {
        this.inNodeParititonCount = inNodeParititonCount;
    }

    public int getInNodeParititonCount() {
        return inNodeParititonCount;
    }

    /**
     * Only the protobuf form carries this; toXML does not write it and parseFromXML does not read
     * it.
     */
    private String jsonTree = "";

    public String getJsonTree() {
        return jsonTree;
    }

    public void setJsonTree(String jsonTree) {
        this.jsonTree = jsonTree;
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        Element type = document.createElement("outputType");
        type.setAttribute("type", ConvertibleUtils.getObjectTag(this));

        if (primeAddresses != null) {
            for (InetSocketAddress address : primeAddresses) {
                Element child = document.createElement("address");
                // Writes the numeric IP text, so a host given by name comes back from parseFromXML
                // as that IP.
                child.setAttribute("ip", address.getAddress().getHostAddress());
                child.setAttribute("port", Integer.toString(address.getPort()));
                type.appendChild(child);
            }
        }

        // The inNodePartition element is always written, even with no column names, so the count
        // survives a round trip.
        Element inNodePartition = document.createElement("inNodePartition");
        inNodePartition.setAttribute("partitionCount", "" + inNodeParititonCount);
        if (inNodePartitionColumnNames != null) {
            for (String name : inNodePartitionColumnNames) {
                Element columnName = document.createElement("columnName");
                columnName.setAttribute("name", name);
                inNodePartition.appendChild(columnName);
            }
        }
        type.appendChild(inNodePartition);
        return type;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        Element sot = (Element) node;
        NodeList addressNodes = sot.getElementsByTagName("address");
        // With no address elements the current addresses are kept. Otherwise a new list replaces
        // them, and the first host that cannot be resolved stops the parse with
        // ParseFunctionException.
        if (addressNodes.getLength() != 0) {
            primeAddresses = new ArrayList<InetSocketAddress>();
            for (int i = 0; i < addressNodes.getLength(); ++i) {
                if (addressNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element addressNode = (Element) addressNodes.item(i);
                    try {
                        // InetAddress.getByName may do a DNS lookup for a host name; a non-numeric
                        // port makes parseInt throw NumberFormatException, which this catch does
                        // not cover.
                        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(addressNode.getAttribute("ip")),
                                Integer.parseInt(addressNode.getAttribute("port")));
                        primeAddresses.add(address);
                    } catch (UnknownHostException e) {
                        throw new ParseFunctionException("Unresolvable address: " +
                                addressNode.getAttribute("ip"));
                    }
                }
            }
        }

        NodeList inNodePartitions = sot.getElementsByTagName("inNodePartition");
        // Each inNodePartition element found at any depth sets the count, so the last one wins,
        // while the column names from all of them are appended to one new list.
        if (inNodePartitions.getLength() != 0) {
            inNodePartitionColumnNames = Lists.newArrayList();
            for (int i = 0; i < inNodePartitions.getLength(); ++i) {
                if (inNodePartitions.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    Element inNodePartition = (Element) inNodePartitions.item(i);
                    if (inNodePartition.hasAttribute("partitionCount")) {
                        inNodeParititonCount = Integer.parseInt(inNodePartition.getAttribute("partitionCount"));
                    } else {
                        inNodeParititonCount = 1;
                    }
                    NodeList columns = inNodePartition.getElementsByTagName("columnName");
                    for (int j = 0; j < columns.getLength(); ++j) {
                        if (columns.item(j).getNodeType() == Node.ELEMENT_NODE) {
                            Element columnName = (Element) columns.item(j);
                            inNodePartitionColumnNames.add(columnName.getAttribute("name"));
                        }
                    }
                }
            }
        }
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        String tag = ConvertibleUtils.getObjectTag(this);
        com.ralrerix.bde.function.TableProtos.ProtoStreamingOutputType.Builder builder = com.ralrerix.bde.function.TableProtos.ProtoStreamingOutputType
                .newBuilder();

        if (primeAddresses != null) {
            for (InetSocketAddress address : primeAddresses) {
                // getHostName returns the name the address was made with or else looks one up in
                // reverse, whereas toXML writes the IP.
                builder.addTargetAddresses(TableProtos.ProtoAddress.newBuilder()
                        .setIp(address.getHostName())
                        .setPort(address.getPort())
                        .build());
            }
        }

        com.ralrerix.bde.function.TableProtos.ProtoInNodePartition.Builder inNodePartitionBuilder = TableProtos.ProtoInNodePartition.newBuilder();
        if (inNodePartitionColumnNames != null) {
            for (String columnName : inNodePartitionColumnNames) {
                inNodePartitionBuilder.addColumnNames(columnName);
            }
        }
        inNodePartitionBuilder.setPartitionCount(inNodeParititonCount);

        return TableProtos.ProtoBaseOutputType.newBuilder()
                .setType(tag)
                .setExtension(TableProtos.ProtoStreamingOutputType.type,
                        builder.setInNodePartition(inNodePartitionBuilder.build())
                        .setJsonTree(jsonTree)
                        .build())
                .build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        TableProtos.ProtoBaseOutputType outputType = (TableProtos.ProtoBaseOutputType) message;
        TableProtos.ProtoStreamingOutputType streamingOutputType = outputType.getExtension(TableProtos.ProtoStreamingOutputType.type);

        // As in parseFromXML, no addresses keeps the old list and one unresolvable host fails the
        // whole parse.
        if (streamingOutputType.getTargetAddressesCount() != 0) {
            primeAddresses = new ArrayList<InetSocketAddress>();
            for (TableProtos.ProtoAddress protoAddress : streamingOutputType.getTargetAddressesList()) {
                try {
                    InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(protoAddress.getIp()), protoAddress.getPort());
                    primeAddresses.add(address);
                } catch (UnknownHostException e) {
                    throw new ParseFunctionException("Unresolvable address: " +
                            protoAddress.getIp());
                }
            }
        }

        // Column names are replaced only when the message lists some, but the count and jsonTree
        // are overwritten on every call.
        if (streamingOutputType.getInNodePartition().getColumnNamesCount() != 0) {
            inNodePartitionColumnNames = Lists.newArrayList();
            for (String name : streamingOutputType.getInNodePartition().getColumnNamesList()) {
                inNodePartitionColumnNames.add(name);
            }
        }
        inNodeParititonCount = streamingOutputType.getInNodePartition().getPartitionCount();
        setJsonTree(streamingOutputType.getJsonTree());
    }

    public void setOutputTable(EmmaTableImplWrapper table) {
        this.outputTable = table;
    }

    /**
     * Shows only the addresses, not the partition settings or jsonTree.
     */
    @Override
    public String toString() {
        return "StreamingOutput[address=" +
                (primeAddresses == null ? "not specified" : Arrays.toString(primeAddresses.toArray()))
                + "]";
    }

    /**
     * commit and drop are both no-ops that change no field and throw nothing.
     */
    @Override
    public void commit() throws BigDataEngineException {
    }

    @Override
    public void drop(String reason) throws BigDataEngineException {
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields that equals compares, in a fixed order with multiplier 31.
        // For a fresh instance with count 1, empty jsonTree and the other three fields null:
        // 31+1=32, then 992, 30752, 953312 and 29552672. Each setter changes the result, so an
        // instance kept in a hashed collection should not be changed.
        final int prime = 31;
        int result = 1;
        result = prime * result + inNodeParititonCount;
        result = prime * result + ((inNodePartitionColumnNames == null) ? 0 : inNodePartitionColumnNames.hashCode());
        result = prime * result + ((jsonTree == null) ? 0 : jsonTree.hashCode());
        result = prime * result + ((outputTable == null) ? 0 : outputTable.hashCode());
        result = prime * result + ((primeAddresses == null) ? 0 : primeAddresses.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the same fields as hashCode, keeping the two consistent; the instanceof test
        // lets a subclass instance be equal to this one.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof StreamingOutputType))
            return false;
        StreamingOutputType other = (StreamingOutputType) obj;
        if (inNodeParititonCount != other.inNodeParititonCount)
            return false;
        if (inNodePartitionColumnNames == null) {
            if (other.inNodePartitionColumnNames != null)
                return false;
        } else if (!inNodePartitionColumnNames.equals(other.inNodePartitionColumnNames))
            return false;
        if (jsonTree == null) {
            if (other.jsonTree != null)
                return false;
        } else if (!jsonTree.equals(other.jsonTree))
            return false;
        if (outputTable == null) {
            if (other.outputTable != null)
                return false;
        } else if (!outputTable.equals(other.outputTable))
            return false;
        if (primeAddresses == null) {
            if (other.primeAddresses != null)
                return false;
        } else if (!primeAddresses.equals(other.primeAddresses))
            return false;
        return true;
    }

}
