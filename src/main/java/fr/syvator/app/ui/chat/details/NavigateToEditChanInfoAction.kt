/*
 * Opens the edit-channel screen from chat details. It passes the current chat's team and slug,
 * read from the fragment's arguments, as bundle strings under the keys team and slug.
 */
package fr.syvator.app.ui.chat.details

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import fr.syvator.app.R

class NavigateToEditChanInfoAction(private val receiver: ChatDetailsFragment) {
    fun navigateToEditChanInfo() {
        val navController = receiver.findNavController()
        val team = receiver.chatArgs.team
        val slug = receiver.chatArgs.slug
        val bundle = Bundle()
        bundle.putString("team", team)
        bundle.putString("slug", slug)
        navController.navigate(R.id.action_chat_details_fragment_to_editChanInfoFragment, bundle, null)
    }
}
