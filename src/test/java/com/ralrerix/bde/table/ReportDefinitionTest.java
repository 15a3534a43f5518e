/*
 * Round-trips source tables and report tables through protobuf bytes and XML nodes, and checks
 * that the parsed copies match the originals. Each round trip serializes an object and picks an
 * empty instance from ConvertibleFactory by the message's type or the node's name. It then fills
 * that instance with parseFromProtobuf or parseFromXML, though reports may instead go through
 * TableUtils. The static builders make a CSV-backed source table and a report whose columns,
 * filter and grouping refer to that source. The assertion helpers compare these field by field as
 * well as with equals, and every protobuf parse goes through real bytes.
 */
package com.ralrerix.bde.table;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ConvertibleFactoryException;
import com.ralrerix.bde.expression.Add;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.DoubleConstant;
import com.ralrerix.bde.expression.Greater;
import com.ralrerix.bde.expression.StringUpper;
import com.ralrerix.bde.expression.Sum;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.SimpleTableReference;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.load.CSVStorageType;
import com.ralrerix.bde.operator.GroupBy;
import com.ralrerix.bde.operator.Where;
import com.ralrerix.bde.store.CSVOutputType;
import com.ralrerix.bde.store.StreamingOutputType;
import com.ralrerix.bde.table.BaseColumn.ColumnType;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Report definitions travel through protobuf and XML and come back equal.
 */
class ReportDefinitionTest {

    /**
     * Column order matters, because reportTable takes region from index 0 and amount from index 1.
     * The quote char, skip-line count and encoding set here are the literals assertSameSource
     * checks after parsing, and the final false is the insert-header flag.
     */
    static BigDataTableImpl sourceTable() throws Exception {
        BigDataTableImpl table = new BigDataTableImpl("sales", 3, new CSVStorageType("/data/sales.csv",
                Optional.of("|"), Optional.of("0,10"), 1, Optional.of('"'), "ISO-8859-1"), false);
        table.addColumns(new BigDataColumnImpl(table, "region", ColumnType.STRING),
                new BigDataColumnImpl(table, "amount", ColumnType.DOUBLE),
                new BigDataColumnImpl(table, "day", ColumnType.DATE, "yyyy-MM-dd"));
        return table;
    }

    /**
     * Writes the message to bytes and parses them with the prototype's parser and the project's
     * extension registry, so a field that only survives in memory fails the test. Without the
     * registry, extension fields would not be read back as extensions.
     */
    static GeneratedMessage throughBytes(GeneratedMessage message, GeneratedMessage prototype) throws Exception {
        return (GeneratedMessage) prototype.getParserForType()
                .parseFrom(message.toByteArray(), ConvertibleUtils.getExtensionRegistry());
    }

    static void assertSameSource(BigDataTableImpl expected, BaseTable actual) {
        // assertInstanceOf both checks the class and returns the cast table. Name, columns and
        // storage are then compared one by one besides equals, and the last three checks pin the
        // CSV options to the values sourceTable used.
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

        // The message's type tag picks the class to instantiate, and parseFromProtobuf then fills
        // that empty object in place.
        BaseTable parsed = (BaseTable) ConvertibleFactory.createFromTag(
                ((TableProtos.ProtoBaseTable) message).getType());
        parsed.parseFromProtobuf(new SimpleTableReference(), message);
        assertSameSource(table, parsed);

        // the insert-header flag comes back too
        BigDataTableImpl withHeader = new BigDataTableImpl("sales", 4, table.getStorageType(), true);
        BigDataTableImpl parsedWithHeader = (BigDataTableImpl) ConvertibleFactory.createFromTag(
                ((TableProtos.ProtoBaseTable) message).getType());
        parsedWithHeader.parseFromProtobuf(new SimpleTableReference(), throughBytes(
                withHeader.toProtobuf(new SimpleTableReference()), TableProtos.ProtoBaseTable.getDefaultInstance()));
        assertTrue(parsedWithHeader.getIsInsertHeader());
    }

    @Test
    void bigDataTableRoundTripsThroughXml() throws Exception {
        BigDataTableImpl table = sourceTable();
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // The returned node's name is the tag that createFromTag uses to choose the class.
        Node node = table.toXML(new SimpleTableReference(), document);

        BaseTable parsed = (BaseTable) ConvertibleFactory.createFromTag(node.getNodeName());
        parsed.parseFromXML(new SimpleTableReference(), node);
        assertEquals(table, parsed);
        assertEquals(table.getColumns(), parsed.getColumns());
        assertEquals(table.getStorageType(), ((BigDataTableImpl) parsed).getStorageType());
    }

