/*
 * Shows the team's exchange list as a Compose screen backed by a search list view model, which is
 * built for the team from the navigation arguments. The fragment starts a refresh of its
 * TeamShareViewModel on creation and sets the toolbar title on every resume. Taps on an exchange
 * come back through runExchangeAction, which navigates with the Router.
 */
package fr.syvator.app.ui.exchange.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.exchange2.ExchangeHomeFragmentArgs
import app.exchange2.ExchangeHomeFragmentBase
import app.exchange2.TeamShareViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.coroutines.launch
import app.navigation2.Router
import app.navigation2.Destination
import fr.syvator.app.domain.entities.AggregatedExchangeImpl
import fr.syvator.app.navigation.ChatType
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import app.form.pager.AppTheme

class ExchangeHomeFragment : ExchangeHomeFragmentBase() {

    internal val navArgs by navArgs<ExchangeHomeFragmentArgs>()
    private val viewModel: TeamShareViewModel by viewModels()

    /**
     * Must be assigned before runExchangeAction runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The refresh runs in the view model's scope, so it is tied to the ViewModel's lifetime
        // rather than to this fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                // The factory call passes the team from the navigation arguments and the Exchanges
                // identifier, so the list holds this team's exchanges.
                val searchViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory> { factory ->
                    factory.create(navArgs.team, null, null, SearchListIdentifier.Exchanges)
                }
                val snackbarEventState = searchViewModel.pendingEventFlow.collectAsState()
                AppTheme(false) {
                    // The fragment itself is passed in so the screen can call back into
                    // runExchangeAction.
                    ExchangeHomeScreen(searchViewModel,snackbarEventState, this@ExchangeHomeFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume so the title is restored when returning to this screen.
        setToolbarTitle(getString(R.string.exchange_home_fragment_title))
    }

    /**
     * Opens the tapped exchange's chat: its chan in this screen's team, as the creation screen
     * does once an exchange is created.
     */
    fun runExchangeAction(exchange: AggregatedExchangeImpl) {
        navigator.navigateTo(Destination.Chat(navArgs.team, ChatType.CHAN, exchange.chan, null))
    }
}
