/*
 * Binds one feed post row in a RecyclerView. bind builds a FeedViewModel from the injected
 * component, observeViewModel maps its LiveData fields onto views in the item layout, and
 * setClickListeners routes taps back into that view model. The nested observer and listener
 * classes each branch on a small integer code from the companion object, so one class can handle
 * several fields. A tap on the options icon stores a screen point on the holder and pushes a popup
 * event, whose observer builds the options PopupWindow and shows it at that point. Clap taps call
 * the repository and report back through consumer objects, while navigation events open the detail
 * screen or hand the post to the hosting activity.
 */
package unnamed

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.root.cerra_rewards.R

import io.reactivex.android.schedulers.AndroidSchedulers

import activity.userprofile.MainActivity
import feeds.detail.FeedDetailActivity
import dagger.internal.Preconditions as NullChecks
import io.reactivex.subjects.PublishSubject as EventSubject
import unnamed.FeedPhotosAdapter as PhotosAdapter
import unnamed.FeedResponse as FeedPost

/**
 * Inflates R.layout.item_posts into parent through the base class, which pairs a FeedPost item
 * with a FeedViewModel.
 */
class FeedViewHolder(
    parent: ViewGroup,
    val feedOptionsSubject: EventSubject<FeedOptionEvent>
) : BaseItemViewHolder<FeedPost, FeedViewModel>(R.layout.item_posts, parent) {

    /**
     * Screen position for the options popup. It is set only by the post options click handler and
     * read by the popupEvent observer, so a popup event must follow such a click, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var point: Point

    /**
     * Pulls each dependency from the FeedViewHolderInjector's component. The cast throws
     * ClassCastException for any other ViewHolderInjector, and each checkNotNull throws
     * NullPointerException with the given message when the component returns null.
     */
    override fun bind(component: ViewHolderInjector) {
        val injector = component as FeedViewHolderInjector
        val feedRepository = injector.component.feedRepository()
        NullChecks.checkNotNull(feedRepository, "Cannot return null from a non-@Nullable component method")
        val disposables = injector.component.disposables()
        NullChecks.checkNotNull(disposables, "Cannot return null from a non-@Nullable component method")
        val pollRepository = injector.component.pollRepository()
        // The poll repository goes to Utils.requirePollApi along with the same null message, and
        // its result is the poll API handed to the view model.
        val pollApi = Utils.requirePollApi(pollRepository, "Cannot return null from a non-@Nullable component method")
        val sharedDatabase = injector.component.sharedDatabase()
        NullChecks.checkNotNull(sharedDatabase, "Cannot return null from a non-@Nullable component method")
        // A fresh view model is built on every bind from the component's dependencies. The row's
        // lifecycle comes from the provider instead.
        viewModel = FeedViewModel(
            feedRepository = feedRepository,
            disposables = disposables,
            pollRepository = pollRepository,
            pollApi = pollApi,
            sharedDatabase = sharedDatabase
        )
        lifecycleRegistry = injector.viewModelProvider.get()
    }

    /**
     * Registers observers with this holder as LifecycleOwner, after the base class has made its
     * own registrations. Each observe call attaches a new observer object, so running this again
     * on the same view model would bind the views twice.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        with(viewModel) {
            title.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_TITLE, this@FeedViewHolder))
            // Hides the expandable description for null, empty or whitespace-only text. Otherwise
            // it shows the description and keeps the spannable's formatting.
            descriptionText.observe(this@FeedViewHolder, object : Observer<SpannableString?> {
                override fun onChanged(it: SpannableString?) {
                    if (it.isNullOrBlank()) {
                        itemView.findViewById<ExpandableTextView>(R.id.expandTextView).visibility = View.GONE
                    } else {
                        itemView.findViewById<ExpandableTextView>(R.id.expandTextView).visibility = View.VISIBLE
                        itemView.findViewById<ExpandableTextView>(R.id.expandTextView).text = it
                    }
                }
            })
            createdDate.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_CREATED_DATE, this@FeedViewHolder))
            // The pair's first list holds the image URLs to show, and its second list goes to the
            // adapter alongside them. A null pair throws at the !! below.
            imageUrls.observe(this@FeedViewHolder, object : Observer<Pair<List<String>, List<String>>?> {
                override fun onChanged(it: Pair<List<String>, List<String>>?) {
                    // Hides the GIF view first. The gifUrl binder does the reverse and hides
                    // rvPhotos and ivFeed, so whichever of the two runs last decides which media
                    // view stays visible.
                    itemView.findViewById<AppCompatImageView>(R.id.ivGif).visibility = View.GONE
                    // Chooses by URL count. With 3 URLs the horizontal rvPhotos list shows them,
                    // with 1 URL ivFeed loads it through Glide, and with 0 URLs both views are
                    // hidden.
                    if (it!!.first.size > 1) {
                        itemView.findViewById<AppCompatImageView>(R.id.ivFeed).visibility = View.GONE
                        itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhotos)
                            .visibility = View.VISIBLE
                        val context = itemView.context
                        // ArrayList copies of both lists are handed to the adapter, so it holds
                        // its own snapshot and later changes to the LiveData's lists do not reach
                        // it.
                        val photos = ArrayList(it.first)
                        val photoExtras = ArrayList(it.second)
                        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rvPhotos)
                        recyclerView.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        // A new layout manager and adapter are attached on every emission. They
                        // replace whatever a previous post bound to this recycled row.
                        recyclerView.adapter = PhotosAdapter(context, photos, photoExtras)
                    } else {
                        with(itemView) {
                            itemView.findViewById<AppCompatImageView>(R.id.ivFeed).visibility = View.VISIBLE
                            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhotos).visibility =
                                View.GONE
                            if (it.first.isNotEmpty()) {
                                itemView.findViewById<AppCompatImageView>(R.id.ivFeed).visibility = View.VISIBLE
                                val requestManager =
                                    Glide.with(itemView.findViewById<AppCompatImageView>(R.id.ivFeed).context)
                                // PREFER_RGB_565 lets Glide decode without alpha at two bytes per
                                // pixel where the image allows it. That halves memory compared
                                // with ARGB_8888.
                                requestManager.applyDefaultRequestOptions(
                                    RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                                )
                                val request = requestManager.load(it.first[0])
                                Utils.applyRequestOptions(8, RequestOptions(), true, request)
                                    .into(itemView.findViewById<AppCompatImageView>(R.id.ivFeed))
                                // The click listener gets the whole URL pair, not only the first
                                // URL.
                                itemView.findViewById<AppCompatImageView>(R.id.ivFeed)
                                    .setOnClickListener(PhotoClickListener(this@FeedViewHolder, it))
                            } else {
                                itemView.findViewById<AppCompatImageView>(R.id.ivFeed).visibility = View.GONE
                            }
                        }
                    }
                }
            })
            // Builds a fresh PopupWindow for each event from the popup_feeds_options layout, and
            // shows only the options the event allows.
            popupEvent.observe(this@FeedViewHolder, object : Observer<PollMenuEvent?> {
                override fun onChanged(it: PollMenuEvent?) {
                    val holder = this@FeedViewHolder
                    val point = holder.point
                    val context = holder.itemView.context
                    val position = it!!.position
                    val postId = it.postId
                    val canEdit = it.canEdit
                    val canDelete = it.canDelete
                    val canReport = it.canReport
                    // Inflated with a null root, so the layout root's own layout params are
                    // ignored. The window's WRAP_CONTENT size set below decides the size.
                    val popupView = LayoutInflater.from(context).inflate(R.layout.popup_feeds_options, null)
                    val popupWindow = PopupWindow(context)
                    popupWindow.contentView = popupView
                    // The popup is focusable and has a background drawable set. It takes input
                    // focus, and a touch outside it dismisses it.
                    popupWindow.isFocusable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val tvOptionEdit = popupView.findViewById<TextView>(R.id.tvOptionEdit)
                    val tvOptionDelete = popupView.findViewById<TextView>(R.id.tvOptionDelete)
                    val tvOptionReportAbuse = popupView.findViewById<TextView>(R.id.tvOptionReportAbuse)
                    val optionSeparator = popupView.findViewById<View>(R.id.optionSeparator)
                    val optionReportSeparator = popupView.findViewById<View>(R.id.optionReportSeparator)
                    // Toggle the separators to match the combination of visible options
                    if (canEdit && canDelete && canReport) {
                        optionSeparator.visibility = View.VISIBLE
                        optionReportSeparator.visibility = View.VISIBLE
                    } else if (!canEdit && canDelete && canReport) {
                        optionSeparator.visibility = View.GONE
                        optionReportSeparator.visibility = View.VISIBLE
                    } else if (!canEdit && !canDelete && canReport) {
                        optionSeparator.visibility = View.GONE
                        optionReportSeparator.visibility = View.GONE
                    } else if (canEdit && canDelete && !canReport) {
                        optionSeparator.visibility = View.VISIBLE
                        optionReportSeparator.visibility = View.GONE
                    } else if (!canEdit && canDelete && !canReport) {
                        optionSeparator.visibility = View.GONE
                        optionReportSeparator.visibility = View.GONE
                    }
                    // Combinations not matched above, such as edit without delete, leave both
                    // separators as the inflated layout defines them.
                    tvOptionEdit.visibility = if (canEdit) View.VISIBLE else View.GONE
                    tvOptionDelete.visibility = if (canDelete) View.VISIBLE else View.GONE
                    tvOptionReportAbuse.visibility = if (canReport) View.VISIBLE else View.GONE
                    // Edit and report share PopupOptionClickListener and are told apart by its
                    // first argument. Every option listener also receives popupWindow.
                    tvOptionEdit.setOnClickListener(
                        PopupOptionClickListener(0, postId, position, holder, popupWindow)
                    )
                    tvOptionDelete.setOnClickListener(DeleteOptionClickListener(holder, popupWindow))
                    tvOptionReportAbuse.setOnClickListener(
                        PopupOptionClickListener(1, position, postId, holder, popupWindow)
                    )
                    // With NO_GRAVITY, point.x and point.y are offsets from the top left of the
                    // item view's window. The point is the one the options click computed.
                    popupWindow.showAtLocation(holder.itemView, Gravity.NO_GRAVITY, point.x, point.y)
                }
            })
            // Feed detail and main activity navigation share FeedNavigationObserver, which
            // branches on their codes.
            navigateToFeedDetail.observe(this@FeedViewHolder, FeedNavigationObserver(NAVIGATE_TO_FEED_DETAIL, this@FeedViewHolder))
            userDepartment.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_USER_DEPARTMENT, this@FeedViewHolder))
            department.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_DEPARTMENT, this@FeedViewHolder))
            profilePic.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_PROFILE_PIC, this@FeedViewHolder))
            claps.observe(this@FeedViewHolder, CountObserver(COUNT_OBSERVER_CLAPS, this@FeedViewHolder))
            comments.observe(this@FeedViewHolder, CountObserver(COUNT_OBSERVER_COMMENTS, this@FeedViewHolder))
            hasClapped.observe(this@FeedViewHolder, FlagObserver(FLAG_OBSERVER_HAS_CLAPPED, this@FeedViewHolder))
            gifUrl.observe(this@FeedViewHolder, FieldBindObserver(FIELD_BIND_GIF, this@FeedViewHolder))
            // showPostOptions and showFeedOptions both drive the visibility of ivPostOptions, so
            // the later emission of the two wins.
            showPostOptions.observe(this@FeedViewHolder, FlagObserver(FLAG_OBSERVER_POST_OPTIONS, this@FeedViewHolder))
            showFeedOptions.observe(this@FeedViewHolder, FlagObserver(FLAG_OBSERVER_FEED_OPTIONS, this@FeedViewHolder))
            navigateToMainActivity.observe(this@FeedViewHolder, FeedNavigationObserver(NAVIGATE_TO_MAIN_ACTIVITY, this@FeedViewHolder))
            showPriority.observe(this@FeedViewHolder, FlagObserver(FLAG_OBSERVER_SHOW_PRIORITY, this@FeedViewHolder))
            priority.observe(this@FeedViewHolder, FlagObserver(FLAG_OBSERVER_PRIORITY, this@FeedViewHolder))
        }
    }

    /**
     * Wires each tappable view to a FeedClickListener carrying its code. The card, title,
     * description text and expand button all lead to onFeedClicked.
     */
    override fun setClickListeners(itemView: View) {
        with(this.itemView) {
            findViewById<AppCompatImageView>(R.id.ivPostOptions).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_POST_OPTIONS, this@FeedViewHolder)
            )
            findViewById<AppCompatImageView>(R.id.ivClap).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_CLAP_ICON, this@FeedViewHolder)
            )
            findViewById<CardView>(R.id.cvPost).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_CLICK, this@FeedViewHolder)
            )
            findViewById<AppCompatTextView>(R.id.tvFeedTitle).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_TITLE_CLICK, this@FeedViewHolder)
            )
            findViewById<AppCompatTextView>(R.id.expandable_text).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_DESCRIPTION_CLICK, this@FeedViewHolder)
            )
            findViewById<ImageButton>(R.id.expand_collapse).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_EXPAND_COLLAPSE_CLICK, this@FeedViewHolder)
            )
            findViewById<AppCompatImageView>(R.id.ivPostPriority).setOnClickListener(
                FeedClickListener(CLICK_LISTENER_FEED_PRIORITY, this@FeedViewHolder)
            )
        }
    }

    /**
     * One listener type serves all row taps. clickType picks the branch in onClick, and each
     * branch reads the feed state from the holder's view model at tap time, not at bind time.
     */
    internal class FeedClickListener(
        private val clickType: Int,
        private val holder: FeedViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (clickType) {
                // Both feed and feedPosition must be set, otherwise the tap does nothing. It posts
                // Pair(position, feed id) for the NAVIGATE_TO_MAIN_ACTIVITY observer.
                CLICK_LISTENER_FEED_PRIORITY -> {
                    with(holder.viewModel) {
                        val feed = feed.value
                        if (feed != null) {
                            val position = feedPosition.value
                            if (position != null) {
                                navigateToMainActivity.value = Event(Pair(position, feed.id))
                            }
                        }
                    }
                }
                // Records the popup anchor before posting the event. Setting popupEvent.value on
                // the main thread notifies active observers straight away, and they read
                // holder.point.
                CLICK_LISTENER_FEED_POST_OPTIONS -> {
                    val location = IntArray(2)
                    v!!.getLocationOnScreen(location)
                    holder.point = Point().apply {
                        // x sits one and a half icon widths left of the icon's left edge within
                        // its parent. y sits three quarters of the icon's height below its top on
                        // screen. With left 900, width 48, screen top 400 and height 48, the point
                        // is (828, 436).
                        x = v.left - v.width - v.width / 2
                        y = location[1] + (v.height * .75).toInt()
                    }
                    with(holder.viewModel) {
                        val feed = feed.value
                        if (feed != null) {
                            val position = feedPosition.value
                            if (position != null) {
                                // The fifth PollMenuEvent argument is the negated owner flag, so
                                // it is true only when the viewer does not own the post.
                                val isNotOwner = !feed.isOwner
                                popupEvent.value = PollMenuEvent(
                                    position, feed.id, feed.canEdit,
                                    feed.canDelete, isNotOwner, feed.post_type
                                )
                            }
                        }
                    }
                }
                // The clap request runs on the io scheduler, and its result comes back on the main
                // thread to ClapSuccessConsumer or ClapErrorConsumer. The subscription is added to
                // disposables, so clearing them stops delivery.
                CLICK_LISTENER_FEED_CLAP_ICON -> {
                    with(holder.viewModel) {
                        val feed = feed.value
                        if (feed != null) {
                            val position = feedPosition.value
                            // A clap is sent only when a position is known and isDeletable()
                            // returns true.
                            if (position != null && isDeletable()) {
                                disposables.add(
                                    feedRepository.clapPost(feed.id)
                                        .subscribeOn(schedulerProvider.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            ClapSuccessConsumer(position, feed, this),
                                            ClapErrorConsumer(feed, this)
                                        )
                                )
                            }
                        }
                    }
                }
                // Any code outside the listed constants throws NullPointerException, and the
                // observer classes below do the same.
                CLICK_LISTENER_FEED_CLICK, CLICK_LISTENER_FEED_TITLE_CLICK, CLICK_LISTENER_FEED_DESCRIPTION_CLICK, CLICK_LISTENER_FEED_EXPAND_COLLAPSE_CLICK -> holder.viewModel.onFeedClicked()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Formats a count into the text of tvClaps or tvComments using plural resources. A null count
     * throws at value!!.
     */
    internal class CountObserver(val type: Int, val feedViewHolder: FeedViewHolder) : Observer<Int?> {

        override fun onChanged(value: Int?) {
            when (type) {
                COUNT_OBSERVER_CLAPS -> {
                    // The count both selects the plural quantity and fills the format argument. In
                    // an English locale, 1 picks the one quantity and 5 picks the other quantity.
                    val clapsText = feedViewHolder.itemView.context.resources.getQuantityString(
                        R.plurals.clap_plurals,
                        value!!,
                        value
                    )
                    feedViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvClaps).text = clapsText
                }
                COUNT_OBSERVER_COMMENTS -> {
                    val commentsText = feedViewHolder.itemView.context.resources.getQuantityString(
                        R.plurals.comment_plurals,
                        value!!,
                        value
                    )
                    feedViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvComments).text = commentsText
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Maps boolean LiveData onto the clap tint, the visibility of the option and priority icons,
     * and the card's priority styling. Every branch unwraps the value with !!, so a null value
     * throws.
     */
    internal class FlagObserver(
        private val field: Int,
        private val feedViewHolder: FeedViewHolder
    ) : Observer<Boolean?> {
        override fun onChanged(it: Boolean?) {
            when (field) {
                FLAG_OBSERVER_HAS_CLAPPED -> {
                    // A clapped post tints the clap icon with the stored theme color string,
                    // parsed by Color.parseColor. An unclapped post clears the filter, so a
                    // recycled row does not keep an earlier tint.
                    if (it!!) {
                        feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivClap).setColorFilter(
                            Color.parseColor(
                                SharedDatabase.getInstance(feedViewHolder.itemView.context).getThemeColor()
                            )
                        )
                    } else {
                        feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivClap).clearColorFilter()
                    }
                }
                FLAG_OBSERVER_FEED_OPTIONS -> feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivPostOptions).visibility =
                    if (it!!) View.VISIBLE else View.GONE
                FLAG_OBSERVER_POST_OPTIONS -> feedViewHolder.itemView.findViewById<AppCompatImageView>(
                    R.id.ivPostOptions
                ).visibility = if (it!!) View.VISIBLE else View.GONE
                FLAG_OBSERVER_SHOW_PRIORITY -> feedViewHolder.itemView.findViewById<AppCompatImageView>(
                    R.id.ivPostPriority
                ).visibility = if (it!!) View.VISIBLE else View.GONE
                // A prioritised post gets a layered background; its item_id layer is cast to
                // GradientDrawable and given a new stroke. Other posts reset to feed_card_border,
                // so recycled rows do not carry the priority look.
                FLAG_OBSERVER_PRIORITY -> {
                    if (it!!) {
                        feedViewHolder.itemView.findViewById<ConstraintLayout>(R.id.clPost)
                            .setBackgroundResource(R.drawable.background_white_rounded_pomegranate_stroke_rectangle)
                        val drawable = feedViewHolder.itemView.findViewById<ConstraintLayout>(R.id.clPost)
                            .background as LayerDrawable
                        val item = drawable.findDrawableByLayerId(R.id.item_id) as GradientDrawable
                        // setStroke takes its width in pixels, so this is 2 px whatever the screen
                        // density.
                        val stroke = 2
                        val colorS = Color.parseColor(
                            SharedDatabase.getInstance(feedViewHolder.itemView.context).getThemeColor()
                        )
                        item.setStroke(stroke, colorS)
                        feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivPostPriority)
                            .setImageResource(R.drawable.ic_pin_1)
                    } else {
                        feedViewHolder.itemView.findViewById<ConstraintLayout>(R.id.clPost)
                            .setBackgroundResource(R.drawable.feed_card_border)
                        feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivPostPriority)
                            .setImageResource(R.drawable.ic_pin_3)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Binds string fields to text views and images. The title and GIF branches also toggle
     * visibility, while the text branches show null as empty text.
     */
    internal class FieldBindObserver(private val field: Int, private val feedViewHolder: FeedViewHolder) : Observer<String?> {
        override fun onChanged(it: String?) {
            when (field) {
                // The profile picture shows the default placeholder while it loads. Glide decodes
                // it with the same RGB_565 preference as the feed image.
                FIELD_BIND_PROFILE_PIC -> Glide.with(feedViewHolder.itemView.context)
                    .applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .asDrawable()
                    .load(it)
                    .placeholder(R.drawable.defaultprofilepic)
                    .into(feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivProfilePic))
                FIELD_BIND_DEPARTMENT -> feedViewHolder.itemView.findViewById<AppCompatTextView>(
                    R.id.tvUserDepartment
                ).text = it
                FIELD_BIND_USER_DEPARTMENT -> feedViewHolder.itemView.findViewById<AppCompatTextView>(
                    R.id.tvUsername
                ).text = it
                FIELD_BIND_CREATED_DATE -> feedViewHolder.itemView.findViewById<AppCompatTextView>(
                    R.id.tvFeedCreatedDate
                ).text =
                    it
                // A null, empty or blank title hides tvFeedTitle rather than leaving an empty
                // line.
                FIELD_BIND_TITLE -> if (it.isNullOrBlank()) {
                    feedViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedTitle).visibility = View.GONE
                } else {
                    feedViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedTitle).visibility = View.VISIBLE
                    feedViewHolder.itemView.findViewById<AppCompatTextView>(R.id.tvFeedTitle).text = it
                }
                // A null GIF URL throws at !!. A blank one leaves all media views untouched, so
                // the image binding stays in effect. Any other value makes the GIF view replace
                // the photo list and the single image.
                FIELD_BIND_GIF -> if (it!!.trim() != "") {
                    feedViewHolder.itemView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPhotos).visibility =
                        View.GONE
                    feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivFeed).visibility =
                        View.GONE
                    feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivGif).visibility =
                        View.VISIBLE
                    Glide.with(feedViewHolder.itemView.context)
                        .asGif()
                        .load(it)
                        .into(feedViewHolder.itemView.findViewById<AppCompatImageView>(R.id.ivGif))
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Turns navigation events into screen changes. The Pair's first and second ints are passed on
     * in that order.
     */
    internal class FeedNavigationObserver(
        private val type: Int,
        private val holder: FeedViewHolder
    ) : Observer<Event<Pair<Int, Int>>?> {
        override fun onChanged(value: Event<Pair<Int, Int>>?) {
            when (type) {
                NAVIGATE_TO_FEED_DETAIL -> value!!.apply {
                    // Navigation runs only when getContentIfNotHandled returns content, and a null
                    // result skips it.
                    getContentIfNotHandled()?.let {
                        holder.itemView.context.startActivity(
                            FeedDetailActivity.createIntent(
                                holder.itemView.context,
                                it.first,
                                it.second,
                                false
                            )
                        )
                    }
                }
                // The item's context must be a MainActivity, or the cast throws
                // ClassCastException. priority must already hold a value for its !!.
                NAVIGATE_TO_MAIN_ACTIVITY -> value!!.apply {
                    getContentIfNotHandled()?.let {
                        (holder.itemView.context as MainActivity).openFeed(
                            it.first, it.second,
                            holder.viewModel.priority.value!!, false
                        )
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Codes are unique only within each group. Values such as 0 repeat across groups because each
     * listener or observer class reads only its own group.
     */
    companion object {
        private const val NAVIGATE_TO_MAIN_ACTIVITY = 0
        private const val NAVIGATE_TO_FEED_DETAIL = 1

        private const val CLICK_LISTENER_FEED_POST_OPTIONS = 0
        private const val CLICK_LISTENER_FEED_CLAP_ICON = 1
        private const val CLICK_LISTENER_FEED_CLICK = 2
        private const val CLICK_LISTENER_FEED_TITLE_CLICK = 3
        private const val CLICK_LISTENER_FEED_DESCRIPTION_CLICK = 4
        private const val CLICK_LISTENER_FEED_EXPAND_COLLAPSE_CLICK = 5
        private const val CLICK_LISTENER_FEED_PRIORITY = 6

        private const val COUNT_OBSERVER_CLAPS = 0
        private const val COUNT_OBSERVER_COMMENTS = 1

        private const val FIELD_BIND_GIF = 0
        private const val FIELD_BIND_TITLE = 1
        private const val FIELD_BIND_CREATED_DATE = 2
        private const val FIELD_BIND_USER_DEPARTMENT = 3
        private const val FIELD_BIND_DEPARTMENT = 4
        private const val FIELD_BIND_PROFILE_PIC = 5

        private const val FLAG_OBSERVER_HAS_CLAPPED = 0
        private const val FLAG_OBSERVER_POST_OPTIONS = 1
        private const val FLAG_OBSERVER_FEED_OPTIONS = 2
        private const val FLAG_OBSERVER_SHOW_PRIORITY = 3
        private const val FLAG_OBSERVER_PRIORITY = 4
    }

}
