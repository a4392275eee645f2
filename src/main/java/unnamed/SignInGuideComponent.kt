/*
 * Supplies the inflated view, fixed offsets, fit position and anchor for a guideview Component.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

class SignInGuideComponent: com.binioter.guideview.Component {

    override fun getView(inflater: LayoutInflater): View {
        // With a null root, the layout_ attributes on the layout's root view are not applied.
        return inflater.inflate(R.layout.view_layer_answer_sign_in, null)
    }

    override fun getYOffset(): Int {
        return -15
    }

    override fun getXOffset(): Int {
        return -30
    }

    override fun getFitPosition(): Int {
        return 48
    }

    override fun getAnchor(): Int {
        return 4
    }
}
