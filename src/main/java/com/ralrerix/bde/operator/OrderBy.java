/*
 * Holds an ordered list of columns, each paired with an ascending or descending direction, and
 * converts it to and from protobuf. Serializing writes two parallel repeated fields, one column
 * and one direction string per entry, so entry i of each belongs together. Parsing checks that the
 * two counts match, rebuilds each column through ConvertibleFactory from its type tag, and pairs
 * it with the direction at the same index.
 */
package com.ralrerix.bde.operator;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.table.BaseColumn;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

@ElementTag(tag = "orderBy")
public class OrderBy implements XMLConvertible, ProtobufConvertible {

	public enum OrderByType {
		ASC, DESC;

		@Override
		public String toString() {
			// Lowercases the constant name to give asc or desc, which is what toProtobuf writes
			// and fromString reads back.
			return super.toString().toLowerCase();
		}

		/**
		 * Only the exact string asc maps to ASC; any other value, even ASC in capitals, yields
		 * DESC, and null throws NullPointerException.
		 */
		public static OrderByType fromString(String orderByTypeString) {
			if (orderByTypeString.equals("asc")) {
				return ASC;
			} else {
				return DESC;
			}
		}
	}

	/**
	 * Pairs one column with its direction; OrderBy reads the private fields directly.
	 */
	public static class OrderByColumn {
		private OrderByType type;
		private BaseColumn column;

		public OrderByColumn(BaseColumn column, OrderByType type) {
			this.column = column;
			this.type = type;
		}
	}

	/**
	 * Entries in the order they are written to and read from protobuf.
	 */
	private List<OrderByColumn> columns;

	public OrderBy(List<OrderByColumn> columns) {
		initialize(columns);
	}

	@Override
	public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
		throw new UnsupportedOperationException("Not implemented yet!");
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
		TableProtos.ProtoOrderBy.Builder builder = TableProtos.ProtoOrderBy.newBuilder();
		for (OrderByColumn orderByColumn : columns) {
			// Column and direction are added in the same iteration, keeping their indexes aligned
			// across the two repeated fields.
			builder.addColumn((TableProtos.ProtoBaseColumn) orderByColumn.column.toProtobuf(tableRef));
			builder.addOrderByType(orderByColumn.type.toString());
		}
		TableProtos.ProtoOperator.Builder builder2 = TableProtos.ProtoOperator.newBuilder()
				.setType(ConvertibleUtils.getObjectTag(this))
				.setExtension(TableProtos.ProtoOrderBy.op, builder.build());
		return (TableProtos.ProtoOperator) builder2.build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
		TableProtos.ProtoOperator protoOperator = (TableProtos.ProtoOperator) message;
		TableProtos.ProtoOrderBy orderBy = protoOperator.getExtension(TableProtos.ProtoOrderBy.op);
		// A mismatch would leave a column without a direction, so it is rejected; for example, 2
		// columns with 1 direction throws.
		if (orderBy.getColumnCount() != orderBy.getOrderByTypeCount()) {
			throw new ParseFunctionException("In order by message: " + orderBy
					+ "\n, # of columns and orderByTypes are supposed to be equal");
		}
		List<OrderByColumn> parsedColumns = new ArrayList<>();
		for (int i = 0; i < orderBy.getColumnCount(); i++) {
			TableProtos.ProtoBaseColumn protoColumn = orderBy.getColumn(i);
			// The column's type tag selects its concrete BaseColumn class.
			BaseColumn parsedColumn = (BaseColumn) ConvertibleFactory.createFromTag(protoColumn.getType());
			parsedColumn.parseFromProtobuf(tableRef, protoColumn);
			OrderByType parsedType = OrderByType.fromString(orderBy.getOrderByType(i));
			parsedColumns.add(new OrderByColumn(parsedColumn, parsedType));
		}
		// The parsed list replaces any existing one in a single assignment.
		initialize(parsedColumns);
	}

	protected OrderBy() {
	}

	private void initialize(List<OrderByColumn> columns) {
		this.columns = columns;
	}

}
