package app.conference

import androidx.compose.ui.Modifier
import fr.syvator.app.R

// Header content of the search list: a clickable layout with the terminated filter toggle and its label.
class SearchListScaffoldContent(val onCheckedChange: Function1<Boolean, Unit>, val checked: Boolean) :
    Function3<c0.a2_2, c1.k_2, Int, Unit> {

    override fun invoke(scope: c0.a2_2, composer: c1.k_2, changed: Int) {
        // 16 means bit 4 is set and bit 0 is clear.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val modifier = Modifier
            // The padding is the d field of the value read through z0.vd_2.a_5.
            val paddedModifier = ae.h_2.c(modifier, (composer.m(z0.vd_2.a_5) as z0.ud_2).d)
            composer.K(-692391058)
            val onCheckedChange = this.onCheckedChange
            val checked = this.checked
            // ToggleCheckedAction captures both onCheckedChange and checked, so a change in either
            // must rebuild the click action.
            val inputsChanged = composer.J(onCheckedChange) or composer.c(checked)
            var onClick = composer.f()
            val empty = c1.k_2.a_2.a
            if (inputsChanged || onClick === empty) {
                onClick = ToggleCheckedAction(onCheckedChange, checked)
                composer.D(onClick)
            }
            composer.C()
            val clickableModifier = androidx.compose.foundation.f_2.b(paddedModifier, false, null, onClick as () -> Unit, 7)
            val verticalAlignment = o1.b_2.a_2.k
            val measurePolicy = c0.x1_2.b(c0.c_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materializedModifier = androidx.compose.ui.c_2.c(clickableModifier, composer)
            val constructor = n2.e_2.a_2.b_5
            if (composer.w() !is c1.e_2) {
                va.a_2.c()
            }
            composer.u()
            if (composer.n()) {
                composer.y(constructor)
            } else {
                composer.B()
            }
            c1.a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            c1.a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            // The key hash is written on the n() branch, or when the stored slot differs from
            // compositeKeyHash.
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            c1.a4_2.a(composer, n2.e_2.a_2.d_4, materializedModifier)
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
            androidx.compose.material3.e_2.a(checked, onSwitchChange as (Boolean) -> Unit, null, false, null, composer, 0, 124)
            // The label text comes from R.string.video_conferencing_home_terminated_filter_switch.
            z0.ti_2.b(
                io.sentry.d_2.a(modifier, 8, composer, R.string.video_conferencing_home_terminated_filter_switch, composer),
                null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            composer.I()
        }
    }
}
