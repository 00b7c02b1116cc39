/*
 * Composable header item that shows the channel information card and hands it the edit action from
 * the callbacks.
 */
package app.ui.chat

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.ui.chat.details.showChanInformationCard

@Composable
fun ChanDetailsHeaderItem(chan: FullChan, chanActions: ChatDetailsCallbacks2) {
    showChanInformationCard(chan, chanActions.editChan)
}
