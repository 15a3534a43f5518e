/*
 * Join subclass stored under the tag fullOuterJoin whose getJoinType reports full; Join holds its
 * left and right columns.
 */
package com.ralrerix.bde.operator;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.table.BaseColumn;

@ElementTag(tag = "fullOuterJoin")
public class FullOuterJoin extends Join {

	public FullOuterJoin(BaseColumn left, BaseColumn right) {
		super(left, right);
	}

	@Override
	public String getJoinType() {
		return "full";
	}

	protected FullOuterJoin() {
	}

}
