/*
 * Shows a reaction history in a RecyclerView, turning each ReactionHistoryItem into one of three
 * row layouts. getItemViewType returns the row's layout resource id, onCreateViewHolder inflates
 * that layout and wraps it in a matching holder, and onBindViewHolder fills the holder by its
 * type, so the three methods must keep the same item, layout and holder pairing. List diffing is
 * done by the ListAdapter base using the ChatMessageAdapter passed in as its callback.
 */
package fr.syvator.app.ui.chat

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chat.ChatMessageAdapter
import app.chat.ChatViewHolder
import app.flow.toLocalDateTime
import app.support.InflaterProvider
import utils.DateFormats
import app.ui.binding.ReactionEntryItemBinding
import app.ui.binding.TextPairBinding
import extensions.hide
import extensions.show
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.google.android.material.imageview.ShapeableImageView
import fr.syvator.app.R

class ReactionHistoryAdapter(
    callback: ChatMessageAdapter
) : ListAdapter<ReactionHistoryItem, RecyclerView.ViewHolder>(callback) {

    /**
     * Layout ids double as view type ids, so onCreateViewHolder inflates straight from viewType;
     * the when is exhaustive over the sealed item class, so a new item subtype will not compile
     * here until it gets a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            ReactionHistoryItem.Empty -> R.layout.reaction_history_empty_item
            is ReactionHistoryItem.FullReaction -> R.layout.reaction_history_entry_item
            is ReactionHistoryItem.Title -> R.layout.reaction_history_title_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatMessageViewHolder -> {
                // The cast holds because a ChatMessageViewHolder is only created for the title
                // layout, which getItemViewType gives only to Title items.
                val item = getItem(position) as ReactionHistoryItem.Title

                holder.binding.secondaryText.text = item.text
            }
            is ReactionEntryViewHolder -> {
                // Same pairing: ReactionEntryViewHolder is only created for the entry layout,
                // which only FullReaction items get.
                val item = getItem(position) as ReactionHistoryItem.FullReaction
                val binding = holder.binding
                // With no user or no avatar url the request data is null, yet the request is still
                // built against the avatar view.
                val imageUrl = item.user?.avatarUrl
                val imageLoader = Coil.imageLoader(binding.avatar.context)
                val request = ImageRequest.Builder(binding.avatar.context).apply {
                    data(imageUrl)
                    target(ImageViewTarget(binding.avatar))
                }.build()

                // enqueue loads asynchronously and puts the result into the avatar view when done,
                // so binding does not wait for the image.
                imageLoader.enqueue(request)

                // Every field is set on each bind, even to null, because recycled holders still
                // show the previous row's values.
                binding.textviewUsername.text = item.user?.label
                binding.emojiTextview.text = item.reaction.emoji
                holder.itemView.run {
                    // Builds zero, one or two date lines: none when hideDate is true, otherwise
                    // the creation line, plus an archived line only when archivedAt is set; a
                    // reaction with both dates gives two strings.
                    val dateStrings = arrayListOf<String>().also { list ->
                        if (item.hideDate.not()) {
                            list += context.getString(
                                R.string.message_reaction_created_date,
                                item.reaction.createdAt.toLocalDateTime().format(DateFormats.dateTimeFormatter)
                            )

                            val archivedAt = item.reaction.archivedAt
                            if (archivedAt != null) {
                                list += context.getString(
                                    R.string.message_reaction_redacted_date,
                                    archivedAt.toLocalDateTime().format(DateFormats.dateTimeFormatter)
                                )
                            }
                        }
                    }

                    // Two strings become two lines; an empty list joins to an empty string,
                    // clearing date text left from a recycled row.
                    binding.dateTextview.text = dateStrings.joinToString("\n")
                    val statusBadge = binding.statusBadgeLayout

                    // The badge tint is the color resource of the user's availability status; with
                    // no user the badge is hidden instead of keeping an old tint.
                    if (item.user != null) {
                        statusBadge.show()
                        statusBadge.backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(context, item.user.userAvailability.status.colorRes)
                        )
                    } else {
                        statusBadge.hide()
                    }
                }
            }
        }
    }

    /**
     * Each branch inflates with attachToRoot false because the RecyclerView attaches rows itself;
     * any viewType other than the three layouts throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.reaction_history_empty_item -> {
                // The empty layout's root must be a FrameLayout, or this cast throws.
                ChatViewHolder(
                    (InflaterProvider.get(parent).inflate(R.layout.reaction_history_empty_item, parent, false)
                        ?: throw NullPointerException("rootView")) as FrameLayout
                )
            }
            R.layout.reaction_history_entry_item -> {
                val view = InflaterProvider.get(parent).inflate(R.layout.reaction_history_entry_item, parent, false)
                // Every required child is looked up in turn; the id of the first missing one is reported.
                var missingId = R.id.avatar
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId)
                if (avatar != null) {
                    // The barrier here and status_wrapper below are only checked for presence and
                    // are not kept in the binding.
                    missingId = R.id.barrier
                    if (ViewBindings.findChildViewById<Barrier>(view, missingId) != null) {
                        missingId = R.id.date_textview
                        val dateTextview = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (dateTextview != null) {
                            missingId = R.id.emoji_textview
                            val emojiTextview = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (emojiTextview != null) {
                                missingId = R.id.status_badge_layout
                                val statusBadgeLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
                                if (statusBadgeLayout != null) {
                                    missingId = R.id.status_wrapper
                                    if (ViewBindings.findChildViewById<FrameLayout>(view, missingId) != null) {
                                        missingId = R.id.textview_username
                                        val textviewUsername = ViewBindings.findChildViewById<TextView>(view, missingId)
                                        if (textviewUsername != null) {
                                            // The root is cast to ConstraintLayout, so the entry
                                            // layout's root must be one.
                                            val binding = ReactionEntryItemBinding(
                                                view as ConstraintLayout,
                                                avatar,
                                                dateTextview,
                                                emojiTextview,
                                                statusBadgeLayout,
                                                textviewUsername
                                            )

                                            return ReactionEntryViewHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when a lookup failed; missingId still holds that lookup's id, whose
                // resource name goes into the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            R.layout.reaction_history_title_item -> {
                val binding = (InflaterProvider.get(parent).inflate(R.layout.reaction_history_title_item, parent, false)
                    ?: throw NullPointerException("rootView")).run {
                    // The title layout's root is a single TextView, passed as both TextPairBinding
                    // arguments.
                    val textView = this as TextView

                    TextPairBinding(textView, textView)
                }

                ChatMessageViewHolder(binding)
            }
            else -> throw IllegalArgumentException("viewType($viewType) is not supported")
        }
    }

}
