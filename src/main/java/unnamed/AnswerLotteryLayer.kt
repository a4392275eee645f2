/*
 * Supplies the guide library with a highlight overlay view inflated from the answer-lottery
 * layout, plus fixed anchor and fit-position values and offsets of -10 vertically and 0
 * horizontally.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/**
 * * 自定义蒙层高亮view
 * *
 */
class AnswerLotteryLayer : Component {
    /**
     * Inflating with a null parent returns the layout's root view without layout params taken from
     * any parent.
     */
    override fun getView(inflater: LayoutInflater): View {
        val view: View =
            inflater.inflate(R.layout.view_layer_answer_lottery, null)
        return view
    }

    override fun getYOffset(): Int {
        return -10
    }

    override fun getAnchor(): Int {
        return 4
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getFitPosition(): Int {
        return 32
    }
}
