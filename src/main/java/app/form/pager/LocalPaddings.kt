package app.form.pager

import androidx.compose.runtime.ProvidableCompositionLocal

/** The theme's paddings ([LocalExtraColors], which AppTheme provides) under the name MineDexContentScaffold imports. */
val LocalPaddings: ProvidableCompositionLocal<Paddings2>
    get() = LocalExtraColors
