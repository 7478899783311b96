package com.lib.core;

public class BR {
  // Ids must stay distinct because BindingIdMapper uses them as keys. They are compile-time
  // constants, as the bindings' switch labels need.
  public static final int _all = 0;

  public static final int vm = 1;
}
