package app.chat

import app.form.lambdas.ForwardingLambda
import app.prescription.home.SeriesEventAction
import fr.syvator.app.ui.chat.MessageModalInPayload
import recompose.RestartLambda
import androidx.compose.material3.TextKt

fun ActionRow(db: MessageActionType, onAction: (MessageActionType) -> Unit, composer: androidx.compose.runtime.Composer, k6: Int) {
    val k_ = composer.s(-648387133)
    // Bits 0-1 hold 4 or 2 for db and bits 4-5 hold 32 or 16 for onAction. For example, J true and
    // k false with k6 = 0 gives 4 | 16 = 20.
    val i = (if (k_.J(db)) 4 else 2) or k6 or (if (k_.k(onAction)) 32 else 16)
    // 0x13 masks bits 0, 1 and 4. The result is 18 only when db gave 2 and onAction gave 16, i.e.
    // 2 | 16.
    if ((i and 0x13) == 18 && k_.v()) {
        k_.x()
    } else {
        val d_ = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f)
        k_.K(-1344453692)
        // The SlugSync lambda is rebuilt when the db bits equal 4 or the onAction bits equal 32.
        // Otherwise the stored one from k_.f() is reused.
        var r7 = (if ((0xe and i) == 4) 1 else 0) or (if ((0x70 and i) == 32) 1 else 0)
        var o = k_.f()
        // androidx.compose.runtime.Composer.Companion.Empty is what k_.f() returns before anything was stored, so the first composition
        // always builds the lambda.
        if (r7 != 0 || o == androidx.compose.runtime.Composer.Companion.Empty) {
            o = SlugSync(0, onAction, db)
            k_.D(o)
        }
        val a_ = o as Function0<Unit>
        k_.T(false)
        val d_1 = androidx.compose.foundation.clickable(
            d_,
            false,
            null,
            a_,
            7
        )
        val d_3 = androidx.compose.foundation.layout.PaddingKt.padding(d_1, 16f)


        val z1_ = androidx.compose.foundation.layout.rowMeasurePolicy(
            androidx.compose.foundation.layout.Arrangement.SpaceBetween(16f),
            androidx.compose.ui.Alignment.Companion.CenterVertically,
            k_,
            54
        )
        val i3 = k_.P
        val b_2 = k_.P()
        val d_4 = androidx.compose.ui.materializeModifier(d_3, k_)


        val b_5 = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (k_.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        k_.u()
        if (k_.O) {
            k_.y(b_5)
        } else {
            k_.B()
        }
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, z1_)
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, b_2)
        val g = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (k_.O || k_.f() != i3) {
            t.b_2.a(i3, k_, i3, g)
        }
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, d_4)
        // The icon comes from db.iconRes and the label from db.labelRes. Each MessageActionType
        // must supply both.
        androidx.compose.material3.IconKt.Icon(androidx.compose.ui.res.painterResource(db.iconRes, 0, k_), null, null, 0L, k_, 48, 12)
        TextKt.Text(
            app.chan.form.StringResources.stringOf(k_, db.labelRes), null,
            0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0,
            0, null, k_, 0, 0, 131070
        )
        k_.T(true)
    }

    // Reruns go through ChatBottomBarContent with the same db, onAction and k6.
    k_.V()?.let { scopeUpdateScope ->
        scopeUpdateScope.d = ChatBottomBarContent(db, onAction, k6)
    }
}

fun MessageModal(
    payload: MessageModalInPayload,
    canReply: Boolean,
    react: (String) -> Unit,
    action: (MessageActionType) -> Unit,
    composer: androidx.compose.runtime.Composer,
    changed: Int
) {
    val k_ = composer.s(858080346)
    // Flags: payload 4/2, canReply 32/16, react 256/128, action 2048/1024. 0x493 is 1171
    // (1+2+16+128+1024), and 1170 means every parameter gave its lower value.
    val i1 = changed or (if (k_.J(payload)) 4 else 2) or (if (k_.c(canReply)) 32 else 16) or
            (if (k_.k(react)) 256 else 128) or (if (k_.k(action)) 2048 else 1024)
    if ((i1 and 0x493) == 1170 && k_.v()) {
        k_.x()
    } else {
        // An archived message offers only Copy. The order built here is the order handed to
        // ChatMessageListContent.
        val b1 = buildList<MessageActionType> {
            if (payload.isArchived) {
                add(MessageActionType.Copy)
            } else {
                addAll(payload.observationItems)
                add(MessageActionType.Copy)
                if (canReply) {
                    add(MessageActionType.Reply)
                }
                if (payload.canShare) {
                    add(MessageActionType.Share)
                }
                // Pin or UnPin appears only while payload.pin (the pin's reminder) is null. With a reminder set,
                // neither is added.
                if (payload.pin == null) {
                    if (payload.isPinned) add(MessageActionType.UnPin) else add(
                        MessageActionType.Pin
                    )
                }
                if (canReply) {
                    add(MessageActionType.Reminder)
                }
                if (payload.canDelete) {
                    add(MessageActionType.Delete)
                }
            }
        }
        val d_ = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f)
        k_.K(199692598)
        // canReply has no bit test here. Its effect reaches the lambda only through b1, which
        // depends on it and is checked by k_.k(b1).
        val z2 = ((i1 and 0xe) == 4) or ((i1 and 0x380) == 256) or k_.k(b1) or ((i1 and 0x1c00) == 2048)
        var o2 = k_.f()
        if (z2 || o2 == androidx.compose.runtime.Composer.Companion.Empty) {
            o2 = ChatMessageListContent(payload, b1, react, action)
            k_.D(o2)
        }
        val l_3 = o2 as Function1<Any?, Unit>
        k_.T(false)
        androidx.compose.foundation.lazy.LazyColumn(
            d_,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            l_3,
            k_,
            6,
            254
        )
    }
    k_.V()?.let { scopeUpdateScope ->
        scopeUpdateScope.d = MessageModalRestart(payload, canReply, react, action, changed)
    }
}


