package app.repository

suspend fun ApiAddContactContinuation.invoke() {
  // Only contacts cached for this team count; the same slug under another team is still added.
  val contacts = repository.dataSource.store.readAll().filter { (key, _) -> key.teamSlug == teamSlug }.values
  // The contact is already known for this team, nothing to add.
  if (contacts.any { it.slug == contactSlug }) {
    return
  }
  val store = repository.requireApi(teamSlug)
  store.addContact(contactSlug)
}

class ApiAddContactContinuation(val repository: ContactRepository, val teamSlug: String, val contactSlug: String) {}
