package fr.syvator.app.ui.invitations

import app.search.k2

class ContactSearchContent(
    val formState: androidx.compose.runtime.MutableState<*>,
    val activity: InvitationContactActivity,
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit {
        // When bits 3 of changed equal 2 and composer.v() is true, nothing is rebuilt.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // Throws ClassCastException if the state holds anything other than UiState.
            val contacts = (formState.value as InvitationContactUi.UiState).contacts
            composer.K(497835866)
            var remembered = composer.f()
            // With no keys, the action is created once and reused for as long as the slot lives.
            if (remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                remembered = hj.u0_2(1)
                composer.D(remembered)
            }
            val rememberedAction = remembered as kotlin.jvm.functions.Function0<kotlin.Unit>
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
                androidx.compose.runtime.internal.rememberComposableLambda(1129228512, ContactSearchItemContent(activity), composer),
                composer,
                3504,
                48,
                2032,
            )
        }
        return kotlin.Unit
    }
}
