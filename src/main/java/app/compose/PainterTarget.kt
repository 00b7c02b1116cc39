/*
 * The b and d callbacks do nothing, and on e the painter moves to the Loading state, with a
 * placeholder made by painter.j, or null when no drawable arrives.
 */
package app.compose

import android.graphics.drawable.Drawable
import coil.compose.AsyncImagePainter

class PainterTarget(
    val painter: AsyncImagePainter
) : m9.b_2 {

    override fun b(drawable: Drawable?) {
    }

    override fun d(drawable: Drawable?) {
    }

    override fun e(drawable: Drawable?) {
        val m = painter
        val placeholder = if (drawable != null) m.j(drawable) else null
        m.k(AsyncImagePainter.State.Loading(placeholder))
    }

}
