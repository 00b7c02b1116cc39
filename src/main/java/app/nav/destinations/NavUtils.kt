/*
 * Holds unrelated helpers for regex search, key-state signing, double significand bits, NavOptions
 * building and a hover-icon modifier, and keeps no state of its own. createKeyState checks the
 * root seed and sets how many indices a KeyState allows. Each sign call then takes the next index
 * under the state's lock. Once every index is used, sign throws KeyExhaustedException. Signing
 * returns a public key, per-chunk hash-chain values and h sibling nodes as proof.
 */
package app.nav.destinations

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerHoverIconModifierElement
import androidx.compose.ui.input.pointer.PointerIcon
import crypto.KeyExhaustedException
import prilator.Addresses
import ots.ChainState
import ots.HashFactory
import ots.KeyState
import ots.OTSParameters
import ots.OTSSignature
import ots.SignatureWithProof
import ots.WotsParameters
import regex.MatchInfo
import java.io.ByteArrayOutputStream
import java.util.regex.Matcher

/**
 * 顶级工具类
 */
internal object NavUtils {

    const val ZERO_A = 0
    const val ZERO_B = 0
    const val ZERO_C = 0
    const val ZERO_D = 0


    /**
     * 正则工具：从给定索引开始查找匹配
     */
    fun findMatchFrom(self: Matcher, startIndex: Int, input: CharSequence): MatchInfo? {
        val matcher = self
        // Matcher.find(int) resets the matcher before searching, and throws
        // IndexOutOfBoundsException for a negative index or one past the input length; on success
        // the same matcher, positioned on the match, is wrapped.
        return if (matcher.find(startIndex)) {
            MatchInfo(matcher, input)
        } else {
            null
        }
    }

    fun createKeyState(
        params: OTSParameters,
        otsParams: WotsParameters,
        i: Int,
        pubSeed: ByteArray,
        rootSeed: ByteArray?
    ): KeyState {
        // A null seed, or one shorter than params.n bytes, is rejected before any state exists.
        if (rootSeed == null || rootSeed.size < params.n) {
            throw IllegalArgumentException("root seed is less than " + params.n)
        }
        // Height h allows 2^h indices, so h = 10 gives 1024; Kotlin masks shift counts, so h must
        // stay below 31 for a positive count.
        val maxIndex = 1 shl params.h
        return KeyState(params, otsParams, i, pubSeed, maxIndex, rootSeed)
    }

