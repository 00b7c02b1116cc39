package app.form.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Wraps list item content in a Box with the horizontal default padding from LocalExtraColors. The content
 * runs in BoxScope, so it can align itself inside that padding.
 */
class PageItemContent(private val listImpl: @Composable BoxScope.() -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(modifier = Modifier.padding(horizontal = LocalExtraColors.current.defaultPadding)) {
            listImpl()
        }
    }
}
