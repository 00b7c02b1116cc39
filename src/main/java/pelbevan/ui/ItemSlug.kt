package pelbevan.ui

/**
 * The slug of a user or an item of an ok-chimio action: a set of them takes a typed text as one
 * more slug (AggregatedUsersFilter), so it is the text itself.
 */
typealias ItemSlug = String
