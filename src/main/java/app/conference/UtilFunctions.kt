/*
 * Collects stateless helpers: two floats packed into one Long, read back by scaleSizeBy in the
 * same layout; carry-less GF(2) polynomial arithmetic built on highestBitIndex; descriptor and
 * parameter helpers; composer-driven shimmer state; a semantics node walk; and small throw and log
 * helpers.
 */
package app.conference

import android.content.res.Resources
import app.chan.form.sizeOf
import io.sentry.ILogger
import io.sentry.SentryLevel
import kotlinx.coroutines.CoroutineScope
import module.CoroutineHelpers

fun packFloatPair(x: Float, y: Float): Long {
    val xBits = x.toRawBits().toLong()
    val yBits = y.toRawBits().toLong()
    // x fills the high 32 bits and y the low 32. The mask stops y's sign-extended upper bits, set
    // for example by -1f, from overwriting x.
    return (xBits shl 32) or (yBits and 0xFFFFFFFFL)
}

/**
 * Builds one new parameter per old one for newOwner. Index, annotations and name come from the old
 * parameter, and the type comes from the same position in newValueParameterTypes.
 */
fun copyParametersWithOwner(
    newValueParameterTypes: List<kn.c0_2>,
    oldValueParameters: List<ul.c1_2>,
    newOwner: ul.u_2
): ArrayList<xl.a1_2> {
    newValueParameterTypes.size
    oldValueParameters.size
    // zip stops at the shorter list, so with unequal sizes the extra entries are dropped without
    // an error.
    val pairs = newValueParameterTypes.zip(oldValueParameters)
    val result = ArrayList<xl.a1_2>(pairs.size)
    for ((newType, oldParameter) in pairs) {
        result.add(
            xl.a1_2(
                newOwner, null, oldParameter.index, oldParameter.annotations, oldParameter.name,
                newType, oldParameter.r0(), oldParameter.Z(), oldParameter.W(),
                if (oldParameter.h0() != null) an.b_2.j(newOwner).n().f(newType) else null,
                oldParameter.i()
            )
        )
    }
    return result
}

/**
 * Counts right shifts until the value reaches zero. For example 5 gives 2, 1 gives 0 and 0 gives
 * -1, and any negative value gives 31 because ushr shifts in zeros.
 */
fun highestBitIndex(value: Int): Int {
    var count = -1
    var v = value
    while (v != 0) {
        v = v ushr 1
        count++
    }
    return count
}

/**
 * Keeps index unless key is non-null, a() is non-zero, and either index is at or past a() or
 * e(index) differs from key. In that case c(key) is used, and a result of -1 falls back to index.
 */
fun resolveIndex(index: Int, itemProvider: f0.f0_2, key: Any?): Int {
    if (key != null && itemProvider.a() != 0 && (index >= itemProvider.a() || key != itemProvider.e(index))) {
        val found = itemProvider.c(key)
        if (found != -1) {
            return found
        }
    }
    return index
}

fun pl.f_2.countValueArguments(): Int = a().size

/**
 * Climbs supertypes recursively: it returns R() of the first qualifying class when that is an
 * hm.e0_2, and otherwise repeats on that class. It returns null once no supertype qualifies.
 */
fun findContainingPackageFragment(classDescriptor: ul.e_2): hm.e0_2? {
    // First supertype that is a class or enum class, skipping Any
    val superClass = classDescriptor.defaultType.L0().d().firstNotNullOfOrNull { supertype ->
        if (rl.j_2.x(supertype))
            null
        else {
            val descriptor = supertype.L0().o()
            if (wm.g_2.n(descriptor, ul.f_2.CLASS) ||
                wm.g_2.n(descriptor, ul.f_2.ENUM_CLASS)
            )
                descriptor as ul.e_2
            else null
        }
    } ?: return null
    val scope = superClass.R()
    return if (scope is hm.e0_2) scope else findContainingPackageFragment(superClass)
}

fun logTypeMismatch(expectedClass: Class<*>, hint: Any?, logger: ILogger) {
    logger.log(
        SentryLevel.DEBUG, "%s is not %s",
        if (hint != null) hint.javaClass.canonicalName else "Hint",
        expectedClass.canonicalName
    )
}

// Multiplication of two polynomials over GF(2), reduced by mod
fun galoisMultiply(x: Int, y: Int, mod: Int): Int {
    var a = x.polynomialModulo(mod); var b = y.polynomialModulo(mod)
    if(b == 0) {
        return 0
    }
    var result = 0
    val threshold = 1 shl highestBitIndex(mod)
    // Shift-and-xor multiply with a = 3, b = 3, mod = 7 (threshold 4). Step one adds 3, and b
    // becomes 6, reduced to 1. Step two adds 1, giving 3 xor 1 = 2.
    while(a != 0) {
        if(a and 1 == 1) result = result xor b
        a = a ushr 1
        b = b shl 1
        if(b >= threshold) b = b xor mod
    }
    return result
}

/**
 * Takes the remainder over GF(2) by xoring y, shifted under x's top bit, until x has a lower
 * degree. For 13 mod 7, 7 shifts to 14, and 13 xor 14 = 3.
 */
fun Int.polynomialModulo(y: Int): Int {
    if(y == 0) {
        System.err.println("Error: to be divided by 0")
        return 0
    }
    var x = this
    while (highestBitIndex(x) >= highestBitIndex(y)) {
        val shift = highestBitIndex(x) - highestBitIndex(y)
        x = x xor (y shl shift)
    }
    return x
}

/**
 * Builds three cached values: an effect rebuilt when composer.J(theme) is true or composer.f()
 * returns the c1.k_2.a_2.a marker, a block keyed on that effect and passed to c1.s0_2.d, and the
 * xe.a_2 result, rebuilt when theme or effect changes.
 */
