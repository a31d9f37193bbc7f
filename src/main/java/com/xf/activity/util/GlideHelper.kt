/*
 * Loads a remote image URL into an ImageView with Glide, picking placeholder, error image, corner
 * rounding or circle crop from an integer style code. Each call to load rebuilds the shared
 * requestManager and options fields, configures options for the chosen branch, then starts one
 * request that is applied to the view. Nothing happens unless the call is made on the main thread
 * with a non-null context, URL and view. Named constants cover codes 1 to 7, while codes 8 to 14
 * and 16 to 19 appear only as literals in the when.
 */
package com.xf.activity.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.util.Util
import com.xf.activity.R

/**
 * A singleton, so the two lateinit fields below are shared by every caller and hold whatever the
 * most recent load call set.
 */
object GlideHelper {

    /**
     * Assigned at the start of each accepted load call, so reading it before any such call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestManager: RequestManager
    /**
     * Replaced with a new RequestOptions on every call, so settings made for one style code never
     * carry over into the next request.
     */
    lateinit var options: RequestOptions

    /**
     * Style codes matched in load; only these seven have names.
     */
    val TYPE_5_TO_3 = 1 //5:3的比例
    val TYPE_3_TO_1 = 2
    val TYPE_1_TO_2 = 3
    val TYPE_1POT6_TO_1 = 4
    val TYPE_2_TO_1 = 5

    val TYPE_1_TO_1 = 6

    val TYPE_CIRCLE = 7

    /**
     * @param mContext
     * @param url
     * @param imageView
     * @param type 加载样式（占位图、圆角、圆形等）
     * @param roundedDp 圆角的大小（自定义）
     */
    fun load(
        mContext: Context?,
        url: String?,
        imageView: ImageView?,
        type: Int,
        roundedDp: Float? = 4f
    ) {
        // Returns silently when any input is null or the caller is off the main thread, so no
        // request is started and the view is left unchanged.
        if (url == null || mContext == null || imageView == null || !Util.isOnMainThread()) {
            return
        }
        requestManager = Glide.with(mContext)
        options = RequestOptions()
        // Radius in pixels for the rounded styles; a null roundedDp falls back to 4 dp, the same
        // as the default argument.
        val corners = RoundedCorners(UtilHelper.dip2px(mContext, roundedDp ?: 4f))
        // Each branch sets its own error and placeholder drawables and transformation; code 15 and
        // any unlisted value go to the else branch.
        when (type) {
            TYPE_5_TO_3 -> {

                // Glide options methods change this object in place, which is why the returned
                // value can be ignored before options is applied below.
                options.error(R.mipmap.icon_cover_default1)
                    .placeholder(R.mipmap.icon_cover_default1).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).transform(corners)

                // Memory cache stays enabled, and the new image fades in over 500 ms, replacing
                // the placeholder.
                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)

            }

            TYPE_3_TO_1 -> {
                options.error(R.mipmap.icon_cover_default2)
                    .placeholder(R.mipmap.icon_cover_default2)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(corners)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Unlike the 5:3 and 3:1 styles, no corner transform is added here, so the image keeps
            // square corners.
            TYPE_1_TO_2 -> {

                options.error(R.mipmap.icon_cover_default3)
                    .placeholder(R.mipmap.icon_cover_default3)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)

            }

            // No rounding here either, and this is the only style that loads as a Bitmap.
            TYPE_1POT6_TO_1 -> {
                options.error(R.mipmap.icon_cover_default4)
                    .placeholder(R.mipmap.icon_cover_default4).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )

                // asBitmap decodes to a Bitmap, so the drawable cross-fade used elsewhere does not
                // apply and the image appears without a fade.
                requestManager.asBitmap()
                    .load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .into(imageView)
            }

            // Placeholder and error image only, with no corner rounding.
            TYPE_2_TO_1 -> {

                options.error(R.mipmap.icon_cover_default5)
                    .placeholder(R.mipmap.icon_cover_default5).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Square style: placeholder and error image only, no rounding.
            TYPE_1_TO_1 -> {
                options.error(R.mipmap.icon_cover_default6)
                    .placeholder(R.mipmap.icon_cover_default6).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Crops the result to a circle, with the default head image shown while loading and on
            // failure.
            TYPE_CIRCLE -> {
                options.error(R.mipmap.icon_default_head)
                    .placeholder(R.mipmap.icon_default_head).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).optionalCircleCrop()

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Same as the 5:3 style but with its own default cover image.
            8 -> {
                options.error(R.mipmap.icon_cover_default7)
                    .placeholder(R.mipmap.icon_cover_default7).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).transform(corners)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            9 -> {
                // 固定 10dp 圆角
                val largeCorners = RoundedCorners(UtilHelper.dip2px(mContext, 10f))
                // Uses a fixed 10 dp radius, so roundedDp has no effect for this code even though
                // corners was still computed above.
                options.error(R.mipmap.icon_cover_default3)
                    .placeholder(R.mipmap.icon_cover_default3)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(largeCorners)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            10 -> {
                // Rounded with roundedDp and using the link logo as both placeholder and error
                // image.
                options.error(R.mipmap.icon_link_logo)
                    .placeholder(R.mipmap.icon_link_logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(corners)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Sets an error image but no placeholder, so the default cover appears only if the
            // load fails.
            11 -> {
                options.error(R.mipmap.icon_cover_default1)
                    .diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).transform(corners)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Circle crop like TYPE_CIRCLE, but with no placeholder; the default head image shows
            // only on failure.
            12 -> {
                options.error(R.mipmap.icon_default_head)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).optionalCircleCrop()

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Error image only: no placeholder and no rounding.
            13 -> {
                options.error(R.mipmap.icon_cover_default3)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Disk caching only, with no placeholder, error image or transform, the same setup as
            // the else branch.
            14 -> {
                options.diskCacheStrategy(
                    DiskCacheStrategy.ALL
                )

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Rounded with roundedDp and using its own default cover image.
            16 -> {
                options.error(R.mipmap.icon_cover_default16)
                    .placeholder(R.mipmap.icon_cover_default16).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).transform(
                        corners
                    )

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }

            // Options are left as freshly created, so Glide's default disk cache strategy applies
            // and no placeholder, error image or transform is used.
            17 -> {
                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }
            // Placeholder and error image only, with no corner rounding.
            18 -> {
                options.error(R.mipmap.icon_cover_default18)
                    .placeholder(R.mipmap.icon_cover_default18).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    )
                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }
            // Rounded with roundedDp, like code 16, but with its own default image.
            19 -> {
                options.error(R.mipmap.icon_cover_default19)
                    .placeholder(R.mipmap.icon_cover_default19).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ).transform(
                        corners
                    )
                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }
            else -> {
                // Fallback for any other code: the URL is cached on disk with every strategy and
                // shown with no placeholder, error image or transform.
                options.diskCacheStrategy(
                    DiskCacheStrategy.ALL
                )

                requestManager.load(url)
                    .apply(options)
                    .skipMemoryCache(false)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView)
            }
        }
    }
}
