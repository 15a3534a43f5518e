/*
 * Holds a computed table's definition and converts it to and from both XML elements and protobuf
 * messages. The definition is a name, a numeric id, an output target, an optional row limit,
 * columns, and optional where, group-by and order-by operators. Both parse paths follow the same
 * order: read the output type and limit, call initialize, register the table with the
 * TableReference, then read columns and operators. Each parsed column is attached back to this
 * table. Source tables are derived lazily from the column expressions, and equals and hashCode
 * depend on the id alone.
 */
package com.ralrerix.bde.table;

import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.Convertible;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.operator.GroupBy;
import com.ralrerix.bde.operator.Join;
import com.ralrerix.bde.operator.OrderBy;
import com.ralrerix.bde.operator.Where;
import com.ralrerix.bde.store.ConsoleOutputType;
import com.ralrerix.bde.store.OutputType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * toXML reads this tag reflectively and uses it as the element name it writes.
 */
@ElementTag(tag = "emmaTable")
public class EmmaTableImpl implements EmmaTable {
	private static final Logger LOG = LoggerFactory
			.getLogger(EmmaTableImpl.class);

	private String name;

	private int id;

	//execution plan
	private Join join;

	private GroupBy groupBy;

	private OrderBy orderBy;

	private Where where;

	/**
	 * These three lists are only stored and returned; neither the XML nor the protobuf conversion
	 * reads or writes them.
	 */
	private List<String> sqls;
	private List<String> column_names;
	private List<String> column_types;

	private OutputType outputType;

	/**
	 * Starts as an empty list; the parse paths still recreate it if it has become null.
	 */
	private List<EmmaColumn> columns = Lists.newArrayList();

	/**
	 * Null until the first getSourceTables call, which fills it and keeps it.
	 */
	private List<BaseTable> sourceTables;

	/**
	 * -1 means no limit; both serializers omit the limit when it holds -1.
	 */
	private long limit;

	public EmmaTableImpl(String name, int id) {
		// Defaults to console output, and the three-argument initialize sets the limit to -1.
		initialize(name, id, new ConsoleOutputType());
	}

