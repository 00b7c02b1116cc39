/*
 * Builds the Compose pieces of the module's summary: a photo upload block, a confirmation prompt,
 * a card with a back arrow, and a home screen that hosts the module's own navigation graph.
 * PelbeVanHome collects the view model's UI and snackbar state, starts one load, and passes that
 * state on to its routes. Every route opens an attachment through the same callback, using its
 * cdnUrl. PhotoUploadSheet keeps its own sheet and alert flags and reports each chosen image to
 * its caller as an ImageSource.
 */
package pelbevan.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.auth.FormFieldAction6
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.attachment.PermissionRationaleAlert
import app.ui.attachment.PictureModalContent
import results.FileOpProgress
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType
import kotlinx.coroutines.flow.Flow
import app.ui.events.ObserveEvents
import app.form.pager.UploadProgressContent

/**
 * Five action kinds in one set. As a top-level val, it is built once, when the file's class is
 * first loaded.
 */
val actionTypes = setOf(
  PelbeVanActionType.Confirmation,
  PelbeVanActionType.Evaluation,
  PelbeVanActionType.Planning,
  PelbeVanActionType.Upload,
  PelbeVanActionType.Validation,
)

/**
 * ModalBottomSheet needs this opt-in. While isDone is false, the upload progress shows and the add
 * button stays disabled, so a new photo can only be chosen once the previous upload has finished.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable fun PhotoUploadSheet(
  isDone: Boolean,
  progress: FileOpProgress,
  onPick: () -> Uri?,
  onResult: (ImageSource) -> Unit,
) {
  // remember keeps these flags across recompositions; they return to false or null if the block
  // leaves the composition.
  var showPickerSheet by remember { mutableStateOf(value = false) }
  // Set by the picture content's last callback and shown in the rationale alert. Closing the alert
  // clears only showSheet, so the last source is kept.
  var displayedImageSource by remember { mutableStateOf<String?>(value = null) }
  var showSheet by remember { mutableStateOf(value = false) }

  if (showSheet)
    PermissionRationaleAlert(displayedImageSource, { showSheet = false })

  // Only a taken photo is passed on, with no Uri, so the caller must remember which Uri it gave
  // through onPick to find the photo.
  val takePictureLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success -> if (success) onResult(ImageSource.Camera) }
  // OpenDocument gives a null Uri when the user cancels; FormFieldAction6 drops it and passes a
  // picked Uri on as ImageSource.Picker.
  val openDocumentLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), FormFieldAction6(onResult))

  if (showPickerSheet)
    ModalBottomSheet(onDismissRequest = { showPickerSheet = false }) {
      PictureModalContent(
        {
          // When onPick returns null, the camera is not launched, but the sheet still closes; the
          // user simply sees nothing happen.
          onPick()?.let(takePictureLauncher::launch)
          showPickerSheet = false
        },
        null,
        {
          // The document picker offers only image MIME types.
          openDocumentLauncher.launch(arrayOf("image/*"))
          showPickerSheet = false
        },
        null,
        { source ->
          displayedImageSource = source
          showSheet = true
        },
        Modifier.fillMaxWidth(),
      )
    }

  Column {
    Text(text = stringResource(id = R.string.ok_chimio_summary_upload_photo_is_required))

    // Progress is shown only while the upload is unfinished; once isDone is true it disappears.
    if (!isDone) UploadProgressContent(progress)

    // Opening the sheet is the only way to reach either launcher.
    Button(onClick = { showPickerSheet = true }, modifier = Modifier.align(alignment = Alignment.End), enabled = isDone) { Text(text = "Ajouter une photo") }
  }
}

/**
 * Expression body: the Column is the whole function. The check button has no content description
 * and calls onClick only while enabled.
 */
@Composable fun ConfirmationRequiredSummary(enabled: Boolean, onClick: () -> Unit) = Column {
  Text(text = stringResource(id = R.string.ok_chimio_summary_confirmation_required))
  Button(onClick = onClick, modifier = Modifier.align(alignment = Alignment.End), enabled = enabled) {
    Icon(imageVector = Icons.Default.Check, contentDescription = null)
  }
}

/**
 * A full-width card: a back arrow that calls navigationAction, then the title, then an optional
 * subtitle, then the caller's content.
 */
@Composable fun TitledScreen(
  title: String,
  subtitle: String?,
  navigationAction: () -> Unit,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  Card(modifier = modifier.fillMaxWidth()) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      IconButton(onClick = navigationAction) {
        Icon(
          imageVector = Icons.AutoMirrored.Filled.ArrowBack,
          contentDescription = null,
        )
      }
      Text(text = title)
    }

    // A null subtitle adds no line, so the content sits right under the title row.
    if (subtitle != null) Text(text = subtitle)
    content()
  }
}

/**
 * The view model defaults to the one scoped to the current ViewModelStoreOwner, so routes built
 * here share one instance.
 */
@Composable internal fun PelbeVanHome(
  flow: Flow<Any?>,
  modifier: Modifier = Modifier,
  viewModel: PelbeVanSummaryViewModel = viewModel(),
  openAttachment: (String) -> Unit,
  openChanModuleConfig: () -> Unit,
) {
  val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
  // A single dispatch reference, so every destination sends its actions to the same view model.
  val dispatch = viewModel::dispatch
  // The home's snackbar: an action's failed upload or confirmation (FormDestination's host clears it).
  val snackbarEvent by viewModel.snackbarEventFlow.collectAsStateWithLifecycle()

  val navController = rememberNavController()

  // Each event from flow pops this inner back stack once, whatever the event's value.
  ObserveEvents(flow) { navController.popBackStack() }
  // Keyed on Unit, load runs when the home enters composition, not on each recomposition. A
  // recreated composition runs it again, even though the view model survives.
  LaunchedEffect(Unit) { viewModel.load() }

  // The controller is created here, so these routes live in their own graph, apart from the
  // caller's navigation.
  NavHost(navController = navController, startDestination = "ok-chimio-home", modifier = modifier) {
    composable(route = "ok-chimio-home") {
      val entry = it
      // FormDestination returns a composable lambda. It is called here with the route's
      // AnimatedContentScope and its back stack entry.
      FormDestination(snackbarEvent, viewModel, uiState, dispatch, { openAttachment(it.cdnUrl) }, navController)(this, entry)
    }
    // The information card's destination (SummaryInformationItem): the module's information form.
    composable(route = "ok-chimio-information") {
      PelbeVanSummaryScreen(
        summary = uiState.data,
        openAttachment = { openAttachment(it.cdnUrl) },
        popBackStack = navController::popBackStack,
        openChanModuleConfig = openChanModuleConfig,
      )
    }
    // The history card's destination (PelbeVanNavigationAction kind 0): the done actions and their attachments.
    composable(route = "ok-chimio-history") { entry ->
      AttachmentsNavContent(uiState) { openAttachment(it.cdnUrl) }(this, entry)
    }
    // An action of the summary (ActionDestination: planning, evaluation, validation, upload); the
    // route's arguments are the ones the action screens' view models read (PelbeVanActionArgs).
    composable(route = "ok-chimio-action/{team}/{slug}/{actionType}/{actionSlug}") { entry ->
      ActionDestination(uiState, { openAttachment(it.cdnUrl) }, navController)(this, entry)
    }
  }
}
