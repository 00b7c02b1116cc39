package usersearch

/** The user list's search action where the list itself does not search: does nothing. */
class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
