/*
 * A mutable model of a column list, built up in code and turned into JSON by Gson. A
 * JsonColumnArray holds JsonColumn entries. Each entry may carry a constant, aggregation or binary
 * node, and a BinaryNodeType nests further nodes through its left and right sides, so these types
 * form an expression tree. Gson names JSON keys after the fields exactly as written (column_name,
 * ConstNode, AggregationNode), not after the getters, so renaming a field changes the output. With
 * Gson's default settings, null fields are left out, so an unset node simply does not appear.
 */
package com.ralrerix.bde.server.jsontree;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializing the wrapper gives a JSON object with a single "column" key that holds the list, not
 * a bare array.
 */
public class JsonColumnArray {

	/**
	 * The field name becomes the JSON key. The list starts empty, so a fresh instance serializes
	 * as {"column":[]}.
	 */
	private List<JsonColumn> column = new ArrayList<JsonColumn>();

	public void insertColumn(JsonColumn col) {
		// Entries keep insertion order in the JSON, and adding the same column twice lists it
		// twice.
		this.column.add(col);
	}

	/**
	 * Returns JSON rather than a readable summary, so logging or concatenating this object prints
	 * the serialized form.
	 */
	public String toString() {
		Gson gson = new Gson();
		String jsonArray = gson.toJson(this);
		return jsonArray;
	}

	/**
	 * Nothing stops more than one of ConstNode, AggregationNode and BinaryNode being set, and
	 * every one that is set is written out.
	 */
	public static class JsonColumn {

		private String column_name = null;
		private String type = null;
		private String column_from_table = null;
		private ConstNodeType ConstNode = null;
		/**
		 * The accessors are called AggNode, but the JSON key comes from this field name,
		 * "AggregationNode".
		 */
		private AggregationNodeType AggregationNode = null;
		private BinaryNodeType BinaryNode = null;

		public String getColumn_name() {
			return column_name;
		}

		public void setColumn_name(String column_name) {
			this.column_name = column_name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getColumn_from_table() {
			return column_from_table;
		}

		public void setColumn_from_table(String column_from_table) {
			this.column_from_table = column_from_table;
		}

		public ConstNodeType getConstNode() {
			return ConstNode;
		}

		public void setConstNode(ConstNodeType constNode) {
			ConstNode = constNode;
		}

		public AggregationNodeType getAggNode() {
			return AggregationNode;
		}

		public void setAggNode(AggregationNodeType aggNode) {
			this.AggregationNode = aggNode;
		}

		public BinaryNodeType getBinaryNode() {
			return BinaryNode;
		}

		public void setBinaryNode(BinaryNodeType binaryNode) {
			BinaryNode = binaryNode;
		}

		/**
		 * Uses the same key and null-omission rules as the whole array, but covers just this one
		 * column.
		 */
		public String toString() {
			Gson gson = new Gson();
			String jsonColumn = gson.toJson(this);
			return jsonColumn;
		}
	}

	/**
	 * Both the type and the value are held as strings, for example type "int" with value "5" as in
	 * main.
	 */
	public static class ConstNodeType {

		private String type = null;
		private String value = null;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}

	public static class AggregationNodeType {
		private String name = null;
		private String type = null;
		private String column_from_table = null;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getColumn_from_table() {
			return column_from_table;
		}

		public void setColumn_from_table(String column_from_table) {
			this.column_from_table = column_from_table;
		}
	}

	/**
	 * The tree can nest to any depth through LeftNode and RightNode. A node that reaches itself
	 * again would make Gson recurse without end.
	 */
	public static class BinaryNodeType {
		private String name = null;
		private String type = null;
		private LeftNodeType LeftNode = null;
		private RightNodeType RightNode = null;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public LeftNodeType getLeftNode() {
			return LeftNode;
		}

		public void setLeftNode(LeftNodeType leftNode) {
			LeftNode = leftNode;
		}

		public RightNodeType getRightNode() {
			return RightNode;
		}

		public void setRightNode(RightNodeType rightNode) {
			RightNode = rightNode;
		}
	}

	/**
	 * Holds the same three optional children as RightNodeType. Only the key under BinaryNodeType
	 * ("LeftNode" or "RightNode") tells the two sides apart.
	 */
	public static class LeftNodeType {

		private AggregationNodeType AggregationNode = null;
		private ConstNodeType ConstNode = null;
		private BinaryNodeType BinaryNode = null;

		public AggregationNodeType getAggNode() {
			return AggregationNode;
		}

		public void setAggNode(AggregationNodeType aggNode) {
			this.AggregationNode = aggNode;
		}

		public ConstNodeType getConstNode() {
			return ConstNode;
		}

		public void setConstNode(ConstNodeType constNode) {
			ConstNode = constNode;
		}

		public BinaryNodeType getBinaryNode() {
			return BinaryNode;
		}

		public void setBinaryNode(BinaryNodeType binaryNode) {
			BinaryNode = binaryNode;
		}
	}

	public static class RightNodeType {

		private AggregationNodeType AggregationNode = null;
		private ConstNodeType ConstNode = null;
		private BinaryNodeType BinaryNode = null;

		public AggregationNodeType getAggNode() {
			return AggregationNode;
		}

		public void setAggNode(AggregationNodeType aggNode) {
			this.AggregationNode = aggNode;
		}

		public ConstNodeType getConstNode() {
			return ConstNode;
		}

		public void setConstNode(ConstNodeType constNode) {
			ConstNode = constNode;
		}

		public BinaryNodeType getBinaryNode() {
			return BinaryNode;
		}

		public void setBinaryNode(BinaryNodeType binaryNode) {
			BinaryNode = binaryNode;
		}
	}

	/**
	 * Demo: column1 never has setType called, so it has no "type" key but does carry a ConstNode
	 * of int 5. column2 has a type and no ConstNode.
	 */
	public static void main(String[] args) {
		JsonColumn column1 = new JsonColumn();
		column1.setColumn_name("sampleColumn1");
		column1.setColumn_from_table("sampleTable");
		
		ConstNodeType constNode = new ConstNodeType();
		constNode.setType("int");
		constNode.setValue("5");
		
		column1.setConstNode(constNode);
		
		// add column
		JsonColumn column2 = new JsonColumn();
		column2.setColumn_name("sampleColumn2");
		column2.setColumn_from_table("sampleTable");
		column2.setType("int");
		
		
		JsonColumnArray array = new JsonColumnArray();
		array.insertColumn(column1);
		array.insertColumn(column2);
		
		Gson gson = new Gson();
		// Gives the same string as array.toString().
		String result = gson.toJson(array);
		System.out.println(result);
	}
}
