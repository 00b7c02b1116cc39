package app.chat.pelbevan

import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fields.FieldValuesMapper
import app.forms.TemplateFormBuilder
import pelbevan.ui.createActionArgs
import app.repository.module.PelbeVanRepository
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pelbevan.ui.PelbeVanActionArgs

class PelbeVanActionEvaluationViewModel(
  savedStateHandle: SavedStateHandle,
  internal val repository: PelbeVanRepository,
) : ViewModel(), StateMachine<ViewEvent> {
  /**
   * Action args are read from the saved state once, at construction.
   */
  internal val actionKey: PelbeVanActionArgs = createActionArgs(savedStateHandle)
  internal val mutableState = MutableStateFlow(State())

  val state = mutableState.asStateFlow()

  /**
   * No replay: a PopBackStack emitted while nothing collects events is lost.
   */
  private val eventChannel = MutableSharedFlow<NavigationEvent>()
  val events = eventChannel.asSharedFlow()

  private val mutableFormState = MutableStateFlow<PlSnackbarEvent?>(null)
  val formState = mutableFormState.asStateFlow()

  /**
   * Turns the form values into answers when the submit callback collects form values.
   */
  internal val lock = FieldValuesMapper()

  /** Makes an action template's fields into the form's groups (pelbeVanActionForm), as TemplateFormBuilder does. */
  internal val fieldFactory get() = app.fields.FormBuilder2()

  override fun dispatch(event: ViewEvent) {
    when (event) {
      is ViewEvent.OnSummaryChange -> {
        // Find the action that targets the form.
        val action = event.summary.listOfTodoAction.firstOrNull { action ->
          action.slug == actionKey.actionSlug && action.type.raw == actionKey.actionType
        }
        if (action == null) {
          // If none was found, leave the screen.
          viewModelScope.launch {
            eventChannel.emit(NavigationEvent.PopBackStack)
          }
        } else {
          // Otherwise, check if there is anything to display.
          when (val fields = action.options?.template?.fields) {
            // Resetting to State() also drops any earlier action and form, so the screen shows
            // loading.
            null -> {
              // If none, clear the state.
              mutableState.update { State() }
            }
            else -> {
              // When fields are not null, a form must be displayed.
              val form = form(TemplateFormBuilder(this, fields, action, 1))
              // Each summary with fields builds a new form that replaces the previous one.
              mutableState.update { it.copy(action = action, form = form) }
            }
          }
        }
      }
    }
  }

  fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) =
    mutableFormState.update { null }

  /** Dispatches [event]; the name showSummary binds as its dispatch. */
  fun process(event: ViewEvent) = dispatch(event)
}
