package app.conference

import androidx.compose.ui.Modifier
import fr.syvator.app.R

// Header content of the search list: a clickable layout with the terminated filter toggle and its label.
class SearchListScaffoldContent(val onCheckedChange: Function1<Boolean, Unit>, val checked: Boolean) :
    Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.layout.RowScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        // 16 means bit 4 is set and bit 0 is clear.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val modifier = Modifier
            // The padding is the d field of the value read through androidx.compose.material3.MaterialTheme.shapes.
            val paddedModifier = ae.h_2.c(modifier, (composer.m(androidx.compose.material3.MaterialTheme.shapes) as z0.ud_2).d)
            composer.K(-692391058)
            val onCheckedChange = this.onCheckedChange
            val checked = this.checked
            // ToggleCheckedAction captures both onCheckedChange and checked, so a change in either
            // must rebuild the click action.
            val inputsChanged = composer.J(onCheckedChange) or composer.c(checked)
            var onClick = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
            if (inputsChanged || onClick === empty) {
                onClick = ToggleCheckedAction(onCheckedChange, checked)
                composer.D(onClick)
            }
            composer.C()
            val clickableModifier = androidx.compose.foundation.clickable(paddedModifier, false, null, onClick as () -> Unit, 7)
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.materializeModifier(clickableModifier, composer)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
            if (composer.w() !is androidx.compose.runtime.Applier) {
                androidx.compose.runtime.invalidApplier()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            // The key hash is written on the n() branch, or when the stored slot differs from
            // compositeKeyHash.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materializedModifier)
            composer.K(-302595427)
            // The switch callback depends only on onCheckedChange, because it forwards the new
            // value rather than capturing checked.
            val callbackChanged = composer.J(onCheckedChange)
            var onSwitchChange = composer.f()
            if (callbackChanged || onSwitchChange === empty) {
                onSwitchChange = SwitchingCallback(0, onCheckedChange)
                composer.D(onSwitchChange)
            }
            composer.C()
            // The switch state is the checked value passed in, so it only changes when the caller
            // supplies a new one.
            androidx.compose.material3.Switch(checked, onSwitchChange as (Boolean) -> Unit, null, false, null, composer, 0, 124)
            // The label text comes from R.string.video_conferencing_home_terminated_filter_switch.
            androidx.compose.material3.TextKt.Text(
                io.sentry.d_2.a(modifier, 8, composer, R.string.video_conferencing_home_terminated_filter_switch, composer),
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            composer.I()
        }
    }
}
