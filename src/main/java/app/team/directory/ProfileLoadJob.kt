/*
 * Mirrors the observed user into the handler: each emission stores the user, fills the
 * professional form fields and copies the signature URL into the UI state, with collectLatest
 * cancelling unfinished work when a newer user arrives.
 */
package app.team.directory

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.team.directory.DeepLinkHandler.Kind as IdentifierType

class ProfileLoadJob(
  private val handler: DeepLinkHandler,
) {
  suspend fun run() {
    handler.userState.collectLatest { user ->
      handler.currentUser = user
      // A null user is still stored as currentUser, but the form and signature are left as they
      // were.
      if (user == null) return@collectLatest
      // valueOf throws if the stored type string names no Kind constant.
      val identifierType = user.professionalIdentifier?.type?.let { IdentifierType.valueOf(it) }
      handler.form.setValues(
        mapOf(
          "rpps-type" to identifierType?.key,
          "rpps-value" to user.professionalIdentifier?.value,
          "category" to user.profession.category,
          "profession" to user.profession,
          "speciality" to user.speciality,
          "professionTitle" to user.professionTitle,
        ),
      )
      handler.uiState.update {
        it.copy(signature = user.signatureUrl)
      }
    }
  }
}
