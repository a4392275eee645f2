/*
 * Success callback for face recognition that posts the result, possibly null, straight to
 * faceResult for observers.
 */
package com.garrilix.answer.mvvm.viewmodel

import com.garrilix.common.bean.qcjb.FaceRecognitionBean

internal class FaceRecognitionSuccessCallback(
    private val model: AnswerHomeViewModel) : (FaceRecognitionBean.Result?) -> Unit {
    override fun invoke(result: FaceRecognitionBean.Result?) {
        this.model.faceResult.setValue(result)
    }
}
