/*
 * On a NavToHome event, pops the back stack down to the home route, keeping that destination
 * itself.
 */
package pelbevan.ui

import androidx.navigation.NavHostController
import app.chat.NavigationEvent

class NavigateHomeOnEnd(
    val navController: NavHostController,
) {

    suspend operator fun invoke(state: NavigationEvent) {
        when (state) {
            NavigationEvent.NavToHome -> navController.popBackStack("ok-chimio-home", false)
        }
    }
}
