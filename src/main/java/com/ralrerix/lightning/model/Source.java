package com.ralrerix.lightning.model;

import java.io.Serializable;

/**
 * The source a table was read from.
 */
public class Source implements Serializable {

  private static final long serialVersionUID = 1L;
}
