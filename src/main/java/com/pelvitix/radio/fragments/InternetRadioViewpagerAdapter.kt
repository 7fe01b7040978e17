package com.pelvitix.radio.fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvitix.radio.data.AudioCommon
import com.pelvitix.radio.databinding.LayoutInternetRadioPagerBinding

/**
 * One page per station of the internet radio queue: cover, station name, current live show and
 * publisher.
 */
class InternetRadioViewpagerAdapter :
    ListAdapter<AudioCommon, InternetRadioViewpagerAdapter.PageHolder>(PlayListAdapter.AudioCommonDiff) {

    class PageHolder(val binding: LayoutInternetRadioPagerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        return PageHolder(LayoutInternetRadioPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val audio = getItem(position)
        holder.binding.radioName.text = audio.name
        holder.binding.liveName.text = audio.lives?.firstOrNull()?.name
        holder.binding.authorName.text = audio.publisher?.name
        Glide.with(holder.binding.cover).load(audio.cover).into(holder.binding.cover)
        Glide.with(holder.binding.authorLogo).load(audio.publisher?.logo).into(holder.binding.authorLogo)
    }
}
