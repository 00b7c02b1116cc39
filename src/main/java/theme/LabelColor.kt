package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The colour of a form's headings (the chemo information's labels): the scheme's muted text colour. */
val ColorScheme.labelColor: Color
    get() = onSurfaceVariant
