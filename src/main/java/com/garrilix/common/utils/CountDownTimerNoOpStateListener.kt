/*
 * An Int state listener that does nothing with any value.
 */
package com.garrilix.common.utils

internal object CountDownTimerNoOpStateListener : kotlin.jvm.functions.Function1<Int, Unit> {
  override fun invoke(state: Int) {
  }
}
