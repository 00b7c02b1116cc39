package fr.syvator.app.ui.invitations

import image.decode.d2_2
import image.decode.m2_2
import image.decode.n2_2
import image.decode.q2_2
import app.util2.a4_2
import composables.InvitationContactComposables
import theme.Dimensions
import theme.ThemeLocals
import z0.f3_2
import z0.g3_2

/**
 * Contact invitation screen content: a cancel button that calls the activity's finish, then an
 * element sized from the medium dimension, then a send button that calls the activity's
 * sendResult.
 */
class InvitationContactContent2(
    val activity: InvitationContactActivity
) : el.p_2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as c1.k_2
        // Only bits 0 and 1 of the flags are tested. When they equal 2 and composer.v() holds, the
        // else branch does not run.
        if (((p2 as Number).toInt() and 0x3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.m
            val fullWidth = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            val insetsHolder = m2_2.a_2.c(composer)
            val sides = q2_2.e or 0x20
            val withInsets = n2_2.b(fullWidth, c0.k1_2(insetsHolder.g, sides))
            val dimensionsLocal = ThemeLocals.LocalDimensions
            // Padding comes after the insets in the chain, so the medium dimension is added inside
            // the inset area.
            val padded = androidx.compose.foundation.layout.f_2.f(
                withInsets,
                (composer.m(dimensionsLocal) as Dimensions).medium
            )
            val verticalAlignment = o1.b_2.a_2.k
            val measurePolicy = c0.x1_2.b(c0.c_2.b, verticalAlignment, composer, 54)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(padded, composer)
            val constructor = n2.e_2.a_2.b_5
            // Nothing is built unless composer.w() is a c1.e_2. Otherwise this throws before any
            // node writes.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
                throw NullPointerException()
            }
            composer.u()
            // composer.n() picks y(constructor) or B(). The a4_2.a writes below run in both cases.
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The composite key hash is written when composer.n() holds or when the cached value
            // differs, so an unchanged hash is not rewritten.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a4_2.a(composer, n2.e_2.a_2.d_4, materialized)

            composer.K(497763392)
            val contactActivity = activity
            val finishChanged = composer.k(contactActivity)
            var finishReference = composer.f()
            val empty = c1.k_2.a_2.a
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
            val onFinish = finishReference as ll.g_2
            composer.C()
            z0.n1_2.a(
                onFinish as el.a_2<*>, null, false, null,
                z0.c1_2.b((composer.m(g3_2.a_5) as f3_2).w, 0L, composer, 14), null, null, null,
                InvitationContactComposables.cancelButtonContent, composer, 805306368, 494
            )

            d2_2.h(
                androidx.compose.foundation.layout.g_2.q(modifier, (composer.m(dimensionsLocal) as Dimensions).medium),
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
            val onSend = sendReference as ll.g_2
            composer.C()
            z0.n1_2.a(
                onSend as el.a_2<*>, null, false, null, null, null, null, null,
                InvitationContactComposables.sendButtonContent, composer, 805306368, 510
            )
            // Counterpart of composer.u() above. Both run only in the else branch.
            composer.I()
        }
        return qk.f0_2.a
    }
}
