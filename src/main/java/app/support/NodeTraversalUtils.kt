/*
 * Searches Compose modifier node chains for keyed nodes, resolves a focus state, and sends focus
 * events. It also holds index checks, a nullable comparison and float packing helpers. Each chain
 * walk tests bits in a node's o or p field and flattens delegation the same way. A
 * DelegatingModifierNode with exactly one matching delegate is followed directly. With several,
 * all of them go onto a GrowableVector created only then and drained through
 * NodeTraversal.popOrNull. Outward walks step along q within one chain, then jump to K.tail of
 * J()'s result. Subtree walks keep an explicit branch vector instead of recursing.
 */
package app.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.node.LayoutNode
import errors.ErrorHelpers
import focus.FocusEventNode
import focus.FocusTargetState
import io.sentry.hints.m_2
import lifecycle.Shutdownable
import nodes.ChipsUiState
import nodes.DelegatingModifierNode
import nodes.KeyedNode
import nodes.NodeHolder
import nodes.NodeTraversal
import traversal.KeyedTraversableNode
import units.DpUtils
import units.TextUnits
import vectors.GrowableVector

class NodeTraversalUtils : m_2, Shutdownable {

    companion object {

        const val ZERO_A = 0
        const val ZERO_B = 0
        const val ZERO_C = 0
        const val ZERO_D = 0
        const val ZERO_E = 0
        const val ZERO_F = 0
        const val ZERO_G = 0
        const val ZERO_H = 0

        /**
         * Accepts 0 through size - 1, so with size 0 every index throws. For size 3, index 3
         * throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index !in 0 until size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, the upper bound is inclusive, so index == size passes: for
         * size 3, index 3 is accepted and 4 throws.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are tested before order, and the bounds test never compares fromIndex with size.
         * So (4, 2, 3) passes it and throws IllegalArgumentException, while (2, 2, 3) is an
         * accepted empty range.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?) : Int {
            // The identity test comes first, so two nulls compare as 0. Otherwise null sorts
            // before any value, and only two non-null values reach compareTo.
            return when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        /**
         * Finds the nearest ancestor modifier node that matches the given [key].
         *
         * This searches the modifier chain above the node and then the chains of the
         * parent layout nodes.
         *
         * @param key The key identifying the desired modifier node.
         * @return The matching [KeyedNode], or null if not found.
         */
        @JvmStatic
        fun findAncestorWithKey(node: NodeHolder, key: Any): KeyedNode? {
            // Throws IllegalStateException before any walking when y is false on the holder's
            // node.
            check(node.node().y) { "visitAncestors called on an unattached node" }
            var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(node)
            // The scan starts at the node reached through q, so the start node itself is never
            // tested against key.
            var head: Modifier.Node? = node.node().q

            // One pass per layout node, beginning with requireLayoutNode's result and moving to
            // J() after each pass.
            while (layoutNode != null) {
                // A chain is scanned only when the p bits of its K.head include 0x40000; otherwise
                // the whole chain is skipped.
                if (
                    head!= null &&
                    (layoutNode.K.head.p and 0x40000)!= 0
                    ) {
                    var localHead: Modifier.Node? = head
                    while (localHead != null) {
                        // Only nodes whose o bits include 0x40000 are inspected; the rest are
                        // passed over via q.
                        if((localHead.o and 0x40000)!= 0) {
                            var node: Modifier.Node? = localHead
                            // Created only when a delegator has two or more matching delegates, so
                            // a chain without branching never allocates a vector.
                            var mutableVector: GrowableVector<Modifier.Node?>? = null
                            while (node != null) {
                                // The first KeyedNode whose traverseKey() equals key ends the
                                // search; keys are compared with ==, so equals decides.
                                if (node is KeyedNode) {
                                    val keyName = node
                                    if (key == keyName.traverseKey()) return keyName
                                } else if ((node.o and 0x40000) != 0 && node is DelegatingModifierNode) {
                                    var child: Modifier.Node? = (node as DelegatingModifierNode).delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.o and 0x40000) != 0) {
                                            // Example: delegates A (bit), B (no bit), C (bit). A
                                            // becomes node. At C the count reaches 2, so A moves
                                            // from node onto the vector, node becomes null, and C
                                            // is pushed; B is never counted.
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (node != null) {
                                                    // At count 2, node still holds the first matching
                                                    // delegate; moving it here keeps it from being lost.
                                                    // At count 3 and above, node is already null.
                                                    mutableVector.add(node)
                                                    node = null
                                                }
                                                mutableVector.add(child)
                                            }
                                        }
                                        child = child.r
                                    }
                                    // With exactly one matching delegate nothing was pushed, so
                                    // the loop re-examines that delegate directly.
                                    if (count == 1) continue
                                }
                                // Reached after a non-matching KeyedNode, a plain node, or a
                                // delegator with zero or several matching delegates. A null from
                                // popOrNull ends this node's search.
                                node = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        // Once a matching node and everything reachable through its delegates is
                        // checked, the scan moves on through q.
                        localHead = localHead.q
                    }
                }
                // The next pass restarts at K.tail of J()'s result. When J() returns null, head
                // becomes null and the loop ends.
                layoutNode = layoutNode.J()
                head = layoutNode?.K?.tail
            }
            return null
        }

        /**
         * Finds the nearest ancestor of the same type and key as the given [start] node.
         *
         * This searches the modifier chain above the node and then the chains of the
         * parent layout nodes.
         *
         * @param start The starting node; it is also a [Modifier.Node].
         * @return The matching [KeyedNode], or null if no ancestor matches.
         */
        @JvmStatic
        fun findAncestorOfSameKey(start: KeyedNode): KeyedNode? {
            // Throws ClassCastException when start is a KeyedNode that is not also a
            // Modifier.Node.
            val thisNode = start as Modifier.Node
            check(thisNode.m.y){ "visitAncestors called on an unattached node" }
            var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(start)
            // As in findAncestorWithKey, scanning begins past start itself, through m.q.
            var head: Modifier.Node? = thisNode.m.q

            while (layoutNode != null) {
                if (
                    head!= null &&
                    (layoutNode.K.head.p and 0x40000)!= 0
                    ) {
                    var localHead: Modifier.Node? = head
                    while (localHead != null) {
                        if((localHead.o and 0x40000)!= 0) {
                            var node: Modifier.Node? = localHead
                            var mutableVector: GrowableVector<Modifier.Node?>? = null
                            while (node != null) {
                                if (node is KeyedNode) {
                                    val keyName = node
                                    // Both the key and the exact runtime class must match. A
                                    // subclass of start's class, or another KeyedNode type with an
                                    // equal key, is passed over.
                                    if (
                                        start.traverseKey() == keyName.traverseKey() &&
                                        start::class.java == keyName::class.java
                                    ){
                                        return keyName
                                    }
                                } else if ((node.o and 0x40000) != 0 && node is DelegatingModifierNode) {
                                    // Same flattening as findAncestorWithKey: one matching
                                    // delegate is followed directly, two or more go onto the
                                    // vector.
                                    var child: Modifier.Node? = (node as DelegatingModifierNode).delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.o and 0x40000) != 0) {
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (node != null) {
                                                    mutableVector.add(node)
                                                    node = null
                                                }
                                                mutableVector.add(child)
                                            }
                                        }
                                        child = child.r
                                    }
                                    if (count == 1) continue
                                }
                                node = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        localHead = localHead.q
                    }
                }
                layoutNode = layoutNode.J()
                head = layoutNode?.K?.tail
            }
            return null
        }

        /**
         * Resolves the focus state for a given [FocusEventNode].
         *
         * Returns the first state with ordinal 0, 1 or 2 found on the node itself or among
         * its descendants, otherwise [FocusTargetState.Inactive]. Throws if the node is unattached.
         */
        @JvmStatic
        fun findFocusState(node: FocusEventNode): FocusTargetState {
            // The node's own delegate chain
            var current: Modifier.Node? = node.node()
            // This first phase covers node's own node and what its delegates lead to. It runs
            // before the y check that guards the second phase.
            var stack: GrowableVector<Modifier.Node?>? = null
            while (true) {
                // count is reset on every pass, so each delegating node counts only its own
                // matching delegates.
                var count = 0
                if (current == null) {
                    break
                }
                // A FocusTargetNode whose I1() ordinal is outside 0 to 2 does not stop the search;
                // the loop goes on to the next pending node.
                if (current is FocusTargetNode) {
                    val state = current.I1()
                    val ordinal = state.ordinal
                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                        return state
                    }
                } else if ((current.o and 0x400) != 0 && current is DelegatingModifierNode) {
                    var child: Modifier.Node? = (current as DelegatingModifierNode).delegate
                    while (child != null) {
                        if ((child.o and 0x400) != 0) {
                            if (++count == 1) {
                                current = child
                            } else {
                                if (stack == null) {
                                    stack = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                }
                                if (current != null) {
                                    stack.add(current)
                                    current = null
                                }
                                stack.add(child)
                            }
                        }
                        child = child.r
                    }
                    if (count == 1) continue
                }
                current = NodeTraversal.popOrNull(stack)
            }

            // The descendants, depth first
            check(node.node().y) { "visitChildren called on an unattached node" }
            // Pending branch starts; the last one added is taken first, so the descent is depth
            // first without recursion.
            val branches = GrowableVector(arrayOfNulls<Modifier.Node>(16))
            val firstChild = node.node().r
            // When r is null the starts come from addChildNodes on the node; otherwise the r node
            // is the one start pushed.
            if (firstChild == null) {
                NodeTraversal.addChildNodes(branches, node.node())
            } else {
                branches.add(firstChild)
            }
            while (branches.isNotEmpty()) {
                var entry: Modifier.Node? = branches.removeAt(branches.size - 1) as Modifier.Node
                // A branch whose p bits lack 0x400 is not searched; its children are queued
                // instead, so the descent continues below it.
                if ((entry.p and 0x400) == 0) {
                    NodeTraversal.addChildNodes(branches, entry)
                    continue
                }
                // Otherwise the branch is walked along r to its first node whose o bits include
                // 0x400. Only that node and its delegates are checked. The branch's children are
                // never queued, so nothing deeper under it is searched.
                while (entry != null) {
                    if ((entry.o and 0x400) != 0) {
                        var candidates: GrowableVector<Modifier.Node?>? = null
                        while (entry != null) {
                            if (entry is FocusTargetNode) {
                                val state = entry.I1()
                                val ordinal = state.ordinal
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return state
                                }
                            } else if ((entry.o and 0x400) != 0 && entry is DelegatingModifierNode) {
                                var child: Modifier.Node? = (entry as DelegatingModifierNode).delegate
                                var count = 0
                                while (child != null) {
                                    if ((child.o and 0x400) != 0) {
                                        if (++count == 1) {
                                            entry = child
                                        } else {
                                            if (candidates == null) {
                                                candidates = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                            }
                                            if (entry != null) {
                                                candidates.add(entry)
                                                entry = null
                                            }
                                            candidates.add(child)
                                        }
                                    }
                                    child = child.r
                                }
                                if (count == 1) continue
                            }
                            entry = NodeTraversal.popOrNull(candidates)
                        }
                        // Leaves the r walk after the first matching node is handled; the inner
                        // loop has already left entry null.
                        break
                    }
                    entry = entry.r
                }
            }

            // Reached when neither phase finds an ordinal in 0 to 2, including when the node has
            // no children.
            return FocusTargetState.Inactive
        }

        /**
         * The Double is narrowed to Float first, so precision beyond Float is lost before packing;
         * the mask matches packInt's.
         */
        @JvmStatic
        fun packDouble(value: Double): Long =
            packFloatWithMask(value.toFloat(), 4294967296L)

        /**
         * Large Ints round in the Float conversion: 16777217 becomes 16777216 before packing.
         */
        @JvmStatic
        fun packInt(value: Int): Long =
            packFloatWithMask(value.toFloat(), 4294967296L)

        @JvmStatic
        fun packFloatWithMask(bits: Float, mask: Long): Long {
            // Masking with 0xffffffffL drops the sign extension of toLong, so a negative pattern
            // such as that of -1.0f stays in the low 32 bits and leaves the mask's bits untouched.
            // Example: 1.5f has bits 0x3FC00000, so packFloatWithMask(1.5f, 4294967296L) is
            // 0x13FC00000.
            val packed = mask or (bits.toBits().toLong() and 0xffffffffL)
            val types = TextUnits.TYPES
            return packed
        }

        @JvmStatic
        fun isPackedFlagZero(value: Long) : Boolean{
            val types = TextUnits.TYPES
            // Tests only bits 32 to 39. The 4294967296L mask used by packDouble and packInt sets
            // bit 32, so their results always give false here.
            return (value and 0xff00000000L) == 0L
        }

        /**
         * Returns the larger of two [DpUtils] values, [a] when both are equal.
         */
        @JvmStatic
        fun maxComparable(a: DpUtils, b: DpUtils): Comparable<*> = if (a >= b) a else b

        /**
         * Sends the current focus state to the focus event nodes found while walking up
         * from [node], stopping at the next focus target above it.
         */
        @JvmStatic
        fun invalidateFocusTargets(node: FocusTargetNode) {
            // Unlike the key searches, head starts at the node itself rather than past it, so
            // node's own position in the chain is examined too.
            val self = node.m
            check(self.y) {
                "visitAncestors called on an unattached node"
            }

            var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(node)
            var head: Modifier.Node? = self

            while (layoutNode != null) {
                // 0x1400 is 0x1000 together with 0x400, so a chain is scanned when K.head's p bits
                // hold either of them.
                if (
                    (layoutNode.K.head.p and 0x1400) != 0
                ) {
                    while (head != null) {
                        val kindSet = head.o
                        if ((kindSet and 0x1400) != 0) {
                            // The 0x400 test runs before dispatch, so a later node carrying both
                            // bits gets no event and ends the whole walk. The start node's own
                            // 0x400 bit never stops it.
                            if (head !== self && (kindSet and 0x400) != 0) {
                                return
                            }
                            if ((kindSet and 0x1000) != 0) {
                                var current: Modifier.Node? = head
                                var stack: GrowableVector<Modifier.Node?>? = null
                                while (current != null) {
                                    if (current is FocusEventNode) {
                                        // Each FocusEventNode reached gets the state
                                        // findFocusState resolves from that node, so the focus
                                        // search runs again for every event node.
                                        current.onFocusEvent(findFocusState(current))
                                    } else if ((current.o and 0x1000) != 0 && current is DelegatingModifierNode) {
                                        var child: Modifier.Node? = (current as DelegatingModifierNode).delegate
                                        var count = 0
                                        while (child != null) {
                                            if ((child.o and 0x1000) != 0) {
                                                if (++count == 1) {
                                                    current = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.add(current)
                                                        current = null
                                                    }
                                                    stack.add(child)
                                                }
                                            }
                                            child = child.r
                                        }
                                        if (count == 1) continue
                                    }
                                    current = NodeTraversal.popOrNull(stack)
                                }
                            }
                        }
                        // Nodes with neither bit are passed over via q.
                        head = head.q
                    }
                }

                // If no stopping node is met, the walk ends when J() yields null.
                layoutNode = layoutNode.J()
                head = layoutNode?.K?.tail
            }
        }

        /**
         * Calls [visitor] for each ancestor of [s] that has the same key and is exactly a
         * [KeyedTraversableNode]; stops as soon as [visitor] returns false.
         */
        @JvmStatic
        fun visitAncestorsMatching(
            s: KeyedTraversableNode,
            visitor: (KeyedNode) -> Boolean
        ) {
            // Throws IllegalStateException when y on s.m is false.
            check(s.m.y) {
                "visitAncestors called on an unattached node"
            }

            var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(s)
            // Starts past s itself, through m.q.
            var head: Modifier.Node? = s.m.q

            visitParents@ while (layoutNode != null) {
                // head needs no null test here because localHead is tested before use.
                if (
                    (layoutNode.K.head.p and 0x40000) != 0
                ) {
                    var localHead: Modifier.Node? = head
                    while (localHead != null) {
                        if ((localHead.o and 0x40000) != 0) {
                            var node: Modifier.Node? = localHead
                            var candidates: GrowableVector<Modifier.Node?>? = null
                            while (node != null) {
                                if (node is KeyedNode) {
                                    val traversable = node
                                    val key = traversable.traverseKey()
                                    // A KeyedNode failing either test counts as true, so only
                                    // matching nodes can stop the walk. The class test compares
                                    // with KeyedTraversableNode exactly, so its subclasses never
                                    // reach visitor.
                                    val match = if(
                                        s.key == key &&
                                        KeyedTraversableNode::class.java == traversable::class.java
                                    ) visitor(traversable) else true
                                    // A false from visitor leaves every loop at once, including
                                    // the per-layout-node loop.
                                    if(!match) break@visitParents
                                } else if ((node.o and 0x40000) != 0 && node is DelegatingModifierNode) {
                                    // Collapse chain
                                    var child: Modifier.Node? = (node as DelegatingModifierNode).delegate
                                    var count = 0
                                    while (child != null) {
                                        if ((child.o and 0x40000) != 0) {
                                            if (++count == 1) {
                                                node = child
                                            } else {
                                                if (candidates == null) {
                                                    candidates = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (node != null) {
                                                    candidates.add(node)
                                                    node = null
                                                }
                                                candidates.add(child)
                                            }
                                        }
                                        child = child.r
                                    }
                                    if (count == 1) continue
                                }
                                node = NodeTraversal.popOrNull(candidates)
                            }
                        }
                        localHead = localHead.q
                    }
                }

                layoutNode = layoutNode.J()
                head = layoutNode?.K?.tail
            }
        }

        /**
         * Walks the subtree below [node] and calls [visitor] for every node with the same key
         * and class; the returned [ChipsUiState] decides whether to go on, skip the subtree
         * or stop.
         */
        @JvmStatic
        fun visitSubtreeWhile(
            node: KeyedNode,
            visitor: (KeyedNode) -> ChipsUiState
        ) {
            // The attachment test goes through ErrorHelpers.raise instead of check.
            if (!node.node().y) {
                ErrorHelpers.raise("visitSubtreeIf called on an unattached node")
            }

            // Pending branch starts; taking from the end makes the walk depth first.
            val mutableVector = GrowableVector(arrayOfNulls<Modifier.Node>(16))

            val child = node.node().r
            // As in findFocusState, either addChildNodes fills the stack or the single r node is
            // pushed.
            if (child == null) {
                NodeTraversal.addChildNodes(mutableVector, node.node())
            }else
                mutableVector.add(child)

            parents@while (mutableVector.isNotEmpty()) {

                val headNode = mutableVector.removeAt(mutableVector.size - 1) as Modifier.Node

                // Unlike findFocusState, a branch whose p bits lack 0x40000 is not dropped:
                // control falls through to addChildNodes, so its children are still searched.
                if ((headNode.p and 0x40000) != 0) {
                    var entry: Modifier.Node? = headNode
                    while (entry != null) {
                        // Every node along r with the bit is checked, not only the first one.
                        if ((entry.o and 0x40000) != 0) {
                            var candidates: GrowableVector<Modifier.Node?>? = null
                            var candidate: Modifier.Node? = entry
                            while (candidate != null) {
                                if (candidate is KeyedNode) {
                                    // A non-matching KeyedNode yields ContinueTraversal, so only
                                    // nodes with the same key and class reach visitor.
                                    val decision = if (node.traverseKey() == candidate.traverseKey() && node::class.java == candidate::class.java) {
                                        visitor(candidate)
                                    } else {
                                        ChipsUiState.ContinueTraversal
                                    }
                                    // CancelTraversal ends the whole walk, leaving queued branches
                                    // unvisited.
                                    if (decision == ChipsUiState.CancelTraversal) {
                                        return
                                    }
                                    // Skipping jumps to the next queued branch. The rest of this r
                                    // chain and any pending delegates are dropped, and
                                    // addChildNodes is never called for headNode.
                                    if (decision == ChipsUiState.SkipSubtreeAndContinueTraversal) {
                                        continue@parents
                                    }
                                } else if ((candidate.o and 0x40000) != 0 && candidate is DelegatingModifierNode) {
                                    // Collapse chain
                                    var delegate: Modifier.Node? = (candidate as DelegatingModifierNode).delegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.o and 0x40000) != 0) {
                                            if (++count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (candidates == null) {
                                                    candidates = GrowableVector(arrayOfNulls<Modifier.Node>(16))
                                                }
                                                if (candidate != null) {
                                                    candidates.add(candidate)
                                                    candidate = null
                                                }
                                                candidates.add(delegate)
                                            }
                                        }
                                        delegate = delegate.r
                                    }
                                    if (count == 1) continue
                                }
                                candidate = NodeTraversal.popOrNull(candidates)
                            }
                        }
                        entry = entry.r
                    }
                }
                // Children of each branch start are queued only after its whole chain is scanned.
                NodeTraversal.addChildNodes(mutableVector, headNode)
            }
        }
    }

    /**
     * Always returns true; no state is read.
     */
    override fun a() = true

    /**
     * The class has no fields, so shutdown does no work.
     */
    override fun shutdown() {}
}
