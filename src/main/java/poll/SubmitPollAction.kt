/*
 * Submit handler for the new-poll form. It runs validation first; when any error comes back,
 * nothing else happens. With no errors, it reads the form values by tag and gathers every
 * "response-" value. It then builds a Poll extra along with its JSON and sends it as a message to
 * the view model's key. Finally it launches FormValuesEmitter in the view model's scope.
 */
package poll

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.ui.chat.poll.FormValuesEmitter
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

public class SubmitPollAction(private val receiver: NewPollViewModel) : () -> Unit {
     override fun invoke() {
        val form = receiver.form

        val validationErrors = form.validate()

        if (validationErrors.isEmpty()) {
            val values = form.allValues();

            // A missing or wrongly typed value becomes null here. The two flags below fall back to
            // false when null.
            val question = values["question"] as? String;

            val authorizeMultiplesResponses = values["authorizeMultiplesResponses"] as? Boolean;

            val isAnon = values["isAnon"] as? Boolean;

            val responses = mutableListOf<String>();

            // Responses keep the order in which the values map yields its keys. Null or non-string
            // entries are skipped.
            for (key in values.keys) {
                if (key.startsWith("response-")) {
                    val response = values[key] as? String;

                    if (response != null) {
                        responses.add(response)
                    }
                }
            }

            val endDateValue = values["endDate"] as? LocalDateTime;

            // The local end time is read in the device's time zone: 18:00 in a UTC+2 zone becomes
            // 16:00 UTC. With no end date, the poll has no expiry.
            var instant: Instant? = endDateValue?.let {
                it.atZone(ZoneId.systemDefault()).toInstant()
            }

            // Each response text becomes one Question, paired with an empty list.
            val poll = IMessage.Extra.Poll(
                allowMultiple = authorizeMultiplesResponses ?: false,
                expireAt = instant,
                questions = responses.map { IMessage.Extra.Poll.Question(it, emptyList()) },
                isAnonyme = isAnon ?: false
            )

            // The poll goes in twice, as JSON from pollAdapter and as the object itself; the
            // question text takes the second slot.
            val extra = IMessage.Extra(
                null,
                question,
                null,
                IExtra.Type.POLL,
                receiver.pollAdapter.toJson(poll),
                poll
            )

            val message = SendMessageRequest.Message(
                 extra = extra
            );

            // This call does not suspend, so the emitter below is launched as soon as it returns.
            receiver.repository.sendMessageAsync(receiver.key, message);

            receiver.viewModelScope.launch(block = FormValuesEmitter(receiver, null))
        }
    }
}
