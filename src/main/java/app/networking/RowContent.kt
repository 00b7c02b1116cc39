/*
 * Packs several deferred actions into one callable, where the case index picks the action that
 * invoke runs and owner and argument are cast to the types that case expects. Case 0 posts an
 * attachments invalidation for a message's user. Case 1 removes a chan's configuration field from
 * a form. Case 2 forwards a value to a callback. Case 3 strips empty, enabled response inputs from
 * a poll form. Any other index builds an alias-to-element index from the JsonNames annotations of
 * a serial descriptor.
 */
package app.networking

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.PrescriberFormatted
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import poll.NewPollViewModel
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.formTransaction
import app.storage.Destination
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonNames
import poll.RemoveFieldsTransaction

class RowContent(val caseIndex: Int, val owner: Any, val argument: Any) : Function0<Any?> {
  /**
   * Any case index other than 0 to 3 falls through to the alias-index build.
   */
  override operator fun invoke(): Any? = when (caseIndex) {
    // Throws if the message has no user, because of the non-null assertion.
    0 -> {
      (owner as TeamWebSocketManager).searchListInvalidationBus.emit(Destination.AttachmentsUser((owner
          as TeamWebSocketManager).team.slug, (argument as Message).user!!))
      Unit
    }
    1 -> {
      val slug: String = (argument as Chan).slug
      // Nothing is removed when the form, the group or the chan's tagged field is missing.
      val group: Group? = (owner as PrilaTorViewModel).form?.getGroupByTag("configuration-chan-group")
      if (group != null) {
        val field: Field<*>? = (owner as PrilaTorViewModel).form?.getFieldByTag("configuration-chan-field-${slug}")
        if (field != null) group.removeField(field, true)
      }
      Unit
    }
    // The owner is called with the argument as its only parameter, and its result is returned.
    2 -> (owner as Function1<PrescriberFormatted, Unit>).invoke(argument as PrescriberFormatted)
    3 -> {
      val group: Group? = (owner as NewPollViewModel).form.getGroupByTag("response")
      if (group != null) {
        // Enabled input fields that are still empty
        val addedFields: List<Field<*>> = group.fields.filterIsInstance<InputField>()
            .filter { field: InputField -> field.isEnabled && field.value.isNullOrBlank() }
        (owner as NewPollViewModel).form.formTransaction(init = RemoveFieldsTransaction(ArrayList(addedFields),
            group, argument as InputField, owner as NewPollViewModel))
        // Editing stops only when the removal transaction has taken the argument field out of the
        // form.
        if (!(owner as NewPollViewModel).form.fields.value.contains(argument as InputField)) (owner
            as NewPollViewModel).form.stopEditing(true)
      }
      Unit
    }
    else -> {
      // Maps each alias to the index of the element that declared it, in insertion order.
      val strictMap: MutableMap<String, Int> = LinkedHashMap()
      val configuration: JsonConfiguration = (argument as Json).configuration
      val descriptor: SerialDescriptor = owner as SerialDescriptor
      for (i: Int in 0..<descriptor.elementsCount) {
        val aliases: List<JsonNames> = descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>()
        // Only the first JsonNames annotation on an element is read.
        val annotation: JsonNames? = aliases.firstOrNull()
        if (annotation != null) {
          val aliasNames: Array<out String>? = annotation.names
          if (aliasNames != null) {
            for (name: String in aliasNames) {
              val foundKind: String = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
              // A name claimed twice fails. For example, if element 0 lists 'id' and element 2
              // also lists 'id', the exception names both elements.
              if (strictMap.containsKey(name)) {
                throw SerializationException("The suggested name '${name}' for ${foundKind} ${descriptor.getElementName(i)} is already one of the names for ${foundKind}" +
                    " ${descriptor.getElementName(strictMap.getValue(name))} in ${descriptor}")
              }
              strictMap[name] = i
            }
          }
        }
      }
      // When no aliases were found, an empty map is returned instead of the built one.
      if (strictMap.isEmpty()) emptyMap() else strictMap
    }
  }
}
