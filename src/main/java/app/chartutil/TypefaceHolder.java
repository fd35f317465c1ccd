/*
 * Two static Typeface slots, null until assigned.
 */
package app.chartutil;

import android.graphics.Typeface;

public abstract class TypefaceHolder {
   public static Typeface primaryTypeface;
   public static Typeface secondaryTypeface;
}
