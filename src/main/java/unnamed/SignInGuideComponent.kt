package unnamed

import android.view.LayoutInflater
import android.view.View
import com.garrilix.answer.R

/**
 * Layouts are inflated with a null parent, so the root's layout params are not applied.
 */
class SignInGuideComponent: com.binioter.guideview.u1e5f {

    override fun ṟ(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.view_layer_answer_sign_in, null)
    }

    override fun ౡ(): Int {
        return -15
    }

    override fun ៗ(): Int {
        return -30
    }

    override fun ᢟ(): Int {
        return 48
    }

    override fun თ(): Int {
        return 4
    }
}
