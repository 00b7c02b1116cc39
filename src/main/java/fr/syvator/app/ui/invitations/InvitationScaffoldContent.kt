package fr.syvator.app.ui.invitations

import k0.k2
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Scaffold body: a search field inset by the scaffold padding, showing the query from UiState,
 * with the contact list as its content.
 */
class InvitationScaffoldContent(
    val viewModelState: androidx.compose.runtime.MutableState<*>,
    val activity: InvitationContactActivity,
    val formState: SoftwareKeyboardController,
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun g(paddingValues: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int): kotlin.Unit {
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
            val modifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, paddingValues)
            val query = (viewModelState.value as InvitationContactUi.UiState).query
            composer.K(-182092245)
            val stateChanged = composer.J(formState)
            var remembered = composer.f()
            // Keyed on formState: a new formState rebuilds the keyboard handler, and the old one
            // is dropped.
            if (stateChanged || remembered === androidx.compose.runtime.Composer.Companion.Empty) {
                remembered = ih.q_2(3, formState)
                composer.D(remembered)
            }
            val keyboardAction = remembered as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>
            composer.C()
            // Same handler for every keyboard action
            val keyboardActions = k2(keyboardAction, keyboardAction, keyboardAction, keyboardAction, keyboardAction, keyboardAction)
            qf.k2.f(
                query,
                androidx.compose.ui.res.stringResource(composer, fr.syvator.app.R.string.invitation_contact_activity_placeholder),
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
                androidx.compose.runtime.internal.rememberComposableLambda(100909737, ContactSearchFieldContent(viewModelState, activity), composer),
                androidx.compose.runtime.internal.rememberComposableLambda(1065049575, ContactSearchContent(viewModelState, activity), composer),
                composer,
                113246208,
                805306368,
                523864,
            )
        }
        return kotlin.Unit
    }
}
