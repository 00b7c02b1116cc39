package chans

import fr.syvator.app.domain.entities.Chan

/** The member slugs a chan row counts (moderators and invitations left aside, as [count] does). */
fun chanMembers(chan: Chan): List<String> = chan.members
