package fr.syvator.app.ui.chan.fennetix

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.fennetix.FenneTixBaseActivity
import app.fennetix.FenneTixSnackbarViewModel
import app.fennetix.RetryLoadEntitiesAction
import app.ui.search.SearchUserContract
import events.CollectEvents
import app.ui2.PlSnackbarEvent
import factories.LazyFactory
import indicators.rememberBusyIndicator
import io.sentry.m1_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.compose.DispatchingLambda
import app.form.pager.AppTheme

class FenneTixActivity : FenneTixBaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    private val contentLazy = LazyFactory.create(DispatchingLambda(1, this))
    val viewModel: FenneTixViewModel by viewModels()
    private val chanViewModel: FenneTixSnackbarViewModel by viewModels()

    var isBusy by mutableStateOf(false)
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val resultLauncher = registerForActivityResult(SearchUserContract(), m1_2(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity leaves RESUMED and restarted when it
            // returns, so nothing is forwarded or retried while it is paused.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Forward the form's snackbar events to the snackbar view model
                launch {
                    // The flow can hold null, so nulls are dropped before they reach the snackbar
                    // view model.
                    viewModel.snackbarEvents.flow.filterNotNull().collect(
                        object : FlowCollector<PlSnackbarEvent> {
                            override suspend fun emit(value: PlSnackbarEvent) {
                                chanViewModel.onSnackbarEvent(value, false)
                            }
                        }
                    )
                }
                // Restart loading the entities when the snackbar reports a load error
                launch {
                    chanViewModel.snackbarEvents.flow.collect(
                        object : FlowCollector<PlSnackbarEvent> {
                            override suspend fun emit(value: PlSnackbarEvent) {
                                // Only this tag triggers a retry; any other event is ignored here.
                                when (value.tag) {
                                    "load-entities-error" -> {
                                        // Cancel any running load first so two loads never run at
                                        // once and loadJob always refers to the latest one.
                                        viewModel.loadJob?.cancel()
                                        // Launched in viewModelScope, so the retry is not
                                        // cancelled when these collectors stop on pause.
                                        viewModel.loadJob = viewModel.viewModelScope.launch(
                                            block = RetryLoadEntitiesAction(viewModel, null)
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
        setContent {
            val navController = rememberNavController()
            val currentBackStackEntry = navController.currentBackStackEntryAsState()
            val busyIndicator = rememberBusyIndicator(LocalContext.current)
            CollectEvents(
                viewModel.navigationEvents,
                remember(this@FenneTixActivity, navController) {
                    FenneTixEventHandler(this@FenneTixActivity, navController, null)
                }
            )
            // Keyed on isBusy, so the effect restarts each time the busy flag flips.
            LaunchedEffect(
                isBusy,
                remember(this@FenneTixActivity, busyIndicator) {
                    BusyIndicatorEffect(this@FenneTixActivity, busyIndicator, null)
                }
            )
            AppTheme(false) {
                FenneTixScreen(this@FenneTixActivity, navController, currentBackStackEntry)
            }
        }
    }
}
