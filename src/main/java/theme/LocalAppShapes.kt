@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package theme

import androidx.compose.material3.LocalShapes
import androidx.compose.material3.Shapes
import androidx.compose.runtime.ProvidableCompositionLocal

/** The shapes that MaterialTheme.shapes and the Material components read (Material's own local). */
val LocalAppShapes: ProvidableCompositionLocal<Shapes>
    get() = LocalShapes
