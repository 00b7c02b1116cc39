package drawableholder

import android.graphics.drawable.Drawable

/** A target that exposes the drawable it currently shows. */
interface DrawableHolder {
  val drawable: Drawable?
}
