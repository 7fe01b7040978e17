/*
 * Runnable that scrolls the explore fragment's list to its first completely visible item, and does
 * nothing when no item is fully visible.
 */
package app.player.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvitix.radio.fragments.AllRadioExploreFragment

class ExploreFirstVisibleScroller(val fragment: AllRadioExploreFragment) : Runnable {
    override fun run() {
        // Throws ClassCastException unless the list's layout manager is a LinearLayoutManager.
        val exploreFirstVisibleItem =
            ((fragment.binding.list.layoutManager) as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (exploreFirstVisibleItem != RecyclerView.NO_POSITION) {
            fragment.binding.list.scrollToPosition(exploreFirstVisibleItem)
        }
    }
}
