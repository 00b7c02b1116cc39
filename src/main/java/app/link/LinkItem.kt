package app.link

/** A link to open; serves app.support.ActionLambda kind 0, which opens [uri] with the UriHandler. */
data class LinkItem(val uri: String)
