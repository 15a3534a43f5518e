/*
 * Extends the CSV storage description with a JSON script, a file type, a sheet index, an optional
 * project option and an optional list of original columns, each with a name, an optional type and
 * an optional format. The constructors and both parse methods go through initialize, which
 * replaces the script, file type, project option and column list together; sheetIndex is set
 * separately. toXML and toProtobuf let CSVStorageType produce its part first and then add these
 * fields. parseFromXML and parseFromProtobuf read the fields back and drop any original column
 * whose type string cannot be converted.
 */
package com.ralrerix.bde.store;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.load.CSVStorageType;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.util.EncodingUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "openRefineStorage")
public class OpenRefineStorageType extends CSVStorageType {

    /**
     * The package-private and no-argument constructors leave this null until a parse method sets
     * it, and toXML calls toString on it.
     */
    private Integer sheetIndex;
    private String fileType;
    private String jsonScript;
    /**
     * Kept absent rather than empty: both parsers map a missing or empty value to absent, toXML
     * then omits the attribute, and toProtobuf writes an empty string for it.
     */
    private Optional<String> projOption;

    /**
     * Immutable record of one source column whose type and format may each be null; hasType and
     * hasFormat decide which optional parts the serializers write. The name-list constructors
     * build these with a null type and an empty format, so hasFormat is true and an empty format
     * is written out.
     */
    public static class OriginalColumn {
        private final String name;
        @Nullable private final BaseColumn.ColumnType type;
        private final String format;

        public OriginalColumn(String name, @Nullable BaseColumn.ColumnType type, String format) {
            this.name = name;
            this.type = type;
            this.format = format;
        }

        public String getName() {
            return name;
        }

        public BaseColumn.ColumnType getType() {
            return type;
        }

        public boolean hasType() {
            return type != null;
        }

        public String getFormat() {
            return format;
        }

        public boolean hasFormat() {
            return format != null;
        }
    }

    /**
     * Starts empty but can become null, because parseFromXML passes null when there are no
     * originalName children and one constructor passes a null name list through; getOriginalNames,
     * toXML and toProtobuf check for null.
     */
    private @Nullable List<OriginalColumn> originalNames = Lists.newArrayList();

    private static Logger LOG = LoggerFactory.getLogger(OpenRefineStorageType.class);

    /**
     * These public constructors set sheetIndex to 0, the same default the parsers use when it is
     * missing, until parseFromXML or parseFromProtobuf replaces it.
     */
    public OpenRefineStorageType(String jsonScript, String fileType) {
        // The inherited delimiter and offsets start absent here; only the package-private
        // constructors accept values for them.
        initialize(jsonScript, fileType, Optional.<String>absent(), Lists
                .<OriginalColumn>newArrayList());
        this.sheetIndex = 0;
        this.delimiter = Optional.absent();
        this.offsets = Optional.absent();
    }

    public OpenRefineStorageType(String jsonScript, String fileType, String projOption) {
        initialize(jsonScript, fileType, Optional.of(projOption), Lists.<OriginalColumn>newArrayList());
        this.sheetIndex = 0;
        this.delimiter = Optional.absent();
        this.offsets = Optional.absent();
    }


    /**
     * Unlike the public constructors, these take delimiter and offsets but do not touch
     * sheetIndex.
     */
    OpenRefineStorageType(String jsonScript, String fileType, Optional<String> delimiter, Optional<String> offsets, String projOption) {
        initialize(jsonScript, fileType, Optional.of(projOption), Lists.<OriginalColumn>newArrayList());
        this.delimiter = delimiter;
        this.offsets = offsets;
    }

    OpenRefineStorageType(String jsonScript, String fileType, Optional<String> delimiter, Optional<String> offsets) {
        initialize(jsonScript, fileType, Optional.<String>absent(), Lists.<OriginalColumn>newArrayList());
        this.delimiter = delimiter;
        this.offsets = offsets;
    }

    OpenRefineStorageType(String jsonScript, String fileType, Optional<String> delimiter, List<String> originalNames,
                          Optional<String> offsets, String projOption) {
        // A null name list stays null; otherwise Lists.transform gives a live view over the
        // caller's list, so every read builds new OriginalColumn objects and later changes to that
        // list show through.
        initialize(jsonScript, fileType, Optional.of(projOption), null == originalNames ? null : Lists.transform(originalNames,
                new Function<String, OpenRefineStorageType.OriginalColumn>() {
                    @Override
                    public OriginalColumn apply(String columnName) {
                        return new OriginalColumn(columnName, null, "");
                    }
                }));
        this.delimiter = delimiter;
        this.offsets = offsets;
    }

