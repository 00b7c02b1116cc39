@file:Suppress("UNUSED_TYPEALIAS_PARAMETER")

package app.datasource2

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow

/**
 * WrappingFlow's kind 0 upstream: the current user's flow, whose templates TemplatesFlowCollector
 * hands on; only collect is called. The type argument the caller names is not the element type.
 */
typealias FullUserFlow<T> = Flow<FullUser?>
