/*
 * When run on a scope, the callback sets the scope's replay id to SentryId.EMPTY_ID.
 */
package app.sentry

import io.sentry.ScopeCallback
import io.sentry.protocol.SentryId
import io.sentry.IScope
import androidx.media3.common.util.Log

class SentryOptionsSetup : ScopeCallback {

    companion object {
        /**
         * msg is the log tag, and the message is name with i appended; for example, name "retry"
         * and i 3 log "retry3".
         */
        @JvmStatic
        fun logCounted(i: Int, name: String, msg: String) {
            Log.w(
                msg,
                name + i
            )
        }
    }

    override fun run(options: IScope) {
        options.setReplayId(SentryId.EMPTY_ID)
    }
}
