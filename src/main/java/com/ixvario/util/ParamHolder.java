/*
 * Plain holder of four public strings, each null until set.
 */
package com.ixvario.util;

public class ParamHolder {
    public String primary;

    public String secondary;

    public String tertiary;

    public String quaternary;
}
