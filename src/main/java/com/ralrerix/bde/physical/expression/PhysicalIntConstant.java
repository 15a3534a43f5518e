/*
 * Holds a fixed int as a leaf expression whose declared type is Integer.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalIntConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalIntConstant(@JsonProperty(value = "constant") int constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return Integer.class;
    }


    /**
     * Writes one constant to JSON, reads it back through the polymorphic PhysicalExpression type,
     * and prints the JSON, the rebuilt class and the rebuilt object, exercising the "intConstant"
     * registration.
     */
    public static void main(String[] args) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        String s = mapper.writeValueAsString(new PhysicalIntConstant(1));
        System.out.println(s);
        PhysicalExpression e = mapper.readValue(s, PhysicalExpression.class);
        System.out.println(e.getClass());
        System.out.println(e);
    }

}
