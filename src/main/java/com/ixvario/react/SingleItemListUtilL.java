/*
 * Passes a one-element array holding obj to l_2.a and returns its List.
 */
package com.ixvario.react;

import androidx.camera.core.l_2;

import java.util.List;

public abstract class SingleItemListUtilL {

    public static List asList(Object obj){
        return l_2.a(new Object[]{obj});
    }
}
