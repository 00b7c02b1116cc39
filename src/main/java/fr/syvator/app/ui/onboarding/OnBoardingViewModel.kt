package fr.syvator.app.ui.onboarding

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.AccountStateHolder
import app.flow.ContactsReader
import app.repository.ContactRepository
import cordova.OnBoardingStepType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * State of the onboarding pager. OnBoardingActivity fills [mutableViewState] with the steps to show
 * and reports the granted permissions; each step is completed once its permission is granted (or,
 * for the contact sync, once the sync was asked), then the pager moves on, and the activity
 * finishes when no step is left to complete.
 */
class OnBoardingViewModel(
    application: Application,
    /** The team's contacts API, through which ContactSyncCoroutine sends the phone's contacts. */
    internal val sessionTeamStore: ContactRepository,
    internal val accountStateHolder: AccountStateHolder,
) : AndroidViewModel(application) {

    enum class Permission { READ_CONTACTS, POST_NOTIFICATION, ACCESS_NOTIFICATION_POLICY, WRITE_EXTERNAL_STORAGE }

    sealed class OnboardingStep {
        abstract val isCompleted: Boolean

        /** A blocking step must be completed before the user can leave it. */
        open val isBlocking: Boolean get() = false

        data object Welcome : OnboardingStep() {
            override val isCompleted: Boolean get() = true
        }

        data class Notification(
            val postNotificationGranted: Boolean,
            val notificationPolicyGranted: Boolean,
        ) : OnboardingStep() {
            override val isCompleted: Boolean get() = postNotificationGranted && notificationPolicyGranted
        }

        data class ContactSync(
            val loading: Boolean,
            val permissionGranted: Boolean,
            val synced: Boolean,
            val refused: Boolean,
            val error: String?,
        ) : OnboardingStep() {
            override val isCompleted: Boolean get() = synced || refused
        }

        data class WritePermission(val granted: Boolean) : OnboardingStep() {
            override val isCompleted: Boolean get() = granted
        }
    }

    data class ViewState(val loading: Boolean, val steps: List<OnboardingStep>)

    sealed class Effect {
        data object Finish : Effect()
        data class ScrollPage(val direction: Int) : Effect()
        data class RequestPermission(val permission: Permission) : Effect()
    }

    data class RefusedPermission(val permission: Permission)

    sealed class Action {
        /** Moves the pager by [direction] pages (1 forward, -1 back). */
        data class Back(val direction: Int) : Action()
        data class AddRefusedPermission(val refusedPermission: RefusedPermission) : Action()
    }

    /** Which steps to show, and which were completed before (kept in the app's preferences). */
    class Config(context: Context) {
        private val preferences = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

        val stepPreferences = StepPreferences()

        inner class StepPreferences {
            fun isCompleted(type: OnBoardingStepType): Boolean = preferences.getBoolean(type.key, false)

            fun setCompleted(type: OnBoardingStepType) {
                preferences.edit().putBoolean(type.key, true).apply()
            }
        }

        /** Runtime notification permission exists from API 33. */
        fun showNotificationStep(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

        fun showContactSyncStep(): Boolean = true

        /** WRITE_EXTERNAL_STORAGE is only asked from API 23 to API 28. */
        fun showWritePermissionStep(): Boolean = Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P
    }

    val config = Config(application)

    var grantedPermissions: List<Permission> = emptyList()

    val mutableViewState = MutableStateFlow(ViewState(true, emptyList()))
    val viewState: StateFlow<ViewState> = mutableViewState.asStateFlow()

    private val effectChannel = Channel<Effect>(Channel.BUFFERED)
    val effects: Flow<Effect> = effectChannel.receiveAsFlow()

    val actions = MutableSharedFlow<Action>()

    private val askedPermissions = mutableSetOf<Permission>()

    init {
        viewModelScope.launch {
            actions.collect { action ->
                when (action) {
                    is Action.Back -> effectChannel.send(Effect.ScrollPage(action.direction))
                    is Action.AddRefusedPermission -> if (action.refusedPermission.permission == Permission.READ_CONTACTS) {
                        updateSteps { step -> if (step is OnboardingStep.ContactSync) step.copy(loading = false, refused = true) else step }
                    }
                }
            }
        }
    }

    fun notificationStep(): OnboardingStep = OnboardingStep.Notification(
        grantedPermissions.contains(Permission.POST_NOTIFICATION),
        grantedPermissions.contains(Permission.ACCESS_NOTIFICATION_POLICY),
    )

    fun markPermissionAsked(permission: Permission) {
        askedPermissions.add(permission)
    }

    fun isPermissionAsked(permission: Permission): Boolean = permission in askedPermissions

    /** Recomputes every step from [granted]; moves on when the current steps are all done. */
    fun updateGrantedPermissions(granted: List<Permission>) {
        grantedPermissions = granted
        updateSteps { step ->
            when (step) {
                is OnboardingStep.Notification -> notificationStep()
                is OnboardingStep.ContactSync -> step.copy(permissionGranted = granted.contains(Permission.READ_CONTACTS))
                is OnboardingStep.WritePermission -> step.copy(granted = granted.contains(Permission.WRITE_EXTERNAL_STORAGE))
                OnboardingStep.Welcome -> step
            }
        }
        finishWhenDone()
    }

    /** Closes the onboarding once the activity's steps are all completed. */
    private fun finishWhenDone() {
        val steps = viewState.value.steps
        if (steps.isNotEmpty() && steps.all { it.isCompleted }) {
            config.stepPreferences.setCompleted(OnBoardingStepType.WELCOME)
            effectChannel.trySend(Effect.Finish)
        }
    }

    fun onEffect(effect: OnBoardingEffect) {
        when (effect) {
            is OnBoardingEffect.AskPermission -> effectChannel.trySend(Effect.RequestPermission(effect.permission))
            OnBoardingEffect.NavigateToCordovaNotificationSettings ->
                effectChannel.trySend(Effect.RequestPermission(Permission.ACCESS_NOTIFICATION_POLICY))
            OnBoardingEffect.SyncContacts -> {
                if (!grantedPermissions.contains(Permission.READ_CONTACTS)) {
                    effectChannel.trySend(Effect.RequestPermission(Permission.READ_CONTACTS))
                } else {
                    contactSync()
                }
            }
        }
    }

    /**
     * Reads the phone's contacts and sends them to the account's public team (ContactSyncCoroutine),
     * the contact step loading meanwhile; once synced, the pager moves on. Nothing while a sync runs,
     * once synced, or without a public team.
     */
    private fun contactSync() {
        val index = viewState.value.steps.indexOfFirst { it is OnboardingStep.ContactSync }
        val step = viewState.value.steps.getOrNull(index) as? OnboardingStep.ContactSync ?: return
        if (step.loading || step.synced) return
        val slug = accountStateHolder.account.value?.teams?.firstOrNull { it.`public` }?.slug ?: return
        val contacts = ContactsReader.loadContacts(getApplication<Application>().contentResolver)
        updatePage(index, step.copy(loading = true, error = null))
        viewModelScope.launch {
            ContactSyncCoroutine(this@OnBoardingViewModel, slug, contacts, Ref.ObjectRef(), index).invoke()
            if ((viewState.value.steps.getOrNull(index) as? OnboardingStep.ContactSync)?.synced == true) {
                effectChannel.trySend(Effect.ScrollPage(1))
                finishWhenDone()
            }
        }
    }

    /** Puts [page] in place of the step at [index]. */
    fun updatePage(index: Int, page: OnboardingStep) {
        mutableViewState.update { state ->
            state.copy(steps = state.steps.mapIndexed { i, step -> if (i == index) page else step })
        }
    }

    /** Whether the view state holds a step at [index]. */
    fun isItemLoaded(index: Int): Boolean = index in viewState.value.steps.indices

    /** The step at [index] with its permission read again from the granted ones; null past the list. */
    fun refreshedPage(index: Int): OnboardingStep? = when (val step = viewState.value.steps.getOrNull(index)) {
        is OnboardingStep.ContactSync -> step.copy(permissionGranted = grantedPermissions.contains(Permission.READ_CONTACTS))
        else -> step
    }

    private fun updateSteps(transform: (OnboardingStep) -> OnboardingStep) {
        mutableViewState.update { state -> state.copy(steps = state.steps.map(transform)) }
    }
}
