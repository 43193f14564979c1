package app.ui.items

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Holds the binding a [BaseTreenodeItem] inflated. */
open class BaseTreenodeViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
