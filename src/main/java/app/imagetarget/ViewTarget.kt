/*
 * Drawable target tied to a View of type T, exposed as view.
 */
package app.imagetarget

import android.view.View

interface ViewTarget<out T : View> : DrawableTarget {
  val view: T
}
