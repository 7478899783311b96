/*
 * Maps each BR binding id to its name string, for lookup by id.
 */
package com.lib.core;

import android.util.SparseArray;

public abstract class BindingIdMapper {
  public static final SparseArray idNames;

  static {
    idNames = new SparseArray(2);

    idNames.put(BR._all, "_all");
    idNames.put(BR.vm, "vm");
  }
}
