/*
 * Exposes ChanModule's raw String property as a reusable property reference.
 */
package fr.syvator.app.ui.chan.module

import fr.syvator.app.domain.entities.ChanModule
import kotlin.reflect.KProperty1

public object RawPropertyReference {
  public val rawProperty: KProperty1<ChanModule, String> = ChanModule::raw
}
