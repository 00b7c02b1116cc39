package app.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composer
import fr.syvator.app.R
import app.chan.form.ComposeUtils

// Composable lambda singletons used by the filter screen
internal object FilterScreenComposables {

    /**
     * Renders the same title string as titleTextLambda; both read the resource at composition, so
     * the current locale applies.
     */
    val filterTitleLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-1481363843, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.TextKt.Text(
                ComposeUtils.getString2(composer, R.string.filter_activity_title), null, 0L, 0L, null, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
    })

    /**
     * The content description is a fixed English literal, not a string resource, so it does not
     * follow the device language.
     */
    val closeIconLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(367782590, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.IconKt.Icon(androidx.compose.material.icons.filled.CloseKt.getClose(), "Close this window", null, 0L, composer, 48, 12)
        }
    })

    val titleTextLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(2041245702, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.TextKt.Text(
                ComposeUtils.getString2(composer, R.string.filter_activity_title), null, 0L, 0L, null, null, null,
                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
    })

    /**
     * Like the close icon, its description is a fixed English literal.
     */
    val backIconLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(729204871, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.IconKt.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(), "Back to previous screen", null, 0L, composer, 48, 12)
        }
    })

    /**
     * RowScope lambdas use mask 0x11 because their changed bits also cover the scope argument; the
     * result must still equal 16 to skip.
     */
    val clearButtonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(1938127821, false, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.TextKt.Text(
                ComposeUtils.getString2(composer, R.string.filter_sort_screen_clear_button_label), null, 0L, 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
    })

    /**
     * Same skip rule as the clear button, with the apply label read from resources.
     */
    val applyButtonLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-566993499, false, { _: RowScope, composer: Composer, changed: Int ->
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.compose.material3.TextKt.Text(
                ComposeUtils.getString2(composer, R.string.filter_sort_screen_apply_button_label), null, 0L, 0L,
                null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
        }
    })

    val checkCircleLambda = androidx.compose.runtime.internal.ComposableLambdaImpl(-1444093923, false, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A null content description leaves this icon without a spoken label.
            androidx.compose.material3.IconKt.Icon(Icons.Filled.CheckCircle, null, null, 0L, composer, 48, 12)
        }
    })
}
