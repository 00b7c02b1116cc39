/*
 * Registers the registration flow's destinations and builds the chat document picker list. Each
 * typed route class is mapped to a composable screen, and the padding, navigator, account and
 * result callback are passed through to the screens that use them. Some route helpers return a
 * lambda that is then called with the destination's animation scope and back stack entry. The
 * document list shows a spinner while loading; otherwise it shows a sticky header followed by one
 * row per document.
 */
package app.forms2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.chat.DocumentItemContent
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.ui.chat.ChatMessageObservationExtraFragment
import fr.syvator.app.ui.chat.ChatMessageObservationExtraViewModel
import fr.syvator.app.ui.chat.DocumentStickyHeader
import fr.syvator.app.ui.register.RegisterActionRoute
import fr.syvator.app.ui.register.RegisterDestinationContent
import fr.syvator.app.ui.register.RegisterLayoutContent
import fr.syvator.app.ui.register.RegisterFormRoute
import fr.syvator.app.ui.register.RegisterPlaceholderRoute
import fr.syvator.app.ui.register.RegisterRoute
import fr.syvator.app.ui.register.RegisterTeamsContent
import fr.syvator.app.ui.register.RegisterTeamsRoute
import fr.syvator.app.ui.register.AccountInvitationRoute
import fr.syvator.app.ui.register.CustomRegisterRoute
import fr.syvator.app.ui.register.RegisterViewModel
import fr.syvator.app.ui.register.RegisterNavigator
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import registration.CustomTeam

/**
 * Route order here does not decide which destination opens; the start route is set by the caller
 * of this builder.
 */
fun RegisterNavHostContent(
    paddingValues: PaddingValues,
    navigator: RegisterNavigator,
    account: Account?,
    onResult: (Any?) -> Unit,
    registerState: RegisterEmailPhoneFormViewModel.ViewModelFactory,
): NavGraphBuilder.() -> Unit = {
    composable<HomeRoute> {
        // this is the AnimatedContentScope of the destination, and it is its NavBackStackEntry.
        RegisterTeamsRoute(paddingValues, navigator)(this, it)
    }
    composable<DetailContent> {
        RegisterPlaceholderRoute(paddingValues)(this, it)
    }
    composable<JoinPublic> {
        // This screen is composed directly and takes the back stack entry as an ordinary argument.
        RegisterTeamsContent(account, navigator, paddingValues, it)
    }
    composable<LoadInvitation> {
        RegisterFormRoute(account, navigator, paddingValues, it)
    }
    composable<Connected> {
        AccountInvitationRoute(paddingValues, it)
    }
    composable<ExistingAccount> {
        // onResult reaches only this destination and SyncUsersSuspend.
        RegisterActionRoute(paddingValues, onResult, it)
    }
    composable<CustomTeam> {
        CustomRegisterRoute(paddingValues, navigator, it)
    }
    composable<JoinRoute> {
        // The email/phone form factory is passed only to this destination.
        RegisterDestinationContent(registerState, navigator, paddingValues)(this, it)
    }
    composable<ProfessionalIdentification> {
        RegisterLayoutContent(paddingValues, navigator)(this, it)
    }
    composable<SyncUsersSuspend> {
        // Finishes the flow through onResult, like ExistingAccount.
        RegisterRoute(paddingValues, onResult)(this, it)
    }
}

/**
 * stickyHeader requires the experimental foundation opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
fun ChatMessageObservationExtraListContent(
    uiState: State<ChatMessageObservationExtraViewModel.UiState>,
    composeView: ComposeView,
    fragment: ChatMessageObservationExtraFragment,
    selectedDocument: Config.Document?,
    onDocumentSelected: (Config.Document) -> Unit,
): LazyListScope.() -> Unit = {
    if (uiState.value.isLoading) {
        // While loading, the list holds only the spinner, with no header.
        item {
            CircularProgressIndicator()
        }
    } else {
        stickyHeader {
            // The header lambda is called with the current composer and 0 as its extra arguments.
            DocumentStickyHeader(composeView, fragment, selectedDocument)(this, currentComposer, 0)
        }
        // Each row receives the whole list, the current selection and the position indexOf finds
        // for its document.
        items(uiState.value.documents) { document ->
            DocumentItemContent(uiState.value.documents, selectedDocument, onDocumentSelected)(this, uiState.value.documents.indexOf(document))
        }
    }
}
