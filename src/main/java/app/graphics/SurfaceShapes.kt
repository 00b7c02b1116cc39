package app.graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** The shapes a surface takes (NavigationHelpers.AppTopBar hands one to its clickable surface). */
object SurfaceShapes {
    /** A surface's shape. */
    class Default(shape: Shape) : Shape by shape

    /** The shape a material3 Surface takes unless given one: a rectangle. */
    val default: Default = Default(RectangleShape)
}
