package app.ui.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the search home: its [kind], icon, and the title and label string resources. */
data class SearchResultHolder(
    @JvmField val kind: SearchResultKind,
    @DrawableRes val iconRes: Int,
    @StringRes val title: Int,
    @StringRes val label: Int,
)
