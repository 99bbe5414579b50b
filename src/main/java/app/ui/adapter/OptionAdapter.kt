/*
 * Renders each option string as a selector_button row and keeps a single selection. A click
 * deactivates every button bound so far, activates the clicked one, records its position in
 * selectedIndex and passes the text and position to clickListener.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import sharif.vocapower.R

class OptionAdapter(private val options: List<String>, @JvmField val clickListener: (String, Int) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val buttons: MutableList<AppCompatTextView> = ArrayList()
    @JvmField
    var selectedIndex: Int = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val emptyViewHolder = holder as EmptyViewHolder
        val button = emptyViewHolder.itemView as AppCompatTextView
        button.setBackgroundResource(R.drawable.selector_button)
        val text = options[position]
        button.text = text
        // Every bind appends the view, so a rebound recycled view is listed more than once and is
        // simply deactivated repeatedly.
        buttons.add(button)
        button.setOnClickListener {
            buttons.forEach {
                it.isActivated = false
            }
            // The callback runs before selectedIndex is updated, so during it the field still
            // holds the previous choice, or -1 if there was none.
            clickListener.invoke(text,position)
            selectedIndex = position
            it.isActivated = true

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmptyViewHolder( LayoutInflater.from(parent.context).inflate(R.layout.item_answer, parent, false))
    }

    override fun getItemCount(): Int= options.size

}
