/*
 * Runs the poll composer screen: a question of up to 200 characters, two required and two optional
 * choices of up to 25 characters, an active-days count and a department-only checkbox. Text
 * watchers copy each edit into view model LiveData. Four small observer classes copy those values
 * back into the views, counters, colours, error texts and button states, each switching on an
 * integer code. The create button checks the five fields locally, publishes the results, and sends
 * a CreatePollRequest through RestService on an IO scheduler; CreatePollSuccess and
 * CreatePollFailure receive the outcome on the main thread. When the view model raises
 * newFeedEvent, the new feed goes out as a local broadcast and the screen closes.
 */
package feeds.create.poll

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.root.cerra_rewards.R

import retrofit.RestService

import androidx.core.widget.CompoundButtonCompat
import unnamed.ComponentHolder
import unnamed.CreatePollFailure
import unnamed.CreatePollRequest
import unnamed.CreatePollSuccess
import unnamed.CreatePollViewModel
import unnamed.Event
import unnamed.FeedResponse
import unnamed.FieldValidation
import unnamed.FieldValidation.PollField
import androidx.lifecycle.Observer as LiveDataObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.Status2 as MessageType
import unnamed.Resource
import unnamed.ServiceBinding
import unnamed.SharedDatabase

import utils.AppController
import utils.NoGifEditText
import utils.base.DIBaseActivity

/**
 * Field text, colours and flags live in CreatePollViewModel LiveData. The activity keeps only
 * pollActiveDays, the theme colour string and the handles it needs to render what that LiveData
 * emits. initViews must assign localBroadcastManager and both drawables before any observer or
 * callback that reads them runs.
 */
class CreatePollActivity: DIBaseActivity<CreatePollViewModel>() {

    /**
     * Assigned in initViews and read by broadcastNewFeed, so it must be set before a new-feed
     * event is handled, or the lateinit access throws.
     */
    lateinit var localBroadcastManager: LocalBroadcastManager
    /**
     * Shape layers inside the plus and minus control backgrounds. ColorObserver codes 6 and 5
     * recolour them in place, so initViews must look them up before plusColor or minusColor is
     * delivered to those observers.
     */
    lateinit var plusDrawable: GradientDrawable
    lateinit var minusDrawable: GradientDrawable
    /**
     * Last day count the view model emitted, written by TextObserver code 0. The plus and minus
     * taps fall back to it when the days field doesn't parse as an integer. It starts at 1 and is
     * pushed into the view model during initViews.
     */
    var pollActiveDays = 1
    /**
     * Theme colour string read from SharedDatabase in initViews. Every use goes through
     * Color.parseColor, which throws IllegalArgumentException on text it cannot parse, so it must
     * hold a valid colour before any tap handler or initViews colour step runs.
     */
    var dynamicColor = ""

