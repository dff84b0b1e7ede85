/*
 * Image-loading and click helpers for views. loadCircularImage has Glide decode a bitmap and crop
 * it to a circle. When a border is requested, it redraws the bitmap into a larger one with a ring
 * before showing it as a circular drawable. setDebounceListener is a data-binding adapter that
 * delays each click and lets a newer click cancel the pending one.
 */
package com.eldavia.autopaste.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

fun <T> ImageView.loadCircularImage(model: T, borderWidth: Float = 0f, @ColorInt borderColor: Int = Color.WHITE) {
    // circleCropTransform runs before setResource, so the bitmap arrives already cropped to a
    // circle with transparent corners.
    Glide.with(context)
        .asBitmap()
        .load(model)
        .apply(RequestOptions.circleCropTransform())
        .into(object : BitmapImageViewTarget(this) {

            override fun setResource(resource: Bitmap?) {
                this@loadCircularImage.setImageDrawable(
                    resource?.let {
                        RoundedBitmapDrawableFactory.create(
                            this@loadCircularImage.resources,
                            if (borderWidth > 0) {
                                createBitmapWithBorder(
                                    resource,
                                    borderWidth,
                                    borderColor
                                )
                            } else resource
                        )
                            .apply {
                                isCircular = true
                            }
                    }
                )
            }

            private fun createBitmapWithBorder(
                bitmap: Bitmap,
                borderWidth: Float,
                @ColorInt borderColor: Int
            ): Bitmap {
                // Example: a 100x100 bitmap with borderWidth 4 gets a 108x108 canvas, a centre of
                // (54,54) and a circle radius of 50.
                val doubleBorderWidth: Int = (borderWidth * 2).toInt()
                val bitmapWidthHalf: Int = bitmap.width / 2
                val bitmapHeightHalf: Int = bitmap.height / 2
                val bitmapCircleRadius: Int = min(bitmapWidthHalf, bitmapHeightHalf)
                val bitmapWithBorder: Bitmap = Bitmap.createBitmap(
                    bitmap.width + doubleBorderWidth, bitmap.height + doubleBorderWidth, Bitmap.Config.ARGB_8888
                )
                val xPos: Float = bitmapWidthHalf + borderWidth
                val yPos: Float = bitmapHeightHalf + borderWidth
                val paint = Paint()
                val canvas: Canvas = Canvas(bitmapWithBorder).apply {
                    drawARGB(0, 0, 0, 0)
                }
                paint.run {
                    isAntiAlias = true
                    style = Paint.Style.FILL
                }
                // The filled circle only supplies alpha; the next draw replaces its colour with
                // the bitmap's.
                canvas.drawCircle(xPos, yPos, bitmapCircleRadius.toFloat(), paint)
                paint.run {
                    // SRC_IN keeps source pixels only where the canvas already has alpha, which
                    // clips the bitmap to the circle.
                    xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                }
                // The borderWidth offset centres the image in the larger canvas; in the example it
                // spans 4 to 104.
                canvas.drawBitmap(bitmap, borderWidth, borderWidth, paint)
                paint.run {
                    xfermode = null
                    style = Paint.Style.STROKE
                    color = borderColor
                    strokeWidth = borderWidth
                }
                // The stroke is centred on the same radius, so half the ring overlaps the image
                // edge: a width of 4 covers radii 48 to 52.
                canvas.drawCircle(xPos, yPos, bitmapCircleRadius.toFloat(), paint)
                return bitmapWithBorder
            }
        })
}

@BindingAdapter(value = ["android:onClickWithDebounce"])
fun setDebounceListener(view: View, onClickListener: View.OnClickListener) {
    // MainScope dispatches on the main thread, so the listener runs on the UI thread.
    val scope = MainScope()
    val onClick: (View) -> Unit = { clickView -> onClickListener.onClick(clickView) }
    var debounceJob: Job? = null
    // Only the last click within the 600 ms window reaches the listener
    val debouncedClick: (View) -> Unit = { clickView ->
        debounceJob?.cancel()
        debounceJob = scope.launch {
            // Example: clicks at 0 ms and 400 ms cancel the first job, so the listener runs once,
            // at 1000 ms, with the second click's view.
            delay(600L)
            onClick(clickView)
        }
    }
    view.setOnClickListener { clickView -> debouncedClick(clickView) }
}
