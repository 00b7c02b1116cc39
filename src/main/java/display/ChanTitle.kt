package display

import app.text.StringResource
import fr.syvator.app.domain.entities.IChan

/** The title a chan is shown under (lists, toolbar): its name. */
fun chanTitle(chan: IChan): StringResource = StringResource(chan.name)
