/*
 * Handles taps on a feed detail post, with optionType choosing the action: 0 opens the post menu,
 * 1 to 4 select poll answers 0 to 3, 5 submits the chosen answer and 6 clears the selection. It
 * reads and writes the FeedDetailViewHolder's poll fields and view model, so what it does depends
 * on the latest poll data emission.
 */
package unnamed

import android.graphics.Point
import android.view.View
import com.root.cerra_rewards.R
import kotlinx.android.synthetic.main.item_feed_detail.view.*
import unnamed.PollVote as PollVoteEvent

class OptionClickListener (
        private val optionType: Int,
        private val owner: Any
)
    : View.OnClickListener
{
    override fun onClick(v: View) {
            when (optionType) {
                0 -> {
                    val loc = IntArray(2)
                    v.getLocationOnScreen(loc)
                    (owner as FeedDetailViewHolder).point =
                            Point().apply {
                                // x comes from the view's position inside its parent, and y from
                                // its position on screen. For example, left 900 and width 48 give
                                // x 828, and screen y 400 with height 48 gives y 436.
                                x = v.left - v.width - v.width / 2
                                y = loc[1] + (v.height * 0.75).toInt()
                            }
                    owner.viewModel.apply {
                        // The point is stored before the event is posted because the pendingEvents
                        // observer calls displayPopup, which reads it. canReport is true only when
                        // the user is not the owner, and nothing happens while feed is null.
                        feed.value?.let {
                            pendingEvents.value = Event(
                                    PollMenuEvent(-1, it.id, it.canEdit, it.canDelete, !it.isOwner, it.post_type)
                            )
                        }
                    }
                }

                //for poll options after binding
                1 -> {
                    (owner as FeedDetailViewHolder).selectedOption = 0
                    (owner as FeedDetailViewHolder).styleSelectedOption(
                            (owner as FeedDetailViewHolder).itemView.tvOption1, (owner as FeedDetailViewHolder).itemView.rlOption1
                    )
                    (owner as FeedDetailViewHolder).restyleOptions()
                }
                // Each answer tap records that answer's zero-based index, highlights its row and
                // restyles the other three, so tapping another row moves the highlight.
                2 -> {
                    (owner as FeedDetailViewHolder).selectedOption = 1
                    (owner as FeedDetailViewHolder).styleSelectedOption(
                        (owner as FeedDetailViewHolder).itemView.tvOption2, (owner as FeedDetailViewHolder).itemView.rlOption2
                    )
                    (owner as FeedDetailViewHolder).restyleOptions()
                }
                3 -> {
                    (owner as FeedDetailViewHolder).selectedOption = 2
                    (owner as FeedDetailViewHolder).styleSelectedOption(
                            (owner as FeedDetailViewHolder).itemView.tvOption3, (owner as FeedDetailViewHolder).itemView.rlOption3
                    )
                    (owner as FeedDetailViewHolder).restyleOptions()
                }
                4 -> {
                    (owner as FeedDetailViewHolder).selectedOption = 3
                    (owner as FeedDetailViewHolder).styleSelectedOption(
                            (owner as FeedDetailViewHolder).itemView.tvOption4, (owner as FeedDetailViewHolder).itemView.rlOption4
                    )
                    (owner as FeedDetailViewHolder).restyleOptions()
                }
                5 -> {
                    (owner as FeedDetailViewHolder).viewModel.apply {
                        // A selection below 0 shows an error instead of voting. Otherwise, for
                        // example, selectedOption 2 sends the id of answers[2] together with the
                        // post id through pollVoteSubject. The !! operators throw if feed or its
                        // pollInfo is null.
                        val selected = (owner).selectedOption
                        val subject = owner.pollVoteSubject
                        if (selected < 0) {
                            errorMessage.value = owner.itemView.context.getString(
                                    R.string.pls_select_one_option
                            )
                        } else{
                            val optionId = feed.value!!.pollInfo!!.answers[selected].id
                            val id = feed.value!!.id
                            subject.onNext(
                                    PollVoteEvent(
                                            id,
                                            optionId
                                    )
                            )
                        }
                    }
                }
                6 -> {
                    (owner as FeedDetailViewHolder).apply {
                        // Clearing is allowed only in the same state that allows selecting: an
                        // active poll the user has not voted on.
                        if (owner.userVoted.not() && owner.pollActive) {
                            selectedOption = -1
                            resetOptionStyles()
                        }
                    }
                }
                else -> throw NullPointerException()
            }
        }

}
