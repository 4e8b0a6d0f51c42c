/*
 * Shows the picked calendar days as a horizontal list inside a layout inflated from a ViewStub.
 * The adapter and its RecyclerView are set up lazily on first use, with the scroll direction
 * following the layout direction. updatePickedDays cancels any pending update and launches a new
 * one on the coroutine scope. That job wraps each day with the current label and subtitle
 * providers and submits the list through the adapter's differ. An empty list shows the empty-state
 * text and a single placeholder item.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.aminography.primedatepicker.calendarview.other.TouchControllableRecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultipleDaysSelectionBar(
    stub: ViewStub?,
    private val direction: LayoutDirection,
    private val coroutineScope: CoroutineScope,
) : ViewStubHolder(
    layoutResId = R.layout.selection_bar_multiple_days_container,
    viewStub = stub
), SelectionBarContract {

    var onDaySelected: ((BaseCalendar) -> Unit)? = null
    var labelProvider: ((BaseCalendar) -> String)? = null
    var subtitleProvider: ((BaseCalendar) -> String)? = null

    /**
     * Builds the adapter and configures the RecyclerView only once, on first access of adapter,
     * which first happens inside updatePickedDays.
     */
    private val adapterLazy = lazy {
        CalendarAdapter().apply {
            onItemClickListener = DayClickListener(this@MultipleDaysSelectionBar)
            with(rootView.findViewById<TouchControllableRecyclerView>(R.id.recyclerView)) {
                // reverseLayout is true for RTL, so the first day sits at the right edge.
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    direction == LayoutDirection.RTL
                )
                adapter = this@apply
                isNestedScrollingEnabled = false
                setSpeedFactor(2.5f)
                val itemDecoration = ListDividerDecoration(this@MultipleDaysSelectionBar.rootView.context)
                addItemDecoration(itemDecoration)
            }
        }
    }

    private val adapter by adapterLazy

    private var pickedDaysJob: Job? = null

    fun updatePickedDays(pickedDays: List<BaseCalendar>?) {
        // Cancelling the earlier job means only the latest call submits its list when updates
        // arrive quickly.
        pickedDaysJob?.cancel()
        pickedDaysJob = coroutineScope.launch(mainDispatcher) {
            // A null list returns early and leaves the current items and empty-state text as they
            // are.
            val list = pickedDays?.run {
                map { PickedDayDataHolder(it.dateKey(), it, labelProvider, subtitleProvider) }
            } ?: return@launch
            withContext(mainDispatcher) {
                // Read before submitting. A previous placeholder counts as one item.
                val previousCount = adapter.itemCount
                val rvDataHolders = if (list.isEmpty()) {
                    rootView.findViewById<AppCompatTextView>(R.id.emptyStateTextView).visibility = View.VISIBLE
                    arrayListOf(PlaceholderPickedDay())
                } else {
                    rootView.findViewById<AppCompatTextView>(R.id.emptyStateTextView).visibility = View.GONE
                    list
                }
                adapter.differ.submitList(rvDataHolders)
                // b is called with the last index only when there are more than two days and the
                // count grew. For example, going from a placeholder (1) to 3 days calls b(2),
                // while going from 4 days to 3 does not.
                if (list.size > 2 && previousCount < list.size) {
                    rootView.findViewById<TouchControllableRecyclerView>(R.id.recyclerView).b(list.size - 1)
                }
            }
        }
    }

    class ListDividerDecoration(context: Context) : DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {

        init {
            // Uses shape_rectangle_4 as the divider. If that drawable is not found, the default
            // divider stays.
            ContextCompat.getDrawable(context, R.drawable.shape_rectangle_4)?.let { setDrawable(it) }
        }
    }

}
