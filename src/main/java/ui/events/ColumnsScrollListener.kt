package ui.events

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.ui.custom.SwipableRowItem

/**
 * Touches on a swipable row's column list: while a finger is down on the columns, the row leaves
 * horizontal drags to the list (dragState set away from DEFAULT_FLAG); lifting or cancelling hands
 * them back. The list still gets every event (nothing is intercepted here).
 */
class ColumnsScrollListener(
    private val row: SwipableRowItem,
    private val recyclerView: RecyclerView
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                recyclerView.stopScroll()
                row.dragState = DRAGGING_COLUMNS
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> row.dragState = SwipableRowItem.DEFAULT_FLAG
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    private companion object {
        const val DRAGGING_COLUMNS = 1
    }
}
