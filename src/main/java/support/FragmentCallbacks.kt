/*
 * bind gives a FormCallback the target as a PlaybackTarget, with the flags and the owner's events;
 * d passes the target fragment's class name to the scope. Both cast their fields and throw if the
 * types differ.
 */
package support

import events.ListenerRegistry
import fragments.ScreenFragment
import io.sentry.h3_2
import io.sentry.s0_2
import player.PlaybackTarget
import util.Flags

class FragmentCallbacks(
    val owner: Any,
    val target: Any
) : ListenerRegistry.IterationEvent<FormCallback>, h3_2
{
    override fun bind(item: FormCallback, flags: Flags)
    {
        item.onEvents(target as PlaybackTarget, FormCallback.Success(flags, (owner as EventCollector).events))
    }

    override fun d(scope: s0_2)
    {
        val fragment = target as ScreenFragment
        // canonicalName is null for anonymous and local classes, so simpleName is used for them.
        scope.u(fragment.javaClass.canonicalName ?: fragment.javaClass.simpleName)
    }
}
