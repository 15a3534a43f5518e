/*
 * Stand-in for the "row-deduplicate" operation, which no OpenRefine served by a registry has.
 * Removes every row, among the rows the engine config selects, whose cell values all equal those
 * of an earlier row; the first such row stays. Rebuilt from its op JSON like the other operations:
 * {"op": "core/row-deduplicate", "engineConfig": {...}}.
 */
package com.google.refine.operations.row;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.refine.browsing.EngineConfig;
import com.google.refine.browsing.RowVisitor;
import com.google.refine.model.Column;
import com.google.refine.model.Project;
import com.google.refine.model.Row;

public class RowDeduplicateOperation extends RowRemovalOperation {

    @JsonCreator
    public RowDeduplicateOperation(
            @JsonProperty("engineConfig") EngineConfig engineConfig) {
        super(engineConfig);
    }

    @Override
    protected String getBriefDescription(Project project) {
        return "Remove duplicate rows";
    }

    @Override
    protected RowVisitor createRowVisitor(Project project, List<Integer> rowIndices) throws Exception {
        return new RowVisitor() {

            final Set<List<Object>> seen = new HashSet<>();

            @Override
            public void start(Project project) {
            }

            @Override
            public void end(Project project) {
            }

            @Override
            public boolean visit(Project project, int rowIndex, Row row) {
                // Only the project's columns count; cells left behind by removed columns do not.
                List<Object> values = new ArrayList<>();
                for (Column column : project.columnModel.columns) {
                    values.add(row.getCellValue(column.getCellIndex()));
                }
                if (!seen.add(values)) {
                    rowIndices.add(rowIndex);
                }
                return false;
            }
        };
    }
}
