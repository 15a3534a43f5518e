/*
 * Stand-in for the remote data server that the data-service client
 * (com.ralrerix.dataservice.datasourcestream) streams tables to; the real server is not part of this
 * tree. It speaks the protocol as the client writes it (network.*Command, LZ4Util,
 * SubTable.serialize): little-endian frames 0x80, 0x00, code, 0x00, int32 body length, body; every
 * command is answered with four bytes 0x80, 0x00, code, status. It decodes the rows of every
 * sub-table, holds them per table (master and sub request id) until CMIT or DROP, and prints the
 * rows of each committed table.
 *
 * Start, on loopback port 9090:
 *   mvn -q -B compile exec:exec -Dstart.args="-classpath %classpath com.ralrerix.dataservice.server.StandInDataServer 9090"
 */
package com.ralrerix.dataservice.server;

import com.ralrerix.dataservice.datasourcestream.DataType;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

public class StandInDataServer implements Closeable {
    public static final int AGGR = 0, META = 1, DATA = 2, DROP = 3, CMIT = 4;
    public static final byte OK = 0x00, UNRECOGNIZED_COMMAND = 0x01, CHECKSUM_MISMATCH = 0x02,
            UNEXPECTED_COMMAND = 0x03, TABLE_ROLLBACKED = 0x04;

    /** One table (master and sub request id): the columns of its AGGR and its decoded sub-tables. */
    public static class ReceivedTable {
        public final String masterRequestId;
        public final String subRequestId;
        public final String[] columnNames;
        public final DataType[] columnTypes;
        public final String expression;
        public final int innodePartitionCount;
        public final List<ReceivedSubTable> subTables = new ArrayList<>();
        public String dropMessage;

        ReceivedTable(String mrid, String srid, String[] names, DataType[] types, String expr, int innodeCount) {
            masterRequestId = mrid;
            subRequestId = srid;
            columnNames = names;
            columnTypes = types;
            expression = expr;
            innodePartitionCount = innodeCount;
        }

        /** The rows of all normalized sub-tables, in the order they arrived. */
        public synchronized List<Object[]> rows() {
            List<Object[]> rows = new ArrayList<>();
            for (ReceivedSubTable st : subTables) {
                if (!st.lookup) {
                    rows.addAll(st.rows);
                }
            }
            return rows;
        }
    }

    /** One decoded sub-table of a DATA command. */
    public static class ReceivedSubTable {
        public String taskId;
        public int sequence;
        public int innodePartition;
        public boolean lookup;
        public String[] columnNames;
        public DataType[] columnTypes;
        public final List<Object[]> rows = new ArrayList<>();
    }

    private static final LZ4FastDecompressor DECOMPRESSOR = LZ4Factory.fastestJavaInstance().fastDecompressor();

    private final ServerSocket serverSocket;
    private final Thread acceptor;
    private final List<Socket> sockets = new ArrayList<>();
    private final Map<String, ReceivedTable> open = new HashMap<>();
    private final Map<String, ReceivedTable> committed = new HashMap<>();
    private final Map<String, ReceivedTable> dropped = new HashMap<>();
    private final Map<Integer, Byte> forcedStatus = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> hangUps = new ConcurrentHashMap<>();

    /** Listens on the loopback address; port 0 takes a free port (see getPort). */
    public StandInDataServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::acceptLoop, "stand-in-data-server-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Answers every later command of this code with the given status instead of handling it. */
    public void answer(int code, byte status) {
        forcedStatus.put(code, status);
    }

    /** Closes the connection, unanswered, on the next {@code times} commands of this code. */
    public void hangUp(int code, int times) {
        hangUps.put(code, times);
    }

    public synchronized ReceivedTable committed(String mrid, String srid) {
        return committed.get(key(mrid, srid));
    }

    public synchronized ReceivedTable dropped(String mrid, String srid) {
        return dropped.get(key(mrid, srid));
    }

