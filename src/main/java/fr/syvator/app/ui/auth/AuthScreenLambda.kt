/*
 * Binds the auth view model's state to the AuthContent composable and gives it callback objects
 * that call back into that view model. On each composition the fields of authState and the
 * provider list are read and passed down. User actions return through the AuthSyncCallbacks
 * members, which wrap fragment.viewModel, except the account-creation callback, which wraps the
 * fragment. The callback objects are held with remember, so recomposition does not rebuild them.
 */
package fr.syvator.app.ui.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.auth.ActionRunnable
import authui.AuthContent
import app.ui.auth.AuthSyncCallbacks
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList

/**
 * Renders the auth screen from the view model's State plus a separately held list of the
 * SSO providers ([ssoProviders]); each field read below subscribes this composable to authState.
 */
class AuthScreenLambda(
    private val fragment: AuthFragment,
    private val authState: MutableState<AuthViewModel.State>,
    private val ssoProviders: MutableState<ImmutableList<SsoProvider>?>,
) {
    @Composable
    operator fun invoke() {
        // A new AuthSyncCallbacks is built on every composition, but each member is a remembered
        // instance, so AuthContent receives the same function objects until a remember key
        // changes.
        AuthContent(
            query = authState.value.query,
            isPandaLabProAuth = authState.value.isPandaLabProAuth,
            loginSessionState = authState.value.loginSession,
            isLoading = authState.value.loading,
            error = authState.value.error?.errorMessage,
            ssoProviders = ssoProviders.value,
            lockedSessions = authState.value.lockedSessions,
            callbacks =
                AuthSyncCallbacks(
                    setPandaLabProAuth =
                        remember(fragment.viewModel) {
                            // Keyed on fragment.viewModel, so if the fragment's view model
                            // instance is replaced, the wrapper is rebuilt to target the new
                            // receiver instead of keeping the old one.
                            PandaLabProAuthReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onQueryTextChanged =
                        remember(fragment.viewModel) {
                            QueryReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onConnectButtonClicked =
                        remember(fragment.viewModel) {
                            ConnectReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onSsoButtonClicked =
                        remember(fragment.viewModel) {
                            LoginSsoRedirectReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onCreateAccountClick =
                        remember(fragment) {
                            // The only callback keyed on the fragment itself instead of its view
                            // model; the ActionRunnable result is cast to a no-argument function
                            // before it is stored.
                            ActionRunnable(0, fragment) as () -> Unit
                        },
                    onNoAccountClick =
                        remember(fragment.viewModel) {
                            NoAccountClickedReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onLoginSessionQueryChanged =
                        remember(fragment.viewModel) {
                            LoginSessionQueryChangedReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onSubmitLoginSessionQuery =
                        remember(fragment.viewModel) {
                            SubmitLoginSessionQueryReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onCancelLoginSession =
                        remember(fragment.viewModel) {
                            CancelLoginSessionReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onLockedSession =
                        remember(fragment.viewModel) {
                            LockedSessionReference(
                                receiver = fragment.viewModel,
                            )
                        },
                    onRefresh =
                        remember(fragment.viewModel) {
                            // onRefresh reuses ConnectReference, so refreshing and pressing the
                            // connect button both call connect(null); they are still two
                            // separately remembered instances.
                            ConnectReference(
                                receiver = fragment.viewModel,
                            )
                        },
                ),
        )
    }
}
