package app.ui.compose

import android.content.Intent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoProvider
import handlers.AnnotatedLinkHandler
import sso.SsoButtonList
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt

/**
 * Lambda content for the custom team registration box.
 *
 * Renders the SSO provider buttons above a help paragraph with a clickable
 * phone number and support e-mail, whose clicks are handled with [ssoLauncher].
 */
class CustomTeamRegisterBoxContent(
    @JvmField val ssoProvider: kotlinx.collections.immutable.ImmutableList<SsoProvider>,
    @JvmField val onSsoSelected: kotlin.jvm.functions.Function1<String, kotlin.Unit>,
    @JvmField val ssoLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Intent, androidx.activity.result.ActivityResult>,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun g(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as androidx.compose.runtime.Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            SsoButtonList.show(ssoProvider, onSsoSelected, composer, 0)
            // Each composer.K opens a group that a later composer.C closes; the K and C calls must
            // stay paired and in this order.
            composer.K(140400593)
            val builder = androidx.compose.ui.text.AnnotatedString.Builder()
            val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
            // Built once and reused for both help paragraph parts, so both parts share the q
            // colour of the scheme.
            val spanStyle = androidx.compose.ui.text.SpanStyle((composer.m(colorSchemeLocal) as ColorScheme).q, 0L, null, null, null, null, null, 0L,
                null, null, null, 0L, null, null, 65534)
            composer.K(140405893)
            // builder.i returns an index, and builder.g pops back to it in finally, so a failing
            // string lookup leaves no style open.
            val firstPartIndex = builder.i(spanStyle)
            try {
                builder.d(androidx.compose.ui.res.stringResource(composer,
                    R.string.register_custom_team_tesis_cps_account_help_paragraph_first_part))
            } finally {
                builder.g(firstPartIndex)
            }
            composer.C()
            // The phoneLink annotation opened here is closed by builder.f, so it spans only the
            // displayed number.
            builder.h("phoneLink", "0800000000")
            val phoneIndex = builder.i(androidx.compose.ui.text.SpanStyle((composer.m(colorSchemeLocal) as ColorScheme).a, 0L, null, null, null, null,
                null, 0L, null, null, null, 0L, null, null, 65534))
            try {
                // The non-breaking spaces keep the displayed number on one line, while the
                // annotation holds the number without spaces.
                builder.d("0\u00a0800\u00a0000\u00a0000")
            } finally {
                builder.g(phoneIndex)
            }
            builder.f()
            composer.K(140430598)
            val secondPartIndex = builder.i(spanStyle)
            try {
                builder.d(androidx.compose.ui.res.stringResource(composer,
                    R.string.register_custom_team_tesis_cps_account_help_paragraph_second_part))
            } finally {
                builder.g(secondPartIndex)
            }
            composer.C()
            // The emailLink annotation is closed by the builder.f that follows, so it covers only
            // the address text.
            builder.h("emailLink", "support@partner.example")
            val emailIndex = builder.i(androidx.compose.ui.text.SpanStyle((composer.m(colorSchemeLocal) as ColorScheme).a, 0L, null, null, null, null,
                null, 0L, null, null, null, 0L, null, null, 65534))
            try {
                builder.d("support@partner.example")
            } finally {
                builder.g(emailIndex)
            }
            builder.f()
            // builder.j runs only after every pushed style and opened annotation has been popped
            // or closed.
            val annotatedString = builder.j()
            composer.C()
            val textStyle = androidx.compose.ui.text.TextStyle.a((composer.m(TypographyKt.LocalTypography) as Typography).m, 0L, 0L, null, null, null, 0L, 3, 0L, null,
                null, 0, 16744447)
            composer.K(140463998)
            val textChanged = composer.J(annotatedString)
            val launcher = ssoLauncher
            val invalid = textChanged or composer.k(launcher)
            var onClick = composer.f()
            // Reuse the remembered click handler unless the text or the launcher changed.
            if (invalid || onClick == androidx.compose.runtime.Composer.Companion.Empty) {
                onClick = AnnotatedLinkHandler(2, annotatedString, launcher)
                composer.D(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickHandler = onClick as kotlin.jvm.functions.Function1<Int, kotlin.Unit>
            composer.C()
            androidx.compose.foundation.text.ClickableText(annotatedString, null, textStyle, false, 0, 0, null, clickHandler, composer, 0, 122)
        }
        return kotlin.Unit
    }
}
