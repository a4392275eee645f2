/*
 * Shared singleton no-argument callback whose invocation performs no action.
 */
package com.garrilix.answer.mvvm.ui.fragment

internal object ShowPdRetainDialogAction : () -> Unit {

    override operator fun invoke() { }
}