fun ReactionsRow(onReact: (String) -> Unit, composer: androidx.compose.runtime.Composer, k6: Int) {

    val k_ = composer.s(1705391446)
    val i = (if (k_.k(onReact)) 4 else 2) or k6
    if ((i and 3) != 2 || !k_.v()) {

        // Codes keep their given order, and duplicates are not removed.
        val o = EmojiPatterns.featuredCodes

        val r0: MutableList<String> = ArrayList()
        for (codePoint in o) {
            var str: String? = null
            try {
                // For example, "1F600" gives 0x1F600, which is above 0xFFFF, so toChars returns a
                // surrogate pair and str has length 2.
                str = String(Character.toChars(codePoint.toInt(16)))
            } catch (th2: Exception) {
                // codes that are not valid hexadecimal code points are left out
            }
            if (str != null) r0.add(str)
        }
        val d_ = androidx.compose.foundation.layout.PaddingKt.padding(
            androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1f), 8f
        )
        val z1_ = androidx.compose.foundation.layout.rowMeasurePolicy(
            androidx.compose.foundation.layout.Arrangement.SpaceBetween,
            androidx.compose.ui.Alignment.Companion.Top,
            k_,
            6
        )
        val hashCode = k_.P
        val b_2 = k_.P()
        val d_32 = androidx.compose.ui.materializeModifier(d_, k_)
        val b_5 = androidx.compose.ui.node.ComposeUiNode.Companion.Constructor
        if (k_.a !is androidx.compose.runtime.Applier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        k_.u()
        if (k_.O) {
            k_.y(b_5)
        } else {
            k_.B()
        }
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetMeasurePolicy, z1_)
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetResolvedCompositionLocals, b_2)
        val g = androidx.compose.ui.node.ComposeUiNode.Companion.SetModifier
        if (k_.O || k_.f() != hashCode) {
            t.b_2.a(hashCode, k_, hashCode, g)
        }
        androidx.compose.runtime.Updater.set(k_, androidx.compose.ui.node.ComposeUiNode.Companion.SetCompositeKeyHash, d_32)
        k_.K(2116737321)
        val size = r0.size
        var i2 = 0
        while (i2 < size) {
            val n1 = r0[i2]
            // n1 and n2 are the same element. n1 keys the cached lambda and n2 is the text shown.
            val n2 = r0[i2]
            k_.K(2116741581)
            // The per-item lambda is rebuilt when the onReact bits equal 4 or k_.J(n1) holds.
            var r5 = (if ((0xe and i) != 4) false else true) or k_.J(n1)
            var o2 = k_.f()
            if (r5 || o2 == androidx.compose.runtime.Composer.Companion.Empty) {
                o2 = SeriesEventAction(3, onReact, n1)
                k_.D(o2)
            }
            val a_2 = o2 as Function0<Unit>
            k_.T(false)
            androidx.compose.material3.IconButton(
                a_2,
                null,
                false,
                null,
                androidx.compose.runtime.internal.rememberComposableLambda(-1199405127, { k_1: androidx.compose.runtime.Composer, changed1: Int ->
                    if ((changed1 and 3) == 2 && k_1.v()) {
                        k_1.x()
                    } else {
                        val j = androidx.compose.ui.unit.sp(24)
                        TextKt.Text(
                            n2, null,
                            0L, j, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, k_1, 3072, 0, 131062
                        )
                    }
                    Unit
                }, k_),
                k_,
                196608,
                30
            )
            i2++
        }
        k_.T(false)
        k_.T(true)


    } else {
        k_.x()
    }
    k_.V()?.let { xxx ->
        xxx.d = RestartLambda(k6, 1, onReact)
    }
}


/**
 * Returns null for every input.
 */
object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

}

class ReactionsItemContent(
    val onReact : (String) -> Unit
): (androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(e: androidx.compose.foundation.lazy.LazyItemScope, k3: androidx.compose.runtime.Composer, p: Int) {
        if ((p and 17) == 16 && k3.v()) {
            k3.x()
        } else {
            k3.K(1710066716)
            val l_ = onReact
            val equals = k3.J(l_)
            var o = k3.f()
            if (equals || o == androidx.compose.runtime.Composer.Companion.Empty) {
                o = ForwardingLambda(1, l_)
                k3.D(o)
            }
            val l_2 = o as Function1<String, Unit>
            k3.C()
            ReactionsRow(l_2, k3, 0)
        }
    }

}

class ActionIndexLambda(
    val contentType: NullLambda,
    val actions: List<MessageActionType>,
) : (Int) -> Any? {
    /**
     * Always returns null. actions.get(p1) still throws for an index outside the list.
     */
    override fun invoke(p1: Int): Any? {
        actions.get(p1)
        return null
    }
}


class ActionItemContent(
    val actions: List<MessageActionType>,
    val onAction: (MessageActionType) -> Unit,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(c2: androidx.compose.foundation.lazy.LazyItemScope, index: Int, k3: androidx.compose.runtime.Composer, p: Int) {
        val p1 = if ((p and 6) == 0) (if (k3.J(c2)) 4 else 2) or p else p
        // 0x93 masks 1, 2, 16 and 128. The value 146 (2+16+128) means c2 and index both gave their
        // lower flag.
        if (((if ((p and 0x30) == 0) p1 or (if (k3.h(index)) 32 else 16) else p1) and 0x93) == 146 && k3.v()) {
            k3.x()
        } else {
            val db = actions[index]
            k3.K(1472541154)
            ActionRow(db, onAction, k3, 0)
            k3.C()
        }
    }

}