    public synchronized ReceivedTable open(String mrid, String srid) {
        return open.get(key(mrid, srid));
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        synchronized (sockets) {
            for (Socket s : sockets) {
                s.close();
            }
        }
    }

    private static String key(String mrid, String srid) {
        return mrid + "/" + srid;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                synchronized (sockets) {
                    sockets.add(socket);
                }
                Thread t = new Thread(() -> serve(socket), "stand-in-data-connection-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Per-connection state: the META that the next DATA belongs to. */
    private static class Meta {
        String mrid, srid, tid;
        int totalSize, seq, innodePartition, subTableCount;
        boolean compressed;
    }

    private void serve(Socket socket) {
        Meta meta = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                byte[] header = new byte[8];
                try {
                    in.readFully(header);
                } catch (EOFException e) {
                    return;
                }
                ByteBuffer h = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                byte magic = h.get();
                byte version = h.get();
                int code = h.get();
                h.get();
                byte[] body = new byte[h.getInt()];
                in.readFully(body);
                if (hangUps.getOrDefault(code, 0) > 0) {
                    hangUps.merge(code, -1, Integer::sum);
                    return;
                }
                byte status;
                if (magic != (byte) 0x80 || version != 0) {
                    status = UNRECOGNIZED_COMMAND;
                } else if (forcedStatus.containsKey(code)) {
                    status = forcedStatus.get(code);
                } else {
                    ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                    try {
                        switch (code) {
                        case AGGR:
                            status = aggr(b);
                            break;
                        case META:
                            meta = new Meta();
                            status = meta(b, meta);
                            if (status != OK) {
                                meta = null;
                            }
                            break;
                        case DATA:
                            status = meta == null ? UNEXPECTED_COMMAND : data(body, meta);
                            meta = null;
                            break;
                        case DROP:
                            status = drop(b);
                            break;
                        case CMIT:
                            status = commit(b);
                            break;
                        default:
                            status = UNRECOGNIZED_COMMAND;
                        }
                    } catch (RuntimeException e) {
                        System.err.println("stand-in data server: bad command " + code + ": " + e);
                        status = UNRECOGNIZED_COMMAND;
                    }
                }
                out.write(new byte[] { (byte) 0x80, 0x00, (byte) code, status });
                out.flush();
            }
        } catch (IOException e) {
            // connection closed by the client or by close()
        }
    }

    private static String string(ByteBuffer b) {
        int len = b.getInt();
        byte[] bytes = new byte[len];
        b.get(bytes);
        return new String(bytes, 0, len - 1, StandardCharsets.UTF_8);
    }

    private synchronized byte aggr(ByteBuffer b) {
        String mrid = string(b);
        String srid = string(b);
        int n = b.getInt();
        String[] names = new String[n];
        DataType[] types = new DataType[n];
        for (int i = 0; i < n; i++) {
            names[i] = string(b);
            types[i] = DataType.fromInt(b.getInt());
        }
        String expr = string(b);
        int innodeCount = b.getInt();
        int normalized = b.getInt();
        for (int i = 0; i < normalized; i++) {
            if (b.getInt() >= n) {
                throw new IllegalArgumentException("normalized column index out of range");
            }
            b.getInt(); // aggregation type
        }
        int groups = b.getInt();
        for (int i = 0; i < groups; i++) {
            b.position(b.position() + 4 * b.getInt()); // key column indexes
            b.position(b.position() + 4 * b.getInt()); // dependent column indexes
        }
        // each task of a table sends the same AGGR; the first one opens the table
        if (!open.containsKey(key(mrid, srid))) {
            open.put(key(mrid, srid), new ReceivedTable(mrid, srid, names, types, expr, innodeCount));
        }
        return OK;
    }

    private synchronized byte meta(ByteBuffer b, Meta m) {
        m.mrid = string(b);
        m.srid = string(b);
        m.tid = string(b);
        m.totalSize = b.getInt();
        m.seq = b.getInt();
        m.compressed = b.get() != 0;
        b.get(); // optimized
        m.innodePartition = b.getInt();
        m.subTableCount = b.getInt();
        return tableState(m.mrid, m.srid);
    }

