/*
 * Gathers the title, close, back, menu and show-more composables as @JvmField statics, so Java
 * code reads each top-level lambda as a plain field with no getter.
 */
package announcement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AnnouncementComposables {
    @JvmField
    val appBarTitle: @Composable () -> Unit = AppBarTitleContent

    @JvmField
    val closeIcon: @Composable () -> Unit = CloseIconContent

    @JvmField
    val backIcon: @Composable () -> Unit = BackIconContent

    @JvmField
    val menuIcon: @Composable () -> Unit = MenuIconContent

    @JvmField
    val showMoreButtonLabel: @Composable RowScope.() -> Unit = ShowMoreButtonContent
}
