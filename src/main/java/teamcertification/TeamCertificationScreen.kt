/*
 * Draws the team certification screen from the view model's state flow and its SSO provider flow,
 * recomposing on each emission. User actions go straight back to the view model: picked files go
 * to the two upload methods, and the Send button and the dialog's confirm button call send with
 * true or false. One-shot effects run in a LaunchedEffect keyed on the state's error and openUrl.
 * That effect reads the latest state through a remembered holder that every composition
 * overwrites. The "not professional" confirmation is a local flag: the help text's link handler
 * receives it, and the dialog clears it.
 */
package teamcertification

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.pager.HtmlText
import app.search.SsoButtons
import app.team.certification.CertificationButtonComposables
import app.team.certification.CertificationResultHandler
import app.team.certification.TeamCertificationEffectCoroutine
import app.team.certification.TeamCertificationViewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.CertificationModalSlug
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import results.Resource

/**
 * The team certification screen's body (ScreenBodyContent draws it), from TeamCertificationViewModel's
 * state: the team, then, while the team is uncertified, the identity document (uploadDocument) and
 * the professional document (uploadProfessionalDocument) each with its file and upload state, the
 * SSO providers that certify this team at sign-in (the Tesis modal's SSO label above them), and
 * Send (send(true)); the help text's links (CertificationResultHandler): "not professional" asks for
 * confirmation and sends send(false), the SSO link opens the first provider, the e-mail link writes
 * to the app's contact address. Ignore leaves
 * through [onBack]. Errors show in the error snackbar and an opened URL is copied
 * (TeamCertificationEffectCoroutine); the labels are CertificationButtonComposables'.
 */
