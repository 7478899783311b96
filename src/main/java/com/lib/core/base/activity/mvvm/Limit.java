/*
 * Holds two pairs of int constants with values 1 and 2, plus two marker annotations kept only in
 * source, so they are absent from compiled classes.
 */
package com.lib.core.base.activity.mvvm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Limit {
    public static final int LAYOUT_ID = 1;
    public static final int METHOD = 2;
    public static final int PROJECT = 1;
    public static final int PUBLIC = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface BindModelType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewModelType {
    }
}
