/*
 * Holds chart indicator choices: an int code for the main indicator and for each of two sub
 * indicators, plus default parameter lists for the MA, EMA and boll settings, each filled by an
 * anonymous list subclass.
 */
package com.ixvario.market.model;

import com.ixvario.market.view.IndicatorWrapper;

import java.util.ArrayList;

public class IndicatorSetting {
    public int main = IndicatorWrapper.INDICATOR_MA;
    public int sub1 = IndicatorWrapper.INDICATOR_VOL;
    public int sub2 = IndicatorWrapper.INDICATOR_MACD;
    public ArrayList<Integer> maParams = new ArrayList<Integer>() {{
        add(5);
        add(10);
        add(20);
    }};
    public ArrayList<Integer> emaParams = new ArrayList<Integer>() {{
        add(5);
        add(10);
        add(20);
    }};
    public ArrayList<Integer> bollParams = new ArrayList<Integer>() {{
        add(21);
        add(2);
    }};
}
