/*
 * Overlays a search field and a suggestion list on the screen. It starts hidden, is opened by
 * showSearch or a menu item, and is closed by closeSearch, which clears the text, hides both views
 * and notifies the SearchViewListener. Typing, editor actions, focus changes and suggestion clicks
 * go to helper objects, each of which holds this view. The adapter's items are both the
 * suggestions on screen and the list that decides whether a word is new when the up button closes
 * the search. isSearchOpen guards opening and closing, so repeated calls do nothing and the shown
 * and hidden callbacks fire once per opening.
 */
package sharif.vocapower.ui.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchEditorActionListener;
import app.search.SearchFocusChangeListener;
import app.search.SearchSuggestionAdapter;
import app.search.SearchTextWatcher;
import app.search.SearchViewAnimatorAdapter;
import app.search.SearchViewAnimatorListener;
import app.search.SearchViewWrapper;
import sharif.vocapower.R;

/**
 * A search bar shown over the toolbar, with word suggestions as the user types.
 */
public class MaterialSearchView extends FrameLayout {
    public final EditText editText;
    public final View clearButton;
    public final View voiceButton;
    public final RecyclerView suggestionList;
    /**
     * Starts with no items and no listener. The constructor then sets the click listener, and
     * setSuggestions later replaces the items, which isSuggested also reads.
     */
    public final SearchSuggestionAdapter adapter = new SearchSuggestionAdapter(new String[0], null, false);

