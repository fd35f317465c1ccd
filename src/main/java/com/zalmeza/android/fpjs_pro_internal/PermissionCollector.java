/*
 * Reads the permissions the given package requests, together with their grant flags, from
 * PackageManager. It zips the names with the flags, drops pairs whose name is null, and builds a
 * map from name to flags. A null PackageManager, a null package name or any exception along the
 * way gives Failure(Unit), so the cause is not passed on. The collected map goes through
 * ResultMapper2.fromResult, and the static opaqueState and opaqueStep counters are updated at each
 * stage.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PermissionCollector {

    // Counters that only drive the obfuscated branch checks.
    private static int opaqueState;
    private static int opaqueStep = 1;

    /**
     * Either field may be null, and collectPermissions then returns a Failure without querying
     * anything.
     */
    private final PackageManager packageManager;
    private final String packageName;

    public PermissionCollector(PackageManager packageManager, String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /**
     * Returns a Success that wraps a map from permission name to its requestedPermissionsFlags
     * entry, or Failure(Unit) whatever the cause.
     */
    public final DeviceSignalProbe collectPermissions() {
        int state = PermissionCollector.opaqueState;
        int step = ((state | 0x57) << 1) - (state ^ 0x57);
        PermissionCollector.opaqueStep = step % 128;
        // Breaking out of this block jumps to the Failure return at the end, and it is taken when
        // packageManager is null.
        unavailable: {
            if (step % 2 == 0) {
                PackageManager packageManager = this.packageManager;
                int unused = 10 / 0;
                if (packageManager == null) {
                    break unavailable;
                }
            } else if (this.packageManager == null) {
                break unavailable;
            }
            PermissionCollector.opaqueStep = ((state & 0x43) + (state | 0x43)) % 128;
            String packageName = this.packageName;
            // A null package name also falls through to the Failure at the end.
            if (packageName != null) {
                Object result;
                collected: {
                    Throwable error;
                    failed: {
                        Collection named;
                        Iterator iterator;
                        try {
                            // The GET_PERMISSIONS flag is required for requestedPermissions and
                            // requestedPermissionsFlags to be filled in.
                            PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                            String[] permissions = packageInfo.requestedPermissions;
                            int[] permissionsFlags = packageInfo.requestedPermissionsFlags;
                            // Names and flags must line up index by index for the zip below, so a
                            // length mismatch is reported as a failure.
                            if (permissions.length != permissionsFlags.length) {
                                throw new IllegalStateException();
                            }
                            // zip pairs each name with the flag at the same index, so [a, b] and
                            // [1, 2] become (a, 1) and (b, 2).
                            Iterable items = CollectionsKt.zip(ArraysKt.toList(permissions), ArraysKt.toList(permissionsFlags));
                            named = new ArrayList<>();
                            iterator = items.iterator();
                        } catch (Throwable e) {
                            error = e;
                            break failed;
                        }
                        int loopState = PermissionCollector.opaqueState;
                        PermissionCollector.opaqueStep = (((loopState | 0x5b) << 1) - (loopState ^ 0x5b)) % 128;
                        // keep only pairs whose permission name is not null
                        while (true) {
                            nextPair: {
                                try {
                                    if (iterator.hasNext()) {
                                        break nextPair;
                                    }
                                    // When the iterator is exhausted, the kept pairs are turned
                                    // into a map, and toMap keeps the last flag when a name
                                    // appears twice.
                                    result = Result.constructor_impl(MapsKt.toMap(named));
                                } catch (Throwable e) {
                                    error = e;
                                    // An exception during iteration ends the loop and is wrapped
                                    // as a failed Result below.
                                    break;
                                }
                                int doneState = PermissionCollector.opaqueState;
                                PermissionCollector.opaqueStep = ((doneState & 0x6b) + (doneState | 0x6b)) % 128;
                                break collected;
                            }
                            int current = PermissionCollector.opaqueStep;
                            PermissionCollector.opaqueState = ((current & 0x5f) + (current | 0x5f)) % 128;
                            Object pair;
                            Object name;
                            try {
                                pair = iterator.next();
                                name = ((Pair) pair).getFirst();
                            } catch (Throwable e) {
                                error = e;
                                break;
                            }
                            int hasName;
                            if (name != null) {
                                hasName = 1;
                            } else {
                                int previous = PermissionCollector.opaqueStep;
                                PermissionCollector.opaqueState = ((previous ^ 0x55) + ((previous & 0x55) << 1)) % 128;
                                hasName = 0;
                            }
                            // (hasName ^ 1) != 1 holds only when hasName is 1, so only pairs with
                            // a non-null name are added.
                            if ((hasName ^ 1) != 1) {
                                try {
                                    named.add(pair);
                                } catch (Throwable e) {
                                    error = e;
                                    break;
                                }
                            }
                        }
                    }
                    // Reached only by breaking out of the failed block, with error already set.
                    result = Result.constructor_impl(ResultKt.createFailure(error));
                }
                // fromResult turns the kotlin Result into a DeviceSignalProbe, and any outcome
                // other than Success is reduced to Failure(Unit).
                DeviceSignalProbe permissionsResult = ResultMapper2.fromResult(result);
                if (!(permissionsResult instanceof Success)) {
                    if (!(permissionsResult instanceof Failure)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return new Failure<>(Unit.INSTANCE);
                }
                int successStep = PermissionCollector.opaqueStep;
                int next = successStep + 33;
                PermissionCollector.opaqueState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                int last = (successStep & 0x73) + (successStep | 0x73);
                PermissionCollector.opaqueState = last % 128;
                if (last % 2 != 0) {
                    throw null;
                }
                return permissionsResult;
            }
        }
        return new Failure<>(Unit.INSTANCE);
    }
}
