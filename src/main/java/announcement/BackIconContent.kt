package announcement

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import v0.j_2
import androidx.compose.material3.IconKt

object BackIconContent : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // j_2.a is a shared static, so the first caller's built icon serves every later call.
            var icon = j_2.a
            // Build the chevron icon once and cache it
            if (icon == null) {
                val builder = ImageVector.Builder("Filled.ChevronLeft", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
                val fillType = androidx.compose.ui.graphics.vector.DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = ArrayList<PathNode>(32)
                // The outline is a left chevron in a 24 by 24 viewport. From (15.41, 7.41) it goes
                // to (14, 6), then (8, 12), (14, 18), (15.41, 16.59), and (10.83, 12), and closes
                // back at the start.
                path.add(PathNode.MoveTo(15.41f, 7.41f))
                path.add(PathNode.LineTo(14.0f, 6.0f))
                path.add(PathNode.RelativeLineTo(-6.0f, 6.0f))
                path.add(PathNode.RelativeLineTo(6.0f, 6.0f))
                path.add(PathNode.RelativeLineTo(1.41f, -1.41f))
                path.add(PathNode.LineTo(10.83f, 12.0f))
                path.add(PathNode.Close)
                ImageVector.Builder.a(builder, path, fill, 1.0f, 2, 1.0f)
                icon = builder.build()
                j_2.a = icon
            }
            IconKt.Icon(icon, null, null, 0L, composer, 48, 12)
        }
        return Unit
    }
}
