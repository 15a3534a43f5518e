/*
 * Marks a type with the tag ConvertibleFactory uses to find and create it.
 */
package com.ralrerix.bde.io;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementTag {
	// This default is rejected by getObjectTag.
	String tag() default "undefined-element";
}
