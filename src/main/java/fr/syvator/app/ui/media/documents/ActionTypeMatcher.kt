/*
 * A predicate that is true only for DocumentAction instances, so null gives false.
 */
package fr.syvator.app.ui.media.documents

internal val ActionTypeMatcher: (Any?) -> Boolean = { it is DocumentAction }
