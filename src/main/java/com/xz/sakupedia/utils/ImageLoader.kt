/*
 * Loads an in-memory Bitmap into an ImageView through Glide with placeholder, error and fallback
 * drawables, and does nothing when the context, bitmap or view is null.
 */
package com.xz.sakupedia.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object ImageLoader {
    fun loadBitmap(
        context: Context?,
        bitmap: Bitmap?,
        imageView: ImageView?,
        placeholder: Int,
        errorPlaceholder: Int,
        fallback: Int
    ) {
        if (context == null || bitmap == null || imageView == null) return
        try {
            val options = RequestOptions()
            options.placeholder(placeholder);
            options.error(errorPlaceholder);
            options.fallback(fallback);
            // Exceptions from this call, for example when Glide rejects a destroyed activity, are
            // caught and dropped.
            Glide.with(context).load(bitmap).apply(options).into(imageView)
        } catch (exception: Exception) {
            exception.fillInStackTrace()
        }
    }
}
