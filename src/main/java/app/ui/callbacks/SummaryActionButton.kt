package app.ui.callbacks

import androidx.compose.runtime.Composer
import fr.syvator.app.R
import resources.stringResource
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

class SummaryCardContent(val documentUrl: String?) : (androidx.compose.foundation.layout.ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
        // When the caller left the scope bits unset, record 4 if scope changed since the last
        // composition and 2 if not.
        val flags = if ((changed and 6) == 0) changed or (if (composer.J(scope)) 4 else 2) else changed
        // Nothing changed for this group: let the composer skip it.
        if ((flags and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val label = stringResource(composer, R.string.prescription_summary_open_document_button_label)
            val modifier = androidx.compose.ui.Modifier.Companion
            val alignedModifier = scope.a(modifier, androidx.compose.ui.Alignment.Companion.CenterHorizontally)
            val spacing = 8f
            val paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(alignedModifier, spacing)
            val typography = TypographyKt.LocalTypography
            TextKt.Text(label, paddedModifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                androidx.compose.ui.text.TextStyle.a((composer.m(typography) as Typography).m, (composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).a, 0L, androidx.compose.ui.text.font.FontWeight.SemiBold, null, null,
                    0L, 0, 0L, null, null, 0, 16777210),
                composer, 0, 0, 65532)
            // With no document URL, a full-width "preview unavailable" text with 8f bottom padding
            // replaces the image.
            if (documentUrl == null) {
                // Each branch has its own group key, so switching between text and image
                // recomposes the branch instead of reusing its slots.
                composer.K(587475868)
                TextKt.Text(stringResource(composer, R.string.prescription_preview_unavailable),
                    androidx.compose.foundation.layout.PaddingKt.padding$default(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f),
                        0.0f, 0.0f, 0.0f, spacing, 7),
                    0L, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0,
                    (composer.m(typography) as Typography).o, composer, 48, 0, 65020)
                composer.C()
            } else {
                composer.K(587858997)
                val contentScale = androidx.compose.ui.layout.ContentScale.Companion.c
                val fillModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f)
                // Loads the document at documentUrl through Coil, sized to the full width.
                coil.compose.c_2.a(documentUrl, null, fillModifier, contentScale, composer, 1572912, 4024)
                composer.C()
            }
        }
    }
}

/**
 * Clickable card around SummaryCardContent. onClick runs on tap, and documentUrl decides between
 * image and fallback text.
 */
class SummaryActionButton(val onClick: () -> Unit, val documentUrl: String?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed for this group: let the composer skip it.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val content = androidx.compose.runtime.internal.rememberComposableLambda(-560266890, SummaryCardContent(documentUrl), composer)
            z0.a2_2.c(onClick, false, null, null, null, content, composer, 12582912)
        }
    }
}
