/*
 * Assigns fixed integer ids to the data-binding variable names used by this module's bindings,
 * in the order its DataBinderMapperImpl names them; written by hand in the form the data-binding
 * compiler gives it.
 */
package com.zenribex.ktmsync;

public class BR {
  public static final int _all = 0;

  public static final int boundMessage = 1;

  public static final int boundTitle = 2;

  public static final int boundValueString = 3;

  public static final int item = 4;

  public static final int model = 5;

  public static final int viewModel = 6;
}
