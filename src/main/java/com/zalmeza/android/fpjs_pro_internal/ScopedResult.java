/*
 * Builds a PivotResult from a shared catalog label, the first list of the given ListPair and the
 * given mode.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class ScopedResult extends PivotResult {
    public ScopedResult(ListPair listPair, PivotResult.Mode mode) {
        super(ComponentTypes.catalogHolder.catalogSource.getLabel(), listPair.getFirst(), mode);
    }
}
