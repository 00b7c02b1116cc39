package app.forms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import common.ComposeStrings

import fr.syvator.app.R

import material.TextComposable
import material.TypeScale
import material.TypeScaleLocals

/** Composable lambdas for the video conferencing share bottom sheet. */
object ShareSheetComposables {
    /**
     * Heading of the share bottom sheet: the "share to" string in the theme's title style.
     */
    val shareSheetContent: ComposableLambda =
        composableLambdaInstance(-905984206, false) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextComposable.text(
                    ComposeStrings.stringResource(composer, R.string.video_conferencing_share_bottom_sheet_share_to),
                    androidx.compose.foundation.layout.PaddingKt.padding(Modifier, 16),
                    0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.consume(TypeScaleLocals.localTypeScale) as TypeScale).titleStyle,
                    composer, 48, 0, 65532,
                )
            }
        }
}
