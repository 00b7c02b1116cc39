package app.search

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.util2.a4_2
import fr.syvator.app.R
import app.chan.form.ComposeStrings
import z0.k8_2
import z0.rk_2
import z0.sk_2
import z0.ti_2

@OptIn(InternalComposeApi::class)
object PaginationComposables {
    @JvmField
    val LoadingItemContent: ComposableLambda = composableLambdaInstance(
        -566064752,
        false,
        { _: d0.e_2, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                LoadingIndicators.LoadingIndicator(0.0f, composer, 0)
            }
        }
    )

    /**
     * Label text followed by an arrow that depends on layout direction, both emitted into one
     * layout node.
     */
    @JvmField
    val LoadNextPageButton: ComposableLambda = composableLambdaInstance(
        -332732897,
        false,
        { _: c0.a2_2, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val alignment = o1.b_2.a_2.k
                val modifier = Modifier
                val measurePolicy = c0.x1_2.b(c0.c_2.a, alignment, composer, 48)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = androidx.compose.ui.c_2.c(modifier, composer)
                val factory = n2.e_2.a_2.b_5
                if (composer.applier !is Applier<*>) {
                    va.a_2.c()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                a4_2.a(composer, n2.e_2.a_2.f, measurePolicy)
                a4_2.a(composer, n2.e_2.a_2.e_4, localMap)
                val setCompositeKeyHash = n2.e_2.a_2.g
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    dg.a_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                a4_2.a(composer, n2.e_2.a_2.d_4, materialized)
                // The text is emitted before the icon, so the label always precedes the arrow in
                // the node.
                ti_2.b(
                    ComposeStrings.stringResource(composer, R.string.search_list_load_next_page_label),
                    null, 0L, 0L, null, null, null, 0L, h3.h_2(3), 0L, 0, false, 0, 0,
                    (composer.consume(sk_2.a_5) as rk_2).m,
                    composer, 0, 0, 65022
                )
                // The arrow follows the layout direction
                val ordinal = composer.consume(o2.y1_2.l_3).ordinal
                // Ordinal 0 picks ArrowRight and 1 picks ArrowLeft. Any other ordinal throws, so a
                // new direction value needs its own branch.
                var icon: b2.d_2?
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    icon = t0.b_2.a
                    // Built on first use and stored in t0.b_2.a. Later compositions reuse that
                    // vector instead of rebuilding the path.
                    if (icon == null) {
                        val builder = b2.d_2.a_2(
                            "AutoMirrored.Filled.ArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val fillType = b2.n_2.a
                        val fill = v1.v2_2(v1.r0_2.b)
                        val pathNodes = ArrayList<b2.g_2>(32)
                        pathNodes.add(b2.g_2.f_2(14.0f, 7.0f))
                        pathNodes.add(b2.g_2.m_2(-5.0f, 5.0f))
                        pathNodes.add(b2.g_2.m_2(5.0f, 5.0f))
                        pathNodes.add(b2.g_2.s_2(7.0f))
                        pathNodes.add(b2.g_2.b_2.c)
                        b2.d_2.a_2.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        t0.b_2.a = icon
                    }
                } else {
                    icon = t0.c_2.a
                    // Same first-use caching as above, stored in t0.c_2.a.
                    if (icon == null) {
                        val builder = b2.d_2.a_2(
                            "AutoMirrored.Filled.ArrowRight", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96
                        )
                        val fillType = b2.n_2.a
                        val fill = v1.v2_2(v1.r0_2.b)
                        val pathNodes = ArrayList<b2.g_2>(32)
                        pathNodes.add(b2.g_2.f_2(10.0f, 17.0f))
                        pathNodes.add(b2.g_2.m_2(5.0f, -5.0f))
                        pathNodes.add(b2.g_2.m_2(-5.0f, -5.0f))
                        pathNodes.add(b2.g_2.r_2(10.0f))
                        pathNodes.add(b2.g_2.b_2.c)
                        b2.d_2.a_2.a(builder, pathNodes, fill, 1.0f, 2, 1.0f)
                        icon = builder.b()
                        t0.c_2.a = icon
                    }
                }
                k8_2.b(icon, null, null, 0L, composer, 48, 12)
                composer.endNode()
            }
        }
    )

    @JvmField
    val LoadNextPageButtonPreview: ComposableLambda = composableLambdaInstance(
        -1168246717,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The preview draws only an icon, not the label or the layout node.
                k8_2.b(v0.m_2.a(), null, null, 0L, composer, 48, 12)
            }
        }
    )
}
