/*
 * Sealed base type that extends C0_2 and implements T_2, with no members of its own.
 */
package app.coroutine.base

import kotlinx.coroutines.C0_2
import kotlinx.coroutines.T_2

sealed class JobBase : C0_2(), T_2