    OpenRefineStorageType(String jsonScript, String fileType, Optional<String> delimiter, List<String> originalNames,
                          Optional<String> offsets) {
        // Same lazy mapping to columns with a null type and an empty format as the constructor
        // above.
        initialize(jsonScript, fileType, Optional.<String>absent(), Lists.transform(originalNames,
                new Function<String, OpenRefineStorageType.OriginalColumn>() {
                    @Override
                    public OriginalColumn apply(String columnName) {
                        return new OriginalColumn(columnName, null, "");
                    }
                }));
        this.delimiter = delimiter;
        this.offsets = offsets;
    }

    @Override
    public Optional<String> getDelimiter() {
        return delimiter;
    }

    public List<String> getOriginalNames() {
        // Copies the names into a new ArrayList, so the caller gets a snapshot apart from the
        // stored columns; returns null rather than an empty list when originalNames is null.
        return null == originalNames ? null : new ArrayList<>(Lists.transform(originalNames,
                new Function<OpenRefineStorageType.OriginalColumn, String>() {
                    @Override
                    public String apply(@Nullable OriginalColumn column) {
                        return column.getName();
                    }
                }));
    }

    public List<OriginalColumn> getOriginalColumns() {
        // Returns the stored list itself, which may be null or a lazy view over a constructor's
        // name list.
        return originalNames;
    }

    @Override
    public Optional<Character> getQuoteChar() {
        return quoteChar;
    }

    /**
     * Sets only this class's fields and leaves the inherited CSV fields and sheetIndex to the
     * caller; parseFromProtobuf calls the parent's initialize before this one. Logs the whole
     * script at info level on every call.
     */
    protected void initialize(String jsonScript, String fileType, Optional<String> projOption, List<OriginalColumn> originalColumns) {
        this.fileType = fileType;
        this.jsonScript = jsonScript;
        this.projOption = projOption;

        originalNames = originalColumns;

        LOG.info("json script: \n" + jsonScript);
    }

    private void setSheetIndex(int sheetIndex) {
        this.sheetIndex = sheetIndex;
    }

