@file:JvmName("RegisterTosComposables")

package app.ui.compose

import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Updater
import callbacks.CheckedChangeForwarder
import fr.syvator.app.R
import groups.CompositeKeyHashes
import groups.GroupedStrings
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt

/**
 * Renders the TOS label, whose clickable part opens the TOS URL, next to the
 * checkbox that reports its state through [onTosCheckChange].
 */
fun TosCheckbox(
    isPublicTos: Boolean,
    modifier: Modifier?,
    checked: Boolean,
    onTosCheckChange: kotlin.jvm.functions.Function1<in Boolean, kotlin.Unit>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) {
    val group = composer.s(748239793)
    // dirty gathers two or three bits per parameter. For isPublicTos, 4 means changed and 2 means
    // same, unless the caller already set bits 1 and 2 in changed.
    var dirty = if ((changed and 6) == 0) {
        (if (group.c(isPublicTos)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    // A defaulted modifier sets both of its bits (0x30) without comparing.
    dirty = if (modifierDefaulted != 0) {
        dirty or 0x30
    } else {
        dirty or (if (group.J(modifier)) 32 else 16)
    }
    // checked is always compared and is never taken from changed.
    dirty = dirty or (if (group.c(checked)) 256 else 128)
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (group.k(onTosCheckChange)) 2048 else 1024)
    }
    // 0x493 keeps the low bit plus one bit per parameter; 1170 (0x492) means nothing changed, so
    // the body is skipped.
    if ((dirty and 0x493) == 1170 && group.v()) {
        group.x()
    } else {
        if (modifierDefaulted != 0) {
            currentModifier = Modifier
        }
        val empty = androidx.compose.runtime.Composer.Companion.Empty
        val text = if (isPublicTos) {
            GroupedStrings.stringInGroup(group, -1737821963, R.string.register_user_have_read_and_accepted_public_tos,
                group, false)
        } else {
            GroupedStrings.stringInGroup(group, -1737819090, R.string.register_user_have_read_and_accepted_tos, group,
                false)
        }
        val clickableText = if (isPublicTos) {
            GroupedStrings.stringInGroup(group, -1737815548,
                R.string.register_user_have_read_and_accepted_public_tos_clickable_text, group, false)
        } else {
            GroupedStrings.stringInGroup(group, -1737812195,
                R.string.register_user_have_read_and_accepted_tos_clickable_text, group, false)
        }
        val url = if (isPublicTos) {
            GroupedStrings.stringInGroup(group, -1737808323, R.string.register_public_tos_url, group, false)
        } else {
            GroupedStrings.stringInGroup(group, -1737806218, R.string.register_tos_url, group, false)
        }
        val linkStart = kotlin.text.indexOf(text, clickableText, 0, false, 6)
        // For example, a start of 20 and a 10-character clickable text give an end of 30.
        val linkEnd = clickableText.length + linkStart
        group.K(-1737800412)
        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
        val baseStyleIndex = builder.i(androidx.compose.ui.text.SpanStyle((group.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).q, 0L, null, null, null, null, null, 0L,
            null, null, null, 0L, null, null, 65534))
        try {
            builder.d(text)
            // The URL annotation covers exactly linkStart until linkEnd of the text.
            builder.a("URL", url, linkStart, linkEnd)
        } finally {
            builder.g(baseStyleIndex)
        }
        // The second style is applied over the same range after the base style has been popped.
        builder.c(androidx.compose.ui.text.SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, androidx.compose.ui.text.style.TextDecoration.Underline, null, 61439),
            linkStart, linkEnd)
        val annotatedString = builder.j()
        group.T(false)
        val uriHandler = group.m(androidx.compose.ui.platform.LocalUriHandler) as UriHandler
        // The same 8 serves as row padding, as item spacing and as the text's start offset.
        val spacing = 8f
        val rowModifier = androidx.compose.foundation.layout.PaddingKt.padding(currentModifier, 0f, spacing)
        val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(spacing), androidx.compose.ui.Alignment.Companion.Top, group, 6)
        // Emit the row layout node by hand.
        val compositeKeyHash = group.P
        val localMap = group.P()
        val materializedModifier = androidx.compose.ui.materializeModifier(rowModifier, group)
        val nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        // Continuing requires group.a to be a androidx.compose.runtime.Applier; otherwise this throws.
        if (group.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        group.u()
        if (group.O) {
            group.y(nodeFactory)
        } else {
            group.B()
        }
        Updater.set(group, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
        Updater.set(group, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
        val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        // The hash is written on a fresh node, or when the remembered value differs from the
        // current one.
        if (group.O || group.f() != compositeKeyHash) {
            CompositeKeyHashes.update(compositeKeyHash, group, compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(group, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
        val bodyStyle = (group.m(TypographyKt.LocalTypography) as Typography).j
        val textModifier = androidx.compose.foundation.layout.PaddingKt.padding(VerticalAlignElement(),
            androidx.compose.foundation.layout.PaddingKt.b(spacing, 0f, 0f, 0f, 14))
        group.K(592422658)
        val linkInvalid = group.J(annotatedString) or group.k(uriHandler)
        var onLinkClick = group.f()
        if (linkInvalid || onLinkClick == empty) {
            onLinkClick = TosLinkClickHandler(0, annotatedString, uriHandler)
            group.D(onLinkClick)
        }
        @Suppress("UNCHECKED_CAST")
        val linkClickHandler = onLinkClick as kotlin.jvm.functions.Function1<Int, kotlin.Unit>
        group.T(false)
        androidx.compose.foundation.text.ClickableText(annotatedString, textModifier, bodyStyle, false, 0, 0, null, linkClickHandler, group, 0, 120)
        group.K(592431108)
        // 0x1c00 holds the bits for onTosCheckChange, and 2048 means it changed, so the forwarder
        // is rebuilt.
        val callbackChanged = (dirty and 0x1c00) == 2048
        var onCheckedChange = group.f()
        if (callbackChanged || onCheckedChange == empty) {
            onCheckedChange = CheckedChangeForwarder(2, onTosCheckChange)
            group.D(onCheckedChange)
        }
        @Suppress("UNCHECKED_CAST")
        val checkedChangeHandler = onCheckedChange as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>
        group.T(false)
        // (dirty shr 6) and 0xe shifts checked's bits into the first-argument slot, for example
        // 256 shr 6 = 4.
        androidx.compose.material3.Switch(checked, checkedChangeHandler, null, false, null, group,
            (dirty shr 6) and 0xe, 124)
        group.T(true)
    }
    val scope = group.V()
    if (scope != null) {
        // The restart gets currentModifier already defaulted, plus the original changed and
        // defaults values.
        scope.d = TosCheckboxRestart(isPublicTos, currentModifier, checked, onTosCheckChange, changed, defaults)
    }
}
