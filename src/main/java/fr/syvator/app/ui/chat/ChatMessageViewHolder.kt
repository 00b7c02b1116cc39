package fr.syvator.app.ui.chat

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.TextPairBinding

/**
 * Wraps the inflated pair binding. Its primary text (the inflated title view) becomes the holder's
 * item view.
 */
class ChatMessageViewHolder(
    val binding: TextPairBinding,
) : RecyclerView.ViewHolder(binding.primaryText)
