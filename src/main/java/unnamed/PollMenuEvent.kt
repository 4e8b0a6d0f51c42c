package unnamed

/**
 * What the options popup of a post offers: the post's place and id, and which of edit, delete and
 * report the user may use.
 */
data class PollMenuEvent(val position: Int, val postId: Int, val canEdit: Boolean, val canDelete: Boolean,
                         val canReport: Boolean, val postType: Int)
