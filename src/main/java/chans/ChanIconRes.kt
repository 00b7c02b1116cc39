package chans

import androidx.annotation.DrawableRes
import fr.syvator.app.domain.entities.Chan

/** The icon a chan row shows: the chan's type icon (globe when public, padlock otherwise). */
@DrawableRes
fun chanIconRes(chan: Chan): Int = chan.iconDrawableRes
