/*
 * Builds the sender label for a chat message. In directory mode, it composes annotated text from
 * text, tagged with a SenderKind name and a slug, and hands it with a FormSetupHandler to
 * k0.l0_2.a. Otherwise it shows displayAs.label as plain text, or nothing when there is no label.
 * Each branch sits between its own p1.K key and a p1.C call.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import app.chan.form.FormSetupHandler
import z0.ti_2

class SenderLabelContent(
    val isDirectory: Boolean,
    val displayAs: IMessage.DisplayAs?,
    val message: ChatMessage,
    val onReact: (String) -> Unit,
    val text: String
): (c1.k_2, Int) -> Unit {

    override fun invoke(p1: c1.k_2, p2: Int) {
        if ((p2 and 3) == 2 && p1.v()) {
            p1.x()
        } else {
            val n = this@SenderLabelContent.displayAs
            // Both dc and slug depend on n being a directory entity. A directory entity gives
            // DIRECTORY_ENTITY with its own slug; anything else, null included, gives PERSON with
            // message.sender.
            if (this@SenderLabelContent.isDirectory) {
                p1.K(868451581)
                val dc = if (n != null && n.isDirectoryEntity()) SenderKind.DIRECTORY_ENTITY else SenderKind.PERSON
                var slug: String? = null
                if (n != null && n.isDirectoryEntity()) {
                    n.slug.also { slug = it }
                } else {
                    slug = message.sender
                }
                p1.K(2106238171)
                val q = text
                val builder = w2.b_2.a_2()
                val aotVar =
                    w2.b0_2(
                            (p1.m(z0.g3_2.a_5) as z0.f3_2).a,
                            (p1.m(z0.sk_2.a_5) as z0.rk_2).k.a.b,
                            b3.d0_2.u,
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            65528
                    )
                val i = builder.i(aotVar)
                try {
                    builder.d(q)
                    // The annotation spans the whole text, from 0 to q.length, under the key
                    // dc.name.
                    builder.a(dc.name, slug ?: "", 0, q.length)
                } finally {
                    // builder.g(i) runs in finally, so it pairs with builder.i(aotVar) even if d
                    // or a throws.
                    builder.g(i)
                }

                val b = builder.j()
                p1.C()
                p1.K(2106260278)
                val z = p1.J(b)
                val p = onReact
                val z1 = z or p1.J(p)
                var o2 = p1.f()
                // A new FormSetupHandler is built from b and onReact and passed to p1.D when p1.J
                // flags either value or p1.f() returns c1.k_2.a_2.a. Otherwise the value from
                // p1.f() is reused.
                if (z1 || o2 == c1.k_2.a_2.a) {
                    o2 = FormSetupHandler(1, b, p)
                    p1.D(o2)
                }
                // The unchecked cast relies on the stored value always being the FormSetupHandler
                // built above.
                val l_ = o2 as Function1<Any?, Unit>
                p1.C()
                k0.l0_2.a(b, null, null, false, 0, 0, null, l_, p1, 0, 126)
                p1.C()
            } else if (n?.label != null) {
                p1.K(870007533)
                ti_2.b(
                        n.label, null, 0L,
                        0L, null, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, p1, 0, 0, 131070
                )
                p1.C()
            } else {
                p1.K(870065193)
                p1.C()
            }
        }
    }

}
