/*
 * Form predicate that ignores its form and always returns the constructor's enabled flag.
 */
package app.snooze2

import io.github.brarotro.kotoseform.Form

class BooleanFormLambda(private val enabled: Boolean) : Function1<Form, Boolean> {
    override fun invoke(form: Form): Boolean {
        return this.enabled
    }
}
