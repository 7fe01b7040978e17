package com.pelvitix.radio.viewmodels

import androidx.arch.core.util.Function

object BooleanIdentityFunction : Function<Boolean, Boolean> {
    /**
     * Passes the value through unchanged, giving a LiveData<Boolean> view of the
     * connection flag.
     */
    override fun apply(input: Boolean): Boolean {
        return input
    }
}
