/*
 * Callback that builds an AppDataInfo query for a given string id.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface QueryFactory {
    AppDataInfo createQuery(String id);
}
