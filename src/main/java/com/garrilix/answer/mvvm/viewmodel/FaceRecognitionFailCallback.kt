/*
 * Failure callback for face recognition that sets faceResult to null and ignores the failure
 * details it receives.
 */
package com.garrilix.answer.mvvm.viewmodel

import com.garrilix.common.bean.RequestFailModel

internal class FaceRecognitionFailCallback(
    private val model: AnswerHomeViewModel) : (RequestFailModel) -> Unit {
    override fun invoke(it: RequestFailModel) {
        this.model.faceResult.setValue(null)
    }
}
