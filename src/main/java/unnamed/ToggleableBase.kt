/*
 * Abstract TreeNode that carries an enabled flag, true until setEnabled changes it.
 */
package unnamed

abstract class ToggleableBase : TreeNode() {

    private var enabled : Boolean = true

    fun setEnabled(enabled : Boolean){
        this.enabled = enabled
    }

    fun getEnabled() : Boolean {
        return this.enabled
    }
}
