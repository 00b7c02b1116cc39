/*
 * Callbacks given a possibly null drawable at a load's start, failure and success.
 */
package app.imagetarget

import android.graphics.drawable.Drawable

interface DrawableTarget {
  fun onStart(drawable: Drawable?)

  fun onError(drawable: Drawable?)

  fun onSuccess(drawable: Drawable?)
}
