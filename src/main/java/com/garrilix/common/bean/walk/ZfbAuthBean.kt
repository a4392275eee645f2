package com.garrilix.common.bean.walk

/** Answer of AliPay/authStr as the walk part reads it: nothing of it is read. */
class ZfbAuthBean
