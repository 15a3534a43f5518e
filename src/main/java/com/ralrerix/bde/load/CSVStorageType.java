/*
 * Describes a delimited text input file and converts that description to and from an XML element
 * and a protobuf message. The description holds a path, an optional delimiter and column offsets,
 * a count of leading lines to skip, an optional quote character to strip, and a character
 * encoding. The constructors and both parse methods all end in initialize, so every way of
 * building an instance sets the same six fields. The write methods leave out absent optionals and
 * a zero skip count, and the read methods turn those gaps back into absent and 0, so a round trip
 * restores the same values. A missing encoding defaults to UTF-8, and equality and hashing use
 * only path, delimiter and offsets.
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

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "CSVStorage")
public class CSVStorageType implements StorageType {
    protected String path;
    /**
     * Absent means no delimiter was given; both readers also treat an empty delimiter value as
     * absent.
     */
    protected Optional<String> delimiter;
    protected Optional<String> offsets;
    protected int numSkipLines;
    protected Optional<Character>  quoteChar;
    protected String encoding;
    private static final Logger LOG = LoggerFactory.getLogger(CSVStorageType.class);

    /**
     * Defaults to a comma delimiter, no offsets, no skipped lines, no quote character and UTF-8
     * encoding.
     */
    public CSVStorageType(String path) {
        this(path, Optional.of(","), Optional.<String>absent());
    }

    public CSVStorageType(String path, Optional<String> delimiter, Optional<String> offsets) {
        initialize(path, delimiter, offsets, 0, Optional.<Character>absent(), "UTF-8");
    }

    public CSVStorageType(String path, Optional<String> delimiter, Optional<String> offsets, int numSkipLines, char quoteChar) {
        initialize(path, delimiter, offsets, numSkipLines,Optional.of(quoteChar), "UTF-8");
    }

    public CSVStorageType(String path, Optional<String> delimiter, Optional<String> offsets, int numSkipLines, Optional<Character>  quoteChar) {
        initialize(path, delimiter, offsets, numSkipLines, quoteChar, "UTF-8");
    }

    public CSVStorageType(String path, Optional<String> delimiter, Optional<String> offsets, int numSkipLines, Optional<Character>  quoteChar, String encoding) {
        initialize(path, delimiter, offsets, numSkipLines, quoteChar, encoding);
    }

    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
        Element type = document.createElement("storageType");
        // The type attribute carries the tag resolved for this object, so a subclass instance
        // writes its own tag here.
        type.setAttribute("type", ConvertibleUtils.getObjectTag(this));
        type.setAttribute("path", path.toString());
        if (delimiter.isPresent()) {
            // The delimiter is encoded by ConvertibleUtils.toDelimiterXML and decoded by
            // parseDelimiterXML in parseFromXML, so the two calls must stay paired.
            type.setAttribute("delimiter", ConvertibleUtils.toDelimiterXML(delimiter.get()));
        }
        if (offsets.isPresent()) {
            type.setAttribute("offsets", offsets.get());
        }
        // A zero skip count is left out; parseFromXML reads a missing attribute as 0, so the value
        // survives a round trip.
        if (numSkipLines != 0) {
            type.setAttribute("numSkipLines", Integer.toString(numSkipLines));
        }
        if (quoteChar.isPresent()) {
            type.setAttribute("quoteToRemove", quoteChar.get().toString());
        }
        // Encoding is always written, unlike the optional attributes above.
        type.setAttribute("encoding", encoding);
        return type;
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
        Element type = (Element) node;
        String parsedPath = type.getAttribute("path");
        // An offsets attribute that is present but empty is read as absent, which matches toXML
        // writing nothing for absent offsets.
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
        // All six fields are replaced, so the parsed element overwrites whatever the instance held
        // before.
        initialize(parsedPath, parsedDelimiter, parsedOffsets, parsedNumSkipLines, parsedQuoteToRemove, parsedEncoding);
    }

    @Override
    public GeneratedMessage toProtobuf (TableReference tableRef) throws ParseFunctionException {
        String tag = ConvertibleUtils.getObjectTag(this);
        TableProtos.ProtoCSVStorageType.Builder builder = TableProtos.ProtoCSVStorageType.newBuilder().
                setPathUri(path.toString()).
                setEncoding(EncodingUtils.forName(encoding));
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
        // The CSV fields travel as an extension of a base storage message whose type field holds
        // the tag, so parseFromProtobuf casts the incoming message to ProtoBaseStorageType before
        // reading the extension.
        return TableProtos.ProtoBaseStorageType.newBuilder().
                    setType(tag).
                    setExtension(TableProtos.ProtoCSVStorageType.type, builder.build()).
                build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
        TableProtos.ProtoBaseStorageType pbst = (TableProtos.ProtoBaseStorageType)message;
        TableProtos.ProtoCSVStorageType protoMessage = pbst.getExtension(TableProtos.ProtoCSVStorageType.type);
        String parsedPath = protoMessage.getPathUri();
        // An empty delimiter is read as absent, as in parseFromXML.
        Optional<String> parsedDelimiter = (protoMessage.hasDelimiter() && !protoMessage.getDelimiter().isEmpty()) ?
                Optional.of(protoMessage.getDelimiter()) :
                Optional.<String>absent();
        // Unlike the delimiter, offsets are kept whenever the field is set, even if the string is
        // empty.
        Optional<String> parsedOffsets = protoMessage.hasOffsets() ?
                Optional.of(protoMessage.getOffsets())  :
                Optional.<String>absent();
        Optional<Character> parsedQuoteToRemove = protoMessage.hasQuote() ?
                Optional.of((char)protoMessage.getQuote()) :
                Optional.<Character>absent();
        int parsedNumSkipLines = protoMessage.hasNumSkipLines()?
                protoMessage.getNumSkipLines() :
                0;
        String parsedEncoding =  protoMessage.hasEncoding() ?
                EncodingUtils.getName(protoMessage.getEncoding()) :
                "UTF-8";
        initialize(parsedPath, parsedDelimiter, parsedOffsets, parsedNumSkipLines, parsedQuoteToRemove, parsedEncoding);
    }

    @Override
    public String toString() {
        // escapeJava makes control characters visible, so a tab delimiter prints as \t; an absent
        // delimiter prints as an empty string.
        return "CSVStorageType[path=" + path.toString() + ", delimiter='" + StringEscapeUtils.escapeJava(delimiter.or("")) + "']";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CSVStorageType)) return false;

        CSVStorageType that = (CSVStorageType) o;

        if (delimiter != null ? !delimiter.equals(that.delimiter) : that.delimiter != null) return false;
        if (offsets != null ? !offsets.equals(that.offsets) : that.offsets != null) return false;
        if (!path.equals(that.path)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects get equal hash codes.
        int result = path.hashCode();
        result = 31 * result + (delimiter != null ? delimiter.hashCode() : 0);
        result = 31 * result + (offsets != null ? offsets.hashCode() : 0);
        return result;
    }

    /**
     * no-arg constructor for subclasses
     */
    protected CSVStorageType() {

    }

    /**
     * This is the single place where the fields are assigned, used by the public constructors and
     * both parse methods; subclass instances built with the no-arg constructor have unset fields
     * until a call like this runs.
     */
    protected void initialize(String path, Optional<String> delimiter, Optional<String> offsets, int numSkipLines, Optional<Character>  quoteChar, String encoding) {
        this.path = path;
        this.delimiter = delimiter;
        this.offsets = offsets;
        this.numSkipLines = numSkipLines;
        this.quoteChar = quoteChar;
        this.encoding = encoding;
    }


    public int getNumSkipLines() {
        return numSkipLines;
    }

    public String getOffsets() {
        // Returns null rather than an Optional when offsets are absent; setOffsets maps null back
        // to absent, so the getter and setter are inverses.
        return offsets.isPresent() ? offsets.get() : null;
    }

    public String getPath() {
        return path.toString();
    }

    public void setOffsets(String offsets) {
        this.offsets = (offsets == null)? Optional.<String>absent() :  Optional.of(offsets);
    }

    public String getEncoding() {
        return encoding;
    }

    public Optional<String> getDelimiter() {
        return delimiter;
    }

    public Optional<Character>  getQuoteChar() {
        return quoteChar;
    }
}
