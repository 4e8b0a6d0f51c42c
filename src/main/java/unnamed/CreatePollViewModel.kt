/*
 * The view model holds the poll form as LiveData the activity binds to: each typed field, its
 * colour, and an error stream derived from fieldValidations by matching the field's enum value.
 * Every list set into fieldValidations is mapped again, and each error LiveData takes its own
 * entry from it. CreatePollSuccess and CreatePollFailure are the RxJava consumers of the create
 * request and both clear isLoading. Success wraps the new feed in an Event. Failure enables the
 * button again, then hands the error to the base class.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * The poll form (CreatePollActivity): the question and up to four choices as typed, their checks
 * (one result per field, set when the user submits), the colours of the counters and of the day
 * buttons, the active days, whether the poll is shared with the user's department only, and the
 * poll once created.
 */
class CreatePollViewModel(
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable,
    networkHelper: ContextHolder
) : BaseViewModel2(schedulerProvider, compositeDisposable, networkHelper) {
    val pollTitle = MutableLiveData<String>()
    val choice1 = MutableLiveData<String>()
    val choice2 = MutableLiveData<String>()
    val choice3 = MutableLiveData<String>()
    val choice4 = MutableLiveData<String>()

    /** The checks of the last submit, one per field. */
    val fieldValidations = MutableLiveData<List<FieldValidation>>()
    /**
     * Built with map, these values only update while observed, and only after fieldValidations is
     * first set.
     */
    val titleError: LiveData<Resource<Int>> = resultOf(FieldValidation.PollField.ASK_SOMETHING)
    val choice1Error: LiveData<Resource<Int>> = resultOf(FieldValidation.PollField.CHOICE1)
    val choice2Error: LiveData<Resource<Int>> = resultOf(FieldValidation.PollField.CHOICE2)
    val choice3Error: LiveData<Resource<Int>> = resultOf(FieldValidation.PollField.CHOICE3)
    val choice4Error: LiveData<Resource<Int>> = resultOf(FieldValidation.PollField.CHOICE4)

    val titleColor = MutableLiveData<Int>()
    val choice1Color = MutableLiveData<Int>()
    val choice2Color = MutableLiveData<Int>()
    val choice3Color = MutableLiveData<Int>()
    val choice4Color = MutableLiveData<Int>()
    val plusColor = MutableLiveData<Int>()
    val minusColor = MutableLiveData<Int>()

    /** The days the poll stays open, as shown in the days box. */
    val pollActiveDaysField = MutableLiveData<String>()
    val isLoading = MutableLiveData<Boolean>()
    val isButtonEnabled = MutableLiveData<Boolean>()
    val shareWithDeptOnlyField = MutableLiveData<Boolean>()
    /** The poll created, once. */
    val newFeedEvent = MutableLiveData<Event<FeedResponse>>()

    private fun resultOf(field: FieldValidation.PollField): LiveData<Resource<Int>> =
        fieldValidations.map { list -> list.first { it.field == field }.result }

    override fun loadData() {
        isLoading.value = false
        isButtonEnabled.value = true
    }

    /** A new count of days; the days box only takes whole numbers. */
    fun updatePollActiveDays(days: String) {
        // Text that is not an integer, such as "3a" or an empty box, leaves the value as it was.
        // An unchanged value is not set again, so observers do not hear the same days twice.
        if (days.toIntOrNull() != null && pollActiveDaysField.value != days) {
            pollActiveDaysField.value = days
        }
    }

    /** The poll can be sent now (the device is online). */
    fun canSubmit() = isNetworkConnected()
}

/** The check of one field of the poll form: its result is SUCCESS, or ERROR with a message. */
class FieldValidation(val field: PollField, val result: Resource<Int>) {
    /**
     * One constant per form field; resultOf looks up each field's check by it.
     */
    enum class PollField { ASK_SOMETHING, CHOICE1, CHOICE2, CHOICE3, CHOICE4 }
}

/** The poll was created (feeds/api/posts/create_poll/). */
class CreatePollSuccess(private val viewModel: CreatePollViewModel) : Consumer<FeedResponse> {
    override fun accept(feed: FeedResponse) {
        viewModel.isLoading.value = false
        viewModel.newFeedEvent.value = Event(feed)
    }
}

/** The poll could not be created: the form can be sent again, and the reason shows. */
class CreatePollFailure(private val viewModel: CreatePollViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.isLoading.value = false
        viewModel.isButtonEnabled.value = true
        viewModel.handleError(error)
    }
}
