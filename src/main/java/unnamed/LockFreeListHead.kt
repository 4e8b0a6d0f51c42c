/*
 * Head node of a circular linked list: it is always active and is its own head, and a walk starts
 * at its next node and stops when it comes back around to this head.
 */
package unnamed

internal class LockFreeListHead : DefaultWrapper(), Linkable {
    override val isActive: Boolean
        get() = true
    override val head: LockFreeListHead
        get() = this

    /**
     * Describes the list with the given label, followed by its items in order.
     */
    internal fun buildListString(label: String): String {
        return buildString {
            append("List{")
            append(label)
            append("}[")
            var first = true
            var cur = nextObject() as LockFreeNode
            while (cur != this@LockFreeListHead) {
                // Only ListItem nodes are printed; other node kinds are skipped but still
                // followed.
                if (cur is ListItem) {
                    if (first)
                        first = false
                    else
                        append(", ")
                    append(cur)
                }
                cur = cur.next()
            }
            append("]")
        }
    }

    /**
     * The full walk runs only while DebugFlags is enabled.
     */
    override fun toString() = if (DebugFlags.enabled) buildListString("Active") else super.toString()
}
