/*
 * Guide-view Component for the fast-answer hint: it returns a fixed anchor, fit position and
 * offsets, and getView inflates its layout without a parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * 快速查看答案提示引导图层
 */

class AnswerFastPassLayer : Component {
    override fun getYOffset(): Int {
        return -15
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        // The other three values match AnswerAdPassLayer; only this x offset differs.
        return -23
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_fast_pass, null)
    }
}
