/*
 * Guide-view Component for the ad-pass hint: it returns a fixed anchor, fit position and x/y
 * offsets, and getView inflates the hint's layout without a parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * 放片关提示引导图层
 */
class AnswerAdPassLayer : Component {
    override fun getYOffset(): Int {
        return -15
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        // This is the only value that differs from AnswerFastPassLayer, which uses -23.
        return -60
    }

    override fun getFitPosition(): Int {
        return 32
    }

    override fun getView(inflater: LayoutInflater): View {
        // With a null root, the layout's root attributes are not turned into layout params during
        // inflation.
        return inflater.inflate(R.layout.view_layer_answer_ad_pass, null)
    }

}