fun rememberShimmerState(shimmerBounds: com.valentinilk.shimmer.a_2, composer: c1.k_2): xe.a_2 {
    composer.K(466348159)
    val theme = composer.m(xe.h_2.b) as xe.f_2
    composer.K(1265936280)
    val widthPx = (composer.m(o2.y1_2.f_4) as k3.b_2).L0(theme.f)
    composer.K(1531381470)
    val themeChanged = composer.J(theme)
    var rememberedEffect = composer.f()
    if (themeChanged || rememberedEffect === c1.k_2.a_2.a) {
        rememberedEffect = xe.c_2(
            theme.a, theme.b
            , theme.c, theme.d, theme.e
            , widthPx
        )
        composer.D(rememberedEffect)
    }
    val shimmerEffect = rememberedEffect as xe.c_2
    composer.C()
    composer.K(1531392836)
    val effectChanged = composer.k(shimmerEffect)
    var rememberedBlock = composer.f()
    if (effectChanged || rememberedBlock === c1.k_2.a_2.a) {
        rememberedBlock = xe.d_2(shimmerEffect, null)
        composer.D(rememberedBlock)
    }
    composer.C()
    c1.s0_2.d(composer, rememberedBlock as suspend CoroutineScope.() -> Unit, shimmerEffect)
    composer.C()
    composer.K(1234290070)
    val targetRect: u1.d_2? = when (shimmerBounds) {
        com.valentinilk.shimmer.a_2.a_3 -> u1.d_2.e
        com.valentinilk.shimmer.a_2.b_2 -> null
        com.valentinilk.shimmer.a_2.c_2 -> {
            composer.K(137725222)
            composer.K(-1972096875)
            var rememberedRect = composer.f()
            if (rememberedRect === c1.k_2.a_2.a) {
                val displayMetrics = Resources.getSystem().displayMetrics
                val screenRect = u1.d_2(
                    0f, 0f,
                    displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat()
                )
                composer.D(screenRect)
                rememberedRect = screenRect
            }
            val screenRect = rememberedRect as u1.d_2
            composer.C()
            composer.C()
            screenRect
        }
        else -> throw NoWhenBranchMatchedException()
    }
    composer.C()
    composer.K(2019749547)
    val shimmerChanged = composer.J(theme) or composer.J(shimmerEffect)
    var rememberedShimmer = composer.f()
    if (shimmerChanged || rememberedShimmer === c1.k_2.a_2.a) {
        rememberedShimmer = xe.a_2(theme, shimmerEffect, targetRect)
        composer.D(rememberedShimmer)
    }
    val shimmerParams = rememberedShimmer as xe.a_2
    composer.C()
    // targetRect is not part of the change check above, so it is written into c on every call.
    // This keeps a reused xe.a_2 current when only shimmerBounds changes.
    shimmerParams.c.value = targetRect
    composer.C()
    return shimmerParams
}

fun String.throwIllegalArgument() {
    throw IllegalArgumentException(this)
}

fun String.throwIllegalState() {
    throw IllegalStateException(this)
}

/**
 * Multiplies the first value of size by the float in scale's high 32 bits and the second value by
 * the float in the low 32 bits. With 2f and 0.5f on a 100 by 40 size, the result is sizeOf(200f,
 * 20f).
 */
fun scaleSizeBy(size: Long, scale: Long): Long {
    val width = u1.f_2.d(size)
    val unspecified = l2.k1_2.a
    if (scale == unspecified) {
        CoroutineHelpers.throwStateError("ScaleFactor is unspecified")
    }
    val scaledWidth = Float.fromBits((scale shr 32).toInt()) * width
    val height = u1.f_2.b(size)
    if (scale == unspecified) {
        CoroutineHelpers.throwStateError("ScaleFactor is unspecified")
    }
    return sizeOf(scaledWidth, Float.fromBits((scale and 0xffffffffL).toInt()) * height)
}

// Depth-first walk over visible semantics nodes, reporting scrollable ones with a positive range
fun u2.p_2.traverseSemanticsNodes(
    level: Int, onCandidate: t2.k_2.a) {
    val stack = e1.b_2(arrayOfNulls<u2.p_2>(16))
    stack.f(stack.o, g(false, false))
    while (stack.o()) {
        val currentSemanticsNodeCopy = stack.q(stack.o - 1) as u2.p_2
        if (!o2.b4_2.e(currentSemanticsNodeCopy)) continue
        val config = currentSemanticsNodeCopy.d
        // A node is dropped together with everything below it when it fails o2.b4_2.e, when its
        // config holds u2.t_2.i_2, or when its box is empty.
        if (config.m.containsKey(u2.t_2.i_2)) continue
        val coordinator = currentSemanticsNodeCopy.c()
            ?: CoroutineHelpers.throwIllegalStateError("Expected semantics node to have a coordinator.")
        val box = aq.b_2.m(g1.k_2.b(coordinator))
        if (box.a < box.c && box.b_5 < box.d) {
            val role = u2.m_2.a(config, u2.k_2.e)
            val progress = u2.m_2.a(config, u2.t_2.p)
            if (role != null && progress != null && progress.b() > 0f) {
                // A reported node is not pushed onto the stack. A recursive call searches below it
                // instead, so nested candidates get depth level + 2.
                val depth = level + 1
                onCandidate.invoke(t2.l_2(currentSemanticsNodeCopy, depth, box, coordinator))
                currentSemanticsNodeCopy.traverseSemanticsNodes(depth, onCandidate)
            } else {
                stack.f(stack.o, currentSemanticsNodeCopy.g(false, false))
            }
        }
    }
}
