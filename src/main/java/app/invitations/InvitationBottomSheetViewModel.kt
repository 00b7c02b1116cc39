/*
 * Backs an invitation bottom sheet. It reads a payload from saved state and lazily builds a form
 * by passing the payload's model, a full-width button appearance and save to prilaTor. On save it
 * turns the form's values into an updated chan or entity and emits it to collectors of
 * saveRequestsFlow. Because save reads form, calling it first also builds the form.
 */
package app.invitations

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.invitations.InvitationBottomSheetPayload
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.ui.form2.ResultValue

class InvitationBottomSheetViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Throws during construction if saved state has no payload entry, so the sheet must be opened
     * with one.
     */
    val payload =
        savedStateHandle.get<InvitationBottomSheetPayload>("payload")
            ?: throw kotlin.IllegalStateException("payload not found")

    /**
     * Has no replay and no buffer: with no collector an emitted value is dropped, otherwise emit
     * suspends until every collector has received it.
     */
    private val saveRequests = MutableSharedFlow<Parcelable>()
    val saveRequestsFlow: SharedFlow<Parcelable> = saveRequests.asSharedFlow()

    val form: Form by lazy {
        prilaTor(
            payload.model,
            {
                ButtonFieldAppearance.default()
                    .copy(width = ButtonFieldAppearance.ButtonWidth.FullWidth)
            },
            ::save,
        )
    }

    // Applies the form values to the edited chan or entity and publishes the result.
    fun save() {
        // Values are keyed by form field id. A missing or non-Boolean moderator value counts as
        // false.
        val members = form.allValues()
        val updated: Parcelable =
            when (val model = payload.model) {
                is ResultValue.ChanValue -> {
                    model.value.copy(
                        isModerator = members["chan-is-moderator"] as? Boolean ?: false,
                    )
                }

                is ResultValue.EntityValue -> {
                    // Roles follow a fixed order, so ticking user and admin gives ["user",
                    // "admin"], and ticking none gives an empty list.
                    model.value.copy(
                        roles =
                            buildList {
                                if (members["entity-is-user"] == true) {
                                    add("user")
                                }
                                if (members["entity-is-assistant"] == true) {
                                    add("assistant")
                                }
                                if (members["entity-is-admin"] == true) {
                                    add("admin")
                                }
                            },
                    )
                }
            }
        // Emission runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // collectors take the value.
        viewModelScope.launch {
            saveRequests.emit(updated)
        }
    }
}
