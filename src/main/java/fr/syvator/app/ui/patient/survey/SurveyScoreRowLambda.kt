package fr.syvator.app.ui.patient.survey

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Updater
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import java.util.Locale
import toggle.ToggleLambda
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

/**
 * Clickable header row that shows a score's content in uppercase next to an arrow. Tapping it runs
 * ToggleLambda on expanded.
 */
class SurveyScoreRowLambda(
    @JvmField val expanded: androidx.compose.runtime.MutableState<Boolean>,
    @JvmField val scores: List<PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos.SurveyScore>,
    @JvmField val arrowRotation: State<Float>
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        val composer = composerObject as androidx.compose.runtime.Composer
        if (((changedFlags as Number).toInt() and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.ui.Modifier.Companion
            val fullWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f)
            composer.K(1839657414)
            var onClick = composer.f()
            // The click handler is created once and remembered, since it depends on nothing that
            // changes between recompositions.
            if (onClick === androidx.compose.runtime.Composer.Companion.Empty) {
                onClick = ToggleLambda(expanded, 1)
                composer.D(onClick)
            }
            val onClickAction = onClick as kotlin.jvm.functions.Function0<*>
            composer.C()
            var content: String? = null
            val clickable = androidx.compose.foundation.clickable(fullWidth, false, null, onClickAction, 7)
            val spacing = 8f
            val padded = androidx.compose.foundation.layout.PaddingKt.padding(clickable, spacing)

            // Row
            val rowPolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween(spacing), androidx.compose.ui.Alignment.Companion.CenterVertically, composer, 54)
            val rowKey = composer.E()
            val rowLocals = composer.A()
            val rowModifier = androidx.compose.ui.materializeModifier(padded, composer)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // If composer.w() is not a androidx.compose.runtime.Applier, nothing is emitted and a NullPointerException is
            // thrown.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setResolvedLocals = androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set(composer, setResolvedLocals, rowLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written only while composer.n() is true or when the stored value
            // differs from rowKey.
            if (composer.n() || composer.f() != rowKey) {
                dg.a_2.a(rowKey, composer, rowKey, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set(composer, setModifier, rowModifier)
            // Weight must be above zero; with the constant 1.0 this check never throws.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }

            // Weighted column holding the score text
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, composer, 0)
            val columnKey = composer.E()
            val columnLocals = composer.A()
            val columnModifier = androidx.compose.ui.materializeModifier(element, composer)
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            Updater.set(composer, setResolvedLocals, columnLocals)
            if (composer.n() || composer.f() != columnKey) {
                dg.a_2.a(columnKey, composer, columnKey, setCompositeKeyHash)
            }
            Updater.set(composer, setModifier, columnModifier)
            val score = kotlin.collections.firstOrNull(scores)
            // A null score or a null content leaves the column without text.
            if (score != null) {
                content = score.content
            }
            composer.K(1008179544)
            if (content != null) {
                val upperContent = kotlin.text.trim(content).toString().uppercase(Locale.ROOT)
                TextKt.Text(upperContent, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
            }
            composer.C()
            // Closes the weighted column, so the arrow below is placed directly in the row.
            composer.I()
            IconKt.Icon(
                androidx.compose.material.icons.Icons.Filled.ExpandMore(),
                null,
                androidx.compose.foundation.layout.SizeKt.size(c1.d0_2.m(modifier, arrowRotation.value), 24f),
                0L,
                composer,
                48,
                8
            )
            // Closes the row.
            composer.I()
        }
        return kotlin.Unit
    }
}
