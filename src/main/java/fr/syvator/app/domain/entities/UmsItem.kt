package fr.syvator.app.domain.entities

import java.util.Date

/**
 * One medical-share entry as a list shows it: the [slug] of the user it names and when it was
 * [created]. Serves app.forms.MultiCaseLambda kind 11, which labels it with the user's name (or
 * "@slug") and the creation date.
 */
data class UmsItem(val slug: String, val created: Date)
