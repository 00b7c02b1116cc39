/*
 * Holds four composable lambdas made with composableLambdaInstance, each under a fixed integer key
 * that Compose uses to identify its group. Two show FormScreen with every parameter left at its
 * default. Two show a single string resource inside a RowScope, for cancel and add buttons. Each
 * skips its body when the changed flags report no change and the composer is skipping.
 */
package app.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import common.ComposeStrings

import fr.syvator.app.R

import io.github.brarotro.kotoseform.compose.FormScreen

import material.TextComposable

/** Composable lambdas for form screens and dialog buttons. */
object FormComposables {
    val formScreenContent: ComposableLambda =
        composableLambdaInstance(285059486, false) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                // (changed and 3) == 2 means the changed bits report nothing new, and together
                // with composer.skipping the whole group is skipped.
                composer.skipToGroupEnd()
            } else {
                // The default mask 1023 has its ten low bits set, one per leading parameter, so
                // all ten nulls and falses give way to FormScreen's defaults.
                FormScreen(null, null, null, false, null, null, false, null, null, null, composer, 0, 1023)
            }
        }
    /**
     * Same body as formScreenContent, but under a different key, so Compose treats it as a
     * separate group.
     */
    val formScreenAltContent: ComposableLambda =
        composableLambdaInstance(1071410143, false) { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                FormScreen(null, null, null, false, null, null, false, null, null, null, composer, 0, 1023)
            }
        }
    val cancelButtonContent: ComposableLambda =
        composableLambdaInstance(-666447296, false) { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                // The RowScope lambdas test a different mask, 0x11 against 16, because of their
                // extra scope parameter.
                composer.skipToGroupEnd()
            } else {
                // Mask 131070 is 0x1FFFE, with bits 1 to 16 set, so only the string at bit 0 is
                // used and the other sixteen parameters take their defaults.
                TextComposable.text(
                    ComposeStrings.stringResource(composer, R.string.cancel), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
            }
        }

    val addButtonContent: ComposableLambda =
        composableLambdaInstance(-1398641933, false) { scope: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                TextComposable.text(
                    ComposeStrings.stringResource(composer, R.string.add), null, 0L, 0L, null, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070,
                )
            }
        }
}
