package com.ralrerix.bde.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.common.base.Optional;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ConvertibleFactoryException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.load.CSVStorageType;
import com.ralrerix.bde.table.BaseColumn.ColumnType;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Report definitions travel through protobuf and XML and come back equal.
 */
class ReportDefinitionTest {

    static BigDataTableImpl sourceTable() throws Exception {
        BigDataTableImpl table = new BigDataTableImpl("sales", 3, new CSVStorageType("/data/sales.csv",
                Optional.of("|"), Optional.of("0,10"), 1, Optional.of('"'), "ISO-8859-1"), false);
        table.addColumns(new BigDataColumnImpl(table, "region", ColumnType.STRING),
                new BigDataColumnImpl(table, "amount", ColumnType.DOUBLE),
                new BigDataColumnImpl(table, "day", ColumnType.DATE, "yyyy-MM-dd"));
        return table;
    }

    static GeneratedMessage throughBytes(GeneratedMessage message, GeneratedMessage prototype) throws Exception {
        return (GeneratedMessage) prototype.getParserForType()
                .parseFrom(message.toByteArray(), ConvertibleUtils.getExtensionRegistry());
    }

    static void assertSameSource(BigDataTableImpl expected, BaseTable actual) {
        BigDataTableImpl table = assertInstanceOf(BigDataTableImpl.class, actual);
        assertEquals(expected, table);
        assertEquals(expected.getName(), table.getName());
        assertEquals(expected.getColumns(), table.getColumns());
        CSVStorageType storage = (CSVStorageType) table.getStorageType();
        assertEquals(expected.getStorageType(), storage);
        assertEquals(Optional.of('"'), storage.getQuoteChar());
        assertEquals(1, storage.getNumSkipLines());
        assertEquals("ISO-8859-1", storage.getEncoding());
    }

    @Test
    void bigDataTableRoundTripsThroughProtobuf() throws Exception {
        BigDataTableImpl table = sourceTable();
        GeneratedMessage message = throughBytes(table.toProtobuf(new SimpleTableReference()),
                TableProtos.ProtoBaseTable.getDefaultInstance());

        BaseTable parsed = (BaseTable) ConvertibleFactory.createFromTag(
                ((TableProtos.ProtoBaseTable) message).getType());
        parsed.parseFromProtobuf(new SimpleTableReference(), message);
        assertSameSource(table, parsed);
    }

    @Test
    void bigDataTableRoundTripsThroughXml() throws Exception {
        BigDataTableImpl table = sourceTable();
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node node = table.toXML(new SimpleTableReference(), document);

        BaseTable parsed = (BaseTable) ConvertibleFactory.createFromTag(node.getNodeName());
        parsed.parseFromXML(new SimpleTableReference(), node);
        assertEquals(table, parsed);
        assertEquals(table.getColumns(), parsed.getColumns());
        assertEquals(table.getStorageType(), ((BigDataTableImpl) parsed).getStorageType());
    }

    @Test
    void createFromTagKnowsTaggedClassesOnly() throws Exception {
        assertInstanceOf(CSVStorageType.class, ConvertibleFactory.createFromTag("CSVStorage"));
        assertThrows(ConvertibleFactoryException.class, () -> ConvertibleFactory.createFromTag("noSuchTag"));
    }
}
