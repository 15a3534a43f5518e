/*
 * Contract for a table that names its source tables, its join, where, group-by and order-by
 * operators, its row limit and its output type, and exposes SQL strings, column names and column
 * types as lists.
 */
package com.ralrerix.bde.table;

import com.ralrerix.bde.operator.GroupBy;
import com.ralrerix.bde.operator.Join;
import com.ralrerix.bde.operator.OrderBy;
import com.ralrerix.bde.operator.Where;
import com.ralrerix.bde.store.OutputType;

import java.util.List;

public interface EmmaTable extends BaseTable {
    
    @Override
    public List<EmmaColumn> getColumns();
    
    public List<BaseTable> getSourceTables();
    
    public Join getJoin();
    
    public Where getWhere();
    
    public GroupBy getGroupBy();
    
    public OrderBy getOrderBy();
    
    public OutputType getOutputType();
    
    public long getLimit();
    
    public List<String> getSQLs();
    
    public List<String> getColumnNames();
    
    public List<String>  getColumnTypes();
    
}
