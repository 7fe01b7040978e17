/*
 * Runnable that scrolls the international fragment's list to its first completely visible item
 * when there is one.
 */
package app.player.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitix.radio.fragments.InternationalRadioFragment

class InternationalFirstVisibleScroller(val fragment: InternationalRadioFragment) : Runnable {
    override fun run() {
        val first = (fragment.binding.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // NO_POSITION comes back when no item is fully visible, for example on an empty list, and
        // the scroll is then skipped.
        if (first != RecyclerView.NO_POSITION) {
            fragment.binding.list.scrollToPosition(first)
        }
    }
}
