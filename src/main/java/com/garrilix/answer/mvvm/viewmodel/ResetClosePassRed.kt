/*
 * Internal singleton function from Objects to Unit whose invocation has no effect.
 */
package com.garrilix.answer.mvvm.viewmodel

import java.util.Objects

internal object ResetClosePassRed : (Objects) -> Unit {
    override fun invoke(objects: Objects) {
        //无操作
    }
}
