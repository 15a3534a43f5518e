/*
 * Prepares OpenRefine's core for in-process use. When the class loads, it starts a file-based
 * project manager in a new temporary directory and registers a fixed set of cell, column, row and
 * reconciliation operations under their op names. All registrations go against one shared module
 * instance, and calling get is enough to run this setup once per class loader.
 */
package com.ralrerix.lightning.openrefine;

import com.google.common.io.Files;
import com.google.refine.io.FileProjectManager;
import com.google.refine.operations.cell.BlankDownOperation;
import com.google.refine.operations.cell.FillDownOperation;
import com.google.refine.operations.cell.KeyValueColumnizeOperation;
import com.google.refine.operations.cell.MassEditOperation;
import com.google.refine.operations.cell.MultiValuedCellJoinOperation;
import com.google.refine.operations.cell.MultiValuedCellSplitOperation;
import com.google.refine.operations.cell.TextTransformOperation;
import com.google.refine.operations.cell.TransposeColumnsIntoRowsOperation;
import com.google.refine.operations.cell.TransposeRowsIntoColumnsOperation;
import com.google.refine.operations.column.ColumnAdditionByFetchingURLsOperation;
import com.google.refine.operations.column.ColumnAdditionOperation;
import com.google.refine.operations.column.ColumnMoveOperation;
import com.google.refine.operations.column.ColumnRemovalOperation;
import com.google.refine.operations.column.ColumnRenameOperation;
import com.google.refine.operations.column.ColumnReorderOperation;
import com.google.refine.operations.column.ColumnSplitOperation;
import com.google.refine.operations.recon.ReconClearSimilarCellsOperation;
import com.google.refine.operations.recon.ReconCopyAcrossColumnsOperation;
import com.google.refine.operations.recon.ReconDiscardJudgmentsOperation;
import com.google.refine.operations.recon.ReconJudgeSimilarCellsOperation;
import com.google.refine.operations.recon.ReconMarkNewTopicsOperation;
import com.google.refine.operations.recon.ReconMatchBestCandidatesOperation;
import com.google.refine.operations.recon.ReconMatchSpecificTopicOperation;
import com.google.refine.operations.recon.ReconOperation;
import com.google.refine.operations.row.RowDeduplicateOperation;
import com.google.refine.operations.row.RowFlagOperation;
import com.google.refine.operations.row.RowRemovalOperation;
import com.google.refine.operations.row.RowReorderOperation;
import com.google.refine.operations.row.RowStarOperation;

public class OpenrefineModule {

    /**
     * Declared before the static block, so it is already non-null when registerOperations passes
     * it.
     */
    private static final OpenrefineModule module = new OpenrefineModule();

    public static OpenrefineModule get() {
        return module;
    }

    /**
     * Public, so other instances can be created, but registration only ever uses the shared one.
     */
    public OpenrefineModule() {
    }

    static {
        // Guava creates a new temporary directory on each class load, and the project manager's
        // data lives under it.
        FileProjectManager.initialize(Files.createTempDir());
        registerOperations();
    }

    /**
     * Pairs each op string, the value a JSON operation carries in its op key, with the operation
     * class it stands for.
     */
    private static void registerOperations() {
        // Cell operations: editing, splitting, joining, filling and transposing values within
        // existing columns.
        OperationRegistryAdapter.registerOperation(module, "text-transform",
                TextTransformOperation.class);
        OperationRegistryAdapter.registerOperation(module, "mass-edit",
                MassEditOperation.class);
        OperationRegistryAdapter.registerOperation(module, "multivalued-cell-join",
                MultiValuedCellJoinOperation.class);
        OperationRegistryAdapter.registerOperation(module, "multivalued-cell-split",
                MultiValuedCellSplitOperation.class);
        OperationRegistryAdapter.registerOperation(module, "fill-down",
                FillDownOperation.class);
        OperationRegistryAdapter.registerOperation(module, "blank-down",
                BlankDownOperation.class);
        OperationRegistryAdapter.registerOperation(module, "transpose-columns-into-rows",
                TransposeColumnsIntoRowsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "transpose-rows-into-columns",
                TransposeRowsIntoColumnsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "key-value-columnize",
                KeyValueColumnizeOperation.class);

        // Column operations; column-addition-by-fetching-urls makes network requests while a
        // conversion runs.
        OperationRegistryAdapter.registerOperation(module, "column-addition",
                ColumnAdditionOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-removal",
                ColumnRemovalOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-rename",
                ColumnRenameOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-move",
                ColumnMoveOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-split",
                ColumnSplitOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-addition-by-fetching-urls",
                ColumnAdditionByFetchingURLsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "column-reorder",
                ColumnReorderOperation.class);

        // Row operations that remove, star, flag, deduplicate or reorder rows.
        OperationRegistryAdapter.registerOperation(module, "row-removal",
                RowRemovalOperation.class);
        OperationRegistryAdapter.registerOperation(module, "row-star",
                RowStarOperation.class);
        OperationRegistryAdapter.registerOperation(module, "row-flag",
                RowFlagOperation.class);
        OperationRegistryAdapter.registerOperation(module, "row-deduplicate",
                RowDeduplicateOperation.class);
        OperationRegistryAdapter.registerOperation(module, "row-reorder",
                RowReorderOperation.class);

        // Reconciliation operations.
        OperationRegistryAdapter.registerOperation(module, "recon",
                ReconOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-mark-new-topics",
                ReconMarkNewTopicsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-match-best-candidates",
                ReconMatchBestCandidatesOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-discard-judgments",
                ReconDiscardJudgmentsOperation.class);
        // Op names need not match class names; this one also carries a to-cells suffix.
        OperationRegistryAdapter.registerOperation(module, "recon-match-specific-topic-to-cells",
                ReconMatchSpecificTopicOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-judge-similar-cells",
                ReconJudgeSimilarCellsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-clear-similar-cells",
                ReconClearSimilarCellsOperation.class);
        OperationRegistryAdapter.registerOperation(module, "recon-copy-across-columns",
                ReconCopyAcrossColumnsOperation.class);
    }

    public String getName() {
        return "core";
    }


}
