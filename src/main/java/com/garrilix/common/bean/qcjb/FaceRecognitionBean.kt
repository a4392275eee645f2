package com.garrilix.common.bean.qcjb

/** The answer of a face check. */
class FaceRecognitionBean {
    class Result
}