    /**
     * Treated as the current text by the up button and by setVoiceSearch; both count null as
     * empty.
     */
    public CharSequence query;
    public String lastQuery;
    public OnQueryTextListener queryListener;
    public SearchViewListener listener;
    /**
     * The voice button can appear only while this is true, whatever setVoiceVisible is asked.
     */
    public boolean useVoice;
    public boolean submitOnClick;
    /**
     * Set before any fade starts and cleared before the hidden callback, so calls made during the
     * animation return early.
     */
    public boolean isSearchOpen;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this FrameLayout puts the children under it, so the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.search_view, this, true);
        // Above a toolbar beside it, which has an elevation of its own.
        setElevation(getResources().getDimension(R.dimen.search_elevation));
        editText = findViewById(R.id.search_text);
        clearButton = findViewById(R.id.action_clear);
        voiceButton = findViewById(R.id.action_voice);
        suggestionList = findViewById(R.id.suggestion_list);
        // A RecyclerView shows nothing without a layout manager; this gives a plain vertical list.
        suggestionList.setLayoutManager(new LinearLayoutManager(context));
        suggestionList.setAdapter(adapter);
        // Assigned here because the adapter was built with a null listener before this view
        // existed.
        adapter.listener = new SuggestionClickListener(this);
        editText.addTextChangedListener(new SearchTextWatcher(this));
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        // Setting null empties the field, which also reaches the text watcher as an ordinary edit.
        clearButton.setOnClickListener(v -> editText.setText(null));
        // Starts the system speech recognizer for a result, with 9999 as the request code. The
        // result goes to the host activity, so this cast requires the view's context to be an
        // Activity.
        voiceButton.setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 9999));
        // Closing with a word that is not in the suggestions offers it to the listener.
        findViewById(R.id.action_up).setOnClickListener(v -> {
            // Read before closeSearch, which clears the field. For example, "  zenith " becomes
            // "zenith"; if the suggestions hold "Zenith", isSuggested matches and the listener
            // gets nothing.
            String word = query == null ? "" : query.toString().trim();
            closeSearch();
            if (listener != null && !word.isEmpty() && !isSuggested(word)) {
                listener.onQuerySubmitted(word);
            }
        });
        // Hidden until showSearch makes it visible.
        setVisibility(GONE);
    }

    /**
     * Linear scan that ignores case; adapter.items must not be null.
     */
    private boolean isSuggested(String word) {
        for (String item : adapter.items) {
            if (item.equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the typed query to the query listener; unless it handles it, the search closes.
     */
    public static void submitQuery(MaterialSearchView searchView) {
        // Text that is empty or only whitespace does nothing and leaves the search open. Otherwise
        // the listener gets the trimmed text, and the search closes unless the listener returns
        // true.
        CharSequence submitted = searchView.editText.getText();
        if (TextUtils.getTrimmedLength(submitted) > 0) {
            if (searchView.queryListener == null || !searchView.queryListener.onQueryTextSubmit(submitted.toString().trim())) {
                searchView.closeSearch();
            }
        }
    }

    public void submitSuggestion(String suggestion, boolean submit) {
        setQuery(suggestion, submit);
    }

    /**
     * Replaces the field's text, so the text watcher sees it like typing.
     */
    public void setQuery(CharSequence text, boolean submit) {
        editText.setText(text);
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.length());
        if (submit) {
            submitQuery(this);
        }
    }

    public void updateQuery(CharSequence text) {
        // Filtering goes through the adapter's Filter, which publishes its results later rather
        // than during this call.
        adapter.getFilter().filter(text);
    }

    public void showSuggestions() {
        suggestionList.setVisibility(VISIBLE);
    }

    public void setVoiceVisible(boolean visible) {
        // Both must hold: the caller asks for the button and useVoice is on.
        voiceButton.setVisibility(visible && useVoice ? VISIBLE : GONE);
    }

    public void setVoiceSearch(boolean voiceSearch) {
        useVoice = voiceSearch;
        // Checks at once, showing the button only while the query is null or empty.
        setVoiceVisible(TextUtils.isEmpty(query));
    }

    public void setEllipsize(boolean ellipsize) {
        adapter.singleLine = ellipsize;
    }

    public void setSubmitOnClick(boolean submit) {
        submitOnClick = submit;
    }

    public void setSuggestions(String[] suggestions) {
        // Also changes what isSuggested compares against when the up button closes the search.
        adapter.items = suggestions;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setMenuItem(MenuItem item) {
        // Opens with animation and returns true so the menu treats the click as handled.
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch(true);
            return true;
        });
    }

    public void showSearch(boolean animate) {
        if (isSearchOpen) {
            return;
        }
        isSearchOpen = true;
        setVisibility(VISIBLE);
        editText.requestFocus();
        SearchViewWrapper owner = new SearchViewWrapper(this);
        // Only this branch calls onSearchShown itself; the animated branches pass the wrapper to
        // their animator listeners.
        if (!animate) {
            if (listener != null) {
                listener.onSearchShown();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, fades alpha from 0 to 1 with an ObjectAnimator whose listener
            // gets both the wrapper and this view.
            ObjectAnimator reveal = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
            reveal.addListener(new SearchViewAnimatorAdapter(owner, this));
            reveal.start();
        } else {
            // On older versions, alpha is set to 0 first because ViewCompat's animator starts from
            // the current alpha, and the view may still be fully opaque.
            setAlpha(0f);
            ViewCompat.animate(this).alpha(1f).setListener(new SearchViewAnimatorListener(owner)).start();
        }
    }

    public void open(boolean animate) {
        showSearch(animate);
    }

    public void close() {
        closeSearch();
    }

    public void closeSearch() {
        if (!isSearchOpen) {
            return;
        }
        isSearchOpen = false;
        // The text is cleared and focus dropped before the views are hidden, so the next opening
        // starts empty. The listener is called last, when isSearchOpen is already false.
        editText.setText(null);
        editText.clearFocus();
        suggestionList.setVisibility(GONE);
        setVisibility(GONE);
        if (listener != null) {
            listener.onSearchHidden();
        }
    }

    /**
     * In submitQuery, returning true from onQueryTextSubmit means the listener handled the query
     * and the search stays open.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchShown();

        void onSearchHidden();

        /** A word the user searched for and closed the search on. */
        void onQuerySubmitted(String word);
    }

    /**
     * Holds the search view that a tapped suggestion acts on.
     */
    public static final class SuggestionClickListener implements SearchSuggestionAdapter.SuggestionListener {
        public final MaterialSearchView searchView;

        public SuggestionClickListener(MaterialSearchView searchView) {
            this.searchView = searchView;
        }
    }
}
