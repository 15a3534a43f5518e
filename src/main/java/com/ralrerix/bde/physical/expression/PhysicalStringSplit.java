/*
 * Function node that splits a string on a delimiter and returns the piece at index ord, or null
 * when the input is null or has too few pieces. The delimiter and ord are serialized from their
 * fields and the parameter through getParam. toString renders the call as STRSPLIT(param,
 * delimiter, ord).
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Immutable
 */
@Immutable
public class PhysicalStringSplit extends PhysicalAbstractFunction
{
	private static final Logger LOG = LoggerFactory.getLogger(PhysicalStringSplit.class);

    @JsonProperty("delimiter")
    private final String delimiter;
    /**
     * Zero-based index of the piece to return.
     */
    @JsonProperty("ord")
    private final int ord;

    public PhysicalStringSplit(@JsonProperty("param") PhysicalExpression param,
            @JsonProperty("delimiter") String delimiter,
            @JsonProperty("ord") int ord)
    {
        super(param);
        this.delimiter = delimiter;
        this.ord = ord;
    }

    @Override
    @JsonIgnore
    public Class<?> getType()
    {
        return String.class;
    }

    @JsonProperty("param")
    public PhysicalExpression getParam()
    {
        return params.get(0);
    }

    @Override
    protected Object evaluate(List<?> os)
    {
        // Commons-lang split treats delimiter as a set of separator characters and merges adjacent
        // separators, so "a,,b" split by "," gives ["a", "b"]. A null delimiter splits on
        // whitespace, and a null input yields null.
        String[] splits = StringUtils.split((String) os.get(0), delimiter);
        if (splits == null)
        {
            return null;
        }
        // With ["a", "b"], ord 1 returns "b" and ord 2 falls through to the warning, and an empty
        // input string gives no pieces at all. ord must be zero or more, because a negative value
        // passes this check and the index access then throws.
        if (splits.length > ord)
        {
            return splits[ord];
        }
        // Running out of pieces is logged and yields null rather than throwing.
        LOG.warn("Excceed ord " + ord + "occured in spliting string \""
        		+ os.get(0) + "\" by \"" 
        		+ delimiter + "\".");
        return null;
    }

    @Override
    @JsonIgnore
    public String getFunctionName()
    {
        return "STRSPLIT";
    }

    @Override
    public String toString()
    {
        return "STRSPLIT(" + params.get(0) + ", " + delimiter
                + ", " + ord + ")";
    }
}
