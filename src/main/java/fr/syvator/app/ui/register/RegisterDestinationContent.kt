/*
 * Shows the registration form for one back-stack entry and wires the form's view model to the UI
 * and to navigation. The route must carry an objectId, which a factory uses, along with the route
 * arguments, to build a view model kept in the entry's ViewModelStore. One-shot messages are
 * observed for as long as the composition lasts. Errors in the state appear as snackbars and are
 * then reported back with onErrorShown. Step events become navigation calls and are removed from
 * the state by id. The view model's form is handed to RegisterFormScreen through LocalForm.
 */
package fr.syvator.app.ui.register

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import common.ContextAction
import results.EventObserver
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlinx.coroutines.flow.update
import image.decode.ComposePaddingValues
import app.forms2.ComponentContainer
import screens.KotlinxNavRoute
import screens.objectId
import screens.routeArgs

public class RegisterDestinationContent(
  private val assistedFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
  private val navigation: ComponentContainer,
  private val formState: ComposePaddingValues
  ) {
  @Composable
  public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val route: KotlinxNavRoute = entry.toRoute<KotlinxNavRoute>()
    // A route without an objectId fails here, before any view model is built.
    val objectId: String = route.objectId ?: throw IllegalArgumentException("Required value was null.")
    val factory: RegisterConnectedViewModelFactory = RegisterConnectedViewModelFactory(
            entry,
            assistedFactory,
            objectId,
            route.routeArgs
             )
    // Because the provider uses the entry's store, the factory runs only the first time, and later
    // recompositions get back the same instance for as long as the entry lives.
    val vm: RegisterEmailPhoneFormViewModel = ViewModelProvider(
            entry.viewModelStore,
            factory,
            entry.defaultViewModelCreationExtras,
            )[RegisterEmailPhoneFormViewModel::class]

    val context: Context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val onMessage = remember(context) { ContextAction(1, context) }
    // The keys restart the effect when the view model, lifecycle owner or callback changes, and
    // onDispose removes the old observer first, so two observers never run at once.
    DisposableEffect(vm, lifecycleOwner, onMessage) {
      val observer = EventObserver(onMessage)
      vm.messageEvent.observe(lifecycleOwner, observer)
      onDispose { vm.messageEvent.removeObserver(observer) }
    }

    val uiState: State<RegisterEmailPhoneFormViewModel.UiState> = vm.state.collectAsState()

    val form: Form = vm.getForm()
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }

    var lastShownError: RegisterEmailPhoneFormViewModel.ErrorEvent? = null
    // showSnackbar suspends until the snackbar is dismissed, so onErrorShown runs only afterwards;
    // if the errors list changes first, this run is cancelled and starts again.
    LaunchedEffect(uiState.value.errors) {
      val error = uiState.value.errors.firstOrNull()
      if (error != null && error != lastShownError) {
        lastShownError = error
        snackbarHostState.showSnackbar(error.message)
        vm.onErrorShown(error)
      }
    }

    // Handles the first pending step event, then removes it from the state.
    LaunchedEffect(uiState.value.events) {
      val evt: RegisterEmailPhoneFormViewModel.StepEvent? = uiState.value.events.firstOrNull()
      if (evt != null) {
        when (val step = evt.step) {
          is RegisterStep.ExistingAccount -> {
            navigation.openExistingAccount(Uri.encode(step.email), step.provider, step.code)
          }
          RegisterStep.ProfessionalIdentification -> {
            navigation.openProfessionalIdentification()
          }
          RegisterStep.Form -> {
            navigation.openNextForm()
          }
        }
        // Filtering by id leaves any other queued events in place, and the changed list runs this
        // effect again for the next one.
        vm.mutableState.update { current ->
          current.copy(events = current.events.filter { it.id != evt.id })
        }
      }
    }

    // Through LocalForm, RegisterFormScreen and its children can read the form without it being
    // passed as a parameter.
    CompositionLocalProvider(LocalForm provides form) {
      RegisterFormScreen(formState, snackbarHostState)
    }
  }
}
