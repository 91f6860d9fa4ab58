/*
 * Public mutable static fields with no methods, which any class can read or reassign.
 */
package com.renlevo.chocolaterecipes.utils;

import android.util.DisplayMetrics;

public class Constant {
    public static int constant = 0;

    public static DisplayMetrics metrics;
    public static int TEXT_SIZE;
    public static int animationid;

}
