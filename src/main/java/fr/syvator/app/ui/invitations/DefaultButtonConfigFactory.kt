package fr.syvator.app.ui.invitations

import components.ButtonConfig

/**
 * Returns ButtonConfig.copyOf(base, null, 262142) built from a fresh ButtonConfig. instance is a
 * shared singleton.
 */
class DefaultButtonConfigFactory : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        (p2 as Number).toInt()
        composer.K(200551724)
        val base = ButtonConfig()
        ButtonConfig.Type.BUTTON
        val value = ButtonConfig.copyOf(base, null, 262142)
        composer.C()
        return value
    }

    companion object {
        @JvmField
        val instance = DefaultButtonConfigFactory()
    }
}
