/*
 * Holds the view binding of one reaction entry row.
 */
package fr.syvator.app.ui.chat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReactionEntryItemBinding

class ReactionEntryViewHolder(val binding: ReactionEntryItemBinding) : RecyclerView.ViewHolder(binding.root)
