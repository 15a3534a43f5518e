/*
 * Join subclass stored under the tag innerjoin whose getJoinType returns an empty string rather
 * than a keyword.
 */
package com.ralrerix.bde.operator;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.table.BaseColumn;

@ElementTag(tag = "innerjoin")
public class InnerJoin extends Join {

	public InnerJoin(BaseColumn left, BaseColumn right) {
		super(left, right);
	}

	@Override
	public String getJoinType() {
		return "";
	}

	protected InnerJoin() {
	}

}
