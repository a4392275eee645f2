package com.garrilix.common.bean.qcjb

class ApplyWithdrawBean {
    /** Nothing of it is read: success is the answer. */
    class Result
}
