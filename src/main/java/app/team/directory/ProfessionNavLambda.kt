/*
 * A single Function1 class serves two unrelated callbacks, chosen by branch. Branch 0 receives a
 * NavGraphBuilder and registers the two profession directory destinations. Any other branch
 * receives a character offset in an about-screen AnnotatedString and acts on the link annotations
 * found there. The three untyped constructor fields are cast differently in each branch, so the
 * caller must pass the matching types or invoke throws on the cast. In the link branch, external
 * links open through the UriHandler and legal links navigate to an in-app webview route. An
 * "env_switch" annotation either returns to production or asks for confirmation before switching.
 */
package app.team.directory

import about.CancelSwitchListener
import about.ConfirmSwitchListener
import android.net.Uri
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import fr.syvator.app.R
import fr.syvator.app.ui.about.AboutActivity
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import fr.syvator.app.ui.team.profession.TeamSettingsDirectoryContent
import fr.syvator.app.ui.team.profession.TeamSettingsDirectoryStepContent
import app.storage.Environment
import timber.log.Timber
import app.team.directory.TSPIDirectoryActivityHome as ProfessionFormRoute
import app.team.directory.TSPIDirectoryActivityOrganizationForm as OrganizationDirectoryRoute

/**
 * primaryArg, remoteConfig and urlOpener carry padding, view model and UI state for branch 0, and
 * activity, annotated text and URI handler for the other branch.
 */
class ProfessionNavLambda(
    val primaryArg: Any?,
    val remoteConfig: Any?,
    val urlOpener: Any?,
    val navController: NavHostController,
    val branch: Int,
) : Function1<Any?, Any?> {

    override fun invoke(t: Any?): Any? {
        when (branch) {
            0 -> {
                val builder = t as NavGraphBuilder
                val viewModel = remoteConfig as ProfessionViewModel
                val uiState = urlOpener as androidx.compose.runtime.MutableState<*>
                val innerPadding = primaryArg as androidx.compose.foundation.layout.PaddingValues

                // uiState is cast to a typed MutableState without a runtime check, because generic
                // type arguments are erased.
                builder.composable<ProfessionFormRoute> {
                    TeamSettingsDirectoryStepContent(
                        entry = it,
                        padding = innerPadding,
                        viewModel = viewModel,
                        uiState = uiState as androidx.compose.runtime.MutableState<ProfessionViewModel.UiState>
                    )
                }

                // Unlike the step route, this destination also receives navController.
                builder.composable<OrganizationDirectoryRoute> {
                    TeamSettingsDirectoryContent(
                        entry = it,
                        viewModel = viewModel,
                        navController = navController,
                        contentPadding = innerPadding
                    )
                }

                return Unit
            }
            else -> {
                val offset = t as Int
                val activity = primaryArg as AboutActivity
                val text = remoteConfig as AnnotatedString
                val urlLauncher = urlOpener as UriHandler

                for (key in activity.externalLinkKeys) {
                    // Passing offset as both start and end finds annotations whose range covers
                    // that one position. Only the first one per key is used, and a failing openUri
                    // is logged instead of rethrown.
                    text.getStringAnnotations(key, offset, offset).firstOrNull()?.let {
                        try {
                            urlLauncher.openUri(it.item)
                        } catch (exception: Exception) {
                            Timber.d(exception, "Failed to open uri")
                        }
                    }
                }

                for (key in activity.legalLinkKeys) {
                    val config = text.getStringAnnotations(key, offset, offset).firstOrNull()
                    if (config != null) {
                        val url = config.item
                        // The URL is percent-encoded so that its own query characters don't split
                        // the webview route's url argument; for example, a=1&b=2 becomes
                        // a%3D1%26b%3D2.
                        navController.navigate("webview?url=${Uri.encode(url)}")
                    }
                }

                val envSwitch =
                    text.getStringAnnotations(
                        "env_switch",
                        offset,
                        offset
                    ).firstOrNull()

                if (envSwitch != null) {
                    // Staging, dev and testing all count as non-production, so a tap there
                    // switches straight to PROD and finishes the activity. Any other environment
                    // gets the confirmation dialog instead.
                    if (activity.viewModel.value.sharedPreferencesHelper.currentEnvironment() == Environment.STAGING ||
                        activity.viewModel.value.sharedPreferencesHelper.currentEnvironment() == Environment.DEV ||
                        activity.viewModel.value.sharedPreferencesHelper.currentEnvironment() == Environment.TESTING
                    ) {
                        activity.viewModel.value.switchEnvironment(Environment.PROD)
                        activity.finish()
                    } else {
                        val alertDialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity, 0)
                        alertDialog.setMessage(R.string.about_switch_to_staging_alert)
                        val cancelListener = CancelSwitchListener()
                        // The cancel button is set directly on the builder's alert params
                        alertDialog.setNegativeButton(R.string.cancel, cancelListener)
                        alertDialog.setPositiveButton(
                            R.string.confirm,
                            ConfirmSwitchListener(
                                activity
                            )
                        )
                        alertDialog.create().show()
                    }
                }

                return Unit
            }
        }
    }
}
