package com.garrilix.common.bean.qcjb

/** A popup's bottom ad: whether it shows, and the place it is shown for. */
class BottomADParam(val isShow: Boolean, val name: String, val adId: String)
