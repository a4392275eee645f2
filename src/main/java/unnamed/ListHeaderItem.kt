/*
 * Derives the item type from isHeader: -99 for headers, -100 otherwise.
 */
package unnamed

interface ListHeaderItem : ItemTyped {

    fun isHeader(): Boolean

    override fun getItemType(): Int = if (isHeader()) -99 else -100

    companion object
}
