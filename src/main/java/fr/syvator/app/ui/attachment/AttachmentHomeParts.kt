package fr.syvator.app.ui.attachment

import app.ui.attachment.AttachmentHomeFragmentArgs
import app.ui.attachment.ChatViewModel
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.search.SearchListIdentifier

/**
 * The attachments search list of the team of [args] (AttachmentHomeFragment's creation callback).
 */
fun SearchListViewModel.Factory.create(args: AttachmentHomeFragmentArgs): SearchListViewModel =
    create(args.team, null, null, SearchListIdentifier.Attachments)

/**
 * A click on an attachment's message, extra or reaction (AttachmentHomeFragment): opens the
 * message in its conversation ([ChatViewModel.routeMessage]).
 */
fun ChatViewModel.setTarget(message: ChatMessage) = routeMessage(message)
