/*
 * Hosts a Compose screen for one created patient survey inside the view returned by onCreateView.
 * The screen collects the view model's state, error and snackbar flows, sends a Load event built
 * from the navigation arguments, and maps each view-model effect to a platform action: opening a
 * URI, copying text, launching an activity, showing a dialog, showing a toast or navigating up.
 * Two remembered dialog keys decide which dialog is visible; confirming sends the stored key back
 * as an event and then clears it. A horizontal pager follows the state's selected tab, and each
 * page shows a score card and a list that gets items only once the survey is complete.
 */
package fr.syvator.app.ui.patient.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.AlertDialog
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import app.support.MultiActionFunction0
import fr.syvator.app.domain.entities.Config
import survey.PatientSurveyCreatedSurveyState
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import dialog.PatientSurveyDialog
import fr.syvator.app.domain.entities.patient.LanguageDatas
import mvi.CollectEffects as EffectFlow
import patient.survey.HiltCreatedSurveyFragment
import patient.survey.PatientSurveyCreatedSurveyFragmentArgs
import survey.PatientSurveyState
import survey.SurveyEffect
import survey.SurveyEvent
import app.form.pager.AppTheme

class PatientSurveyCreatedSurveyFragment : HiltCreatedSurveyFragment() {


    /**
     * Read once as the Load event's payload in the LaunchedEffect keyed on it, so a new args
     * instance reloads the screen.
     */
    internal val navArgs : PatientSurveyCreatedSurveyFragmentArgs by navArgs()
    /**
     * Scoped to this fragment by viewModels(), so the composable content and validateSurvey use
     * the same instance.
     */
    internal val viewModel: PatientSurveyCreateSurveyViewModel by viewModels()

    /**
     * No layout is inflated; the whole UI is composed into one ComposeView, and that view is also
     * handed to the event handler and used for findNavController on Close.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            val surveyViewModel = viewModel
            val stateHolder     = surveyViewModel.state.collectAsStateWithLifecycle()
            // Starts as null until the flow emits; as with the other collectors, collection pauses
            // while the lifecycle is below STARTED.
            val errorHolder     = surveyViewModel.errorState.collectAsStateWithLifecycle(null)
            val state           = stateHolder.value
            val errorState      = errorHolder.value
            val snackbarEvent   = surveyViewModel.snackbarEvent.collectAsStateWithLifecycle().value
            val onEvent         = surveyViewModel::process
            val effectFlow      = surveyViewModel.effectFlow

            val tabState          = state.tabState
            val uriHandler        = LocalUriHandler.current
            val clipboardManager  = LocalClipboardManager.current
            // A null key hides the survey dialog; a non-null key shows it and is the value sent
            // back in ConfirmSurvey.
            val surveyDialogKey   = remember { mutableStateOf<String?>(null) }
            // Same contract for the language dialog: null hides it, and the stored key is echoed
            // in ConfirmDialog.
            val languageDialogKey = remember { mutableStateOf<String?>(null) }
            // The page count lambda reads the current tabs list, so the pager's page count follows
            // the state's tab list.
            val pagerState        = rememberPagerState { tabState.tabs.size }
            // Only the result code reaches the view model as ActivityResult; the returned data
            // intent is not forwarded.
            val launcher          = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onEvent(SurveyEvent.ActivityResult(result.resultCode))
            }

            // The view model's screen events (the custom comment's editor, its openCustomCommentLambda)
            // through PatientSurveyCreatedEventHandler; the edited comment is saved.
            val commentLauncher   = rememberLauncherForActivityResult(EditScoreContract()) { comment ->
                if (comment != null) surveyViewModel.dispatch(SurveyFormAction.SaveComment(comment))
            }
            // Starts empty and is shared with the event handler, which receives the state object
            // itself rather than its value.
            val pendingTitle      = remember { mutableStateOf("") }
            // Keyed on the view model, so collection runs for as long as this content stays
            // composed and restarts only if the instance changes.
            LaunchedEffect(surveyViewModel) {
                // The submit's IsPatientConsent sets its code (the patient) as the consent dialog's key, so
                // the language dialog below asks for the consent; its confirm submits the form.
                @Suppress("UNCHECKED_CAST")
                val eventHandler = PatientSurveyCreatedEventHandler(this@PatientSurveyCreatedSurveyFragment, composeView,
                    clipboardManager, commentLauncher as ManagedActivityResultLauncher<String, String>, uriHandler,
                    pendingTitle, languageDialogKey as MutableState<String>)
                // collect suspends for the effect's lifetime, handing each event to the handler
                // together with this coroutine scope.
                surveyViewModel.events.collect { event -> eventHandler(this, event) }
            }

            // Keying on navArgs means Load is sent once per arguments instance, not on every
            // recomposition.
            LaunchedEffect(navArgs) {
                viewModel.process(SurveyEvent.Load(navArgs))
            }

            // Dialog effects only store a key; the dialog appears on the next composition because
            // the key is observable state. Effect kinds not listed fall into the else branch and
            // are ignored.
            EffectFlow(effectFlow) { effect ->
                when (effect) {
                    is SurveyEffect.OpenUrl -> uriHandler.openUri(effect.url)
                    is SurveyEffect.CopyText -> clipboardManager.setText(AnnotatedString(effect.text))
                    is SurveyEffect.LaunchIntent -> launcher.launch(effect.intent)
                    is SurveyEffect.ShowSurveyDialog -> surveyDialogKey.value = effect.key
                    is SurveyEffect.ShowLanguageDialog -> languageDialogKey.value = effect.key
                    is SurveyEffect.ShowMessage -> Toast.makeText(requireContext(), effect.message, Toast.LENGTH_SHORT).show()
                    is SurveyEffect.Close -> composeView.findNavController().navigateUp()
                    else -> Unit
                }
            }

            /* Confirmation dialog built from the language datas */
            if (languageDialogKey.value != null) {
                // The dialog's texts come from state.dialogDatas, not from the key. Dismiss sends
                // DismissDialog, and confirm sends ConfirmDialog with the key; both then clear the
                // key, which removes the dialog.
                LanguageDialog(
                    datas = state.dialogDatas,
                    onDismiss = {
                        onEvent(SurveyEvent.DismissDialog)
                        languageDialogKey.value = null
                    },
                    onConfirm = {
                        languageDialogKey.value?.let { onEvent(SurveyEvent.ConfirmDialog(it)) }
                        languageDialogKey.value = null
                    }
                )
            }

