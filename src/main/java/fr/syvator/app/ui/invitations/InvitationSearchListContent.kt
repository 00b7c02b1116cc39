package fr.syvator.app.ui.invitations

import app.util2.a4_2

import theme.Dimensions
import theme.ThemeLocals

import z0.f2_2
import z0.ti_2

/**
 * Row with a control bound to whether all contacts are selected, followed by the select-all
 * string.
 */
class InvitationSearchListContent(
    val contactSelectionState: c1.p1_2<*>,
    val activity: InvitationContactActivity
) : el.q_2<Any?, Any?, Any?, Any?> {
    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scaffoldScope = p1 as c0.a2_2
        val composer = p2 as c1.k_2
        val flags = (p3 as Number).toInt()

        // Masks bits 0 and 4. A value of 16 means bit 4 set and bit 0 clear; with composer.v() the
        // else branch is skipped.
        if ((flags and 0x11) == 16 && composer.v()) {
            composer.x()
        } else {
            val verticalAlignment = o1.b_2.a_2.k
            val modifier = androidx.compose.ui.d_2.a_2.m
            val measurePolicy = c0.x1_2.b(c0.c_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.E()
            val localMap = composer.A()
            val materialized = androidx.compose.ui.c_2.c(modifier, composer)
            val constructor = n2.e_2.a_2.b_5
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
            a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
            a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
            val setCompositeKeyHash = n2.e_2.a_2.g
            if (composer.n() || composer.f() != compositeKeyHash) {
                dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            a4_2.a(composer, n2.e_2.a_2.d_4, materialized)

            val state: c1.v3_2<*> = contactSelectionState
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
            if (changed || reference === c1.k_2.a_2.a) {
                val newReference = SetContactAllSelectionReference(
                    1, viewModel, ContactSelectionViewModel::class.java,
                    "setContactAllSelection", "setContactAllSelection(Z)V", 0
                )
                composer.D(newReference)
                reference = newReference
            }
            val onCheckedChange = reference as ll.g_2
            composer.C()
            // Changing the control calls setContactAllSelection with the new boolean, selecting or
            // clearing all contacts.
            f2_2.a(areAllContactsSelected, onCheckedChange as el.l_2<*, *>, null, false, null, composer, 0, 60)

            ti_2.b(
                io.sentry.d_2.a(
                    modifier, (composer.m(ThemeLocals.LocalDimensions) as Dimensions).small, composer,
                    fr.syvator.app.R.string.invitation_contact_activity_select_all, composer
                ), null, 0L, 0L, null, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070
            )
            composer.I()
        }
        return qk.f0_2.a
    }
}
