/*
 * Join subclass stored under the tag leftOuterJoin whose getJoinType reports left; Join holds its
 * two columns.
 */
package com.ralrerix.bde.operator;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.table.BaseColumn;

@ElementTag(tag = "leftOuterJoin")
public class LeftOuterJoin extends Join {

	public LeftOuterJoin(BaseColumn left, BaseColumn right) {
		super(left, right);
	}

	@Override
	public String getJoinType() {
		return "left";
	}

	protected LeftOuterJoin() {
	}
}
