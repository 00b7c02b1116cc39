/*
 * State of a paged message list: the loaded messages, anchor messages, loading and error fields,
 * and which directions still have more to fetch.
 */
package fr.syvator.app.domain.entities

import results.AppError

interface IMessages {
    val direction: Direction?
    val error: AppError?
    val hasMore: HasMore
    val init: Boolean
    val lastReadMessage: IMessage?
    val loading: Boolean
    val messages: List<IMessage>
    val mostRecentMessage: IMessage?
    val oldestMessage: IMessage?

    enum class Direction(val raw: String) {
        AROUND("around"),
        AFTER("after"),
        BEFORE("before");
    }

    /**
     * Both flags default to false.
     */
    data class HasMore(val after: Boolean = false, val before: Boolean = false)
}