    /**
     * The report reads region and amount from the source table. REGION is region upper-cased and
     * total is sum(amount + 1.5); rows need amount > 10, grouping is by region, the limit is 100,
     * and output goes to a CSV output type.
     */
    static EmmaTableImpl reportTable(BigDataTableImpl source, int id) throws Exception {
        BigDataColumn region = source.getColumns().get(0);
        BigDataColumn amount = source.getColumns().get(1);
        EmmaTableImpl report = new EmmaTableImpl("report" + id, id, new CSVOutputType("/out/report.csv", ";"));
        report.addColumns(new EmmaColumnImpl(report, "REGION", new StringUpper(new ColumnExpression(region))),
                new EmmaColumnImpl(report, "total",
                        new Sum(new Add(new ColumnExpression(amount), new DoubleConstant(1.5)))));
        report.setWhere(new Where(new Greater(new ColumnExpression(amount), new DoubleConstant(10))));
        report.setGroupBy(new GroupBy(Lists.<BaseColumn>newArrayList(region)));
        report.setLimit(100);
        return report;
    }

    /**
     * Column expressions and the where filter are compared through toString, so a parse that
     * changed an expression's shape is caught even when the columns themselves compare equal.
     */
    static void assertSameReport(EmmaTableImpl expected, EmmaTable actual) {
        assertEquals(expected, actual);
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getLimit(), actual.getLimit());
        assertEquals(expected.getOutputType(), actual.getOutputType());
        assertEquals(expected.getColumns(), actual.getColumns());
        for (int i = 0; i < expected.getColumns().size(); i++) {
            assertEquals(expected.getColumns().get(i).getExpression().toString(),
                    actual.getColumns().get(i).getExpression().toString());
        }
        assertEquals(expected.getWhere().getFilter().toString(), actual.getWhere().getFilter().toString());
        assertEquals(expected.getGroupBy().getGroupByColumns(), actual.getGroupBy().getGroupByColumns());
    }

    @Test
    void reportTableRoundTripsThroughProtobuf() throws Exception {
        BigDataTableImpl source = sourceTable();
        EmmaTableImpl report = reportTable(source, 20);
        // TableUtils builds and reads the whole report message, so this path does not call
        // ConvertibleFactory in the test.
        TableProtos.ProtoBaseTable message = (TableProtos.ProtoBaseTable) throughBytes(
                TableUtils.generateMessage(report), TableProtos.ProtoBaseTable.getDefaultInstance());

        EmmaTable parsed = TableUtils.parseTable(message);
        assertSameReport(report, parsed);
        // The group-by column must come back tied to a full source table equal to the original,
        // CSV storage options included, though only the report's message was parsed.
        BaseColumn parsedRegion = parsed.getGroupBy().getGroupByColumns().get(0);
        assertSameSource(source, parsedRegion.getTable());

        // a partition count set without partition columns comes back
        StreamingOutputType streaming = new StreamingOutputType();
        streaming.setInNodePartitionCount(4);
        StreamingOutputType streamingBack = new StreamingOutputType();
        streamingBack.parseFromProtobuf(new SimpleTableReference(), throughBytes(
                streaming.toProtobuf(new SimpleTableReference()), TableProtos.ProtoBaseOutputType.getDefaultInstance()));
        assertEquals(4, streamingBack.getInNodeParititonCount());
    }

    @Test
    void reportTableRoundTripsThroughXml() throws Exception {
        BigDataTableImpl source = sourceTable();
        EmmaTableImpl report = reportTable(source, 20);
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // Both nodes come from one document. The source node is parsed first into the shared
        // tableRef and the parsed object itself is dropped, so only what that parse leaves in
        // tableRef reaches the report parse.
        Node sourceNode = source.toXML(new SimpleTableReference(), document);
        Node reportNode = report.toXML(new SimpleTableReference(), document);

        TableReference tableRef = new SimpleTableReference();
        ((BaseTable) ConvertibleFactory.createFromTag(sourceNode.getNodeName())).parseFromXML(tableRef, sourceNode);
        EmmaTable parsed = (EmmaTable) ConvertibleFactory.createFromTag(reportNode.getNodeName());
        parsed.parseFromXML(tableRef, reportNode);
        assertSameReport(report, parsed);
    }

    @Test
    void createFromTagKnowsTaggedClassesOnly() throws Exception {
        // Tags map to classes by name: "CSVStorage" yields a CSVStorageType, and an unknown tag
        // fails with ConvertibleFactoryException.
        assertInstanceOf(CSVStorageType.class, ConvertibleFactory.createFromTag("CSVStorage"));
        assertThrows(ConvertibleFactoryException.class, () -> ConvertibleFactory.createFromTag("noSuchTag"));
    }
}