    private byte tableState(String mrid, String srid) {
        if (open.containsKey(key(mrid, srid))) {
            return OK;
        }
        return dropped.containsKey(key(mrid, srid)) ? TABLE_ROLLBACKED : UNEXPECTED_COMMAND;
    }

    private byte data(byte[] body, Meta m) {
        int len = body.length - 4;
        CRC32 crc = new CRC32();
        crc.update(body, 0, len);
        ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        if (len != m.totalSize || (int) crc.getValue() != b.getInt(len)) {
            return CHECKSUM_MISMATCH;
        }
        b.limit(len);
        List<ReceivedSubTable> received = new ArrayList<>();
        // lookup tables come first, the normalized table last
        for (int i = 0; i < m.subTableCount; i++) {
            ByteBuffer st = b;
            if (m.compressed) {
                int start = b.position();
                int type = b.getInt();
                int srcLength = b.getInt();
                int total = b.getInt();
                if (type != 16) {
                    throw new IllegalArgumentException("unknown compression type " + type);
                }
                byte[] raw = new byte[srcLength];
                DECOMPRESSOR.decompress(body, start + 20, raw, 0, srcLength);
                b.position(start + total);
                st = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
            }
            ReceivedSubTable sub = decodeSubTable(st);
            sub.taskId = m.tid;
            sub.sequence = m.seq;
            sub.innodePartition = m.innodePartition;
            sub.lookup = i < m.subTableCount - 1;
            received.add(sub);
        }
        synchronized (this) {
            byte state = tableState(m.mrid, m.srid);
            if (state == OK) {
                ReceivedTable t = open.get(key(m.mrid, m.srid));
                synchronized (t) {
                    t.subTables.addAll(received);
                }
            }
            return state;
        }
    }

    private static long length(ByteBuffer b) {
        long size = b.getLong();
        if (b.getLong() != ~size) {
            throw new IllegalArgumentException("length " + size + " without its complement");
        }
        return size;
    }

    /** Decodes one sub-table as SubTable.serialize writes it. */
    static ReceivedSubTable decodeSubTable(ByteBuffer b) {
        short header = b.getShort();
        if (header != 1 || b.get() != (byte) 0xBE || b.getShort() != (short) ~header) {
            throw new IllegalArgumentException("not a sub-table");
        }
        b.getInt();
        int cols = b.getInt();
        int rows = b.getInt();
        ReceivedSubTable st = new ReceivedSubTable();
        st.columnNames = new String[cols];
        st.columnTypes = new DataType[cols];
        int[] precisions = new int[cols];
        for (int i = 0; i < cols; i++) {
            byte[] name = new byte[(int) length(b)];
            b.get(name);
            st.columnNames[i] = new String(name, 0, name.length - 1, StandardCharsets.UTF_8);
            st.columnTypes[i] = DataType.fromInt(b.getInt());
            precisions[i] = b.getInt();
            b.getShort();
        }
        b.getInt(); // row count again
        b.get(); // data built
        b.getInt(); // stream version
        long[] dataSizes = new long[cols];
        for (int i = 0; i < cols; i++) {
            dataSizes[i] = b.getLong();
        }
        if (rows == 0) {
            return st;
        }
        int[][] sizes = new int[cols][rows];
        for (int i = 0; i < cols; i++) {
            long size = length(b);
            DataType t = st.columnTypes[i];
            boolean wide = t == DataType.BINARY
                    || (t == DataType.UTF8_STRING && !(precisions[i] >= 1 && precisions[i] < 32));
            if (size != (long) rows * (wide ? 4 : 1)) {
                throw new IllegalArgumentException("size buffer of column " + st.columnNames[i] + " has " + size + " bytes");
            }
            for (int r = 0; r < rows; r++) {
                sizes[i][r] = wide ? b.getInt() : b.get();
            }
        }
        ByteBuffer[] data = new ByteBuffer[cols];
        for (int i = 0; i < cols; i++) {
            int size = dataSizes[i] > 0 ? (int) length(b) : 0;
            data[i] = b.slice().order(ByteOrder.LITTLE_ENDIAN);
            data[i].limit(size);
            b.position(b.position() + size);
        }
        for (int r = 0; r < rows; r++) {
            Object[] row = new Object[cols];
            for (int i = 0; i < cols; i++) {
                row[i] = value(st.columnTypes[i], sizes[i][r], data[i]);
            }
            st.rows.add(row);
        }
        return st;
    }

