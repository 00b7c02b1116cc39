package app.sentry

import io.sentry.h3_2
import io.sentry.protocol.r_2
import io.sentry.s0_2
import z5.m_2

class SentryOptionsSetup : h3_2 {

    companion object {
        @JvmStatic
        fun logCounted(i: Int, name: String, msg: String) {
            m_2.f(
                msg,
                name + i
            )
        }
    }

    override fun d(options: s0_2) {
        options.d(r_2.n)
    }
}
