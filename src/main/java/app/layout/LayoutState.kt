package app.layout

import androidx.compose.foundation.gestures.ScrollableState

/**
 * The scroll state that a pager's content is laid out over ([app.form.pager.PagerContent] hands it to the content
 * with the composer): any scrollable state (a column's, a lazy list's, a pager's).
 */
typealias LayoutState = ScrollableState
