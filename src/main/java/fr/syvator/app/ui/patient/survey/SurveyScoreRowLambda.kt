/*
 * Composes the header row of a collapsible score list. It is a full-width clickable row with 8
 * spacing and padding, holding a weighted column with the score text and a trailing icon whose
 * modifier depends on arrowRotation. A click runs a ToggleLambda built from expanded, and the text
 * comes from the entry of scores returned by rk.u_2.V.
 */
package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.LayoutWeightElement
import app.util2.a4_2
import app.util2.v3_2
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import java.util.Locale
import toggle.ToggleLambda
import z0.k8_2
import z0.ti_2

class SurveyScoreRowLambda(
    @JvmField val expanded: c1.p1_2<Boolean>,
    @JvmField val scores: List<PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos.SurveyScore>,
    @JvmField val arrowRotation: v3_2<Float>
) : el.p_2<Any?, Any?, Any?> {
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as c1.k_2
        // When the low two bits of changedFlags equal 2 and composer.v() is true, only
        // composer.x() runs and no node is emitted.
        if (((changedFlags as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.d_2.a_2.m
            val fullWidth = androidx.compose.foundation.layout.g_2.d(modifier, 1.0f)
            composer.K(1839657414)
            var onClick = composer.f()
            // No composer.J check guards this action: it is created only when the slot holds
            // c1.k_2.a_2.a, and the same ToggleLambda is reused afterward.
            if (onClick === c1.k_2.a_2.a) {
                onClick = ToggleLambda(expanded, 1)
                composer.D(onClick)
            }
            val onClickAction = onClick as el.a_2<*>
            composer.C()
            // Stays null when rk.u_2.V returns null or the score's content is null, and in that
            // case no text is drawn.
            var content: String? = null
            val clickable = androidx.compose.foundation.f_2.b(fullWidth, false, null, onClickAction, 7)
            val spacing = 8f
            val padded = androidx.compose.foundation.layout.f_2.f(clickable, spacing)

            // Row
            val rowPolicy = c0.x1_2.b(c0.c_2.g(spacing), o1.b_2.a_2.k, composer, 54)
            val rowKey = composer.E()
            val rowLocals = composer.A()
            val rowModifier = androidx.compose.ui.c_2.c(padded, composer)
            val constructor = n2.e_2.a_2.b_5
            // If composer.w() is not a c1.e_2, va.a_2.c() runs and a NullPointerException is
            // thrown before the row node is emitted.
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
                throw NullPointerException()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = n2.e_2.a_2.f
            // The column below reuses these same setter values in the same order: measure policy,
            // locals, key hash, modifier.
            a4_2.a(composer, setMeasurePolicy, rowPolicy)
            val setResolvedLocals = n2.e_2.a_2.e_4
            a4_2.a(composer, setResolvedLocals, rowLocals)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key-hash step runs only when composer.n() is true or composer.f() differs from
            // rowKey.
            if (composer.n() || composer.f() != rowKey) {
                dg.a_2.a(rowKey, composer, rowKey, setCompositeKeyHash)
            }
            val setModifier = n2.e_2.a_2.d_4
            a4_2.a(composer, setModifier, rowModifier)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }

            // Weighted column holding the score text
            val element = LayoutWeightElement(1.0f, true)
            // The column has weight 1.0 with fill set, so it takes the row width left over after
            // the icon.
            val columnPolicy = c0.o_2.a(c0.c_2.c, o1.b_2.a_2.m, composer, 0)
            val columnKey = composer.E()
            val columnLocals = composer.A()
            val columnModifier = androidx.compose.ui.c_2.c(element, composer)
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
                throw NullPointerException()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            a4_2.a(composer, setMeasurePolicy, columnPolicy)
            a4_2.a(composer, setResolvedLocals, columnLocals)
            if (composer.n() || composer.f() != columnKey) {
                dg.a_2.a(columnKey, composer, columnKey, setCompositeKeyHash)
            }
            a4_2.a(composer, setModifier, columnModifier)
            val score = rk.u_2.V(scores)
            if (score != null) {
                content = score.content
            }
            composer.K(1008179544)
            if (content != null) {
                // Example: content that vn.u_2.k0 turns into "low risk" is shown as "LOW RISK".
                // Locale.ROOT keeps this mapping the same under every device locale, so "i"
                // becomes "I" even under a Turkish locale.
                val upperContent = vn.u_2.k0(content).toString().uppercase(Locale.ROOT)
                ti_2.b(upperContent, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            composer.C()
            composer.I()
            // The icon's modifier starts from the bare modifier, not the row's.
            // arrowRotation.value goes to c1.d0_2.m and 24f to g_2.m, and the value is read during
            // this composition pass.
            k8_2.b(
                v0.x_2.a(),
                null,
                androidx.compose.foundation.layout.g_2.m(c1.d0_2.m(modifier, arrowRotation.value), 24f),
                0L,
                composer,
                48,
                8
            )
            composer.I()
        }
        return qk.f0_2.a
    }
}
