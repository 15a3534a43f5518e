/*
 * Rethrows any throwable as an unchecked exception after restoring the thread's interrupt flag
 * when needed.
 */
package com.ralrerix.bde.util;

import com.google.common.base.Throwables;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ThrowableUtil {

  public static RuntimeException propagate(Throwable t) {
    // Re-sets the interrupt flag that catching InterruptedException cleared, so code further up
    // can still see the interruption.
    if (t instanceof InterruptedException)
      Thread.currentThread().interrupt();
    return Throwables.propagate(t);
  }

	public static void main(String[] args) {
		DateTimeFormatter f = DateTimeFormat.forPattern("abcd");
		
		DateTime dt = f.parseDateTime("05/11/2014 12:14:16:11");
		System.out.println(dt);
		
		System.out.println(Character.isLetter('c'));
	}

}