    private List<Integer> parseOffests(@Nullable String offsets, int tableSize) {
        if (StringUtils.isEmpty(offsets)) {
            List<Integer> l = Lists.newArrayList();
            for (int i = 0; i < tableSize; i++) {
                l.add(i);
            }
            return l;
        }
        List<String> splitOffsets = Arrays.asList(StringUtils.splitPreserveAllTokens(offsets, ','));
        return Lists.transform(splitOffsets, new Function<String, Integer>() {
            @Override
            public Integer apply(String input) {
                return Integer.parseInt(input.trim());
            }
        });
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // The parent builds the element with its CSV attributes, and this method adds its own
        // attributes and children to that same element.
        Element refineStorageElement = (Element) super.toXML(tableRef, document);

        refineStorageElement.setAttribute("jsonScript", jsonScript);
        refineStorageElement.setAttribute("sheetIndex", sheetIndex.toString());
        refineStorageElement.setAttribute("fileType", fileType);
        // An absent option writes no attribute, which parseFromXML reads back as absent.
        if (projOption.isPresent()) {
            refineStorageElement.setAttribute("projOption", projOption.get());
        }

        // Each column becomes an originalName child with type and format attributes only when set,
        // so a column built from a bare name gives name="x" format="".
        if (null != originalNames && !originalNames.isEmpty()) {
            for (OriginalColumn originalColumn : originalNames) {
                Element oName = document.createElement("originalName");
                oName.setAttribute("name", originalColumn.getName());
                if (originalColumn.hasType()) {
                    oName.setAttribute("type", originalColumn.getType().toString());
                }
                if (originalColumn.hasFormat()) {
                    oName.setAttribute("format", originalColumn.getFormat());
                }
                refineStorageElement.appendChild(oName);
            }
        }
        return refineStorageElement;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        // The parent runs first, so the CSV fields are filled before the remaining attributes are
        // read from the same element.
        super.parseFromXML(tableRef, node);

        Element element = (Element) node;

        // DOM getAttribute returns an empty string for a missing attribute, so a missing fileType
        // is stored as empty.
        String parsedJsonScript = element.getAttribute("jsonScript");
        String parsedFileType = element.getAttribute("fileType");
        // When the script is not inline, it is loaded from "jsonScriptFile": a value starting with
        // "file:" is taken as a URI, and anything else as a filesystem path. If reading fails, a
        // ParseFunctionException is thrown.
        if (!element.hasAttribute("jsonScript")) {
            String jsonFile = element.getAttribute("jsonScriptFile");
            Preconditions.checkNotNull(jsonFile, "Can not fsind json script");
            java.net.URI jsonURI = null;
            try {
                jsonURI = jsonFile.startsWith("file:") ? new URI(jsonFile) : new File(jsonFile).toURI();
                parsedJsonScript = IOUtils.toString(jsonURI);
            } catch (IOException | URISyntaxException e) {
                throw new ParseFunctionException(e);
            }
        }
        // A missing sheetIndex means 0; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int parseSheetIndex = element.hasAttribute("sheetIndex") ? Integer.parseInt(element.getAttribute("sheetIndex")) : 0;

        Optional<String> parsedProjOptions = element.getAttribute("projOption") == null || element.getAttribute("projOption").isEmpty() ?
                Optional.<String>absent() : Optional.of(element.getAttribute("projOption"));

        // Created only when the first column appears, so an element without originalName children
        // stores null, whereas parseFromProtobuf always stores a list.
        List<OriginalColumn> originalColumns = null;
        // getElementsByTagName matches originalName elements at any depth below this element, in
        // document order.
        NodeList names = element.getElementsByTagName("originalName");
        for (int i = 0; i < names.getLength(); i++) {
            Node child = names.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Element name = (Element) child;
                if (null == originalColumns) {
                    originalColumns = Lists.newArrayList();
                }
                String columnName = name.getAttribute("name");

                try {
                    // A missing or empty type gives a null type; an unknown type string makes
                    // fromString throw, and the catch below drops the whole entry, name included,
                    // so later columns move up one place.
                    BaseColumn.ColumnType columnType = name.hasAttribute("type") && !name.getAttribute("type").isEmpty() ?
                            BaseColumn.ColumnType.fromString(name.getAttribute("type")) : null;
                    // A missing format attribute gives null, so hasFormat is false, while
                    // format="" stays an empty string.
                    String format = name.hasAttribute("format") ? name.getAttribute("format") : null;
                    originalColumns.add(new OriginalColumn(columnName, columnType, format));
                } catch (TypeMismatchException e) {
                    // Type is incorrect. Ignore this node. Do nothing.
                }
            }
        }
        // Overwrites every field a constructor set earlier; sheetIndex is assigned after it.
        initialize(parsedJsonScript, parsedFileType, parsedProjOptions, originalColumns);
        setSheetIndex(parseSheetIndex);
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        // The parent's message is built only to read its CSV extension. Its values are copied into
        // the new message, and the returned base message carries the OpenRefine extension in place
        // of the CSV one.
        TableProtos.ProtoCSVStorageType csvStorageType = ((TableProtos.ProtoBaseStorageType) super.toProtobuf(tableRef))
                .getExtension(TableProtos.ProtoCSVStorageType.type);
        String tag = ConvertibleUtils.getObjectTag(this);

        com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType.Builder builder =
                com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType.newBuilder();

        // An absent projOption is written as an empty string, which parseFromProtobuf turns back
        // into absent.
        builder.setPathUri(csvStorageType.getPathUri())
                .setFileType(fileType)
                .setJsonScripts(jsonScript)
                .setProjOptions(projOption.or(""))
                .setQuote(csvStorageType.getQuote())
                .setNumSkipLines(csvStorageType.getNumSkipLines())
                .setSheetIndex(sheetIndex);

        if (null != originalNames && !originalNames.isEmpty()) {
            for (OriginalColumn originalColumn : originalNames) {
                TableProtos.ProtoOriginalColumn.Builder ocBuilder = TableProtos.ProtoOriginalColumn.newBuilder();
                ocBuilder.setColumnName(originalColumn.getName());
                if (originalColumn.hasType()) {
                    ocBuilder.setColumnType(originalColumn.getType().toString());
                }
                if (originalColumn.hasFormat()) {
                    ocBuilder.setFormatString(originalColumn.getFormat());
                }
                builder.addOriginalColumns(ocBuilder.build());
            }
        }

