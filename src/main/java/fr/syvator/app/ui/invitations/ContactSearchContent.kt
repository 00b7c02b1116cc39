package fr.syvator.app.ui.invitations

import app.search.k2

class ContactSearchContent(
    val formState: c1.p1_2<*>,
    val activity: InvitationContactActivity,
) : el.p_2<c1.k_2, Int, qk.f0_2> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: c1.k_2, changed: Int): qk.f0_2 {
        // When bits 3 of changed equal 2 and composer.v() is true, nothing is rebuilt.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // Throws ClassCastException if the state holds anything other than UiState.
            val contacts = (formState.value as InvitationContactUi.UiState).contacts
            composer.K(497835866)
            var remembered = composer.f()
            // With no keys, the action is created once and reused for as long as the slot lives.
            if (remembered === c1.k_2.a_2.a) {
                remembered = hj.u0_2(1)
                composer.D(remembered)
            }
            val rememberedAction = remembered as el.a_2<qk.f0_2>
            composer.C()
            k2.g(
                contacts,
                false,
                false,
                rememberedAction,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                k1.b_2.b(1129228512, ContactSearchItemContent(activity), composer),
                composer,
                3504,
                48,
                2032,
            )
        }
        return qk.f0_2.a
    }
}
