package app.ui.medicalteam

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.ColumnKt
import image.decode.s_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import fr.syvator.app.R
import androidx.compose.ui.res.StringResources_androidKt
import kotlin.Unit
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.TextKt

/**
 * Shows the directory title above its description. Both text styles come from the Typography read for
 * TypographyKt.LocalTypography.
 */
object DirectoryCardContent : Function3 {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as s_2
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // Masking with 0x11 gives 16 only when bit 0x10 is set and 0x01 is clear. Content is
        // skipped only then, and only when composer.v() is true.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            // Column node holding the title and the description
            val modifier = PaddingKt.padding(androidx.compose.ui.Modifier.Companion, 8)
            val measurePolicy = androidx.compose.foundation.layout.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Companion.Start, composer, 0)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.materializeModifier(modifier, composer)
            val factory = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            // Unless composer.w() is a androidx.compose.runtime.Applier, androidx.compose.runtime.invalidApplier() runs and a NullPointerException is
            // thrown before any node work.
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
                throw NullPointerException()
            }
            composer.u()
            // composer.n() chooses between building the node from factory and calling B().
            if (composer.n()) {
                composer.y(factory)
            } else {
                composer.B()
            }
            // Measure policy, locals, key hash and modifier are written in this order, between u()
            // here and the closing I().
            Updater.set(
                composer,
                androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy,
                measurePolicy,
            )
            Updater.set(
                composer,
                androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals,
                localMap,
            )
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is rewritten only when inserting or when the stored value differs from
            // compositeKeyHash.
            if (composer.n() || (composer.f() != compositeKeyHash)) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set(
                composer,
                androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash,
                materializedModifier,
            )
            // The title uses style h and the description uses style k of the same Typography.
            val title = androidx.compose.ui.res.stringResource(composer, R.string.medical_team_information_directory_title)
            val typography = TypographyKt.LocalTypography
            TextKt.Text(
                title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.m(typography) as Typography).h,
                composer,
                0,
                0,
                65534,
            )
            TextKt.Text(
                androidx.compose.ui.res.stringResource(
                    composer,
                    R.string.medical_team_information_directory,
                ),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                (composer.m(typography) as Typography).k,
                composer,
                0,
                0,
                65534,
            )
            composer.I()
        }
        return Unit
    }
}
