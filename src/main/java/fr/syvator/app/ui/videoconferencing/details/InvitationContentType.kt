package fr.syvator.app.ui.videoconferencing.details

/**
 * The content type of the invitation row at an index: the class of the invitation there, so rows
 * of one kind share compositions. Serves app.support.DetailsLazyColumnContent.
 */
data class InvitationContentType(val invitations: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = invitations[index].javaClass
}
