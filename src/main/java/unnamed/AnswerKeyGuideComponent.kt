package unnamed

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.garrilix.answer.R

/** The key guide's tip, shown above the key to tap. */
class AnswerKeyGuideComponent : Component {
    override fun getView(inflater: LayoutInflater): View = inflater.inflate(R.layout.view_layer_answer_key, null)

    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = 0

    override fun getYOffset(): Int = -10
}
