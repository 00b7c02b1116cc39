/*
 * Holds the current nickname, if any, and a map of nicknames to slugs.
 */
package fr.syvator.app.domain.entities.chat

data class Nicknames(val current: String?, val nicknamesToSlug: Map<String, String>)
