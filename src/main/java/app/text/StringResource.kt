/*
 * Describes text to show later rather than a resolved string: a string resource, a plural resource
 * with a quantity, or a literal text. Each form can carry format arguments, and those arguments
 * may themselves be StringResource values. resolveWith, through Resources, and resolveComposable,
 * inside a composition, turn it into a String, resolving nested arguments first. The argument list
 * is parceled by StringResourceSerializer.
 */
package app.text

import android.content.Context
import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.chan.form.ComposeUtils
import fr.syvator.app.R
import java.io.Serializable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Resolution checks pluralRes first, then stringRes, then text, so a value that sets both
 * pluralRes and stringRes shows the plural.
 */
@Parcelize
data class StringResource(
    val stringRes: Int? = null,
    val pluralRes: Int? = null,
    val quantity: Int? = null,
    val text: String? = null,
    val formatArgs: @WriteWith<StringResourceSerializer> ImmutableList<Serializable> = persistentListOf()
) : Parcelable, Serializable {

    /**
     * Both one-argument forms delegate to the matching two-argument forms with an empty argument
     * list.
     */
    constructor(stringRes: Int) : this(stringRes, persistentListOf())
    constructor(text: String) : this(text, persistentListOf())
    constructor(text: String, formatArgs: ImmutableList<Serializable>) : this(stringRes = null, pluralRes = null, text = text, formatArgs = formatArgs)
    constructor(stringRes: Int, formatArgs: ImmutableList<Serializable>) : this(stringRes = stringRes, text = null, formatArgs = formatArgs)

    // Always uses the days plural with the first argument as quantity; the second argument is not used.
    constructor(
        quantity: Int,
        @Suppress("UNUSED_PARAMETER") ignored: Int
    ) : this(R.plurals.ok_chimio_summary_days_label, quantity, persistentListOf())

    constructor(
        pluralRes: Int,
        quantity: Int,
        formatArgs: ImmutableList<Serializable>
    ): this(pluralRes= pluralRes, quantity= quantity, text= null, formatArgs= formatArgs)

    fun resolve(context: Context): String? {
        return resolveWith(context.resources)
    }


    /**
     * Each nested StringResource argument is resolved first, with a null result turned into "";
     * other arguments pass through unchanged.
     */
    fun resolveWith(resources: Resources): String? {
        val args = formatArgs.map {
            if (it is StringResource) it.resolveWith(resources).orEmpty() else it
        }
        // Without arguments, the non-formatting getString and getQuantityString overloads are
        // used, so a literal % is never parsed as a format specifier. A missing quantity counts as
        // 0. Example: text "%s left" with the argument "3" gives "3 left". With no resource and no
        // text, the result is null.
        return when {
            pluralRes != null && args.isEmpty() -> resources.getQuantityString(pluralRes, quantity ?: 0)
            pluralRes != null -> resources.getQuantityString(pluralRes, quantity ?: 0, *args.toTypedArray())
            stringRes != null && args.isEmpty() -> resources.getString(stringRes)
            stringRes != null -> resources.getString(stringRes, *args.toTypedArray())
            args.isEmpty() -> text
            text != null -> text.format(*args.toTypedArray())
            else -> null
        }
    }

    @Composable
    fun resolveComposable(): String? {
        val args = formatArgs.map {
            if (it is StringResource)
                it.resolveComposable().orEmpty()
            else it
        }
        // Uses the same branch order as resolveWith, with nested arguments resolved inside the
        // composition.
        return when {
            pluralRes != null && args.isEmpty() -> pluralStringResource(pluralRes, quantity ?: 0)
            pluralRes != null -> ComposeUtils.getPluralString(
                pluralRes,
                quantity ?: 0,
                *args.toTypedArray()
            )

            stringRes != null && args.isEmpty() -> ComposeUtils.getString(
                stringRes
            )

            stringRes != null -> ComposeUtils.getFormattedString(
                stringRes, *args.toTypedArray()
            )

            args.isEmpty() -> text
            text != null -> text.format(*args.toTypedArray())
            else -> null
        }
    }

    @Composable
    fun resolveComposableOrEmpty(): String = resolveComposable() ?: ""

    /**
     * The text inside a composition, "" when nothing resolves; for views that show it as it is.
     */
    @Composable
    fun resolve(): String = resolveComposableOrEmpty()

    override fun toString(): String =
        "StrRes(stringRes=$stringRes, pluralRes=$pluralRes, quantity=$quantity, text=$text, formatArgs=$formatArgs)"

    companion object {
        val EMPTY = StringResource(text = "")
    }

    /** The text in [context] (OpenPatientChatCoroutine); same as [resolve]. */
    fun get(context: Context): String? = resolve(context)
}

// Parcels the format arguments as a count followed by each argument as a serializable.
object StringResourceSerializer : Parceler<ImmutableList<Serializable>> {
    /**
     * Reads back exactly what write produced: a count, then that many serializables in the same
     * order. Changing one side without the other misreads the parcel.
     */
    override fun create(parcel: Parcel): ImmutableList<Serializable> {
        val size = parcel.readInt()
        val args = ArrayList<Serializable?>(size)
        for (i in 0 until size) {
            args.add(parcel.readSerializable())
        }
        // readSerializable may return null, so the list is cast without a check, and a null
        // argument stays in the list.
        @Suppress("UNCHECKED_CAST")
        return (args as List<Serializable>).toPersistentList()
    }

    override fun ImmutableList<Serializable>.write(parcel: Parcel, flags: Int) {
        parcel.writeInt(size)
        for (arg in this) {
            parcel.writeSerializable(arg)
        }
    }
}