	public EmmaTableImpl(String name, int id, OutputType outputType) {
		initialize(name, id, outputType);
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return the id
	 */
	@Override
	public int getId() {
		return id;
	}

	/**
	 * @return the columns
	 */
	@Override
	public List<EmmaColumn> getColumns() {
		return columns;
	}

	/**
	 * @param columns
	 *            the columns to add
	 * @throws DataModelException
	 */
	public void addColumns(Iterable<EmmaColumn> columns)
			throws DataModelException {
		for (EmmaColumn column : columns) {
			addColumn(column);
		}
	}

	public void addColumns(EmmaColumn... columns) throws DataModelException {
		for (EmmaColumn column : columns) {
			addColumn(column);
		}
	}

	/**
	 * The check is reference identity, so a column bound to a different instance with the same id
	 * is still rejected; returning this allows chained calls.
	 */
	public EmmaTableImpl addColumn(EmmaColumn column) throws DataModelException {
		if (column.getTable() != this) {
			throw new DataModelException("Inconsistent table and column");
		}
		columns.add(column);

		return this;
	}

	@Override
	public List<BaseTable> getSourceTables() {
		// Computed once and cached, so columns added after the first call do not change the
		// result.
		if (sourceTables == null) {
			sourceTables = Lists.newArrayList();

			for (EmmaColumn column : columns) {
				searchSourceTables(sourceTables, column.getExpression());
			}
		}
		return sourceTables;
	}

	@Override
	public Join getJoin() {
		return join;
	}

	@Override
	public Where getWhere() {
		return where;
	}

	@Override
	public GroupBy getGroupBy() {
		return groupBy;
	}

	@Override
	public OrderBy getOrderBy() {
		return orderBy;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setSqls(List<String> sqls) {
		this.sqls = sqls;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJoin(Join join) {
		this.join = join;
	}

	public void setGroupBy(GroupBy groupBy) {
		this.groupBy = groupBy;
	}

	public void setOrderBy(OrderBy orderBy) {
		this.orderBy = orderBy;
	}
	
	public void setWhere(Where where) {
		this.where = where;
	}

	public void setLimit(long limit) {
		this.limit = limit;
	}

	public void setColumnNames(List<String> column_names) {
		this.column_names = column_names;
	}

	public void setColumnTypes(List<String> column_types) {
		this.column_types = column_types;
	}
	
	@Override
	public Node toXML(TableReference tableRef, Document document)
			throws ParseFunctionException {
		// The element name comes from the ElementTag annotation, so a subclass without its own
		// annotation inherits this class's tag only if the annotation is inherited.
		String tag = getClass().getAnnotation(ElementTag.class).tag();

		Element table = document.createElement(tag);

		table.setAttribute("emmaTableId", Integer.toString(getId()));
		table.setAttribute("name", getName());
		
		// For example, limit 10 writes limit="10", while -1 writes no attribute at all.
		if(limit != -1L){
			table.setAttribute("limit", Long.toString(limit));
		}

		table.appendChild(outputType.toXML(tableRef, document));

		if (columns != null) {
			for (EmmaColumn column : columns) {
				table.appendChild(column.toXML(tableRef, document));
			}
		}

		if (where != null) {
			table.appendChild(where.toXML(tableRef, document));
		}
		
		if (groupBy != null) {
			table.appendChild(groupBy.toXML(tableRef, document));
		}
		
		if (orderBy != null) {
			table.appendChild(orderBy.toXML(tableRef, document));
		}
		
		return table;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node)
			throws ParseFunctionException {
		Element table = (Element) node;

		String name = ((Element) node).getAttribute("name");

		String id = ((Element) node).getAttribute("emmaTableId");

		long limit = -1L;
 		// Without the attribute the limit stays -1; a non-numeric value makes Long.parseLong throw
 		// NumberFormatException.
 		if(((Element)node).hasAttribute("limit")){
 			limit = Long.parseLong(((Element)node).getAttribute("limit"));
 		}

		// Get Output Type
		NodeList outputTypeNodes = table.getElementsByTagName("outputType");
		OutputType outputType = null;
		for (int i = 0; i < outputTypeNodes.getLength(); i++) {
			if (outputTypeNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
				Element typeNode = (Element) outputTypeNodes.item(i);

				outputType = (OutputType) ConvertibleFactory.createFromTag(typeNode
						.getAttribute("type"));

				outputType.parseFromXML(tableRef, typeNode);
			}
		}

		// If no outputType element was found, initialize logs a warning and falls back to
		// ConsoleOutputType; a missing or non-numeric id makes Integer.parseInt throw.
		initialize(name, Integer.parseInt(id), outputType, limit);

		// Registration happens before the child elements are parsed, so the table is already in
		// tableRef while its columns and operators are read.
		tableRef.registerTable(this);

		// Parse all child elements other than the output type
		NodeList children = table.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				String tag = child.getNodeName();
				// The output type was handled above; every other child tag must be known to
				// ConvertibleFactory and yield an XMLConvertible, or the cast fails.
				if (!tag.equals("outputType")) {
					XMLConvertible convertible = (XMLConvertible) ConvertibleFactory
							.createFromTag(tag);
					
					convertible.parseFromXML(tableRef, child);
					// A second where, group-by or order-by element replaces the earlier one, and
					// parsed objects of any other type are dropped.
					setFields(convertible);
				}
			}
		}
	}

	private void setFields(Convertible convertible) {
		
		if (convertible instanceof Where){
			setWhere((Where)convertible);
		}else if(convertible instanceof GroupBy){
			setGroupBy((GroupBy) convertible);
		}else if(convertible instanceof OrderBy){
			setOrderBy((OrderBy)convertible);
		}else if (convertible instanceof EmmaColumn) {
			if (columns == null) {
				columns = new ArrayList<EmmaColumn>();
			}

			EmmaColumn parsedColumn = (EmmaColumn) convertible;
			// Binding the column to this table keeps it consistent with the rule that addColumn
			// enforces.
			parsedColumn.setTable(this);
			columns.add(parsedColumn);
		} 
	}

	private void searchSourceTables(List<BaseTable> tables, Expression expr) {
		if (expr instanceof ColumnExpression) {
			ColumnExpression columnExpr = (ColumnExpression) expr;

			// contains uses equals, so for EmmaTableImpl sources, two table objects with the same
			// id count as one.
			if (!tables.contains(columnExpr.getColumn().getTable())) {
				tables.add(columnExpr.getColumn().getTable());
			}
		} else {
			// Non-column expressions are iterated for their sub-expressions, so a leaf with no
			// children adds nothing and ends that branch.
			for (Expression subExpr : expr) {
				searchSourceTables(tables, subExpr);
			}
		}
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef)
			throws ParseFunctionException {

		// The cast requires the output type's protobuf form to be a ProtoBaseOutputType.
		TableProtos.ProtoEmmaTable.Builder builder = TableProtos.ProtoEmmaTable.newBuilder()
				.setName(getName())
				.setEmmaTableId(getId())
				.setOutputType((TableProtos.ProtoBaseOutputType)outputType.toProtobuf(tableRef));
		
		if (limit != -1L) {
			builder.setLimit(limit);
		}
		
		for (EmmaColumn column : columns) {
			builder.addColumns((TableProtos.ProtoBaseColumn) column.toProtobuf(tableRef));
		}

		if(where != null){
			builder.setWhereCondition((FunctionsProto.ProtoFunction)where.toProtobuf(tableRef));
		}
		
		if(groupBy != null){
			builder.setGroupBy((TableProtos.ProtoOperator)groupBy.toProtobuf(tableRef));
		}
		// The table-specific message travels as an extension of ProtoBaseTable, tagged with this
		// object's type so a reader can pick the class by tag.
		return TableProtos.ProtoBaseTable
				.newBuilder()
				.setType(ConvertibleUtils.getObjectTag(this))
				.setExtension(TableProtos.ProtoEmmaTable.table, builder.build())
				.build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef,
			GeneratedMessage message) throws ParseFunctionException {
		TableProtos.ProtoBaseTable baseTable = (TableProtos.ProtoBaseTable) message;
		TableProtos.ProtoEmmaTable table = (TableProtos.ProtoEmmaTable) baseTable
				.getExtension(TableProtos.ProtoEmmaTable.table);
		
		// The output type's class is chosen from the type string stored in its own message before
		// that message is parsed into it.
		OutputType outputType = (OutputType) ConvertibleFactory.createFromTag(
				table.getOutputType().getType());
		
		outputType.parseFromProtobuf(tableRef, table.getOutputType());
		// An unset proto limit reads as -1, no limit.
		initialize(table.getName(), table.getEmmaTableId(), outputType, table.getLimit());
		
		tableRef.registerTable(this);
		
		
		// Parsed columns are appended to the existing list; it is not cleared first.
		if (columns == null) {
			columns = new ArrayList<EmmaColumn>();
		}

		for (TableProtos.ProtoBaseColumn protoColumn : table.getColumnsList()) {
			// Each protobuf column is read into a new EmmaColumnImpl, whatever kind of column
			// produced it.
			EmmaColumn column = new EmmaColumnImpl();
			column.parseFromProtobuf(tableRef, protoColumn);
			
			column.setTable(this);
			columns.add(column);
		}

		// Each operator is created from the type tag stored in its message, then parsed and
		// assigned.
		if (table.hasWhereCondition()) {
			Where parsedWhere = (Where) ConvertibleFactory.createFromTag(table.getWhereCondition().getType());
			parsedWhere.parseFromProtobuf(tableRef, table.getWhereCondition());
			setWhere(parsedWhere);
		}
		if (table.hasGroupBy()) {
			GroupBy parsedGroupBy = (GroupBy) ConvertibleFactory.createFromTag(table.getGroupBy().getType());
			parsedGroupBy.parseFromProtobuf(tableRef, table.getGroupBy());
			setGroupBy(parsedGroupBy);
		}
	}

	protected EmmaTableImpl(){
		
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id; for example, id 5 gives 31 * 1 + 5 = 36.
		result = prime * result + this.id;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The instanceof check means a subclass instance with the same id compares equal.
		if (!(obj instanceof EmmaTableImpl))
			return false;
		EmmaTableImpl other = (EmmaTableImpl) obj;
		if (this.id != other.id)
			return false;
		return true;
	}

	protected void initialize(String name,int id,OutputType outputType, long limit){
		this.name = name;
		this.id = id;
		this.limit = limit;
		
		// A null output type is replaced by console output, so this method never leaves outputType
		// null.
		if (outputType == null) {
			LOG.warn("No outputType defined for EmmaTable "+ getName() +" , use ConsoleOutputType as default.");
			this.outputType = new ConsoleOutputType();
		} else {
			this.outputType = outputType;
		}
	}
	
	protected void initialize(String name,int id,OutputType outputType){
		this.initialize(name, id, outputType, -1L);
	}
	
	@Override
	public String toString() {
		StringBuffer strBuf = new StringBuffer(name +
					"[id=" + id + ", " +
					"columns={");
		
		// With columns a and b and limit 10 this produces something like t[id=3, columns={a, b},
		// output=..., limit = 10].
		Iterator<EmmaColumn> itr = columns.iterator();
		if(itr.hasNext()){
			strBuf.append(itr.next().toString());
			while (itr.hasNext()) {
				strBuf.append(", " + itr.next().toString());
			}
		}
		
		strBuf.append("}, output=" + outputType);
		if(limit!=-1){
			strBuf.append(", limit = " + limit  + "]");
		} else {
			strBuf.append("]");
		}

		return strBuf.toString();
	}

	@Override
	public OutputType getOutputType() {
		return outputType;
	}

	@Override
	public long getLimit() {
		return limit;
	}

	@Override
	public List<String> getSQLs() {
		return sqls;
	}

	@Override
	public List<String> getColumnNames() {
		return column_names;
	}

	@Override
	public List<String> getColumnTypes() {
		return column_types;
	}

}
