/*
 * Hosts a Compose wizard whose form state lives in FenneTixViewModel and whose snackbars go
 * through a separate FenneTixSnackbarQueueViewModel. While the activity is resumed, one coroutine
 * relays the form's snackbar events into that queue and another watches the queue's events,
 * restarting entity loading when one is tagged "load-entities-error". The composed content creates
 * a nav controller, hands each item of the view model's event flow to FenneTixEventHandler, and
 * draws FenneTixScreen2 inside AppTheme.
 */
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
import app.fennetix.FenneTixSnackbarQueueViewModel
import app.fennetix.RetryLoadEntitiesAction
import app.ui.search.SearchUserContract
import app.fennetix.FenneTixArgs
import app.ui2.PlSnackbarEvent
import androidx.core.content.IntentCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.compose.DispatchingLambda
import app.form.pager.AppTheme

class FenneTixActivity : FenneTixBaseActivity() {

    companion object {
        const val NO_FLAGS: Int = 0
    }

    /**
     * The intent is only attached after construction, so the extra is read lazily on first access;
     * requireNotNull throws IllegalArgumentException if the "args" extra is missing.
     */
    val args: FenneTixArgs by lazy { requireNotNull(IntentCompat.getParcelableExtra(intent, "args", FenneTixArgs::class.java)) }
    /**
     * Both view models are activity-scoped through viewModels(), so they and their queued state
     * survive configuration changes.
     */
    val viewModel: FenneTixViewModel by viewModels()
    private val chanViewModel: FenneTixSnackbarQueueViewModel by viewModels()

    /**
     * Compose state, so composables reading it recompose when it is set.
     */
    val isBusy: MutableState<Boolean> = mutableStateOf(false)

    /** The wizard's snackbar queue: FenneTixSnackbarHost shows it, the patient search pushes to it and reads its actions. */
    internal val snackbarController: FenneTixSnackbarQueueViewModel get() = chanViewModel
    /**
     * registerForActivityResult must run before the activity reaches STARTED; initializing it as a
     * property meets that.
     */
    internal val resultLauncher = registerForActivityResult(SearchUserContract(), SearchUserResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        lifecycleScope.launch {
            // Both collectors are cancelled when the activity drops below RESUMED and restarted on
            // return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Forward the form's snackbar events to the snackbar view model
                launch {
                    // Null values are dropped, so only real events reach the queue.
                    viewModel.snackbarFlow.filterNotNull().collect(
                        object : FlowCollector<PlSnackbarEvent> {
                            override suspend fun emit(value: PlSnackbarEvent) {
                                chanViewModel.onSnackbarEvent(value, false)
                            }
                        }
                    )
                }
                // Restart loading the entities when the snackbar reports a load error
                launch {
                    chanViewModel.events.collect(
                        object : FlowCollector<PlSnackbarEvent> {
                            override suspend fun emit(value: PlSnackbarEvent) {
                                // Tags other than "load-entities-error" are ignored.
                                when (value.tag) {
                                    "load-entities-error" -> {
                                        // Cancelling the previous job first keeps two loads from
                                        // running at once; the retry runs in viewModelScope, so it
                                        // keeps going after this lifecycle collector is cancelled.
                                        viewModel.loadUserEntitiesJob?.cancel()
                                        viewModel.loadUserEntitiesJob = viewModel.viewModelScope.launch(
                                            block = { RetryLoadEntitiesAction(viewModel)() }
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
            // Observed as state so the screen recomposes on each navigation.
            val currentBackStackEntry = navController.currentBackStackEntryAsState()
            // Each navigation event is handled once, in order, while the content is shown.
            LaunchedEffect(viewModel, navController) {
                viewModel.eventsFlow.collect { event ->
                    FenneTixEventHandler(event, this@FenneTixActivity, navController).handle(this)
                }
            }
            // Shows the avatar picker each time isBusy is raised (ShowPictureModal).
            AvatarPickerEffect(this@FenneTixActivity, this@FenneTixActivity)
            AppTheme(false) {
                FenneTixScreen2(this@FenneTixActivity, navController, currentBackStackEntry)
            }
        }
    }
}
