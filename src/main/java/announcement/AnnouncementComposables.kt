package announcement

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each lambda is built once, on first access to this object, and is shared by every caller.
 */
object AnnouncementComposables {
    /**
     * The content objects hold no state, so a single shared instance is enough.
     */
    @JvmField
    val appBarTitle: ComposableLambda = composableLambdaInstance(1442347665, false, AppBarTitleContent)

    @JvmField
    val closeIcon: ComposableLambda = composableLambdaInstance(-538530640, false, CloseIconContent)

    @JvmField
    val backIcon: ComposableLambda = composableLambdaInstance(-1945073689, false, BackIconContent)

    @JvmField
    val menuIcon: ComposableLambda = composableLambdaInstance(-1597019824, false, MenuIconContent)

    @JvmField
    val showMoreButtonLabel: ComposableLambda = composableLambdaInstance(1897264410, false, ShowMoreButtonContent)
}
