package com.ralrerix.bde.operator;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.table.BaseColumn;

/**
 * The "rightOuterJoin" tag is the name this operator is created and written under.
 */
@ElementTag(tag = "rightOuterJoin")
public class RightOuterJoin extends Join {

	public RightOuterJoin(BaseColumn left, BaseColumn right) {
		super(left, right);
	}

	@Override
	public String getJoinType() {
		// Join type word for a right outer join.
		return "right";
	}

	protected RightOuterJoin() {
	}

}
