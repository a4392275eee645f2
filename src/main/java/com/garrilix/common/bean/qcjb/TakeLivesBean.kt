package com.garrilix.common.bean.qcjb

class TakeLivesBean {
    /** Nothing of it is read: success is the answer. */
    class Result
}
