/*
 * View model behind the new-poll screen. It reads the destination MessageStoreKey from saved
 * state, builds a Moshi adapter for poll extras, and creates the form lazily through
 * NewPollFormBuilder. Response fields are added and removed through form transactions.
 * getNextResponseIndex limits how many fields the response group may hold, and createResponseField
 * gives each new field a unique tag from a shared counter. The chat hooks inherited from
 * BaseChatViewModel are stubbed to do nothing or to return null.
 */
package poll

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.core.AppUiState
import app.fields.MaxLengthRule
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import app.text.StringResource
import app.ui2.StateMachine
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import fr.syvator.app.ui.chat.poll.PollLoadState
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.formTransaction
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.fields.InputField
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

public class NewPollViewModel(
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    savedStateHandle: SavedStateHandle,
    userRepository: UserRepository,
    moshiBuilder: Moshi.Builder,
    router: Router,
    messageRepository: MessageRepository
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository),
    StateMachine<Unit> {
    public val repository: MessageRepository;

    public val key: MessageStoreKey;
    private val _formState = MutableStateFlow(Form())

    public val pollAdapter: JsonAdapter<IMessage.Extra.Poll>;

    public val loadingState: StateFlow<LoadingState> = MutableStateFlow(LoadingState()).asStateFlow()

    private val _errorState = MutableStateFlow<String?>(null)
    public val errorState: StateFlow<String?> = _errorState.asStateFlow()

    /**
     * The error snackbar the new-poll screen shows, null while there is none; the screen clears
     * it once the snackbar is done (SnackbarEventConsumer).
     */
    internal val errorStateFlow = MutableStateFlow<PlSnackbarEvent?>(null)

    /**
     * Created with no replay, so collectors that subscribe later do not receive load states
     * emitted before they subscribed.
     */
    internal val eventChannel = MutableSharedFlow<PollLoadState>()
    public val eventFlow: SharedFlow<PollLoadState> =
        eventChannel.asSharedFlow()

    /**
     * Deferred until form is first read, so NewPollFormBuilder runs only after construction has
     * finished. The default lazy mode is synchronized, so concurrent first reads build the form
     * only once.
     */
    private val formLazy = lazy { io.github.brarotro.kotoseform.dsl.form { NewPollFormBuilder(this@NewPollViewModel).invoke(this) } }

    /**
     * Starts at 1 and is incremented before each use, so the first response tag is "response-2".
     * Numbers are never reused, even after their field is removed.
     */
    private val responseIdCounter = AtomicInteger(1);

    init {
        this.repository = messageRepository;

        // The same checks as NewPollFragmentArgs.fromBundle, applied to the saved state. A missing
        // key, an unsupported key type and a null value each throw.
        if (!savedStateHandle.contains("key")) {
            throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
        }
        if (!Parcelable::class.java.isAssignableFrom(MessageStoreKey::class.java) &&
                !Serializable::class.java.isAssignableFrom(MessageStoreKey::class.java)) {
            throw UnsupportedOperationException(MessageStoreKey::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        this.key = savedStateHandle.get<MessageStoreKey>("key")
            ?: throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")

        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection. The builder passed
        // in is changed by this call, not copied.
        moshiBuilder.add(KotlinJsonAdapterFactory())

        val moshi = moshiBuilder.build();

        this.pollAdapter = moshi.adapter(IMessage.Extra.Poll::class.java);
    }

    /**
     * Events carry no data and are ignored.
     */
    override fun dispatch(event: Unit) {
    }

    override fun switchChat(
        key: TeamStoreKey,
        currentUser: FullUser,
        user: FullUser
    ) {
    }

    /**
     * This screen looks up no messages, so the lookup always gives null.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? {
        return null;
    }

    /**
     * Delegates to formLazy; the first read runs the form builder.
     */
    public val form: Form by formLazy;

    /**
     * Returns the slot after the last input field in the "response" group. It returns null when
     * the group is missing or holds more than 11 fields of any kind. Example: fields [label,
     * input, input, button] give 2 + 1 = 3. With no input field, indexOfLast gives -1, which falls
     * back to 0, so the result is 1.
     */
    public fun getNextResponseIndex(): Int? {
        val group = this.form.getGroupByTag("response");

        if (group != null) {
            if (group.fields.size <= 11) {
                val field = group.fields.indexOfLast { it is InputField }.takeIf { it != -1 } ?: 0
                return field + 1;
            }
        }
        return null;
    }

    /**
     * The "add a response" button: a new response field goes into the "response" group at the
     * slot getNextResponseIndex gives. Nothing is added while the group is absent or full.
     */
    public fun tryAddResponseField() {
        val index = getNextResponseIndex() ?: return
        val group = form.getGroupByTag("response") ?: return
        form.formTransaction { add(createResponseField(this@NewPollViewModel), group, index) }
    }

    companion object {
        /**
         * Builds a response input tagged "response-<n>" with the shared input appearance,
         * validation option ALWAYS and a 100-character cap. Its view draws it through
         * InputFieldWithPadding with a remove button.
         */
        public fun createResponseField(viewModel: NewPollViewModel): InputField {
            val responseNumber = viewModel.responseIdCounter.incrementAndGet();
            val fieldId = "response-$responseNumber"

            val field = InputField(
                tag = fieldId,
                label = StringResource(R.string.poll_response_placeholder),
                appearance = InputFieldAppearanceFactory
            );

            field.validationOption = ValidationOption.ALWAYS;

            field.addRule(MaxLengthRule(100))

            // The view captures both the field and the view model, so its remove button can find
            // the response group and start the removal transaction.
            field.view = { InputFieldWithPadding(field, viewModel)() }

            return field;
        }
    }

}
