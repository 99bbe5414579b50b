/*
 * Shows a list of words, each with a round letter avatar, the word and its meaning. The public
 * words list is indexed directly for the count, binding and clicks, and item and favorite taps are
 * passed to optional listeners with the word and its position. Partial binds with payloads skip
 * the full rebind and only look at the keys of the first payload Bundle.
 */
package app.ui.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.decor.TextDrawable
import app.vocab.lists.ColorPalette
import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Word

class WordListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var words: List<Word> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WordViewHolder).bindTo(words[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_word, parent, false)
        return WordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        Log.d("WordListAdapter", "onBindViewHolder: empty payloads " + payloads.isEmpty())
        // With no payload the whole row is rebound; with payloads the full rebind is skipped, so
        // only keys handled below refresh the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (payloads[0] as Bundle).keySet().forEach {
                when (it) {
                    "key_favorite" -> {

                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = words.size

    interface OnFavoriteClickListener {
        fun onFavoriteClick(word: Word, new: Boolean, position: Int)
    }

    /**
     * Both listeners are optional; while null, a tap on the row or button does nothing.
     */
    var favoriteListener: OnFavoriteClickListener? = null
    var itemClickListener: OnItemClickListener? = null


    inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val wordView = itemView.findViewById<TextView>(R.id.text_view_word)
        val meaningView = itemView.findViewById<TextView>(R.id.text_view_meaning)
        val alphabetView = itemView.findViewById<ImageView>(R.id.word_alphabet_drawable)
        val favoriteButton = itemView.findViewById<AppCompatImageButton>(R.id.favorite_word)

        init {
            itemView.setOnClickListener {
                // The position check sits inside apply, so it only runs when a listener is set.
                itemClickListener?.apply {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick(words[adapterPosition], adapterPosition)
                }
            }

            favoriteButton.setOnClickListener {
                favoriteListener?.apply {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onFavoriteClick(words[adapterPosition], true, adapterPosition)
                }
            }
        }

        fun bindTo(word: Word) {
            alphabetView.setImageDrawable(TextDrawable.builder().run {
                // Font size comes from a dimension resource, converted from pixels to an Int.
                fontSize = itemView.context.resources.getDimension(R.dimen.rounded_text_size).toInt()
                bold()
                // The avatar shows the first character of the name, in a colour picked from the
                // palette by the full name, so equal names get equal colours.
                buildRound(word.name[0].toString(), ColorPalette.DEFAULT.getColor(word.name))
            })

            Log.d("WordListAdapter", "bindTo: $word")
            wordView.text = word.name
            meaningView.text = word.meaning
        }
    }

    interface OnItemClickListener {
        fun onItemClick(word: Word, position: Int)
    }

}