    /**
     * The component must be a ServiceBinding; any other ComponentHolder fails the cast with
     * ClassCastException.
     */
    override fun injectDependencies(component: ComponentHolder) {
        (component as ServiceBinding).inject(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_create_poll

    /**
     * Each observer is bound to this activity's lifecycle, so LiveData delivers updates only while
     * the activity is at least started. The integer passed to each observer class selects its
     * target and means something different per class. For example, the title is code 1 for
     * TextObserver and ErrorObserver but code 4 for ColorObserver.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.pollTitle.observe(this, TextObserver(1, this))
        viewModel.titleError.observe(this, ErrorObserver(1, this))
        viewModel.choice1.observe(this, TextObserver(2, this))
        viewModel.choice1Error.observe(this, ErrorObserver(2, this))
        viewModel.choice2.observe(this, TextObserver(3, this))
        viewModel.choice2Error.observe(this, ErrorObserver(3, this))
        viewModel.choice3.observe(this, TextObserver(4, this))
        viewModel.choice3Error.observe(this, ErrorObserver(4, this))
        viewModel.choice4.observe(this, TextObserver(5, this))
        // In ErrorObserver, code 0 targets edChoice4, while codes 1 to 4 cover the title and
        // choices 1 to 3.
        viewModel.choice4Error.observe(this, ErrorObserver(0, this))
        viewModel.choice1Color.observe(this, ColorObserver(0, this))
        viewModel.choice2Color.observe(this, ColorObserver(1, this))
        viewModel.choice3Color.observe(this, ColorObserver(2, this))
        viewModel.choice4Color.observe(this, ColorObserver(3, this))
        viewModel.pollActiveDaysField.observe(this, TextObserver(0, this))
        // isLoading here and isButtonEnabled (code 2) both write btnCreatePoll.isEnabled, so
        // whichever of the two is dispatched last decides whether the button is enabled.
        viewModel.isLoading.observe(this, ButtonObserver(0, this))
        viewModel.shareWithDeptOnlyField.observe(this, ButtonObserver(1, this))
        // Acts only when getContentIfNotHandled returns non-null content. The feed is broadcast
        // before finish(), so receivers registered on the local broadcast manager hear of it as
        // the screen closes.
        viewModel.newFeedEvent.observe(this, object : LiveDataObserver<Event<FeedResponse>> {
            override fun  onChanged(it: Event<FeedResponse>) {
                it.getContentIfNotHandled()?.let {
                    broadcastNewFeed(it)
                    finish()
                }
            }
        })
        viewModel.titleColor.observe(this, ColorObserver(4, this))
        viewModel.minusColor.observe(this, ColorObserver(5, this))
        viewModel.plusColor.observe(this, ColorObserver(6, this))
        viewModel.isButtonEnabled.observe(this, ButtonObserver(2, this))
    }


    override fun initViews(savedInstanceState: Bundle?) {
        // Must be read before any colour is parsed below: plusColor, the create button background
        // and both checkbox tint entries depend on it.
        dynamicColor = SharedDatabase.getInstance(this).themeColor
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        // Seeds the days LiveData with "1". TextObserver code 0 writes it into edPollActiveDays
        // and parses it back into pollActiveDays.
        viewModel.pollActiveDaysField.value = kotlin.run {
            pollActiveDays.toString()
        }
        // At 1 day, plus starts in the theme colour and minus in the fixed colour. This matches
        // the state the minus handler sets when days reaches 1.
        viewModel.plusColor.value = Color.parseColor(dynamicColor)
        viewModel.minusColor.value = Color.parseColor("#ababab")
        findViewById<AppCompatButton>(R.id.btnCreatePoll).setBackgroundColor(Color.parseColor(dynamicColor))

        // Each state set pairs with the colour at the same index in colors below.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked) // checked
        )

        // Both entries come from the stored theme colour, the same string kept in dynamicColor, so
        // checked and unchecked boxes share one tint.
        val colors = intArrayOf(
            Color.parseColor(SharedDatabase.getInstance(this).themeColor), // unchecked
            Color.parseColor(dynamicColor) // checked
        )

        CompoundButtonCompat.setButtonTintList(findViewById<AppCompatCheckBox>(R.id.checkMark), ColorStateList(states, colors))

        // The casts assume viewPlus has a LayerDrawable background holding a GradientDrawable
        // layer with id plus_shape. Any other background type or a missing layer makes the cast
        // throw here.
        plusDrawable = (findViewById<LinearLayout>(R.id.viewPlus).background as LayerDrawable)
            .findDrawableByLayerId(R.id.plus_shape) as GradientDrawable

        // Same lookup for the minus shape. Together with the line above, it fills the lateinit
        // fields that ColorObserver codes 5 and 6 use.
        minusDrawable = (findViewById<LinearLayout>(R.id.viewMinus).background as LayerDrawable)
            .findDrawableByLayerId(R.id.minus_shape) as GradientDrawable

        findViewById<NoGifEditText>(R.id.edAskSomething).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the full text, so pollTitle holds the current title even
                // past 200 characters. The limit only turns the counter red here; it is enforced
                // at submit. Example: 201 characters set titleColor to red, and TextObserver shows
                // -1 left.
                s.toString().let {
                    viewModel.pollTitle.value = it
                    if (it.length > 200) {
                        viewModel.titleColor.value = Color.RED
                    } else {
                        viewModel.titleColor.value = ContextCompat.getColor(this@CreatePollActivity, R.color.create_poll_text_color)
                    }
                }
            }
        })

        // Choice watchers follow the title pattern with a 25-character limit. Example: 26
        // characters in choice 1 set choice1Color to red, which ColorObserver code 0 applies to
        // tvCount1, and the counter reads -1.
        findViewById<NoGifEditText>(R.id.edChoice1).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().let {
                    viewModel.choice1.value = it
                    if (it.length > 25) {
                        viewModel.choice1Color.value = Color.RED
                    } else {
                        viewModel.choice1Color.value = ContextCompat.getColor(this@CreatePollActivity, R.color.create_poll_text_color)
                    }
                }
            }
        })

        // Same as choice 1, feeding choice2 and choice2Color, which ColorObserver code 1 applies
        // to tvCount2.
        findViewById<NoGifEditText>(R.id.edChoice2).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().let {
                    viewModel.choice2.value = it
                    if (it.length > 25) {
                        viewModel.choice2Color.value = Color.RED
                    } else {
                        viewModel.choice2Color.value = ContextCompat.getColor(this@CreatePollActivity, R.color.create_poll_text_color)
                    }
                }
            }
        })

        // Same as choice 1, feeding choice3 and choice3Color, which ColorObserver code 2 applies
        // to tvCount3.
        findViewById<NoGifEditText>(R.id.edChoice3).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().let {
                    viewModel.choice3.value = it
                    if (it.length > 25) {
                        viewModel.choice3Color.value = Color.RED
                    } else {
                        viewModel.choice3Color.value = ContextCompat.getColor(this@CreatePollActivity, R.color.create_poll_text_color)
                    }
                }
            }
        })

        // Same as choice 1, feeding choice4 and choice4Color, which ColorObserver code 3 applies
        // to tvCount4.
        findViewById<NoGifEditText>(R.id.edChoice4).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s.toString().let {
                    viewModel.choice4.value = it
                    if (it.length > 25) {
                        viewModel.choice4Color.value = Color.RED
                    } else {
                        viewModel.choice4Color.value = ContextCompat.getColor(this@CreatePollActivity, R.color.create_poll_text_color)
                    }
                }
            }
        })

        // TextObserver code 0 calls setText only when the text differs, so the round trip from
        // this watcher through the view model and back stops after one pass.
        findViewById<AppCompatEditText>(R.id.edPollActiveDays)
            .addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // CALLBACK WHEN TEXT COMPOSER CHANGES
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typed days go straight to the view model, which keeps only text that parses as a
                // number. The plus and minus taps fall back to the last valid value.
                viewModel.updatePollActiveDays(s.toString())
            }
        })

        // The button is disabled and loading is shown first, so it cannot be tapped again while
        // checks or the request run. Every path that does not submit restores both flags.
        findViewById<AppCompatButton>(R.id.btnCreatePoll).setOnClickListener { v ->
            with(viewModel) {
                isButtonEnabled.value = false
                isLoading.value = true

                val pollTitle = pollTitle.value
                val choice1 = choice1.value
                val choice2 = choice2.value
                val choice3 = choice3.value
                val choice4 = choice4.value
                // The !! relies on initViews having set shareWithDeptOnlyField from the intent
                // extra; a null value throws here.
                val isMarkedAsDeptOnly = shareWithDeptOnlyField.value!!

                // Exactly one FieldValidation is added per field, in the order title, then choices
                // 1 to 4, so the list always has five entries.
                val fieldValidations = mutableListOf<FieldValidation>()

                // For the title, length is checked before blankness. Example: 201 spaces report
                // poll_ask_something_char_length_warning, while an empty or all-space title within
                // the limit reports field_cannot_be_empty.
                if(pollTitle == null) {
                    val result = Resource(MessageType.ERROR, R.string.field_cannot_be_empty, null)
                    fieldValidations.add(FieldValidation(PollField.ASK_SOMETHING, result))
                }else if (pollTitle.length > 200) {
                    val result = Resource(MessageType.ERROR, R.string.poll_ask_something_char_length_warning, null)
                    fieldValidations.add(FieldValidation(PollField.ASK_SOMETHING, result))
                } else if (pollTitle.isBlank()) {
                    val result = Resource(MessageType.ERROR, R.string.field_cannot_be_empty, null)
                    fieldValidations.add(FieldValidation(PollField.ASK_SOMETHING, result))
                } else {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.ASK_SOMETHING, result))
                }

                // Choices 1 and 2 are required. Null or blank text gives the choice-specific
                // required message. Only non-blank text over 25 characters gives
                // choice_char_length_warning.
                if(choice1 == null) {
                    val result = Resource(MessageType.ERROR, R.string.poll_choice_one_required, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE1, result))
                } else if (choice1.isBlank()) {
                    val result = Resource(MessageType.ERROR, R.string.poll_choice_one_required, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE1, result))
                } else if (choice1.length > 25) {
                    val result = Resource(MessageType.ERROR, R.string.choice_char_length_warning, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE1, result))
                } else {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE1, result))
                }

                if(choice2 == null) {
                    val result = Resource(MessageType.ERROR, R.string.poll_choice_two_required, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE2, result))
                } else if (choice2.isBlank()) {
                    val result = Resource(MessageType.ERROR, R.string.poll_choice_two_required, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE2, result))
                } else if (choice2.length > 25) {
                    val result = Resource(MessageType.ERROR, R.string.choice_char_length_warning, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE2, result))
                } else {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE2, result))
                }

                // Choices 3 and 4 are optional: null or blank counts as SUCCESS, and only text
                // over 25 characters fails.
                if(choice3 == null) {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE3, result))
                } else if (choice3.isBlank()) {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE3, result))
                } else if (choice3.length > 25) {
                    val result = Resource(MessageType.ERROR, R.string.choice_char_length_warning, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE3, result))
                } else {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE3, result))
                }

                if(choice4 == null) {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE4, result))
                } else if (choice4.isBlank()) {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE4, result))
                } else if (choice4.length > 25) {
                    val result = Resource(MessageType.ERROR, R.string.choice_char_length_warning, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE4, result))
                } else {
                    val result = Resource<Int>(MessageType.SUCCESS, null, null)
                    fieldValidations.add(FieldValidation(PollField.CHOICE4, result))
                }

                // Publishes the whole list, SUCCESS entries included, to the view model's
                // fieldValidations LiveData before deciding whether to submit.
                this.fieldValidations.value = fieldValidations
                if (!fieldValidations.isNullOrEmpty()) {
                    // Submission needs every entry to be SUCCESS. Example: a 26-character choice 3
                    // leaves validCases at 4 of 5, and the button is re-enabled without a request.
                    val validCases = fieldValidations.filter { it.result.status == MessageType.SUCCESS }

                    if(validCases.size == fieldValidations.size) {
                        // canSubmit() is a further gate on the view model. When it returns false,
                        // the flags are reset and no request is made.
                        if (canSubmit()) {
                            // pollActiveDaysField must hold integer text here; toInt() throws
                            // NumberFormatException otherwise.
                            val days = pollActiveDaysField.value!!.toInt()
                            val choices = mutableListOf<String>()
                            // These !! calls and the title's below hold because the checks above
                            // already rejected null for the title and choices 1 and 2. Optional
                            // choices are appended only when non-empty, so a request carries two
                            // to four choices in field order.
                            choices.add(choice1!!)
                            choices.add(choice2!!)

                            choice3?.let {
                                if(it.isNotEmpty()) {
                                    choices.add(it)
                                }
                            }

                            choice4?.let {
                                if(it.isNotEmpty()) {
                                    choices.add(it)
                                }
                            }

                            val request = CreatePollRequest(pollTitle!!, if(isMarkedAsDeptOnly) 10 else 20,
                                choices.toTypedArray(), activeDays = days)
                            // The subscription is added to compositeDisposable so it can be
                            // disposed with it. The call runs on schedulerProvider.io(), and the
                            // result is observed on the main thread. There, CreatePollSuccess or
                            // CreatePollFailure receives the view model and can update its
                            // LiveData.
                            compositeDisposable.add(RestService.getInstance(AppController.getInstance())
                                .doCreatePollCall(request)
                                .subscribeOn(schedulerProvider.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CreatePollSuccess(this), CreatePollFailure(this)))
                        } else {
                            // Each non-submitting branch resets both flags in this order. Both
                            // drive btnCreatePoll.isEnabled, so ending with isLoading = false
                            // leaves the button enabled and hides the progress bar.
                            isButtonEnabled.value = true
                            isLoading.value = false
                        }
                    } else {
                        isButtonEnabled.value = true
                        isLoading.value = false
                    }
                } else {
                    isButtonEnabled.value = true
                    isLoading.value = false
                }
            }
        }

        // Reads the typed value, falls back to pollActiveDays only when the text doesn't parse,
        // then adds one. Example: field "29" gives 30, which marks plus as at its limit and keeps
        // minus in the theme colour. Field "30" gives 31, which posts poll_active_max_days_warning
        // and leaves the value and both colours unchanged.
        findViewById<LinearLayout>(R.id.viewPlus).setOnClickListener {
            with(viewModel) {
                val days = (findViewById<AppCompatEditText>(R.id.edPollActiveDays).text.toString().toIntOrNull() ?: this@CreatePollActivity.pollActiveDays) + 1

                // 30 is the upper bound. Any value below 30 colours both controls in the theme
                // colour; values above 30 skip both colour branches.
                if(days == 30) {
                    plusColor.value = Color.parseColor("#ababab")
                    minusColor.value = Color.parseColor(dynamicColor)
                } else if(days < 31) {
                    plusColor.value = Color.parseColor(dynamicColor)
                    minusColor.value = Color.parseColor(dynamicColor)
                }

                kotlin.run {
                    if(days > 30) {
                        errorResIdLiveData.value = Resource(MessageType.ERROR, R.string.poll_active_max_days_warning, null)
                    } else {
                        updatePollActiveDays(days.toString())
                    }
                }
            }
        }

        // Mirrors the plus handler with a floor of 1. Example: field "2" gives 1, which greys
        // minus. Field "1" gives 0, which posts min_no_of_active_days_warning and writes 1 back,
        // so this button never leaves the value below 1.
        findViewById<LinearLayout>(R.id.viewMinus).setOnClickListener {
            with(viewModel) {
                val days = (findViewById<AppCompatEditText>(R.id.edPollActiveDays).text.toString().toIntOrNull() ?: this@CreatePollActivity.pollActiveDays) - 1

                if(days == 1) {
                    plusColor.value = Color.parseColor(dynamicColor)
                    minusColor.value = Color.parseColor("#ababab")
                } else if(days > 1) {
                    plusColor.value = Color.parseColor(dynamicColor)
                    minusColor.value = Color.parseColor(dynamicColor)
                }

                kotlin.run {
                    if(days < 1) {
                        errorResIdLiveData.value = Resource(MessageType.ERROR, R.string.min_no_of_active_days_warning, null)
                        // Unlike the plus handler, the out-of-range case here also rewrites the
                        // value, resetting it to 1 without touching the colours.
                        updatePollActiveDays(1.toString())
                    } else {
                        updatePollActiveDays(days.toString())
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.llBack).setOnClickListener {
            finish()
        }

        // The checkbox starts from the launching intent's is_shared_with_department_only extra, or
        // false when it is absent. ButtonObserver code 1 then ticks the box to match.
        val markAsDeptChecked = intent.getBooleanExtra("is_shared_with_department_only", false)
        viewModel.shareWithDeptOnlyField.value = markAsDeptChecked

        // Writes the new state back into the LiveData, whose observer sets isChecked to the same
        // value. CompoundButton notifies listeners only on an actual change, so this round trip
        // does not repeat.
        findViewById<AppCompatCheckBox>(R.id.checkMark).setOnCheckedChangeListener { _, isChecked ->
            viewModel.shareWithDeptOnlyField.value = isChecked
        }

    }

    /**
     * Delivery stays inside this app's process and reaches only receivers registered on
     * LocalBroadcastManager for on_new_feed_posted. localBroadcastManager must already be set by
     * initViews.
     */
    private fun broadcastNewFeed(feed: FeedResponse) {
        Intent().also { intent ->
            intent.putExtra("feed", feed)
            intent.putExtra("new_feed", true)
            intent.putExtra("edit_feed", false)
            intent.action = "on_new_feed_posted"
            localBroadcastManager.sendBroadcast(intent)
        }
    }


    /**
     * Mirrors a String LiveData into a field and its counter, chosen by type: 0 is the days field,
     * 1 the title, and 2 to 5 choices 1 to 4. activity is typed Any and cast on every use, so it
     * must be a CreatePollActivity.
     */
    private class TextObserver internal constructor(
        private val type: Int,
        private val activity: Any
    ) :
        LiveDataObserver<String> {
        override fun onChanged(t: String) {
            when (type) {
                // Also copies the value into pollActiveDays. t.toInt() throws
                // NumberFormatException for non-integer text, so only integer strings may be
                // posted to pollActiveDaysField.
                0 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatEditText>(R.id.edPollActiveDays).apply {
                        // setText is skipped when the text already matches. Otherwise the field's
                        // TextWatcher would write the same value back and trigger this observer
                        // again, and the cursor would move to the start.
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    (activity as CreatePollActivity).pollActiveDays = t.toInt()
                }
                1 -> {
                    (activity as CreatePollActivity).findViewById<NoGifEditText>(R.id.edAskSomething).apply {
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    // Remaining characters can go negative; for example, a 205-character title
                    // shows -5.
                    val charsLeft = 200 - t.length
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvPollTitleCount).apply {
                        this.text = charsLeft.toString()
                    }
                }
                2 -> {
                    (activity as CreatePollActivity).findViewById<NoGifEditText>(R.id.edChoice1).apply {
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    // Choices count down from 25. The same counter turns red through ColorObserver
                    // once the text passes 25 characters.
                    val charsLeft = 25 - t.length
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount1).apply {
                        this.text = charsLeft.toString()
                    }
                }
                3 -> {
                    (activity as CreatePollActivity).findViewById<NoGifEditText>(R.id.edChoice2).apply {
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    val charsLeft = 25 - t.length
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount2).apply {
                        this.text = charsLeft.toString()
                    }
                }
                4 -> {
                    (activity as CreatePollActivity).findViewById<NoGifEditText>(R.id.edChoice3).apply {
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    val charsLeft = 25 - t.length
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount3).apply {
                        this.text = charsLeft.toString()
                    }
                }
                5 -> {
                    (activity as CreatePollActivity).findViewById<NoGifEditText>(R.id.edChoice4).apply {
                        if(this.text.toString() != t) {
                            this.setText(t)
                        }
                    }
                    val charsLeft = 25 - t.length
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount4).apply {
                        this.text = charsLeft.toString()
                    }
                }
            }
        }
    }

    /**
     * Applies an Int colour by type: 0 to 3 are the choice counters, 4 is the title counter, and 5
     * and 6 are the minus and plus shapes. Codes 5 and 6 read lateinit drawables, which initViews
     * must already have set.
     */
    private class ColorObserver internal constructor(
        private val type: Int,
        private val activity: Any) :
        LiveDataObserver<Int> {
        override fun onChanged(t: Int) {
            when (type) {
                0 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount1).also {
                        it.setTextColor(t)
                    }
                }
                1 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount2).also {
                        it.setTextColor(t)
                    }
                }
                2 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount3).also {
                        it.setTextColor(t)
                    }
                }
                3 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvCount4).also {
                        it.setTextColor(t)
                    }
                }
                4 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatTextView>(R.id.tvPollTitleCount).also {
                        it.setTextColor(t)
                    }
                }
                // setColor changes the shape layer inside the existing background, so the control
                // is recoloured without replacing its drawable.
                5 -> {
                    (activity as CreatePollActivity).minusDrawable.setColor(t)
                }
                6 -> {
                    (activity as CreatePollActivity).plusDrawable.setColor(t)
                }
            }
        }
    }

    /**
     * Maps a Boolean onto controls by type. Code 0 shows the progress bar and disables the create
     * button while loading. Code 1 sets the checkbox, and code 2 sets the create button's enabled
     * state directly.
     */
    private class ButtonObserver internal constructor(
        private val type: Int,
        private val activity: Any
    ) :
        LiveDataObserver<Boolean> {
        override fun onChanged(t: Boolean) {
            when (type) {
                0 -> {
                    (activity as CreatePollActivity).findViewById<ProgressBar>(R.id.progressBar).also {
                        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
                        it.visibility = if(t) View.VISIBLE else View.GONE
                    }
                    (activity as CreatePollActivity).findViewById<AppCompatButton>(R.id.btnCreatePoll).also {
                        it.isEnabled = !t
                    }
                }
                1 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatCheckBox>(R.id.checkMark).also {
                        it.isChecked = t
                    }
                }
                2 -> {
                    (activity as CreatePollActivity).findViewById<AppCompatButton>(R.id.btnCreatePoll).also {
                        it.isEnabled = t
                    }
                }
            }
        }
    }

    /**
     * Shows a field error only for ERROR results, using data as the string resource id. Other
     * statuses are ignored here.
     */
    private class ErrorObserver internal constructor(
        private val type: Int,
        private val activity: Any) :
        LiveDataObserver<Resource<Int>> {
        override fun onChanged(t: Resource<Int>) {
            when (type) {
                0 -> {
                    if(t.status == MessageType.ERROR) {
                        (activity as CreatePollActivity).findViewById<EditText>(R.id.edChoice4).also {
                            // A null data clears the error, because t.data?.let yields null and
                            // EditText.error accepts null.
                            it.error = t.data?.let { (activity as CreatePollActivity).getString(it) }
                        }
                    }
                }
                1 -> {
                    if(t.status == MessageType.ERROR) {
                        (activity as CreatePollActivity).findViewById<EditText>(R.id.edAskSomething).also {
                            it.error = t.data?.let { (activity as CreatePollActivity).getString(it) }
                        }
                    }
                }
                2 -> {
                    if(t.status == MessageType.ERROR) {
                        (activity as CreatePollActivity).findViewById<EditText>(R.id.edChoice1).also {
                            it.error = t.data?.let { (activity as CreatePollActivity).getString(it) }
                        }
                    }
                }
                3 -> {
                    if(t.status == MessageType.ERROR) {
                        (activity as CreatePollActivity).findViewById<EditText>(R.id.edChoice2).also {
                            it.error = t.data?.let { (activity as CreatePollActivity).getString(it) }
                        }
                    }
                }
                4 -> {
                    if(t.status == MessageType.ERROR) {
                        (activity as CreatePollActivity).findViewById<EditText>(R.id.edChoice3).also {
                            it.error = t.data?.let { (activity as CreatePollActivity).getString(it) }
                        }
                    }
                }
            }
        }
    }

}