            /* Dialog titled with the survey template */
            if (surveyDialogKey.value != null) {
                // Null when there is no created survey or template, and passed on unchanged.
                val title = state.createdSurvey?.surveyTemplate?.title
                // The first lambda only clears the key, without sending any event; the second
                // confirms with the key and then clears it.
                PatientSurveyDialog(
                    true,
                    title,
                    { surveyDialogKey.value = null },
                    {
                        // The key must be read before the next line clears it, or ConfirmSurvey
                        // would never be sent.
                        surveyDialogKey.value?.let { onEvent(SurveyEvent.ConfirmSurvey(it)) }
                        surveyDialogKey.value = null
                    }
                )
            }

            /* Keeps the pager on the selected tab */
            LaunchedEffect(tabState.tabs, tabState.selectedTab) {
                // Reruns whenever the tab list or the selection changes, so a PreviousTab or
                // NextTab handled in the view model moves the pager through state. The target page
                // is the selected tab's position in the tabs list.
                pagerState.animateScrollToPage(tabState.tabs.indexOf(tabState.selectedTab))
            }

            AppTheme(false) {
                // The snackbar host composes content only while snackbarEvent is non-null; the
                // content object is built and invoked on each composition.
                Scaffold(
                    // A save's or a submit's outcome (the view model's snackbarEvent).
                    snackbarHost = { snackbarEvent?.let { CreatedSurveySnackbarContent(it, this@PatientSurveyCreatedSurveyFragment)() } },
                    bottomBar = {
                        Column {
                        // The survey's save and submit while it is not complete.
                        PatientSurveyCreatedSurveyLambda(this@PatientSurveyCreatedSurveyFragment, state)()
                        // The arrows change the tab only through events; the pager itself moves
                        // through the LaunchedEffect above.
                        BottomActions(
                            modifier = Modifier.fillMaxWidth(),
                            onPrevious = { onEvent(SurveyEvent.PreviousTab) },
                            onNext = { onEvent(SurveyEvent.NextTab) }
                        )
                        }
                    }
                ) { padding ->
                    Column(modifier = Modifier.padding(padding)) {
                        // Any non-null error is shown as its toString in the error colour above
                        // the pager.
                        if (errorState != null) {
                            Text(text = errorState.toString(), color = MaterialTheme.colorScheme.error)
                        }
                        // The page index is not used, so every page renders the same content from
                        // the current state.
                        HorizontalPager(state = pagerState) {
                            Column {
                            SurveyResultCard(state)
                            // The completed survey's validation, comment and validate.
                            LazyColumn { renderSurvey(this, state, surveyViewModel::dispatch) }
                            }
                        }
                    }
                }
            }
        }
        return composeView
    }

    /**
     * Builds the confirmation dialog from LanguageDatas; every field is nullable-tolerant, so
     * missing labels become empty buttons and a missing title leaves the title slot empty.
     */
    @Composable
    fun LanguageDialog(datas: LanguageDatas, onDismiss: () -> Unit, onConfirm: () -> Unit) {
        // Null parts are dropped before joining; for example, content "A" with question "B" gives
        // "A", a blank line, then "B", and content "A" with no question gives just "A".
        val message = listOfNotNull(datas.content, datas.question).joinToString("\n\n")
        // When both parts are null or blank, the message is blank and the text slot is omitted
        // entirely.
        val textContent: (@Composable () -> Unit)? = if (message.isBlank()) null else { { Text(text = message) } }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                    onClick = onConfirm,
                    colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.error)
                ) {
                    // The confirm button uses the theme's error colour, marking it as the
                    // consequential choice.
                    Text(text = datas.confirmLabel.orEmpty())
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = datas.cancelLabel.orEmpty())
                }
            },
            title = {
                datas.title?.let { Text(text = it) }
            },
            text = textContent
        )
    }

    /**
     * The bottom bar's two buttons: [onSave] keeps the answers without completing the survey, [onSubmit]
     * completes it (after the patient's consent).
     */
    @Composable
    fun renderContainer(modifier: Modifier, onSave: () -> Unit, onSubmit: () -> Unit) {
        // Both buttons share the row through SpaceEvenly, and the caller's modifier is extended
        // with full width and 8 dp of padding.
        Row(modifier = modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            OutlinedButton(onClick = onSave) { Text(text = stringResource(R.string.save)) }
            Button(onClick = onSubmit) { Text(text = stringResource(R.string.validate)) }
        }
    }

    /**
     * The completed survey's items in the screen's list: its validation status (ValidateSurveyItem), its
     * comment and validate buttons (SurveyInformationItem), and the next test its answers call for
     * (AdditionalTestItem, the survey's nextTest among the team's templates).
     */
    fun renderSurvey(scope: LazyListScope, state: PatientSurveyCreatedSurveyState, onAction: (SurveyFormAction) -> Unit) {
        // No items are added when there is no created survey or the survey is not complete, so the
        // list stays empty.
        val survey = state.createdSurvey?.survey ?: return
        if (!survey.isComplete) return
        scope.item { ValidateSurveyItem(state) }
        scope.item { SurveyInformationItem(state, onAction, this@PatientSurveyCreatedSurveyFragment) }
        // Only the first template whose slug equals the survey's nextTest is shown. A null
        // template list or no match adds no item.
        state.availablePatientSurvey?.firstOrNull { it.slug == survey.nextTest }?.let { template ->
            scope.item { AdditionalTestItem(template, this@PatientSurveyCreatedSurveyFragment) }
        }
    }

    /** SurveyInformationItem's validate: the survey's diagnostic validated (ValidateSurveyCoroutine). */
    fun validateSurvey() {
        viewModel.dispatchValidation()
    }

    /** AdditionalTestItem's button: the add-survey form for [template] (MultiActionFunction0 kind 5). */
    fun startAdditionalTestForm(template: Config.PatientSurveyTemplate) {
        MultiActionFunction0(5, this, template)()
    }

    @Composable
    fun BottomActions(modifier: Modifier, onPrevious: () -> Unit, onNext: () -> Unit) {
        // SpaceBetween puts the back arrow at the start and the forward arrow at the end; neither
        // icon has a content description.
        Surface(tonalElevation = 8.dp) {
            Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween) {
                IconButton(onClick = onPrevious) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                IconButton(onClick = onNext) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null)
                }
            }
        }
    }

    @Composable
    fun SurveyResultCard(state: PatientSurveyState) {
        // The expanded flag lives with this card's composition and resets to collapsed when the
        // card leaves composition.
        val expanded = remember { mutableStateOf(false) }
        // Animates between 0 and 180 degrees, so the arrow turns to point up while the details are
        // expanded.
        val rotation = animateFloatAsState(
            targetValue = if (expanded.value) 180f else 0f,
            label = "animate_session_item"
        )
        val survey = state.createdSurvey?.survey
        if (survey != null) {
            val score = survey.score
            Card {
                // A survey with a comment shows only that comment; the score header and details
                // appear only when the comment is null.
                if (survey.comment != null) {
                    Text(text = survey.comment, modifier = Modifier.padding(8.dp))
                } else {
                    Column {
                        /* Header toggling the score details */
                        Surface(tonalElevation = 4.dp) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { expanded.value = !expanded.value }
                                    .padding(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The header shows how many score entries exist, not their values;
                                // for example, three entries show "3", and a null score shows "0".
                                Text(text = score.orEmpty().size.toString(), modifier = Modifier.weight(1f))
                                Icon(
                                    imageVector = Icons.Filled.KeyboardArrowDown,
                                    contentDescription = null,
                                    modifier = Modifier.rotate(rotation.value)
                                )
                            }
                        }
                        // When expanded, each score entry is listed as its toString, each with 8
                        // dp of padding.
                        AnimatedVisibility(visible = expanded.value) {
                            Column {
                                score.orEmpty().forEach { item ->
                                    Text(text = item.toString(), modifier = Modifier.padding(8.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
