/*
 * Returns the user system service cast to UserManager; the argument is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager

class UserManagerProvider(
    private val context: Context
) : (Any) -> UserManager {
    override fun invoke(p1: Any): UserManager {
        // A null or wrong-typed service makes this cast throw.
        return context.getSystemService(Context.USER_SERVICE) as UserManager
    }
}
