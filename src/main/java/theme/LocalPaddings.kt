package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.form.pager.LocalExtraColors
import app.form.pager.Paddings2

/** The theme's paddings ([LocalExtraColors]) under the name AttachmentItem imports. */
val LocalPaddings: ProvidableCompositionLocal<Paddings2>
    get() = LocalExtraColors

/** The theme's paddings under the name UmsScreen imports. */
val LocalExtraColors: ProvidableCompositionLocal<Paddings2>
    get() = app.form.pager.LocalExtraColors
