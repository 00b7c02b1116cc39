package app.chat

import androidx.compose.runtime.State
import java.util.concurrent.atomic.AtomicInteger

/**
 * What [SwitchableAction]'s kind 1 reads to tell the chat list's [RecentMessageChanged]: the most
 * recent message now ([current]) and at the last look ([previous]), and the count that numbers each
 * result ([counter], advanced at every call).
 */
class RecentMessageTracker(
    val current: State<*>,
    val previous: State<*>,
    val counter: AtomicInteger,
)
