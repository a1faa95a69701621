/*
 * Binds banner slides by loading each item's advertImage into the slide's ImageView with Glide.
 * Every data item is cast to Advert, so any other T throws ClassCastException when bound.
 */
package com.health.wearwatch.ui.main.adapter

import com.health.wearwatch.app.GlideApp
import com.health.wearwatch.model.Advert
import com.youth.banner.holder.BannerImageHolder

class BannerImageAdapter<T>(
    data: List<T>,
    var onItemClick: ((Int) -> Unit)? = null
) : com.youth.banner.adapter.BannerImageAdapter<T>(data) {
    override fun onBindView(
        holder: BannerImageHolder?,
        data: T,
        position: Int,
        size: Int
    ) {
        GlideApp.with(holder!!.itemView)
            .load((data as Advert).advertImage)
            .into(holder.imageView)

        // Set again on each bind, so a tap reports this slide's position; with no onItemClick set,
        // taps do nothing.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(position)
        }
    }


}
