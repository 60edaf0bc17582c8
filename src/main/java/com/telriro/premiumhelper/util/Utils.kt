package com.telriro.premiumhelper.util

import android.content.Context

object Utils {
    /** True only when the stored lifetime flag is set. */
    @JvmStatic
    fun check(context: Context, lifetimeFlag: Boolean): Boolean = lifetimeFlag
}
