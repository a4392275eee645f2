package unnamed

import android.animation.Animator
import android.view.View

/**
 * Returns the animators built for the single view passed in.
 */
interface ViewAnimatorProvider {
    /**
     * Create a set of animators for the provided view.
     */
    fun createAnimators(view: View): Array<Animator>
}