    private static Object value(DataType type, int size, ByteBuffer d) {
        switch (type) {
        case UTF8_STRING:
        case BIGDECIMAL: {
            if (size == -1) {
                d.get();
                return null;
            }
            byte[] bytes = new byte[type == DataType.BIGDECIMAL ? size & 0xFF : size];
            d.get(bytes);
            d.get(); // terminator
            String s = new String(bytes, StandardCharsets.UTF_8);
            return type == DataType.BIGDECIMAL ? new BigDecimal(s) : s;
        }
        case BINARY: {
            if (size == -1) {
                return null;
            }
            byte[] bytes = new byte[size];
            d.get(bytes);
            return bytes;
        }
        default:
            if (size == -1) {
                d.position(d.position() + type.getSize());
                return null;
            }
            switch (type) {
            case SHORT:
                return d.getShort();
            case INTEGER:
            case UNSIGNED_INTEGER:
            case LONG:
                return d.getInt();
            case LONGLONG:
                return d.getLong();
            case FLOAT:
                return d.getFloat();
            case DOUBLE:
                return d.getDouble();
            case DATE:
                return LocalDate.of(d.getShort(), d.getShort(), d.getShort());
            case TIME:
                return LocalTime.of(d.getShort(), d.getShort(), d.getShort());
            case DATETIME:
                return LocalDateTime.of(d.getShort(), d.getShort(), d.getShort(), d.getShort(), d.getShort(),
                        d.getShort(), d.getInt());
            default:
                throw new IllegalArgumentException("unknown data type " + type);
            }
        }
    }

    private synchronized byte drop(ByteBuffer b) {
        String mrid = string(b);
        String srid = string(b);
        String message = string(b);
        ReceivedTable t = open.remove(key(mrid, srid));
        if (t == null) {
            t = new ReceivedTable(mrid, srid, new String[0], new DataType[0], "", 0);
        }
        t.dropMessage = message;
        dropped.put(key(mrid, srid), t);
        System.out.println("dropped " + key(mrid, srid) + ": " + message);
        return OK;
    }

    private synchronized byte commit(ByteBuffer b) {
        String mrid = string(b);
        String srid = string(b);
        ReceivedTable t = open.remove(key(mrid, srid));
        if (t == null) {
            return tableState(mrid, srid) == TABLE_ROLLBACKED ? TABLE_ROLLBACKED : UNEXPECTED_COMMAND;
        }
        committed.put(key(mrid, srid), t);
        report(t);
        return OK;
    }

    private static void report(ReceivedTable t) {
        StringBuilder sb = new StringBuilder("committed ").append(key(t.masterRequestId, t.subRequestId)).append(" (");
        for (int i = 0; i < t.columnNames.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(t.columnNames[i]).append(' ').append(t.columnTypes[i]);
        }
        List<Object[]> rows = t.rows();
        sb.append("), ").append(rows.size()).append(" rows");
        for (Object[] row : rows) {
            sb.append("\n  ");
            for (int i = 0; i < row.length; i++) {
                sb.append(i == 0 ? "" : " | ").append(row[i] instanceof byte[] ? Arrays.toString((byte[]) row[i]) : row[i]);
            }
        }
        System.out.println(sb);
    }

    public static void main(String[] args) throws Exception {
        StandInDataServer server = new StandInDataServer(Integer.parseInt(args[0]));
        System.out.println("stand-in data server listening on 127.0.0.1:" + server.getPort());
        server.acceptor.join();
    }
}
