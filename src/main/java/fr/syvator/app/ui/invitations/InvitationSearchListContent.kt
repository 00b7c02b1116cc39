package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Updater

import theme.Dimensions
import theme.ThemeLocals

import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.TextKt

/**
 * Row with a control bound to whether all contacts are selected, followed by the select-all
 * string.
 */
class InvitationSearchListContent(
    val contactSelectionState: androidx.compose.runtime.MutableState<*>,
    val activity: InvitationContactActivity
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scaffoldScope = p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as androidx.compose.runtime.Composer
        val flags = (p3 as Number).toInt()

        // Masks bits 0 and 4. A value of 16 means bit 4 set and bit 0 clear; with composer.v() the
        // else branch is skipped.
        if ((flags and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val verticalAlignment = androidx.compose.ui.Alignment.Companion.CenterVertically
            val modifier = androidx.compose.ui.Modifier.Companion
            val measurePolicy = androidx.compose.foundation.layout.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.materializeModifier(modifier, composer)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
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
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            Updater.set(composer, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, materialized)

            val state: androidx.compose.runtime.State<*> = contactSelectionState
            // An empty list counts as not all selected. Without isNotEmpty, all() would return
            // true for zero contacts.
            val areAllContactsSelected =
                (state.getValue() as ContactSelectionViewModel.UiState2).contacts.isNotEmpty() &&
                    (state.getValue() as ContactSelectionViewModel.UiState2).contacts.all { it.isSelected }
            val viewModel = activity.viewModel

            composer.K(-840137640)
            val changed = composer.k(viewModel)
            var reference = composer.f()
            // Reference cached per view model. It is rebuilt only when the view model changed or
            // the slot holds the empty marker.
            if (changed || reference === androidx.compose.runtime.Composer.Companion.Empty) {
                val newReference = SetContactAllSelectionReference(
                    1, viewModel, ContactSelectionViewModel::class.java,
                    "setContactAllSelection", "setContactAllSelection(Z)V", 0
                )
                composer.D(newReference)
                reference = newReference
            }
            val onCheckedChange = reference as kotlin.reflect.KFunction
            composer.C()
            // Changing the control calls setContactAllSelection with the new boolean, selecting or
            // clearing all contacts.
            androidx.compose.material3.Checkbox(areAllContactsSelected, onCheckedChange as kotlin.jvm.functions.Function1<*, *>, null, false, null, composer, 0, 60)

            TextKt.Text(
                io.sentry.d_2.a(
                    modifier, (composer.m(ThemeLocals.LocalDimensions) as Dimensions).small, composer,
                    fr.syvator.app.R.string.invitation_contact_activity_select_all, composer
                ), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            composer.I()
        }
        return kotlin.Unit
    }
}
