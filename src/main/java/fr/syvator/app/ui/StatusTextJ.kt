package fr.syvator.app.ui

import image.decode.i
import app.util2.k_2
import el.q_2
import qk.f0_2
import w2.l0_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

class StatusTextJ(
  val text: String
) : q_2 {
  override fun g(
    itemScope: Any?,
    composer: Any?,
    changed: Any?
  ): Any {
    itemScope as i
    composer as k_2
    if (((changed as Number).toInt() and 0x11) == 16 && composer.v()) {
      composer.x()
    } else {
      // Only the style field differs from StatusTextG and StatusTextK; here it is j.
      val style: l0_2 = (composer.m(sk_2.a_5) as rk_2).j
      ti_2.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65534)
    }
    return f0_2.a
  }
}
