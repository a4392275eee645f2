package com.garrilix.common.bean.qcjb

class YIDunAuthBean {
    /** Nothing of it is read: success is the answer. */
    class Result
}
