package app.text

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** Text read in composition for headers and buttons (GenerateButtonLabel). */
object HeaderContent {
    /** The plural string [id] for [count], formatted with [formatArgs] (Compose's pluralStringResource). */
    @Composable
    @ReadOnlyComposable
    fun pluralStringResource(@PluralsRes id: Int, count: Int, formatArgs: Array<Any>): String =
        androidx.compose.ui.res.pluralStringResource(id, count, *formatArgs)
}
