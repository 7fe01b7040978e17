/*
 * Orders rate beans by level through two shared instances: DESCENDING puts the highest level
 * first, and ASCENDING the lowest.
 */
package com.pelvitix.radio.viewmodels

import com.pelvitix.radio.data.Audio

class RateLevelComparator : Comparator<Audio.RadioCodeRatesBean> {
    private val mode: Int

    private constructor(mode: Int) {
        this.mode = mode
    }

    override fun compare(first: Audio.RadioCodeRatesBean, second: Audio.RadioCodeRatesBean): Int {
        return when (mode) {
            // The order of the subtraction sets the direction; levels 1 and 3 give 2 here, so 3
            // sorts first.
            0 -> second.level - first.level
            1 -> first.level - second.level
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmStatic
        val DESCENDING = RateLevelComparator(0)

        @JvmStatic
        val ASCENDING = RateLevelComparator(1)
    }
}
