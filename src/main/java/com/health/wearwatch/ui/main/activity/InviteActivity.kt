/*
 * Builds an invite screen that draws under the status bar, pads its root for the navigation bar,
 * loads a rounded cover image, stacks overlapping circular avatars and shows a generated QR code.
 * The avatar row's width is computed from the same margin that offsets each avatar, so the two
 * must change together.
 */
package com.health.wearwatch.ui.main.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.health.wearwatch.R
import com.health.wearwatch.app.GlideApp
import com.health.wearwatch.base.BaseActivity
import com.health.wearwatch.databinding.ActivityInviteBinding
import com.health.wearwatch.ui.view.CircleBorderTransformation
import com.health.wearwatch.utils.QrCodeUtil
import com.health.wearwatch.utils.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteActivity : BaseActivity<ActivityInviteBinding>() {
    /**
     * This hook also changes window flags each time it is called, so the content is drawn under
     * the transparent status bar.
     */
    override fun getLayoutID(): Int {
            // Enable edge-to-edge display
            WindowCompat.setDecorFitsSystemWindows(window, false)

            // Make status bar transparent
            window.statusBarColor = Color.TRANSPARENT
            return R.layout.activity_invite
    }

    override fun init() {
        // Handle navigation bar insets
        ViewCompat.setOnApplyWindowInsetsListener(mBind.rootLay) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding takes the navigation bar inset, so the layout's own left,
            // top and right padding are kept; the insets are returned unchanged so child views
            // still receive them.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                insets.bottom
            )
            windowInsets
        }
        mBind.imageBack.setOnClickListener {
            finish()
        }
        val url =
            "https://img1.baidu.com/it/u=1005000719,311741344&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500"
        GlideApp.with(this@InviteActivity)
            .load(url)
            .transform(
                CenterCrop(),
                RoundedCorners(8.dpToPx(this))
            )
            .into(mBind.activityCover)

        val avatarUrls = arrayListOf(
            "https://img1.baidu.com/it/u=2347178170,458451905&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
            "https://img0.baidu.com/it/u=4127955635,2106699935&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500",
            "https://img2.baidu.com/it/u=1963559338,2463733860&fm=253&fmt=auto&app=138&f=JPEG?w=501&h=500",
            "https://img0.baidu.com/it/u=274928320,2864013397&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=800"
        )
        // Calculate margin in pixels based on desired dp
        val marginInPx = 16.dpToPx(this)
        // The one-dp width is the white ring that CircleBorderTransformation draws around each
        // avatar.
        val strokeWidth = 1.dpToPx(this).toFloat()
        avatarUrls.forEachIndexed { index, imageUrl ->

            val customView = LayoutInflater.from(this).inflate(R.layout.item_avatar_layout, null) as FrameLayout
            val avatarImg: ImageView = customView.findViewById(R.id.avatar_img)
            GlideApp.with(this@InviteActivity)
                .load(imageUrl)
                .transform(
                    CircleBorderTransformation(
                        this@InviteActivity,
                        strokeWidth,
                        Color.WHITE
                    )
                )
                .into(avatarImg)
            // Params are built by hand because the item is inflated without a parent, so the root
            // attributes of its layout are not applied.
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each avatar is placed 16dp further right than the one before it, so the third (index
            // 2) sits at 32dp and overlaps its neighbour.
            layoutParams.leftMargin = index * marginInPx
            customView.layoutParams = layoutParams
            mBind.avatarLayout.addView(customView)
        }
        // The width is the last avatar's offset plus one 24dp item. For four URLs, that is 3 ×
        // 16dp + 24dp = 72dp, in pixels.
        val width = ((avatarUrls.size - 1) * marginInPx) + (24.dpToPx(this))
        // The width is written into the existing RelativeLayout params, and apply returns that
        // same object to assign back, which makes the view lay out again.
        mBind.avatarLayout.layoutParams = (mBind.avatarLayout.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            this.width = width
        }
        createQCode("test")
    }

    /**
     * The string is encoded as a 300 by 300 bitmap on the Default dispatcher. The result is set on
     * qcodeImage back on the lifecycle scope's main thread, and a null bitmap leaves the image as
     * it was.
     */
    fun createQCode(data: String) {
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                QrCodeUtil.createQRCodeBitmap(data, 300, 300)
            }?.let {
                mBind.qcodeImage.setImageBitmap(it)
            }
        }
    }
}
