package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.u1e5f
import com.garrilix.answer.R

/**
 * * 自定义蒙层高亮view
 * *
 */
class AnswerLotteryLayer : u1e5f {
    /**
     * Inflated without a parent, so the root's layout_ attributes from the XML are not applied.
     */
    override fun ṟ(inflater: LayoutInflater): View {
        val view: View =
            inflater.inflate(R.layout.view_layer_answer_lottery, null)
        return view
    }

    override fun ౡ(): Int {
        return -10
    }

    override fun თ(): Int {
        return 4
    }

    override fun ៗ(): Int {
        return 0
    }

    override fun ᢟ(): Int {
        return 32
    }
}
