/*
 * Describes joins between pairs of tables: for an ordered left/right table pair it gives the join
 * type and the two matching column lists, and it converts to and from XML and protobuf.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;

import java.util.List;

public interface BaseRelation extends XMLConvertible, ProtobufConvertible {

    enum JoinType {
        INNER, LEFT, RIGHT, FULL, CROSS;
        public String toString(){ return super.toString().toLowerCase();}
        /**
         * Unknown strings, including "inner" and the empty string, fall back to INNER; matching is
         * case-sensitive, so "LEFT" also yields INNER.
         */
        public static JoinType fromString(String typeString){
            if (typeString.equals("left")) return LEFT;
            if (typeString.equals("right")) return RIGHT;
            if (typeString.equals("cross")) return CROSS;
            if (typeString.equals("full")) return FULL;
            return INNER;
        }
    };

    List<BaseColumn> getLeftColumns(BaseTable leftTable, BaseTable rightTable);
    List<BaseColumn> getRightColumns(BaseTable leftTable, BaseTable rightTable);
    JoinType getType(BaseTable leftTable, BaseTable rightTable);
    
}
