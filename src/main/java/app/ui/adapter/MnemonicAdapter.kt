/*
 * Shows a list of Mnemonic entries in a RecyclerView, one list_item_mnemonic row per entry with
 * its text, author line, round Picasso-loaded avatar and average rating. Each holder wires three
 * row actions. The "more" popup menu and the rating bar look up the row's Mnemonic by adapter
 * position and pass it to the MnemonicActionListener. A long press copies the text to the
 * clipboard itself. The list and the listener are shared state read at bind and click time, so
 * both should be set before rows are shown or touched.
 */
package app.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import app.ui.decor.CircleTransformation

import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Mnemonic

class MnemonicAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Assigning a new list does not notify the RecyclerView, so the caller must call a notify
     * method; null is allowed and counts as zero rows.
     */
    var mnemonics: List<Mnemonic>? = ArrayList()

    var listener: MnemonicActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mnemonicHolder = holder as MnemonicViewHolder
        // The !! holds because rows are only bound for positions below getItemCount, which is zero
        // while the list is null.
        val mnemonic = mnemonics!![position]
        mnemonicHolder.mnemonicText.text = mnemonic.mnemonic
        // uname is substituted into the mnemonic_by format string, which each holder loads once.
        mnemonicHolder.userNameText.text = String.format(mnemonicHolder.userFormat, mnemonic.uname)
        val uPic = Picasso.get()
                .load(mnemonic.photourl)
        mnemonicHolder.defaultAvatar?.let { uPic.placeholder(it) }
        uPic.transform(CircleTransformation())
        uPic.into(mnemonicHolder.avatarImage)
        // avgRating is converted to Float for display only, since the touch listener below
        // consumes every touch on the bar.
        mnemonicHolder.ratingBar.rating = mnemonic.avgRating.toFloat()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_item_mnemonic,parent,false)
        return MnemonicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mnemonics?.size ?: 0
    }

    inner class MnemonicViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val mnemonicText = itemView.findViewById<AppCompatTextView>(R.id.tv_mnemonic)
        val userNameText = itemView.findViewById<AppCompatTextView>(R.id.tv_mnemonic_user)
        val avatarImage = itemView.findViewById<CircleImageView>(R.id.iv_mnemonic_user)
        val moreButton = itemView.findViewById<AppCompatImageView>(R.id.iv_more)
        val ratingBar = itemView.findViewById<AppCompatRatingBar>(R.id.rb_rating)

        //Miscellaneous resources
        val defaultAvatar = AppCompatResources.getDrawable(itemView.context,R.drawable.avatar_1)
        val userFormat = itemView.context.getString(R.string.mnemonic_by)
        val copiedMessage = itemView.context.getString(R.string.copied_to_clipboard)

        init {
            moreButton.setOnClickListener{
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION when the holder's item was removed or a layout is
                // pending, so the click is ignored rather than indexing the list with -1.
                if(currentPosition != RecyclerView.NO_POSITION){
                    // The Mnemonic is captured when the menu opens, so the menu actions act on
                    // that entry even if the list changes before an item is picked.
                    val currentMnemonic = mnemonics!![currentPosition]
                    val moreMenu = PopupMenu(itemView.context,it)
                    moreMenu.setOnMenuItemClickListener(object: PopupMenu.OnMenuItemClickListener{
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            // With no listener the menu click is reported as unhandled and nothing
                            // happens.
                            if(listener == null)
                                return false


                            return when(item.itemId){
                                R.id.menu_edit_mnemonic -> {
                                    listener?.onEdit(currentMnemonic)
                                    true
                                }

                                R.id.menu_item_share -> {
                                    listener?.onShare(item,currentMnemonic)
                                    true
                                }

                                R.id.menu_report -> {
                                    listener?.onReport(currentMnemonic)
                                    true
                                }
                                else -> false

                            }
                        }
                    })
                    moreMenu.menuInflater.inflate(R.menu.menu_mnemonic_more,moreMenu.menu)
                    moreMenu.show()

                }
            }

            // Returning true for every event consumes all touches, so user input never changes the
            // bar's rating; only the release (ACTION_UP) reports the row's Mnemonic.
            ratingBar.setOnTouchListener { v, event ->
                val currentPosition = adapterPosition
                if(event.action == MotionEvent.ACTION_UP && currentPosition != RecyclerView.NO_POSITION){
                    val currentMnemonic = mnemonics!![currentPosition]
                    // A listener must be set before any rating bar is released, because it is
                    // dereferenced with !!.
                    listener!!.onRatingTouched(currentMnemonic)
                }
                true
            }

            mnemonicText.setOnLongClickListener{
                val clipboard = itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // copiedMessage serves as both the clip label and the toast text.
                val clip = ClipData.newPlainText(copiedMessage,mnemonicText.text)
                clipboard.primaryClip = clip
                Toast.makeText(itemView.context,copiedMessage,Toast.LENGTH_SHORT).show()
                // Returning false leaves the long click unconsumed, so the view's own long-click
                // handling may still run afterwards.
                false
            }

        }

    }

    interface MnemonicActionListener{
        fun onShare(menuItem: MenuItem, mnemonic: Mnemonic)
        fun onEdit(mnemonic: Mnemonic)
        fun onRatingTouched(mnemonic: Mnemonic)
        fun onReport(mnemonic: Mnemonic)
    }

}
