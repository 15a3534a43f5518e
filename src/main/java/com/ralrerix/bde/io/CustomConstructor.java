package com.ralrerix.bde.io;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CustomConstructor annotation. Every constructor, that can instantiate object
 * from its XML form, should be annotated with this annotation.
 */
@Target(ElementType.CONSTRUCTOR)
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomConstructor {
	// Empty Interface
}
