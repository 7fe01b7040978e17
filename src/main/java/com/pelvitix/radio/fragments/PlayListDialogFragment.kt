/*
 * Shows the playback queue in a bottom sheet that opens at full screen height, with a close
 * button, a divider-decorated list and an episode count. List rows act through three
 * PlayListItemAction instances, which reach this fragment's PlayingStateViewModel through
 * viewModelOf. The queue LiveData drives both the list and the count, and the playing-state
 * LiveData closes the sheet when playback stops, once the sheet has been open long enough.
 */
package com.pelvitix.radio.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.common.CommonUtilsKt.fragmentPlayingStateViewModel
import app.city.AppUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelvitix.radio.databinding.ListDialogBinding
import com.pelvitix.radio.viewmodels.PlayingStateViewModel
import com.transsnet.more.radio.R

class PlayListDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Gives PlayListItemAction access to the private view model.
         */
        fun viewModelOf(fragment: PlayListDialogFragment): PlayingStateViewModel {
            return fragment.viewModel
        }
    }

    private val viewModelLazy = fragmentPlayingStateViewModel(this)
    private val viewModel by viewModelLazy
    private var isPlaying = false

    /**
     * Ids 0, 1 and 2 select the play, remove and open-details branches in PlayListItemAction.
     */
    private val adapter = PlayListAdapter(
        PlayListItemAction(0, this@PlayListDialogFragment),
        PlayListItemAction(1, this@PlayListDialogFragment),
        PlayListItemAction(2, this@PlayListDialogFragment)
    )


    private lateinit var binding: ListDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ListDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the sizing until the view is attached, when the dialog's bottom sheet and
        // the view's CoordinatorLayout parent exist.
        view.post {
            dialog?.let {
                val bottomSheet: View = it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                val h: Int = requireContext().resources.displayMetrics.heightPixels
                bottomSheet.layoutParams.height = h
            }
            val parent = view.parent as View
            // A zero color is fully transparent, so only the content's own background shows.
            parent.background = ColorDrawable(0)
            (parent.layoutParams as CoordinatorLayout.LayoutParams).run {
                (behavior as BottomSheetBehavior<*>?)?.apply {
                    // With the peek height equal to the screen height and collapsing skipped, the
                    // sheet opens fully expanded, and a swipe down hides it rather than stopping
                    // half way.
                    peekHeight = requireContext().resources.displayMetrics.heightPixels
                    skipCollapsed = true
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.list.also {
            it.adapter = adapter
            it.addItemDecoration(
                Decoration(
                    color = resources.getColor(R.color.divider),
                    strokeWidth = AppUtils.dipToPx(context, 1),
                    leftMargin = AppUtils.dipToPx(context, 56)
                )
            )
        }

        viewModel.publicQueue.observe(viewLifecycleOwner) {
            val size = it.size
            adapter.submitList(it)
            binding.episodesNum.text = getString(R.string.episodes_num, it.size.toString())
        }
        val minDelay = 3000
        val startTime = System.currentTimeMillis()
        viewModel.isPlaying.observe(viewLifecycleOwner) {
            // Dismisses only on a change from playing to stopped, more than 3000 ms after
            // onActivityCreated ran. The field starts false, so the first emission never
            // dismisses. Example: a stop at 2000 ms keeps the sheet open, and a stop at 5000 ms
            // closes it.
            if (isPlaying && !it && System.currentTimeMillis() - startTime > minDelay) {
                dismissAllowingStateLoss()
            }
            isPlaying = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
