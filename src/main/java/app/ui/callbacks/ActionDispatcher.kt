/*
 * Dispatches a two-argument callback by kind: kind 0 renders PrescriptionItems for the list in
 * target, kind 1 renders DocumentsContent for the Resource in target, and any other kind handles
 * an OnBoardingAction for the OnBoardingActivity in target. For kinds 0 and 1 the first argument
 * must be a Composer; otherwise the arguments are a step index and the action. Contact import
 * reads the contacts, marks the step as loading through the view model, then launches the import
 * job in the view model scope.
 */
package app.ui.callbacks

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.flow.ContactsReader.loadContacts as readContacts
import documents.DocumentsContent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.ui.onboarding.ContactSyncCoroutine as ImportContactsJob
import fr.syvator.app.ui.onboarding.OnBoardingAction
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.onboarding.OnBoardingViewModel
import fr.syvator.app.ui.onboarding.navigateTo
import fr.syvator.app.ui.prescription.main.PrescriptionItems
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import results.Resource
import timber.log.Timber

/**
 * kind decides how invoke casts target and its arguments, so a kind paired with the wrong target
 * fails with ClassCastException.
 */
class ActionDispatcher(ignored: Int, val kind: Int, val target: Any?) : (Any?, Any?) -> Unit {

    constructor(activity: OnBoardingActivity) : this(0, 2, activity)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val composer = first as Composer
                val flags = 1
                val content: @Composable () -> Unit = { PrescriptionItems(target as List<*>) }
                (content as (Composer, Int) -> Unit)(composer, flags)
            }
            1 -> {
                val composer = first as Composer
                val flags = 1
                val content: @Composable () -> Unit = { DocumentsContent(target as Resource<*>) }
                (content as (Composer, Int) -> Unit)(composer, flags)
            }
            else -> {
                val index = first as Int
                val action = second as OnBoardingAction
                val activity = target as OnBoardingActivity
                if (action is OnBoardingAction.Navigate) {
                    OnBoardingActivity.navigateTo(activity, action.target)
                } else if (action == OnBoardingAction.ImportContacts) {
                    // Contacts are read before the step is checked, so they are loaded even when
                    // no import follows.
                    val contacts = readContacts(activity.contentResolver)
                    Timber.d("contact: $contacts")
                    val viewModel = activity.viewModel
                    val itemRef = Ref.ObjectRef<OnBoardingViewModel.OnboardingStep.ContactSync>()
                    // An index out of range or a step of another type gives null, and the action
                    // is then ignored.
                    val item = viewModel.viewState.value.steps.getOrNull(index) as? OnBoardingViewModel.OnboardingStep.ContactSync
                    if (item != null) {
                        itemRef.element = item
                        // Only start an import when none is running or done yet.
                        if (!item.loading && !item.synced) {
                            // The import needs the slug of the account's first public team;
                            // without an account, a public team or a slug, the step is not updated
                            // and no job starts.
                            val account = viewModel.accountStateHolder.account.value as Account?
                            val team = account?.teams?.firstOrNull { (it as Account.TeamImpl).public } as Account.TeamImpl?
                            val slug = team?.slug
                            if (slug != null) {
                                viewModel.updatePage(
                                    index,
                                    itemRef.element.copy(loading = true, error = null),
                                )
                                // viewModelScope ties the job to the view model's lifetime rather
                                // than the activity's.
                                viewModel.viewModelScope.launch {
                                    ImportContactsJob(viewModel, slug, contacts, itemRef, index).invoke()
                                }
                            }
                        }
                    }
                } else {
                    // Besides Navigate and ImportContacts, only OpenSettings is accepted; any
                    // other action throws NoWhenBranchMatchedException.
                    if (action != OnBoardingAction.OpenSettings) {
                        throw NoWhenBranchMatchedException()
                    }
                    // Opens the system app-details screen for the package named by the
                    // release_package_name resource, flagged to start in a new task.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.data = Uri.fromParts("package", activity.getString(R.string.release_package_name), null)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
