package app.sentry

import io.sentry.ScopeCallback
import io.sentry.protocol.r_2
import io.sentry.IScope
import z5.m_2

class SentryOptionsSetup : ScopeCallback {

    companion object {
        @JvmStatic
        fun logCounted(i: Int, name: String, msg: String) {
            m_2.f(
                msg,
                name + i
            )
        }
    }

    override fun d(options: IScope) {
        options.d(r_2.n)
    }
}
