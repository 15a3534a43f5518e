package com.ralrerix.lightning.openrefine;

import com.google.refine.model.AbstractOperation;
import com.google.refine.model.Project;
import com.google.refine.operations.OperationRegistry;
import com.google.refine.util.ParsingUtilities;

import edu.mit.simile.butterfly.ButterflyModuleImpl;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers and rebuilds OpenRefine operations for an OpenrefineModule, which is not a Butterfly
 * module: names are registered under the module's name, and operations are rebuilt from their JSON
 * by Jackson, whose type id resolver finds the class from the "op" value.
 */
public class OperationRegistryAdapter {

    private static Logger LOG = LoggerFactory.getLogger(OperationRegistryAdapter.class);

    public static void registerOperation(OpenrefineModule module, String opName,
                                         Class<? extends AbstractOperation> klass) {
        ButterflyModuleImpl butterflyModule = new ButterflyModuleImpl();
        butterflyModule.setName(module.getName());
        OperationRegistry.registerOperation(butterflyModule, opName, klass);
    }

    /**
     * Returns null when the "op" names no registered operation or the JSON cannot be read as one.
     */
    public static AbstractOperation reconstruct(Project project, JSONObject obj) {
        String op = obj.getString("op");
        if (OperationRegistry.resolveOperationId(op) == null) {
            LOG.warn("Unknown operation " + op);
            return null;
        }
        try {
            return ParsingUtilities.mapper.readValue(obj.toString(), AbstractOperation.class);
        } catch (Exception e) {
            LOG.warn("Cannot rebuild operation " + op, e);
            return null;
        }
    }
}
