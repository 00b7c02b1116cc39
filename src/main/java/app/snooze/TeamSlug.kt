package app.snooze

/** A team's slug: the key of the per-team maps the snooze screen follows. */
typealias TeamSlug = String
