/*
 * Holds the single plurals resource id as a mutable static int field.
 */
package com.lib.widget;

public final class R$plurals {
  public static int error_over_count = 2131623936;

  private R$plurals() {
  }
}
