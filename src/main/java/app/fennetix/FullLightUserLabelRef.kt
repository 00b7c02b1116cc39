/*
 * Exposes a user's label as a property reference, which also works as a function, for example as a
 * joinToString transform.
 */
package app.fennetix

import fr.syvator.app.domain.entities.FullLightUser
import kotlin.reflect.KProperty1

object FullLightUserLabelRef : KProperty1<FullLightUser, String> by FullLightUser::label
