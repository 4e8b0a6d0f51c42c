/*
 * Renders one feed post in detail (author, title, text, date, photos or GIF, and an optional poll)
 * by observing FeedViewModel LiveData and writing into the item_feed_detail views. bind builds the
 * view model and lifecycle registry, and observeViewModel attaches an observer to each field.
 * setClickListeners sends taps to OptionClickListener, which picks its action by a number. Poll
 * state (pollActive, userVoted, selectedOption) is kept in fields so the click handlers and
 * styling methods can read it between emissions. Tapping the options icon first stores an anchor
 * point and then posts a menu event, which the pendingEvents observer turns into a popup. Votes
 * leave through pollVoteSubject.
 */
package unnamed

import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.root.cerra_rewards.R
import kotlinx.android.synthetic.main.item_feed_detail.view.*
import kotlinx.android.synthetic.main.popup_feeds_options.view.*
import io.reactivex.subjects.PublishSubject as so3
import unnamed.FeedResponse as FeedPost
import unnamed.PollVote as PollVoteEvent

/**
 * pollVoteSubject receives the PollVote built by OptionClickListener when Submit is tapped; the
 * holder itself only holds the two subjects for its handlers.
 */
class FeedDetailViewHolder (
        viewGroup: ViewGroup,
        val feedOptionSubject: so3<FeedOptionEvent>,
        val pollVoteSubject: so3<PollVoteEvent>
) :
        BaseItemViewHolder<FeedPost, FeedViewModel>(R.layout.item_feed_detail, viewGroup) {

    /**
     * Zero-based index (0 to 3) of the answer the user has tapped but not yet submitted. -1 means
     * nothing is selected, and Submit checks for that before sending a vote.
     */
    var selectedOption: Int = -1
    /**
     * Both fonts stay null until setClickListeners loads them. styleOption and styleSelectedOption
     * read them, so styling before that gives the default typeface or skips the bold switch.
     */
    var regularTypeface: Typeface? = null
    var boldTypeface: Typeface? = null
    /**
     * Copied from the latest poll data emission. The option handlers change the selection only
     * while the poll is active and the user has not voted.
     */
    var pollActive = false
    var userVoted = false
    /**
     * Screen anchor for the options popup. OptionClickListener type 0 sets it before posting the
     * menu event, and displayPopup reads it, so showing the popup any earlier would throw on the
     * uninitialized property.
     */
    lateinit var point: Point

    /**
     * Creates a new FeedViewModel on every call from the injected component's repositories,
     * disposables, context holder and database. The lifecycle registry comes from the injector's
     * provider.
     */
    override fun bind(viewModelFactory: ViewHolderInjector) {
        // The factory passed in is always expected to be a FeedViewHolderInjector; any other type
        // fails this cast.
        val factory = viewModelFactory as FeedViewHolderInjector
        viewModel = FeedViewModel(
                factory.component.feedRepository(),
                factory.component.disposables(),
                factory.component.pollRepository(), factory.component.contextHolder(),
                factory.component.sharedDatabase())
        lifecycleRegistry = factory.viewModelProvider.get()
    }

    /**
     * Registers every LiveData observer with the holder as lifecycle owner. The number passed to
     * FeedFieldObserver or VisibilityObserver selects which view that observer writes.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // Types 1 to 5 write, in order, tvUsername, tvUserDepartment, ivProfilePic, tvFeedTitle
        // and tvFeedCreatedDate, as mapped inside FeedFieldObserver.
        viewModel.userDepartment.observe(this, FeedFieldObserver(1,this))
        viewModel.department.observe(this, FeedFieldObserver(2,this))
        viewModel.profilePic.observe(this, FeedFieldObserver(3,this))
        viewModel.title.observe(this, FeedFieldObserver(4, this))

        viewModel.descriptionText.observe(this, Observer {
            // Whitespace-only text counts as empty, so a value such as "  " removes the
            // description row (GONE) instead of showing it blank.
            if (it != null && it.trim().toString() != "") {
                itemView.tvFeedDetail.visibility = View.VISIBLE
                itemView.tvFeedDetail.text = it
            } else {
                itemView.tvFeedDetail.visibility = View.GONE
            }
        })

        viewModel.createdDate.observe(this, FeedFieldObserver(5, this))
        // The pair holds image URLs first and their reactions second, and the URL count picks the
        // layout. Two or more URLs go to a horizontal list, exactly one goes to a single rounded
        // image, and none hides both views.
        viewModel.imageUrls.observe(this, Observer {
            itemView.apply {
                // Every emission hides the GIF view, while the gifUrl observer turns it back on.
                // Whichever of the two emits last therefore decides which image view is shown.
                ivGif.visibility = View.GONE
                if (it.first.size > 1) {

                    ivFeed.visibility = View.GONE
                    rvPhotos.visibility = View.VISIBLE

                    context.let { context ->
                        val photos: ArrayList<String?> = ArrayList(it.first)
                        val reactions = ArrayList(it.second)
                        rvPhotos.apply {
                            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            adapter = FeedPhotosAdapter(context, photos, reactions)

                        }
                    }
                } else {
                    rvPhotos.visibility = View.GONE
                    if (!it.first.isEmpty()) {
                        ivFeed.visibility = View.VISIBLE
                        // Asks Glide for RGB_565, which uses two bytes per pixel instead of four
                        // and drops alpha. RoundedCorners(8) rounds the image with an 8-pixel
                        // radius.
                        Glide.with(ivFeed.context)
                                .applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                                .load(it.first[0])
                                .apply(RequestOptions().transform(RoundedCorners(8)))
                                .into(ivFeed)

                        ivFeed.setOnClickListener(PhotoClickListener(this@FeedDetailViewHolder, it))

                    } else {
                        ivFeed.visibility = View.GONE
                    }
                }
            }
        })

        viewModel.pendingEvents.observe(this, Observer {
            // The Event wrapper gives out its content through contentIfNotHandled, and the popup
            // opens only when that result is non-null. The edit, delete and report flags and the
            // post type all come from the event.
            val event = it.contentIfNotHandled
            if (event != null) {
                displayPopup(
                        event.canEdit,
                        event.canDelete,
                        event.canReport,
                        event.postType
                )
            }
        })

        viewModel.pollData.observe(this, Observer {
            // The poll is rendered only when the pair's first value is 2. Any other value, or a
            // null PollInfo in second, leaves the poll views as they were.
            if (it.first == 2) {
                it.second?.apply {
                    // Saved so the click handlers can check it: they allow selecting and clearing
                    // options only while the poll is active and unvoted.
                    pollActive = isPollActive
                    userVoted = hasUserVoted
                    itemView.clFeedbackOptions.visibility = View.VISIBLE
                    // Once the user has voted or the poll has closed, Submit is removed and any
                    // pending highlight is cleared, so the options become read-only.
                    if (hasUserVoted || !isPollActive) {
                        itemView.btnSubmit.visibility = View.GONE
                        resetOptionStyles()
                    } else {
                        itemView.btnSubmit.visibility = View.VISIBLE
                    }

                    // The default label is the remaining time followed by the localized "left"
                    // string. A null time, or the literal text "null", replaces it with the
                    // final-result string.
                    var remainingTime = "$pollRemainingTime ${itemView.context.getString(R.string.left)}"
                    if (this.pollRemainingTime == null || this.pollRemainingTime == "null"){
                        remainingTime = itemView.context.getString(R.string.poll_final_result)

                        when (this.answers.indexOfFirst { ans -> ans.isWinner == true  }){
                            0 -> { itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }}
                            1 -> { itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) } }
                            2 -> {
                                itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }
                            }
                            3 -> { itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }}
                        }


                    }

                    // getQuantityString chooses the plural form for totalVotes and also formats
                    // the count into the text. The remaining-time label is then appended after " .
                    // ".
                    itemView.tvPollActiveInfo.text = itemView.context.resources.getQuantityString(
                            R.plurals.vote_plurals,
                            totalVotes,
                            totalVotes
                    ) + " . $remainingTime"
                    answers.apply {
                        // Index of the first answer the user voted for, or -1 if none. The ticks
                        // follow this index, and -1 hides all four ticks.
                        val selected = this.indexOfFirst { a -> a.hasVoted }

                        when(selected){
                            0 -> {
                                itemView.ivOption1Tick.visibility = View.VISIBLE
                                itemView.ivOption2Tick.visibility = View.INVISIBLE
                                itemView.ivOption3Tick.visibility = View.INVISIBLE
                                itemView.ivOption4Tick.visibility = View.INVISIBLE
                            }
                            1 -> {
                                itemView.ivOption1Tick.visibility = View.INVISIBLE
                                itemView.ivOption2Tick.visibility = View.VISIBLE
                                itemView.ivOption3Tick.visibility = View.INVISIBLE
                                itemView.ivOption4Tick.visibility = View.INVISIBLE
                            }
                            2 -> {
                                itemView.ivOption1Tick.visibility = View.INVISIBLE
                                itemView.ivOption2Tick.visibility = View.INVISIBLE
                                itemView.ivOption3Tick.visibility = View.VISIBLE
                                itemView.ivOption4Tick.visibility = View.INVISIBLE
                            }
                            3 -> {
                                itemView.ivOption1Tick.visibility = View.INVISIBLE
                                itemView.ivOption2Tick.visibility = View.INVISIBLE
                                itemView.ivOption3Tick.visibility = View.INVISIBLE
                                itemView.ivOption4Tick.visibility = View.VISIBLE
                            }
                            else -> {
                                itemView.ivOption1Tick.visibility = View.INVISIBLE
                                itemView.ivOption2Tick.visibility = View.INVISIBLE
                                itemView.ivOption3Tick.visibility = View.INVISIBLE
                                itemView.ivOption4Tick.visibility = View.INVISIBLE
                            }
                        }

                        itemView.apply {
                            // The first two answers are read without a size check, so a poll must
                            // have at least two answers. Rows 3 and 4 appear only when those
                            // answers exist, and answers past the fourth are never shown.
                            tvOption1.text = answers[0].answerText
                            tvOption2.text = answers[1].answerText
                            if (answers.size > 3) {
                                tvOption3.text = answers[2].answerText
                                tvOption4.text = answers[3].answerText
                                rlOption3.visibility = View.VISIBLE
                                rlOption4.visibility = View.VISIBLE
                            } else if (answers.size > 2) {
                                tvOption3.text = answers[2].answerText
                                rlOption3.visibility = View.VISIBLE
                                rlOption4.visibility = View.GONE
                            } else {
                                rlOption3.visibility = View.GONE
                                rlOption4.visibility = View.GONE
                            }
                        }
                        // Index of the first winning answer, or -1 when no answer is marked. A
                        // null isWinner counts as not winning.
                        val winnerIndex = this.indexOfFirst { a -> a.isWinner == true }
                        // Results stay hidden while an active poll has no vote and no winner
                        if (selected <= -1 && winnerIndex <= -1 && isPollActive) {
                            return@Observer
                        }
                        val answersSize = answers.size
                            // Every percentage bar gets a new background drawable here. The
                            // winner's bar gets the winner filler and the others get the result
                            // filler; with no winner, all four use the result filler.
                            when(winnerIndex){

                                0 -> {
                                    itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }
                                    itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                }
                                1 -> {
                                    itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }
                                    itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                }
                                2 -> {
                                    itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }
                                    itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                }
                                3 -> {
                                    itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_winner_bg_filler) }
                                }
                                else -> {
                                    itemView.apply { percentageViewOption1.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption2.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption3.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                    itemView.apply { percentageViewOption4.background = ContextCompat.getDrawable(context, R.drawable.poll_result_bg_filler) }
                                }
                        }
                            // The levels below must be set after the when above, because that
                            // block replaced each background and the level applies to the new
                            // drawable. Drawable levels run from 0 to 10000, so a percentage of
                            // 42.5 becomes level 4250.
                            itemView.tvOption1Percentage.visibility = View.VISIBLE
                            itemView.tvOption1Percentage.text =
                                    itemView.context.getString(R.string.vote_percentage, answers[0].percentage)
                            itemView.percentageViewOption1.background.level =
                                    (answers[0].percentage * 100).toInt()

                            itemView.tvOption2Percentage.visibility = View.VISIBLE
                            itemView.tvOption2Percentage.text =
                                    itemView.context.getString(R.string.vote_percentage, answers[1].percentage)
                            itemView.percentageViewOption2.background.level =
                                    (answers[1].percentage * 100).toInt()

                            // With four or more answers, both extra bars and labels are shown.
                            // With exactly three, bar 4 stays visible but empty (level 0) and its
                            // label is hidden. With two, both extra bars and labels are removed.
                            if (answersSize > 3) {
                                itemView.percentageViewOption3.visibility = View.VISIBLE
                                itemView.percentageViewOption4.visibility = View.VISIBLE
                                itemView.tvOption3Percentage.visibility = View.VISIBLE
                                itemView.tvOption3Percentage.text =
                                        itemView.context.getString(R.string.vote_percentage, answers[2].percentage)
                                itemView.percentageViewOption3.background.level =
                                        (answers[2].percentage * 100).toInt()

                                itemView.tvOption4Percentage.visibility = View.VISIBLE
                                itemView.tvOption4Percentage.text =
                                        itemView.context.getString(R.string.vote_percentage, answers[3].percentage)
                                itemView.percentageViewOption4.background.level =
                                        (answers[3].percentage * 100).toInt()
                            } else if (answersSize > 2) {
                                itemView.percentageViewOption3.visibility = View.VISIBLE
                                itemView.percentageViewOption4.visibility = View.VISIBLE
                                itemView.tvOption3Percentage.visibility = View.VISIBLE
                                itemView.tvOption3Percentage.text =
                                        itemView.context.getString(R.string.vote_percentage, answers[2].percentage)
                                itemView.percentageViewOption3.background.level =
                                        (answers[2].percentage * 100).toInt()

                                itemView.tvOption4Percentage.visibility = View.GONE
                                itemView.percentageViewOption4.background.level = 0
                            } else {
                                itemView.tvOption3Percentage.visibility = View.GONE
                                itemView.tvOption4Percentage.visibility = View.GONE
                                itemView.percentageViewOption3.visibility = View.GONE
                                itemView.percentageViewOption4.visibility = View.GONE

                            }
                    }
                }
            }
        })

        viewModel.gifUrl.observe(this, FeedFieldObserver(0,this))
        viewModel.isNotOwner.observe(this, VisibilityObserver(0,this))

        viewModel.allowUserPostFeed.observe(this, VisibilityObserver(1,this))
    }

    /**
     * Returns the three options other than selectedOption to the unselected style; the selected
     * row is styled separately by styleSelectedOption. For -1 or any other value, nothing changes.
     */
    fun restyleOptions() {
        when (selectedOption) {
            0 -> {
                itemView.apply {
                    val tvOption = itemView.tvOption2
                    val rlOption = itemView.rlOption2
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption3
                    val rlOption = itemView.rlOption3
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption4
                    val rlOption = itemView.rlOption4
                    styleOption(tvOption, rlOption)
                }
            }
            1 -> {
                itemView.apply {
                    val tvOption = itemView.tvOption1
                    val rlOption = itemView.rlOption1
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption3
                    val rlOption = itemView.rlOption3
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption4
                    val rlOption = itemView.rlOption4
                    styleOption(tvOption, rlOption)
                }
            }
            2 -> {
                itemView.apply {
                    val tvOption = itemView.tvOption1
                    val rlOption = itemView.rlOption1
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption2
                    val rlOption = itemView.rlOption2
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption4
                    val rlOption = itemView.rlOption4
                    styleOption(tvOption, rlOption)
                }
            }
            3 -> {
                itemView.apply {
                    val tvOption = itemView.tvOption1
                    val rlOption = itemView.rlOption1
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption2
                    val rlOption = itemView.rlOption2
                    styleOption(tvOption, rlOption)
                }
                itemView.apply {
                    val tvOption = itemView.tvOption3
                    val rlOption = itemView.rlOption3
                    styleOption(tvOption, rlOption)
                }
            }
        }
    }

    /**
     * Highlights a tapped option only while the poll is active and the user has not voted.
     * Otherwise the row keeps its current look.
     */
    fun styleSelectedOption(
            tvOption: TextView,
            rlOption: RelativeLayout
    ) {
        if(pollActive) {
            if (!userVoted) {
                // Bold is applied only if the font loaded; a null boldTypeface leaves the current
                // typeface in place.
                boldTypeface?.let { tvOption.typeface = it }
                rlOption.setBackgroundResource(R.drawable.feedback_selected_option_background)
                // The cast requires the selected-option drawable to inflate as a GradientDrawable.
                // setStroke then draws a 3-pixel border in the theme color, and Color.parseColor
                // throws IllegalArgumentException if themeColor is not a valid color string.
                val opBgDrawable = rlOption.background as GradientDrawable
                val context = SharedDatabase.getInstance(itemView.context)
                opBgDrawable.setStroke(3, Color.parseColor(context.themeColor))
            }
        }
    }

    /**
     * Returns all four option rows to the unselected style. It runs when the poll is closed or
     * already voted, and when the user taps the options area to clear a selection.
     */
    fun resetOptionStyles() {
        itemView.apply {
            val tvOption = itemView.tvOption1
            val rlOption = itemView.rlOption1
            styleOption(tvOption, rlOption)
        }
        itemView.apply {
            val tvOption = itemView.tvOption2
            val rlOption = itemView.rlOption2
            styleOption(tvOption, rlOption)
        }
        itemView.apply {
            val tvOption = itemView.tvOption3
            val rlOption = itemView.rlOption3
            styleOption(tvOption, rlOption)
        }
        itemView.apply {
            val tvOption = itemView.tvOption4
            val rlOption = itemView.rlOption4
            styleOption(tvOption, rlOption)
        }
    }

    // Unselected look: regular font and grey border
    fun styleOption(
            tvOption: TextView,
            rlOption: RelativeLayout
    ) {
        // Setting regularTypeface, even while it is null, replaces any bold that
        // styleSelectedOption applied. The GradientDrawable cast below has the same drawable
        // requirement as in styleSelectedOption.
        tvOption.typeface = regularTypeface
        rlOption.setBackgroundResource(R.drawable.feedback_options_border)
        val opBgDrawable = rlOption.background as GradientDrawable
        opBgDrawable.setStroke(3, Color.parseColor("#c3c1c1"))
    }

    /**
     * Besides attaching listeners, this loads both fonts and tints Submit with the theme color, so
     * the styling methods rely on it having run. The numbers map to OptionClickListener actions: 0
     * is the options icon, 1 to 4 are the answer rows (selecting index 0 to 3), 5 is Submit and 6
     * is the options area.
     */
    override fun setClickListeners(view: View) {
        regularTypeface = ResourcesCompat.getFont(itemView.context, R.font.sf_pro_text_regular)
        boldTypeface = ResourcesCompat.getFont(itemView.context, R.font.sf_pro_text_bold)

        val context = SharedDatabase.getInstance(itemView.context)
        // Color.parseColor throws IllegalArgumentException when the stored theme color is not a
        // valid color string.
        val color: Int = Color.parseColor(context.themeColor)
        itemView.btnSubmit.setBackgroundColor(color)

        itemView.ivPostOptions.setOnClickListener(
                OptionClickListener(
                        0,
                        this@FeedDetailViewHolder
                )
        )

        itemView.tvOption1.setOnClickListener(
                OptionClickListener(
                        1,
                        this@FeedDetailViewHolder
                )
        )
        itemView.tvOption2.setOnClickListener(
                OptionClickListener(
                        2,
                        this@FeedDetailViewHolder
                )
        )
        itemView.tvOption3.setOnClickListener(
                OptionClickListener(
                        3,
                        this@FeedDetailViewHolder
                )
        )

        itemView.tvOption4.setOnClickListener(
                OptionClickListener(
                        4,
                        this@FeedDetailViewHolder
                )
        )
        itemView.btnSubmit.setOnClickListener(
                OptionClickListener(
                        5,
                        this@FeedDetailViewHolder
                )
        )
        // The option TextViews handle their own taps, so this listener fires only for taps
        // elsewhere in the options area, where it clears an unsubmitted selection.
        itemView.clFeedbackOptions.setOnClickListener(
                OptionClickListener(
                        6,
                        this@FeedDetailViewHolder
                )
        )
    }


    /**
     * Builds a new popup on each call, listing the post actions that are allowed, and shows it at
     * the point stored by the options-icon handler.
     */
    private fun displayPopup(
            editable: Boolean,
            deleteable: Boolean,
            canReport: Boolean,
            postType: Int
    ) {

        val inflater = LayoutInflater.from(itemView.ivPostOptions.context)

        // Inflated without a parent, so the root's layout_ attributes are not applied; the window
        // sizes the content with WRAP_CONTENT below.
        val popupView = inflater.inflate(R.layout.popup_feeds_options, null)

        // Creating the PopupWindow
        val popupWindow = PopupWindow(itemView.ivPostOptions.context)
        popupWindow.apply {
            contentView = popupView
            // A focusable window with a background drawable can be dismissed by the back key and
            // by touches outside it.
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }


        popupView.apply {
            // Each row follows its flag, and optionSeparator first follows editable. The chain
            // below overrides both separators for five flag combinations; any other combination
            // keeps these defaults and the layout's own report separator state.
            tvOptionEdit.visibility = if (editable) View.VISIBLE else View.GONE
            tvOptionDelete.visibility = if (deleteable) View.VISIBLE else View.GONE
            optionSeparator.visibility = if (editable) View.VISIBLE else View.GONE
            tvOptionReportAbuse.visibility = if (canReport) View.VISIBLE else View.GONE

            if (editable && deleteable && canReport) {
                optionSeparator.visibility = View.VISIBLE
                optionReportSeparator.visibility = View.VISIBLE
            }
            else if (editable.not() && deleteable && canReport){
                optionSeparator.visibility = View.GONE
                optionReportSeparator.visibility = View.VISIBLE
            }
            else if (editable.not() && deleteable.not() && canReport){
                optionSeparator.visibility = View.GONE
                optionReportSeparator.visibility = View.GONE
            }
            else if (editable && deleteable && canReport.not()){
                optionSeparator.visibility = View.VISIBLE
                optionReportSeparator.visibility = View.GONE
            }
            else if (editable.not() && deleteable && canReport.not()){
                optionSeparator.visibility = View.GONE
                optionReportSeparator.visibility = View.GONE
            }

            // This runs after the separators are chosen, so a post type of 2 removes only the edit
            // row and leaves the separators as set above.
            if (postType == 2){
                tvOptionEdit.visibility = View.GONE
            }
        }

        // Popup option listeners
        popupView.tvOptionEdit.setOnClickListener(
                PopupItemClickListener(0, this, popupWindow)
        )

        // Each popup row gets its own handler, numbered 0 for edit, 1 for delete and 2 for report,
        // and each handler holds the popup window.
        popupView.tvOptionDelete.setOnClickListener(
                PopupItemClickListener(1, this, popupWindow)
        )

        popupView.tvOptionReportAbuse.setOnClickListener(
                PopupItemClickListener(2, this, popupWindow)
        )

        // Displaying the popup at the anchor point
        popupWindow.showAtLocation(
                itemView.ivPostOptions,
                Gravity.NO_GRAVITY,
                point.x,
                point.y
        )
    }

}
