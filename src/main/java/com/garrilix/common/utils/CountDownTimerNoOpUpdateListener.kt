/*
 * A progress listener that ignores both progress and total.
 */
package com.garrilix.common.utils

internal object CountDownTimerNoOpUpdateListener : kotlin.jvm.functions.Function2<Long, Long, Unit> {
  override fun invoke(progress: Long, total: Long) {
  }
}
