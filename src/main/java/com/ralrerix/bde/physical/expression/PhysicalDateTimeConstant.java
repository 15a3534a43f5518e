/*
 * Holds a fixed DateTime as a leaf expression, written to and read from JSON as a millisecond
 * count.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.type.DateTime;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalDateTimeConstant extends PhysicalConstant {
    public PhysicalDateTimeConstant(DateTime constant) {
        super(constant);
    }

    /**
     * In JSON the constant is its milliseconds since the epoch, read back in the default time zone.
     */
    @JsonCreator
    static PhysicalDateTimeConstant fromJson(@JsonProperty(value = "constant") long millis) {
        return new PhysicalDateTimeConstant(new DateTime(new org.joda.time.DateTime(millis)));
    }

    @JsonProperty(value = "constant")
    long getMillis() {
        // Reads the Joda value inside the stored constant, so a round trip keeps the instant (1000
        // ms out, 1000 ms back) but not the original time zone.
        return ((DateTime) constant).getJodaDateTime().getMillis();
    }

    @Override
    public Class<?> getType() {
        return DateTime.class;
    }
}
