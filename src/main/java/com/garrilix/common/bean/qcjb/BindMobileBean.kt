package com.garrilix.common.bean.qcjb

class BindMobileBean {
    /** Nothing of it is read: success is the answer. */
    class Result
}