@Composable
fun TeamCertificationScreen(
    modifier: Modifier,
    viewModel: TeamCertificationViewModel,
    onBack: () -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The empty persistent list is the value until the flow first emits, so the SSO buttons and
    // the "sso" link stay hidden until providers arrive.
    val ssoProviders by viewModel.ssoProviders.collectAsState(persistentListOf())
    // The holder is remembered once and then overwritten on each composition. The effect coroutine
    // is not relaunched on every state change, so it reads the current state through this holder
    // rather than the state captured at launch.
    val state = remember { mutableStateOf(uiState) }
    state.value = uiState
    val snackbarHostState = remember { SnackbarHostState() }
    // A mutable slot that outlives each run of the effect; every relaunch of the effect coroutine
    // is handed this same slot.
    val snackbarJob = remember { Ref.ObjectRef<Job?>() }
    val context = LocalContext.current
    // The effect restarts only when error or openUrl changes, which cancels the running coroutine.
    // A change to loading or to a file name alone does not relaunch it.
    LaunchedEffect(uiState.error, uiState.openUrl) {
        // Builds the effect's block and invokes it at once with the LaunchedEffect's own scope.
        TeamCertificationEffectCoroutine(snackbarJob, state, snackbarHostState, viewModel, context)(this)
    }
    val notProfessional = remember { mutableStateOf(false) }
    // OpenDocument gives null when the user backs out of the picker, and null starts no upload.
    val identityPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let(viewModel::uploadDocument)
    }
    val professionalPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        uri?.let(viewModel::uploadProfessionalDocument)
    }
    val uriHandler = LocalUriHandler.current

    Box(modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            uiState.teamName?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
            val certification = uiState.certification
            certification?.refusedReason?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // A null certification (not yet loaded) hides the documents, help text and Send, just
            // as any status other than UNCERTIFIED does.
            if (certification?.statusEnum == Certification.Status.UNCERTIFIED) {
                DocumentRow(
                    label = stringResource(R.string.team_certification_identity_document),
                    fileName = uiState.identityFileName,
                    loading = uiState.identityUploadLoading,
                    result = uiState.identityResult,
                    onPick = { identityPicker.launch(arrayOf("image/*", "application/pdf")) },
                )
                DocumentRow(
                    label = stringResource(R.string.team_certification_professional_document),
                    fileName = uiState.proIdentityFileName,
                    loading = uiState.proIdentityUploadLoading,
                    result = uiState.proIdentityResult,
                    onPick = { professionalPicker.launch(arrayOf("image/*", "application/pdf")) },
                )
                if (ssoProviders.isNotEmpty()) {
                    if (uiState.modalSlug == CertificationModalSlug.Tesis) {
                        CertificationButtonComposables.ssoLabelLambda()
                    }
                    // Finds the tapped provider by name, and the first match wins. An unknown name
                    // opens nothing; a known one opens the provider's link string resource.
                    SsoButtons.SsoLoginButtonList(ssoProviders) { name ->
                        ssoProviders.firstOrNull { it.name == name }?.let { uriHandler.openUri(context.getString(it.linkUrlRes)) }
                    }
                }
                // The certification's help text: its links carry CertificationResultHandler's keys
                // ("notProfessional" asks for the confirmation below, "sso" opens the first
                // provider, "email" writes to the app's contact address, as the About screen's).
                val sso = if (ssoProviders.isEmpty()) "" else
                    "<br/><a href=\"sso\">${stringResource(R.string.certification_tesis_speed_up_with_sso_button_label)}</a>"
                // With no provider, the text holds two links (notProfessional, then email)
                // separated by one break. With providers, the sso link sits between them.
                val links = "<a href=\"notProfessional\">${stringResource(R.string.account_certification_not_professional_dialog_title)}</a>" +
                    sso + "<br/><a href=\"email\">${stringResource(R.string.email)}</a>"
                // Keyed on providers and uriHandler so the handler is rebuilt once providers
                // arrive. notProfessional is itself remembered, so it stays the same state object
                // across rebuilds.
                val onLinkClick = remember(ssoProviders, uriHandler) {
                    CertificationResultHandler(
                        onSsoClick = { ssoProviders.firstOrNull()?.let { uriHandler.openUri(context.getString(it.linkUrlRes)) } },
                        uriHandler = uriHandler,
                        email = CONTACT_MAILTO,
                        state = notProfessional,
                    )
                }
                HtmlText(text = links, onClick = onLinkClick)
            }
            // Shown whenever the state is loading, whatever the certification's status.
            if (uiState.loading) CircularProgressIndicator()
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Ignore is always shown and only calls onBack; it sends nothing to the view
                // model.
                OutlinedButton(onClick = onBack, content = CertificationButtonComposables.ignoreButtonLambda)
                if (certification?.statusEnum == Certification.Status.UNCERTIFIED) {
                    // Disabled while loading is true, so a second tap cannot call send again
                    // before the first call finishes loading.
                    Button(
                        onClick = { viewModel.send(true) },
                        enabled = !uiState.loading,
                        content = CertificationButtonComposables.sendButtonLambda,
                    )
                }
            }
        }
        // Drawn last inside the Box, so snackbars sit above the column.
        SnackbarHost(snackbarHostState, snackbar = CertificationButtonComposables.snackbarLambda)
    }
    // Drawn outside the Box while the flag is true. Each of the three exits (dismiss, confirm,
    // cancel) clears the flag, and only confirm calls send(false).
    if (notProfessional.value) {
        AlertDialog(
            onDismissRequest = { notProfessional.value = false },
            title = CertificationButtonComposables.notProfessionalTitleLambda,
            confirmButton = {
                TextButton(
                    onClick = { notProfessional.value = false; viewModel.send(false) },
                    content = CertificationButtonComposables.confirmButtonLambda,
                )
            },
            dismissButton = {
                TextButton(onClick = { notProfessional.value = false }, content = CertificationButtonComposables.cancelButtonLambda)
            },
        )
    }
}

/** The app's contact address, as the About screen's e-mail link opens it. */
private const val CONTACT_MAILTO = "mailto:support@company.example"

/** One document to upload: its [label], the picked file and its upload state, and the picker. */
@Composable
private fun DocumentRow(
    label: String,
    fileName: String?,
    loading: Boolean,
    result: Resource<*>?,
    onPick: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, style = MaterialTheme.typography.titleSmall)
        fileName?.let { Text(it) }
        when {
            // Loading takes precedence over the result. A null result, or any Resource that is
            // neither success nor error, shows no status line.
            loading -> CircularProgressIndicator()
            result is Resource.ResourceSuccess -> Text(stringResource(R.string.upload_done))
            result is Resource.ResourceError -> Text(stringResource(R.string.upload_failed), color = MaterialTheme.colorScheme.error)
        }
        // Disabled during an upload, so a new file cannot be picked until the current one
        // finishes.
        OutlinedButton(onClick = onPick, enabled = !loading) { Text(label) }
    }
}
