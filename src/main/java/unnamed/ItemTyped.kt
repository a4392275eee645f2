/*
 * Lets an object report an integer type for itself.
 */
package unnamed

interface ItemTyped {
    fun getItemType(): Int
}
