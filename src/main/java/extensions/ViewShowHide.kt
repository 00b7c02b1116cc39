package extensions

import android.view.View

/** Hides the view but keeps its space in the layout (viewext.gone gives the space up). */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** Shows the view. */
fun View.show() {
    visibility = View.VISIBLE
}
