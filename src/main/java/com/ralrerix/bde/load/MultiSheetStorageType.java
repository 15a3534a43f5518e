/*
 * Extends the CSV storage description with a sheet index and a file type string, for input files
 * that hold several sheets. Writing XML adds sheetIndex and fileType attributes to the element the
 * superclass builds. Reading XML or protobuf uses this class's own code, which repeats the
 * superclass field parsing and then calls an eight-argument initialize that also sets the two new
 * fields. A missing sheet index reads as 0 and a missing file type as "CSV". The protobuf form
 * uses a separate multi-sheet extension, and equality and hashing add the sheet index to the
 * superclass's three fields.
 */
package com.ralrerix.bde.load;

import com.google.common.base.Optional;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.util.EncodingUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class that represents how to treat files with multiple sheets.
 */
@ElementTag(tag = "MultiSheetStorage")
public class MultiSheetStorageType extends CSVStorageType {
    /**
     * Boxed Integer: equals compares it with equals, and hashCode and getSheetIndex unbox it.
     */
    private Integer sheetIndex;
    private String fileType;
    private static final Logger logger = LoggerFactory.getLogger(MultiSheetStorageType.class);

    /**
     * Defaults to sheet index 0, a comma delimiter and no offsets, plus the superclass defaults of
     * UTF-8 with no skipped lines or quote.
     */
    public MultiSheetStorageType(String path, String fileType) {
        super(path, Optional.of(","), Optional.<String>absent());
        sheetIndex = 0;
        this.fileType = fileType;
    }


    public MultiSheetStorageType(String path, String fileType, int sheetIndex) {
        super(path, Optional.of(","), Optional.<String>absent());
        this.sheetIndex = sheetIndex;
        this.fileType = fileType;
    }


    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        // Reuses the superclass element, which already carries path, delimiter, offsets, skip
        // count, quote, encoding and this object's own tag in the type attribute.
        Element type = (Element) super.toXML(tableRef, document);

        // Both attributes are always written, so reading an element produced here never falls back
        // to the defaults for them.
        type.setAttribute("sheetIndex", sheetIndex.toString());
        type.setAttribute("fileType", fileType);
        return type;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        // Parsing repeats the superclass steps rather than calling super.parseFromXML; that method
        // ends in the six-argument initialize, which does not set fileType or sheetIndex, so a
        // change to how a shared attribute is parsed must be made in both classes.
        Element type = (Element) node;
        String parsedPath = type.getAttribute("path");
        Optional<String> parsedOffsets = ((type.hasAttribute("offsets") && !type.getAttribute("offsets").isEmpty())) ?
                Optional.of(type.getAttribute("offsets")) :
                Optional.<String>absent();
        Optional<String> parsedDelimiter = ((type.hasAttribute("delimiter") && !type.getAttribute("delimiter").isEmpty())) ?
                Optional.of(ConvertibleUtils.parseDelimiterXML(type.getAttribute("delimiter"))) :
                Optional.<String>absent();
        int parsedNumSkipLines = type.hasAttribute("numSkipLines") ?
                Integer.parseInt(type.getAttribute("numSkipLines")) :
                0;
        Optional<Character> parsedQuoteToRemove = type.hasAttribute("quoteToRemove") ?
                Optional.of(type.getAttribute("quoteToRemove").charAt(0)) :
                Optional.<Character>absent();
        String parsedEncoding = type.hasAttribute("encoding") ?
                type.getAttribute("encoding") :
                "UTF-8";

        // A missing sheetIndex reads as 0 and a missing fileType as "CSV"; a non-numeric
        // sheetIndex makes parseInt throw NumberFormatException.
        int parseSheetIndex = type.hasAttribute("sheetIndex") ? Integer.parseInt(type.getAttribute("sheetIndex")) : 0;
        String parsedFileType = type.hasAttribute("fileType") ? type.getAttribute("fileType") : "CSV";

