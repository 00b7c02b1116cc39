package app.compose

import androidx.compose.runtime.Composer
import app.layout.LayoutState

/**
 * A content drawn over a layout's scroll state, called by hand with the composer and its changed flags
 * ([app.form.pager.PagerContent] calls it with the state it bundles).
 */
fun interface ComposeContentFn {
    fun invoke(state: LayoutState, composer: Composer, changed: Int)
}