        // Offsets, delimiter and encoding are optional in the parent message and are copied only
        // when it has them.
        if (csvStorageType.hasOffsets()) {
            builder.setOffsets(csvStorageType.getOffsets());
        }
        if (csvStorageType.hasDelimiter()) {
            builder.setDelimiter(csvStorageType.getDelimiter());
        }
        if (csvStorageType.hasEncoding()) {
            builder.setEncoding(csvStorageType.getEncoding());
        }

        return TableProtos.ProtoBaseStorageType.newBuilder()
                .setType(tag)
                .setExtension(com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType.type,
                        builder.build())
                .build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        // Expects the base storage message that toProtobuf returns; any other message type fails
        // the cast with ClassCastException.
        TableProtos.ProtoBaseStorageType pbst = (TableProtos.ProtoBaseStorageType) message;
        com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType protoMessage =
                (com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType) pbst
                        .getExtension(com.ralrerix.bde.function.TableProtos.ProtoOpenRefineStorageType.type);

        String path = protoMessage.getPathUri();
        // An empty delimiter is treated as absent, the same as one that was never set; offsets, in
        // contrast, keep an empty string as present.
        Optional<String> delimiter = protoMessage.hasDelimiter() && !protoMessage.getDelimiter().isEmpty() ?
                Optional.<String>of(protoMessage.getDelimiter()) : Optional.<String>absent();
        Optional<String> offsets = protoMessage.hasOffsets() ? Optional.<String>of(protoMessage
                .getOffsets()) : Optional.<String>absent();
        String jsonScript = protoMessage.getJsonScripts();
        String fileType = protoMessage.getFileType();
        Optional<String> projOption = protoMessage.hasProjOptions() && !protoMessage.getProjOptions()
                .isEmpty() ? Optional.<String>of(protoMessage.getProjOptions()) : Optional.<String>absent();

        // The quote is stored as an integer code and cast back to char, so 34 becomes a double
        // quote.
        Optional<Character> parsedQuoteToRemove = protoMessage.hasQuote() ? Optional.of((char) protoMessage.getQuote()) : Optional.<Character>absent();
        int parsedNumSkipLines = protoMessage.hasNumSkipLines() ? protoMessage.getNumSkipLines() : 0;
        // Falls back to UTF-8 without an encoding; otherwise EncodingUtils maps the stored value
        // to its name.
        String parsedEncoding = protoMessage.hasEncoding() ? EncodingUtils.getName(protoMessage.getEncoding()) : "UTF-8";

        int parseSheetIndex = protoMessage.hasSheetIndex() ? protoMessage.getSheetIndex() : 0;

        // Keeps the message's column order, minus any column whose type fails to convert.
        List<OriginalColumn> originalColumns = Lists.newArrayList();
        for (TableProtos.ProtoOriginalColumn ocColumn : protoMessage.getOriginalColumnsList()) {
            String columnName = ocColumn.getColumnName();
            try {
                BaseColumn.ColumnType columnType = ocColumn.hasColumnType() && !ocColumn.getColumnType().isEmpty() ?
                        BaseColumn.ColumnType.fromString(ocColumn.getColumnType()) : null;
                String columnFormat = ocColumn.hasFormatString() ? ocColumn.getFormatString() : null;
                originalColumns.add(new OriginalColumn(columnName, columnType, columnFormat));
            } catch (TypeMismatchException e) {
                // Type is incorrect. Ignore this original columnName & type pair. Do nothing.
            }
        }

        // This method does not call the parent's parseFromProtobuf, so the parent's initialize
        // must set the path and CSV options here before this class's own initialize runs.
        super.initialize(path, delimiter, offsets, parsedNumSkipLines, parsedQuoteToRemove, parsedEncoding);
        initialize(jsonScript, fileType, projOption, originalColumns);

        setSheetIndex(parseSheetIndex);
    }

    public String getJsonScript() {
        return jsonScript;
    }

    public String getFileType() {
        return fileType;
    }

    public Optional<String> getProjectOption() {
        return projOption;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    public Integer getSheetIndex() {
        return sheetIndex;
    }

    /**
     * Leaves the script, file type, project option and sheetIndex null, so a parse method must run
     * before toXML or toProtobuf, which dereference them.
     */
    protected OpenRefineStorageType() {
    }

    public CSVStorageType copyAsCSVStorageType() {
        // Builds a plain CSV storage from the inherited path, delimiter, offsets, skipped lines,
        // quote and encoding, dropping the script, file type, sheet index and columns.
        return new CSVStorageType(path, delimiter, offsets, numSkipLines, quoteChar, encoding);
    }
}
