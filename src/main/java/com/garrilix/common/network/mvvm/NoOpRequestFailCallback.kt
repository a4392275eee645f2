/*
 * A failure callback that ignores every RequestFailModel it receives.
 */
package com.garrilix.common.network.mvvm

import com.garrilix.common.bean.RequestFailModel

internal object NoOpRequestFailCallback : kotlin.jvm.functions.Function1<RequestFailModel, Unit> {
  override fun invoke(it: RequestFailModel) {
  }
}
