/*
 * Hosts the share screen, drawing ShareScreenContent from the navigation args' share type, the
 * view model's UI state and its latest error. The view model's event flow is collected to close
 * the screen. A chosen ShareTarget is posted as fragment result "share" before the back stack is
 * popped. EmailOrPhoneRule lets a form group require at least one of its email or phone fields.
 */
package fr.syvator.app.ui.videoconferencing.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.ui2.collectInLaunchedEffect
import app.forms.HiltFragment
import app.forms.ChanSortSupplier
import io.github.brarotro.kotoseform.Form
import app.forms.VideoConferencingShareFragmentArgs
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.ValidationError
import io.github.brarotro.kotoseform.ValidationRule
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import app.flow.getNavigationController
import app.text.StringResource
import app.form.pager.AppTheme

class VideoConferencingShareFragment : HiltFragment() {
    private val args: VideoConferencingShareFragmentArgs by navArgs()
    internal val viewModel: VideoConferencingShareSearchViewModel by viewModels()
    /**
     * team and slug are read from the nested navigation args only on first access.
     */
    private val team by lazy { args.args.team }
    private val slug by lazy { args.args.slug }

    /**
     * The patient share form (name, e-mail or phone), built on first use by
     * app.forms.ChanSortSupplier kind 0; app.forms.ActionDispatcher kind 0 validates and sends it.
     */
    @Suppress("UNCHECKED_CAST")
    internal val shareLookup: Lazy<Form> = lazy(ChanSortSupplier(0, this) as () -> Form)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            val type = args.args.type
            setContent {
                val fragment = this@VideoConferencingShareFragment
                val shareSearchViewModel = viewModel
                // Called without an initial value, this form needs a StateFlow. Collection runs
                // only while the lifecycle is at least STARTED.
                val uiState = shareSearchViewModel.uiState.collectAsStateWithLifecycle().value
                val errorState = shareSearchViewModel.error
                // snackbarEvent stays null until the error flow first emits.
                val snackbarEvent = errorState.collectAsStateWithLifecycle(null).value
                val dispatch = shareSearchViewModel::dispatch
                val eventFlow = shareSearchViewModel.eventFlow
                // A navigation event (the shared conference was archived) closes this screen; a
                // picked target leaves through dismissWithResult.
                eventFlow.collectInLaunchedEffect { result ->
                    fragment.DismissSheetSuspendLambda(result)
                }
                AppTheme(false) {
                    ShareScreenContent(
                        type,
                        fragment,
                        snackbarEvent,
                        uiState
                    )
                }
            }

        }

    }

    /**
     * Hands the result to the parent screen and closes this one.
     */
    fun dismissWithResult(result: ShareTarget) {
        // bundleOf accepts the ShareTarget only if it is Parcelable or Serializable, and throws
        // IllegalArgumentException otherwise. The result is set before popping.
        parentFragmentManager.setFragmentResult("share", bundleOf("result" to result))
        // If no navigation controller is found, nothing is popped, though the result has already
        // been posted.
        getNavigationController()?.popBackStack()
    }


    object EmailOrPhoneError : ValidationError() {
        override val error = StringResource(R.string.validation_error_one_of_email_or_phone)
    }


    class EmailOrPhoneRule(private val group: io.github.brarotro.kotoseform.Group) :
        ValidationRule.Group(EmailOrPhoneError) {
        override fun isValid(): ValidationError? {
            // A missing field, or one that is not an InputField, counts as no email.
            val email = group.fields.firstOrNull { it.tag == "email" } as? InputField
            // The value must be a String or null; any other type fails this cast with
            // ClassCastException.
            val emailVal = email?.value as String?
            val phone = group.fields.firstOrNull { it.tag == "phone" } as? PhoneField
            val phoneVal = phone?.value as PhoneData?
            if (emailVal.isNullOrBlank() && phoneVal?.formatted.isNullOrBlank()) {
                // Both blank fails, e.g. email "  " with no phone field. A non-blank email or a
                // non-blank formatted phone alone is enough.
                return EmailOrPhoneError
            }
            return null
        }
    }
}
