package app.compose2

/** The directory home's state: whether the user administers the team, which shows the admin entries. */
data class AdminState(val isAdmin: Boolean = false)
