package com.garrilix.common.bean

/** Answer of the new user's first Alipay withdrawal (Withdraw/rtatx): the amount paid, in yuan. */
data class TargetWithdrawResultBean(
    var money: String? = null
)
