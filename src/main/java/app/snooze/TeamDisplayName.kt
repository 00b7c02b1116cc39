package app.snooze

import fr.syvator.app.domain.entities.Account

/** The name the snooze screen shows for a team: the team's name as the server gives it. */
val Account.TeamImpl.displayName: String get() = name
