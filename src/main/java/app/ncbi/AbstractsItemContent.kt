package app.ncbi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.Abstracts
import z0.ti_2

class AbstractsItemContent(private val items: List<Abstracts>) {
   @Composable
   operator fun invoke(scope: LazyItemScope, index: Int) {
      // Index must be below items.size, or the list lookup throws.
      val abstract = items[index]
      // The label is optional; without it only the body text shows.
      if (abstract.label != null) {
         ti_2.b(text = abstract.label, fontWeight = b3.d0_2.u)
      }
      ti_2.b(text = abstract.text)
   }
}
