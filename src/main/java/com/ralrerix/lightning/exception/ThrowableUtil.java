/*
 * Rethrows any throwable as unchecked, first restoring the thread's interrupt flag when the
 * throwable is an InterruptedException.
 */
package com.ralrerix.lightning.exception;

import com.google.common.base.Throwables;

public class ThrowableUtil {
  public static RuntimeException propagate(Throwable e) {
    if (e instanceof InterruptedException) {
      Thread.currentThread().interrupt();
    }
    return Throwables.propagate(e);
  }
}
