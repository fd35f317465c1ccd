/*
 * Declares a single accessor that supplies a raw, untyped list of items.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface ListSource {
    List getItems();
}
