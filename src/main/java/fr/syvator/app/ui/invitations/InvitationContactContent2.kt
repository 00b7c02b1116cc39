package fr.syvator.app.ui.invitations

import image.decode.d2_2
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsPaddingKt
import image.decode.q2_2
import androidx.compose.runtime.Updater
import composables.InvitationContactComposables
import theme.Dimensions
import theme.ThemeLocals
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt

/**
 * Contact invitation screen content: a cancel button that calls the activity's finish, then an
 * element sized from the medium dimension, then a send button that calls the activity's
 * sendResult.
 */
class InvitationContactContent2(
    val activity: InvitationContactActivity
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // Only bits 0 and 1 of the flags are tested. When they equal 2 and composer.v() holds, the
        // else branch does not run.
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            val fullWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f)
            val insetsHolder = WindowInsetsHolder.Companion.current(composer)
            val sides = q2_2.e or 0x20
            val withInsets = androidx.compose.foundation.layout.windowInsetsPadding(fullWidth, c0.k1_2(insetsHolder.g, sides))
            val dimensionsLocal = ThemeLocals.LocalDimensions
            // Padding comes after the insets in the chain, so the medium dimension is added inside
            // the inset area.
            val padded = androidx.compose.foundation.layout.PaddingKt.padding(
                withInsets,
                (composer.m(dimensionsLocal) as Dimensions).medium
            )
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.End, verticalAlignment, composer, 54)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.materializeModifier(padded, composer)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Nothing is built unless composer.w() is a androidx.compose.runtime.Applier. Otherwise this throws before any
            // node writes.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            // composer.n() picks y(constructor) or B(). The Updater.set writes below run in both cases.
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The composite key hash is written when composer.n() holds or when the cached value
            // differs, so an unchanged hash is not rewritten.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)

            composer.K(497763392)
            val contactActivity = activity
            val finishChanged = composer.k(contactActivity)
            var finishReference = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
            // The finish reference is cached in the composer. It is rebuilt only when the activity
            // changed or the slot still holds the empty marker, so recomposition with the same
            // activity reuses one instance.
            if (finishChanged || finishReference === empty) {
                val reference = FinishReference(
                    0, contactActivity, InvitationContactActivity::class.java, "finish", "finish()V", 0
                )
                composer.D(reference)
                finishReference = reference
            }
            val onFinish = finishReference as kotlin.reflect.KFunction
            composer.C()
            androidx.compose.material3.Button(
                onFinish as kotlin.jvm.functions.Function0<*>, null, false, null,
                androidx.compose.material3.ButtonDefaults.buttonColors((composer.m(ColorSchemeKt.LocalColorScheme) as ColorScheme).w, 0L, composer, 14), null, null, null,
                InvitationContactComposables.cancelButtonContent, composer, 805306368, 494
            )

            d2_2.h(
                androidx.compose.foundation.layout.height(modifier, (composer.m(dimensionsLocal) as Dimensions).medium),
                composer
            )

            // Same caching rule as finish, under a separate key, so each button keeps its own
            // cached reference.
            composer.K(497776484)
            val sendChanged = composer.k(contactActivity)
            var sendReference = composer.f()
            if (sendChanged || sendReference === empty) {
                val reference = SendResultReference(
                    0, contactActivity, InvitationContactActivity::class.java, "sendResult", "sendResult()V", 0
                )
                composer.D(reference)
                sendReference = reference
            }
            val onSend = sendReference as kotlin.reflect.KFunction
            composer.C()
            androidx.compose.material3.Button(
                onSend as kotlin.jvm.functions.Function0<*>, null, false, null, null, null, null, null,
                InvitationContactComposables.sendButtonContent, composer, 805306368, 510
            )
            // Counterpart of composer.u() above. Both run only in the else branch.
            composer.I()
        }
        return kotlin.Unit
    }
}
