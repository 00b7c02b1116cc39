/*
 * Navigation options lambda that pops up to destinationId, handing the pop-up options to
 * FormConfigLambda with selector 2.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import app.ui.form.FormConfigLambda

class PopUpToLambda(private val destinationId: Int) : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.popUpTo(
            destinationId,
            { FormConfigLambda(2)(this) },
        )
    }
}
