/*
 * Describes one payment option; payType is 1 when not given.
 */
package com.garrilix.common.bean.ccy

data class PayItemBean(
    var payType: Int = 1,//支付的类型
    var title: String,
    var check: Boolean,
    var icon: Int
)
