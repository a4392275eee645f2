package com.garrilix.common.bean.qcjb

/** Answer of Users/bindwx: nothing of it is read, success is the answer. */
class WechatAuthBean
