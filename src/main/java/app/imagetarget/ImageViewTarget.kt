/*
 * Shows each load stage's drawable in a wrapped ImageView and keeps an animated drawable running
 * only while an observed lifecycle is started. Every load callback goes through setDrawable, which
 * stops the old animation, swaps the image and reapplies the started state. onStart and onStop
 * from the lifecycle flip isStarted and reapply it. isStarted begins false, so animations stay
 * stopped until an onStart arrives.
 */
package app.imagetarget

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import drawableholder.DrawableHolder

class ImageViewTarget(val imageView: ImageView) : ViewTarget<ImageView>, DrawableHolder, DefaultLifecycleObserver {
  var isStarted = false

  override val view get() = imageView

  override val drawable get() = imageView.drawable

  override fun onStart(drawable: Drawable?) {
    setDrawable(drawable)
  }

  override fun onError(drawable: Drawable?) {
    setDrawable(drawable)
  }

  override fun onSuccess(drawable: Drawable?) {
    setDrawable(drawable)
  }

  /**
   * Equality and hash follow the wrapped view, so two targets over the same ImageView count as
   * one.
   */
  override fun equals(other: Any?) = this === other || other is ImageViewTarget && imageView == other.imageView

  override fun hashCode() = imageView.hashCode()

  override fun onStart(owner: LifecycleOwner) {
    isStarted = true
    updateAnimation()
  }

  override fun onStop(owner: LifecycleOwner) {
    isStarted = false
    updateAnimation()
  }

  fun setDrawable(drawable: Drawable?) {
    (imageView.drawable as? Animatable)?.stop()
    imageView.setImageDrawable(drawable)
    // drawable reads from imageView, so this acts on the drawable just set.
    updateAnimation()
  }

  // Runs the current drawable's animation only while the lifecycle is started.
  fun updateAnimation() {
    val animatable = (drawable as? Animatable) ?: return
    if (isStarted) animatable.start() else animatable.stop()
  }
}
