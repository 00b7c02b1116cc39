package app.util2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

/**
 * Colour helpers over packed Color values, and the error for a polymorphic subtype with no
 * registered serializer.
 */
object ColorConverter {

    @JvmStatic
    fun toArgb(color: Long): Int = Color(color.toULong()).toArgb()

    /**
     * Composites [foreground] over [background]; both packed Color values.
     */
    @JvmStatic
    fun composite(foreground: Long, background: Long): Long =
        Color(foreground.toULong()).compositeOver(Color(background.toULong())).value.toLong()

    @JvmStatic
    fun throwNotRegistered(subClassName: String?, baseClass: KClass<*>): Nothing {
        throw SerializationException(
            "Serializer for subclass '$subClassName' is not found in the polymorphic scope of '${baseClass.simpleName}'."
        )
    }
}
