/*
 * Installs an app-wide Glide module whose default request options prefer RGB_565 decoding, which
 * stores two bytes per pixel instead of four, and sets Glide's log level.
 */
package com.prinelio.app.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

@GlideModule
class PrinelioGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .setLogLevel(6);
    }
}
