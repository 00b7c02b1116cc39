package fr.syvator.app.ui.invitations

import k0.k2
import o2.d4_2

/**
 * Scaffold body: a search field inset by the scaffold padding, showing the query from UiState,
 * with the contact list as its content.
 */
class InvitationScaffoldContent(
    val viewModelState: c1.p1_2<*>,
    val activity: InvitationContactActivity,
    val formState: d4_2,
) : el.q_2<c0.p1_2, c1.k_2, Int, qk.f0_2> {
    @Suppress("UNCHECKED_CAST")
    override fun g(paddingValues: c0.p1_2, composer: c1.k_2, changed: Int): qk.f0_2 {
        var dirty = changed
        // Adds bit 4 or bit 2 from composer.J(paddingValues), unless one of those bits is already
        // set.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.J(paddingValues)) 4 else 2
        }
        // Mask 0x13 keeps bits 1, 2 and 16. The value 18 means bits 2 and 16 are set and bit 1 is
        // clear.
        if ((dirty and 0x13) == 18 && composer.v()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.e(androidx.compose.ui.d_2.a_2.m, paddingValues)
            val query = (viewModelState.value as InvitationContactUi.UiState).query
            composer.K(-182092245)
            val stateChanged = composer.J(formState)
            var remembered = composer.f()
            // Keyed on formState: a new formState rebuilds the keyboard handler, and the old one
            // is dropped.
            if (stateChanged || remembered === c1.k_2.a_2.a) {
                remembered = ih.q_2(3, formState)
                composer.D(remembered)
            }
            val keyboardAction = remembered as el.l_2<Any?, qk.f0_2>
            composer.C()
            // Same handler for every keyboard action
            val keyboardActions = k2(keyboardAction, keyboardAction, keyboardAction, keyboardAction, keyboardAction, keyboardAction)
            qf.k2.f(
                query,
                hh.b0_2.g(composer, fr.syvator.app.R.string.invitation_contact_activity_placeholder),
                modifier,
                null,
                null,
                keyboardActions,
                false,
                false,
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                k1.b_2.b(100909737, ContactSearchFieldContent(viewModelState, activity), composer),
                k1.b_2.b(1065049575, ContactSearchContent(viewModelState, activity), composer),
                composer,
                113246208,
                805306368,
                523864,
            )
        }
        return qk.f0_2.a
    }
}
