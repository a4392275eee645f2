package com.garrilix.common.bean.qcjb

class SendCodeBean {
    /** Nothing of it is read: success is the answer. */
    class Result
}