    fun sign(self: KeyState, message: ByteArray): SignatureWithProof {

        val keyState: KeyState = self
        val h = keyState.params.h
        val leafOffset: Int
        val index: Int
        val otsParams: WotsParameters
        val seed: ByteArray
        val prfKey: ByteArray

        // Only the exhaustion check, the snapshots and advance() run under the lock, so concurrent
        // callers get distinct indices and an exhausted key throws without advancing.
        synchronized(keyState) {
            index = self.index
            if (index >= self.maxIndex) {
                throw KeyExhaustedException("ots private key exhausted")
            }
            otsParams = self.otsParams
            seed = self.seed
            prfKey = self.prfKey
            leafOffset = self.currentIndex()
            self.advance()
        }

        // Leaves are numbered heap-style from 2^h; with h = 3 and offset 5, leaf 13 gives proof
        // nodes 12, 7 and 2, the sibling at each level.
        val leafIndex = (1 shl h) + leafOffset

        val proof = arrayOfNulls<ByteArray>(h)

        var i2 = 0
        while (i2 < h) {
            proof[i2] = self.node(leafIndex / (1 shl i2) xor 1)
            i2++
        }

        val params = self.params

        val digSize = otsParams.digSize

        val publicKey = ByteArray(digSize)

        val chainDigest = HashFactory.create(digSize, otsParams.digest)

        val privateChainState = ChainState(seed, prfKey, chainDigest)
        privateChainState.leafIndex = index
        privateChainState.type = -3
        privateChainState.generate(0, false, publicKey)

        val digest = otsParams.digest
        val fullDigSize = otsParams.digSize

        val fullDigest = HashFactory.create(fullDigSize, digest)

        // The digest binds seed, index, two fixed bytes, publicKey and message in that order, so
        // changing any of them changes every chain length below.
        fullDigest.update(seed, 0, seed.size)

        Addresses.setLeafIndex(index, fullDigest)

        fullDigest.writeByte(16777089.toByte())

        fullDigest.writeByte((-32383).toByte())
        fullDigest.update(publicKey, 0, digSize)

        fullDigest.update(message, 0, message.size)

        // Room for a digest of at most 32 bytes plus the two checksum bytes written at digSize and
        // digSize + 1.
        val msgDigest = ByteArray(34)

        fullDigest.finish(0, msgDigest)

        val wotsLength = otsParams.chunks

        val msgSignature = ByteArray(digSize * wotsLength)

        val sigChainDigest = HashFactory.create(digSize, otsParams.digest)
        val keyDigest = otsParams.digest
        val keyFullDigest = HashFactory.create(fullDigSize, keyDigest)
        val chainState = ChainState(seed, prfKey, keyFullDigest)
        chainState.leafIndex = index


        val logW = otsParams.logW
        val chainLength = 1 shl logW

        val mask = chainLength - 1
        val messageExpLength = digSize * 8 / logW

        var checksum = 0
        var i3 = 0
        while (i3 < messageExpLength) {
            // Each byte is read high digit first; with logW = 4 the byte 0x3A adds (15 - 3) + (15
            // - 10) = 17.
            checksum += mask - (mask and (msgDigest[i3 * logW shr 3].toInt() ushr (logW * (i3.inv() and (8 / logW - 1)))))
            i3++
        }
        // The chunk loop's offsets run past digSize, so the shifted checksum supplies the final
        // digits from the two bytes after the digest.
        checksum = checksum shl otsParams.checksumShift
        // 校验和以两个字节写在摘要之后
        msgDigest[digSize] = ((checksum ushr 8) and 0xff).toByte()
        msgDigest[digSize + 1] = checksum.toByte()

        // The chain buffer holds the seed and then the index big-endian;
        // OutputStream.write(ByteArray) declares IOException, hence the wrap.
        val baos = ByteArrayOutputStream()
        try {
            baos.write(seed)

        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
        baos.write((index ushr 24).toByte().toInt())
        baos.write((index ushr 16).toByte().toInt())
        baos.write((index ushr 8).toByte().toInt())
        baos.write(index.toByte().toInt())


        val checksumLength = digSize + 23

        // Padding only grows the buffer; a longer seed is not truncated.
        while (baos.size() < checksumLength) {
            baos.write(0)
        }

        val chainMsgDigest = baos.toByteArray()

        chainState.type = 0

        // For each chunk, bytes 20-21 hold the chunk number big-endian, byte 22 the step and bytes
        // from 23 the chain value, which is hashed in place.
        for (keyIndex in 0 until wotsLength) {
            val idx = keyIndex.toShort()
            chainMsgDigest[20] = (idx.toInt() ushr 8).toByte()
            chainMsgDigest[21] = idx.toByte()

            // The flag is true for every chunk except the last.
            chainState.generate(23,
                keyIndex < wotsLength - 1,
                chainMsgDigest)
            val chainMsgOffset = (keyIndex * logW) shr 3 // in bytes
            val chainStartIndexBitsShift = (keyIndex.inv() and (8 / logW - 1)) * logW
            // The digit is chosen as in the checksum loop and sets the chain length: digit 3 means
            // three hash steps, and 0 keeps the starting value.
            val chainStartIndex = (msgDigest[chainMsgOffset].toInt() ushr chainStartIndexBitsShift) and mask
            for (j in 0 until chainStartIndex) {
                chainMsgDigest[22] = j.toByte()
                sigChainDigest.update(chainMsgDigest, 0, checksumLength)

                sigChainDigest.finish(23, chainMsgDigest)

            }
            System.arraycopy(chainMsgDigest,
                23,
                msgSignature,
                digSize * keyIndex,
                digSize)
        }
        val sig = OTSSignature(otsParams, publicKey, msgSignature)
        return SignatureWithProof(index, sig, params, proof)

    }

    fun toSignificandBits(value: Double): Long {
        if (!isNormal(value)) {
            throw IllegalArgumentException("not a normal value")
        }
        val exponent = Math.getExponent(value)
        val significand = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL

        // Math.getExponent gives -1023 for zero and subnormals, whose fraction is shifted left
        // once; other values gain the implicit bit 2^52, so 1.0 yields 0x10000000000000.
        return if (exponent == -1023) {
            significand shl 1
        } else {
            0x10000000000000L or significand
        }
    }

    // NaN 与无穷大的指数为 1024，其余值均满足
    fun isNormal(value: Double): Boolean {
        return Math.getExponent(value) <= 1023
    }

    fun buildNavOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
        val builder = NavOptionsBuilder().apply(optionsBuilder)
        val navOptionsBuilder = builder.builder
        navOptionsBuilder.launchSingleTop = builder.launchSingleTop
        navOptionsBuilder.restoreState = builder.restoreState
        val popUpToRoute = builder.popUpToRoute
        // A set route wins and popUpToId becomes -1; otherwise the id is used and the route is
        // cleared. Animations are taken unchanged from the inner builder.
        if (popUpToRoute != null) {
            navOptionsBuilder.popUpToRoute = popUpToRoute
            navOptionsBuilder.popUpToId = -1
            navOptionsBuilder.popUpToInclusive = builder.inclusive
            navOptionsBuilder.popUpToSaveState = builder.saveState
        } else {
            navOptionsBuilder.popUpToId = builder.popUpToId
            navOptionsBuilder.popUpToRoute = null
            navOptionsBuilder.popUpToInclusive = builder.inclusive
            navOptionsBuilder.popUpToSaveState = builder.saveState
        }
        val route = navOptionsBuilder.popUpToRoute
        val navOptions: NavOptions
        if (route != null) {
            // 按路由弹出时，目标 id 取路由 URI 的哈希值
            val routeId = ("android-app://androidx.navigation/" + route).hashCode()
            navOptions = NavOptions(
                navOptionsBuilder.launchSingleTop,
                navOptionsBuilder.restoreState,
                routeId,
                navOptionsBuilder.popUpToInclusive,
                navOptionsBuilder.popUpToSaveState,
                navOptionsBuilder.enterAnim,
                navOptionsBuilder.exitAnim,
                navOptionsBuilder.popEnterAnim,
                navOptionsBuilder.popExitAnim
            )
            // The route is kept on the result next to its hashed id.
            navOptions.popUpToRoute = route
        } else {
            navOptions = NavOptions(
                navOptionsBuilder.launchSingleTop,
                navOptionsBuilder.restoreState,
                navOptionsBuilder.popUpToId,
                navOptionsBuilder.popUpToInclusive,
                navOptionsBuilder.popUpToSaveState,
                navOptionsBuilder.enterAnim,
                navOptionsBuilder.exitAnim,
                navOptionsBuilder.popEnterAnim,
                navOptionsBuilder.popExitAnim
            )
        }
        return navOptions
    }

    /**
     * Update pointer icon to [icon] when the mouse is hovered over this component.
     */
    fun Modifier.withPointerHoverIcon(icon: PointerIcon): Modifier =
        this then PointerHoverIconModifierElement(icon)

}