        initialize(parsedPath, parsedFileType, parsedDelimiter, parsedOffsets, parsedNumSkipLines, parsedQuoteToRemove, parsedEncoding, parseSheetIndex);
    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
        String tag = ConvertibleUtils.getObjectTag(this);
        // File type and sheet index are set unconditionally, while the optional CSV fields below
        // follow the same presence rules as in the superclass.
        TableProtos.ProtoMultiSheetStorageType.Builder builder = TableProtos.ProtoMultiSheetStorageType.newBuilder().
                setPathUri(path.toString()).
                setEncoding(EncodingUtils.forName(encoding)).
                setFileType(fileType).
                setSheetIndex(sheetIndex);
        if (delimiter.isPresent()) {
            builder.setDelimiter(delimiter.get());
        }
        if (offsets.isPresent()) {
            builder.setOffsets(offsets.get());
        }
        if (quoteChar.isPresent()) {
            builder.setQuote(quoteChar.get());
        }
        if (numSkipLines != 0) {
            builder.setNumSkipLines(numSkipLines);
        }
        // Wrapped as the ProtoMultiSheetStorageType extension of the base message;
        // parseFromProtobuf reads the same extension key, so the two must stay in step.
        return TableProtos.ProtoBaseStorageType.newBuilder().
                setType(tag).
                setExtension(TableProtos.ProtoMultiSheetStorageType.type, builder.build()).
                build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        TableProtos.ProtoBaseStorageType pbst = (TableProtos.ProtoBaseStorageType) message;
        TableProtos.ProtoMultiSheetStorageType protoMessage = pbst.getExtension(TableProtos.ProtoMultiSheetStorageType.type);
        String parsedPath = protoMessage.getPathUri();
        Optional<String> parsedDelimiter = (protoMessage.hasDelimiter() && !protoMessage.getDelimiter().isEmpty()) ?
                Optional.of(protoMessage.getDelimiter()) :
                Optional.<String>absent();
        Optional<String> parsedOffsets = protoMessage.hasOffsets() ?
                Optional.of(protoMessage.getOffsets()) :
                Optional.<String>absent();
        Optional<Character> parsedQuoteToRemove = protoMessage.hasQuote() ?
                Optional.of((char) protoMessage.getQuote()) :
                Optional.<Character>absent();
        int parsedNumSkipLines = protoMessage.hasNumSkipLines() ?
                protoMessage.getNumSkipLines() :
                0;
        String parsedEncoding = protoMessage.hasEncoding() ?
                EncodingUtils.getName(protoMessage.getEncoding()) :
                "UTF-8";
        // A missing sheet index or file type falls back to 0 and "CSV", the same defaults as
        // parseFromXML.
        int parsedIntIndex = protoMessage.hasSheetIndex() ? protoMessage.getSheetIndex() : 0;
        String parsedFileType = protoMessage.hasFileType() ? protoMessage.getFileType() : "CSV";
        initialize(parsedPath, parsedFileType, parsedDelimiter, parsedOffsets, parsedNumSkipLines, parsedQuoteToRemove, parsedEncoding, parsedIntIndex);
    }


    @Override
    public String toString() {
        // Shows only path and sheet index, not delimiter or file type.
        return "MultiStorageType[path=" + path.toString() + ", sheetNum='" + sheetIndex + "']";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MultiSheetStorageType)) return false;

        MultiSheetStorageType that = (MultiSheetStorageType) o;

        if (delimiter != null ? !delimiter.equals(that.delimiter) : that.delimiter != null) return false;
        if (offsets != null ? !offsets.equals(that.offsets) : that.offsets != null) return false;
        if (!path.equals(that.path)) return false;
        // File type, skip count, quote and encoding are not compared, so descriptions that differ
        // only in those fields are equal.
        if (!sheetIndex.equals(that.sheetIndex)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = path.hashCode();
        result = 31 * result + (delimiter != null ? delimiter.hashCode() : 0);
        result = 31 * result + (offsets != null ? offsets.hashCode() : 0);
        // Folds the unboxed sheet index in last, so index 2 adds 2 to the previous result
        // multiplied by 31, keeping the hash consistent with equals.
        result = 31 * result + sheetIndex;
        return result;
    }

    /**
     * Overloads, rather than overrides, the superclass six-argument initialize; it assigns all
     * eight fields, including the inherited protected ones, so each parse method fully replaces
     * the prior state.
     */
    protected void initialize(String path, String fileType, Optional<String> delimiter, Optional<String> offsets,
                              int numSkipLines, Optional<Character> quoteChar, String encoding, int sheetIndex) {
        this.path = path;
        this.fileType = fileType;
        this.delimiter = delimiter;
        this.offsets = offsets;
        this.numSkipLines = numSkipLines;
        this.quoteChar = quoteChar;
        this.encoding = encoding;
        this.sheetIndex = sheetIndex;
    }


    /**
     * Returns the inherited field, as the superclass version does.
     */
    @Override
    public int getNumSkipLines() {
        return numSkipLines;
    }

    @Override
    public String getOffsets() {
        return offsets.isPresent() ? offsets.get() : null;
    }

    @Override
    public String getPath() {
        return path.toString();
    }

    @Override
    public void setOffsets(String offsets) {
        this.offsets = (offsets == null) ? Optional.<String>absent() : Optional.of(offsets);
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public Optional<String> getDelimiter() {
        return delimiter;
    }

    @Override
    public Optional<Character> getQuoteChar() {
        return quoteChar;
    }

    /**
     * Unboxes sheetIndex.
     */
    public int getSheetIndex() {
        return sheetIndex;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * no-arg constructor for subclasses
     */
    protected MultiSheetStorageType() {

    }

}
