package com.lib.core;

public class BR {
  public static final int _all;

  public static final int vm;

  static {
    // Ids must stay distinct because BindingIdMapper uses them as keys.
    _all = 0;
    vm = 1;
  }
}
