/*
 * Runs a batch of Spark rows through an in-memory OpenRefine project. The rows are imported under
 * a header line, each operation in a JSON list is queued on the project, and the project's rows
 * are then exported back as Spark rows. Each call registers its own project and its own temporary
 * directory and removes both in finally blocks; failures from import, operations and cleanup are
 * gathered into one CompositeException. Dates and timestamps become OffsetDateTime for OpenRefine,
 * and the importer passes the names of its date columns to the exporter so that those values come
 * back as java.sql.Date.
 */
package com.ralrerix.lightning.openrefine;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.collect.Lists;
import com.google.refine.ProjectManager;
import com.google.refine.ProjectMetadata;
import com.google.refine.browsing.Engine;
import com.google.refine.exporters.CustomizableTabularExporterUtilities;
import com.google.refine.exporters.TabularSerializer;
import com.google.refine.exporters.WriterExporter;
import com.google.refine.importers.TabularImportingParserBase;
import com.google.refine.importing.ImportingJob;
import com.google.refine.model.AbstractOperation;
import com.google.refine.model.Project;
import com.google.refine.util.ParsingUtilities;
import com.ralrerix.bde.exception.CompositeException;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.io.FileUtils;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.RowFactory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenrefineConverter {

    /**
     * Shared by all calls and threads, so each conversion gets a distinct job id, which also
     * begins its temporary directory's name.
     */
    private static final AtomicLong openRefineJobIdGenerator = new AtomicLong(0);
    private static Logger LOG = LoggerFactory.getLogger(OpenrefineConverter.class);

    static {
        // Calling get forces OpenrefineModule's static initialiser, which starts the file project
        // manager and registers the operations before any conversion runs.
        OpenrefineModule.get();
    }

    /**
     * data supplies the body rows and is consumed, headLine the column names, and opsString a JSON
     * array of operations; index only decides whether a header row leads the result.
     */
    public static List<Row> convert(Iterator<Row> data, String[] headLine, String opsString, int index) {
        Project project = new Project();
        ProjectMetadata metadata = new ProjectMetadata();
        Engine engine = new Engine(project);
        // Registered with the shared ProjectManager; the outer finally deletes it on every path,
        // including a thrown CompositeException.
        ProjectManager.singleton.registerProject(project, metadata);
        try {
            OpenrefineConverter.RowExporter exporter = null;
            List<Exception> exceptions = Lists.newArrayList();
            long id = openRefineJobIdGenerator.incrementAndGet();
            File dir = createTempDir(id);
            try {
                ImportingJob job = new ImportingJob(id, dir);
                try {
                    RowImporter importer = new RowImporter(data, headLine);
                    // RowImporter reads from the iterator and never uses the reader, so null is
                    // passed; problems found while parsing are appended to exceptions and not
                    // thrown.
                    importer.parseOneFile(project, metadata, job, "", (Reader) null, -1, ParsingUtilities.mapper.createObjectNode(),
                            exceptions);
                    // Rebuilds the project's derived models after the rows are loaded, before any
                    // operation is queued.
                    project.update();
                    applyOperations(project, opsString);

                    //导出结果
                    exporter = new RowExporter(index, importer.dateColumns);
                    // The writer is null because this exporter collects Spark rows into its own
                    // list instead of writing text.
                    exporter.export(project, new Properties(), engine, null);

                } catch (Exception e) {
                    // The failure is recorded rather than thrown, so the directory cleanup still
                    // runs and every error is reported together.
                    exceptions.add(e);
                }
            } finally {
                try {
                    FileUtils.deleteDirectory(dir);
                } catch (IOException e) {
                    // A cleanup failure joins the same list, so it does not hide an earlier error.
                    exceptions.add(e);
                }
            }
            // Any recorded failure, including parse problems that were never thrown, aborts the
            // call with all of them wrapped together.
            if (!exceptions.isEmpty()) {
                throw new CompositeException(exceptions.toArray(new Exception[exceptions.size()]));
            }
            // Reached only with an empty error list, which means the export finished and exporter
            // is non-null.
            return exporter.get();
        } finally {
            ProjectManager.singleton.deleteProject(project);
        }
    }

    /**
     * Parses the script as a JSON array and walks it in order; each entry with an op key is
     * rebuilt through the registered operations, and each non-null operation has a process queued
     * on the project. Entries without op are skipped.
     */
    private static void applyOperations(Project project, String jsonScript) throws Exception {
        // The Jackson array node is turned into an org.json array through its string form, because
        // each entry is handed to reconstruct as a JSONObject.
        JSONArray ops = new JSONArray(String.valueOf(ParsingUtilities.evaluateJsonStringToArrayNode(jsonScript)));
        for (int i = 0; i < ops.length(); i++) {
            JSONObject obj = ops.getJSONObject(i);
            AbstractOperation operation = null;
            if (obj.has("op")) {
                operation = OperationRegistryAdapter.reconstruct(project, obj);
            }
            // A null result is skipped without raising an error.
            if (operation != null) {
                com.google.refine.process.Process process = operation.createProcess(project, new Properties());

                project.getProcessManager().queueProcess(process);
            }
        }
    }

    /**
     * Synchronized so that concurrent conversions do not try names at the same time; it tries
     * baseName0 to baseName99999 under the system temp directory and returns the first one mkdir
     * creates. Example: id 7 at millisecond 1000 tries 7-1000-0, then moves on to 7-1000-1 if that
     * one already exists.
     */
    private static synchronized File createTempDir(long id) {
        File baseDir = new File(System.getProperty("java.io.tmpdir"));
        String baseName = id + "-" + System.currentTimeMillis() + "-";

        for (int counter = 0; counter < 100000; counter++) {
            File tempDir = new File(baseDir, baseName + counter);
            if (tempDir.mkdir()) {
                return tempDir;
            }
        }
        // Reached only when all 100000 candidate names failed to be created.
        throw new IllegalStateException("Failed to init directory within " + 100000 + " attempts (tried "
                + baseName + "0 to " + baseName + (99999) + ')');
    }

    /**
     * Feeds a Spark row iterator to OpenRefine's tabular parser: the first list it yields is the
     * column names, then one list per data row, and it records which columns carried java.sql.Date
     * values.
     */
    private static class RowImporter extends TabularImportingParserBase {

        Iterator<Row> data;

        String[] columns;

        /**
         * Marks whether the header has been handed out yet: 0 before, 1 after.
         */
        long i = 0;

        /**
         * Names of the columns that held java.sql.Date values, so the export gives dates back.
         */
        Set<String> dateColumns = new HashSet<>();

        protected RowImporter(Iterator<Row> data, String[] columns) {
            super(false);
            this.data = data;
            this.columns = columns;
        }

        @Override
        public void parseOneFile(final Project project, final ProjectMetadata metadata, final ImportingJob job, String fileSource,

                                 Reader reader, int limit, ObjectNode options, List<Exception> exceptions) {

            TableDataReader dataReader = new TableDataReader() {

                @Override
                public List<Object> getNextRowOfCells() throws IOException {
                    List<Object> list = null;
                    // the first row handed out is the header line
                    if (i == 0) {
                        list = new ArrayList<>();
                        for (String s : columns) {
                            list.add(s);
                        }
                        i++;
                    } else if (data.hasNext()) {
                        Row row = data.next();
                        list = new ArrayList<>();
                        // This loop variable shadows the field i, so the loop never changes the
                        // header flag.
                        for (int i = 0; i < row.length(); i++) {
                            Object o = row.get(i);
                            // Dates and timestamps go in as OffsetDateTime, OpenRefine's date value,
                            // in the default zone.
                            if (o instanceof java.sql.Date) {
                                // Recorded under the header name at the same position, so data
                                // rows must line up with headLine; one date in any row is enough
                                // to mark the column.
                                dateColumns.add(columns[i]);
                                // A date becomes midnight of that day in the JVM default zone.
                                list.add(((java.sql.Date) o).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime());
                            } else if (o instanceof Timestamp) {
                                list.add(((Timestamp) o).toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime());
                            } else {
                                list.add(o);
                            }
                        }
                    }
                    // Null once the iterator is exhausted after the header, which tells the parser
                    // the table has ended.
                    return list;
                }
            };

            // readTable pulls lists from dataReader until it gets null and builds the project's
            // columns and rows from them, appending problems to exceptions.
            readTable(project, metadata, job, dataReader, fileSource, limit, options, exceptions);
        }
    }

    /**
     * Collects exported cells as Spark rows instead of writing text, reversing the importer's date
     * conversion.
     */
    private static class RowExporter implements WriterExporter {

        /**
         * Filled during export and returned by get; each conversion builds a new exporter, so
         * results from different calls never mix.
         */
        protected List<Row> result = Lists.newArrayList();

        private int index;

        private Set<String> dateColumns;

        public RowExporter(int index, Set<String> dateColumns) {
            this.index = index;
            this.dateColumns = dateColumns;
        }

        @Override
        public String getContentType() {
            return "text/plain";
        }

        @Override
        public void export(final Project project, final Properties options, final Engine engine,
                           final Writer writer) throws IOException {
            TabularSerializer serializer = new TabularSerializer() {

                @Override
                public void startFile(JsonNode options) {
                    // Only index 0 gets a header row, taken from the project's column names at
                    // export time, so names changed by operations appear here.
                    if (index == 0) {
                        List<String> headLine = project.columnModel.getColumnNames();
                        String[] headLineArray = new String[headLine.size()];
                        headLine.toArray(headLineArray);
                        result.add(RowFactory.create((Object[]) headLineArray));
                    }
                }

                @Override
                public void endFile() {
                }

                @Override
                public void addRow(List<CellData> cells, boolean isHeader) {
                    // Header rows are skipped here because startFile already supplied the header
                    // when one is wanted.
                    if (!isHeader) {
                        Object[] os = new Object[cells.size()];
                        for (int i = 0; i < cells.size(); i++) {
                            CellData cell = cells.get(i);
                            // Turned back into java.sql.Date in a column imported with dates (found by
                            // its header at import, so a rename keeps it), else into Timestamp, so
                            // Spark sees the same type it supplied.
                            if (cell != null && cell.value instanceof OffsetDateTime) {
                                OffsetDateTime t = (OffsetDateTime) cell.value;
                                // Example: a date imported as midnight in the default zone maps
                                // back to the same calendar day, while a timestamp keeps its exact
                                // instant.
                                os[i] = dateColumns.contains(project.columnModel.getColumnByName(cell.columnName).getOriginalHeaderLabel())
                                        ? java.sql.Date.valueOf(t.atZoneSameInstant(ZoneId.systemDefault()).toLocalDate())
                                        : Timestamp.from(t.toInstant());
                            } else {
                                // An empty cell becomes null.
                                os[i] = cell == null ? null : cell.value;
                            }
                        }
                        result.add(RowFactory.create(os));
                    }
                }
            };
            // exportRows drives the serializer callbacks above over the project's rows, using the
            // given engine and options.
            CustomizableTabularExporterUtilities.exportRows(project, engine, options, serializer);
        }

        public List<Row> get() {
            return result;
        }
    }


}
