/*
 * Base activity that sets up shared services for the screens built on it: preferences, Firebase
 * sign-in and Firestore, a banner ad, a toolbar with a search view, and rating and feedback
 * dialogs. onCreate loads preferences, tracks the signed-in user through a live-data observer, and
 * records the launch count and the first launch time. Submitting a search opens a word detail
 * screen, or offers an add-word sheet that needs a signed-in user and otherwise falls back to a
 * sign-in prompt. The toolbar field must be set before setupToolbar or setupSearchView is called,
 * and the ad view is released in onDestroy.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.mnemonic.ui.AddWordSheet;
import app.vocab.user.UserLiveData;
import app.vocab.lists.PreferenceUtil;
import app.vocab.lists.StringUtils;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import sharif.vocapower.R;
import sharif.vocapower.ui.detail.DetailWordActivity;
import sharif.vocapower.ui.search.MaterialSearchView;

import unnamed.DismissClickListener;

/**
 * A main activity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Set in onCreate and returned by getPreference, so calls made before onCreate get null.
     */
    public PreferenceUtil mPreference;

    /**
     * Google is the only sign-in provider that startSignIn offers.
     */
    public List<AuthUI.IdpConfig> idpConfigs = Collections.singletonList(
            new AuthUI.IdpConfig.GoogleBuilder().build()
    );

    /**
     * Kept current by the observer registered in onCreate. Null means no signed-in user, which
     * openAddWordDialog checks before showing the add-word sheet.
     */
    public FirebaseUser user;
    public FirebaseAuth firebaseAuth;
    public Toolbar toolbar;
    public ActionBar actionBar;
    public AdView adView;
    public FirebaseFirestore firestore;

    /**
     * Search view in this activity.
     */
    public MaterialSearchView mSearchView;

    /**
     * Is called when the activity is created the first time.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize the mPreference
        mPreference = PreferenceUtil.getInstance(this);

        // The observer is tied to this activity's lifecycle, so updates stop after the activity is
        // destroyed and user keeps its last value.
        new UserLiveData(null).observe(this, userData -> {
            user = userData;
        });

        // count the app launches
        int launchCount = getPreference().getInt("key_app_launch_count");
        // Read-then-write increment, so a stored count of 4 becomes 5. commit writes
        // synchronously, so the new value is saved before onCreate returns.
        getPreference().edit().putInt("key_app_launch_count", launchCount + 1).commit();

        // store the first launch date
        if (PreferenceUtil.preferences.getLong("key_first_launch_date", 0L) == 0L) {
            // Runs only while the stored date is still 0, so the first launch time is kept and
            // later launches never overwrite it.
            getPreference().edit().putLong("key_first_launch_date", System.currentTimeMillis()).commit();
        }
    }

    public final void initFirestore() {
        firestore = FirebaseFirestore.getInstance();
        FirebaseFirestoreSettings.Builder builder = new FirebaseFirestoreSettings.Builder();
        // Firestore settings must be applied before any other use of the instance, so this method
        // has to run before any reads or writes. Persistence keeps a local cache for offline use.
        builder.setPersistenceEnabled(true);
        FirebaseFirestoreSettings settings = builder.build();
        firestore.setFirestoreSettings(settings);
    }

    /**
     * Shows the authentication ui.
     */
    private void startSignIn() {
        // The sign-in result is delivered back to this activity with request code 123.
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder()
                .setAvailableProviders(idpConfigs)
                .setLogo(R.mipmap.ic_launcher)
                .setTheme(R.style.AppTheme)
                .build(), 123);
    }

    /**
     * Each call creates a new AdView and stores it in adView. The view is added to the container
     * before its listener is set and the ad is requested.
     */
    public final void loadBannerAd(FrameLayout container, String placementId) {
        // Initialize the AdView
        adView = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);

        // Add the ad listener
        adView.setAdListener(new AdEventListener());

        // request to load a banner
        adView.loadAd();
    }

    public final PreferenceUtil getPreference() {
        return mPreference;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Setups the search view for this activity.
     */
    public final void setupSearchView(MaterialSearchView searchView) {
        // initialize the mSearchView
        mSearchView = searchView;

        // The check comes after the assignment, so a null argument leaves mSearchView null and
        // then fails here.
        if (mSearchView == null) {
            throw new NullPointerException("SearchView is not initialized.");
        }

        mSearchView.setVoiceSearch(true);

        mSearchView.setEllipsize(true);

        mSearchView.setSubmitOnClick(true);

        // listen to the query change
        mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // close the searchView
                if (mSearchView != null) {
                    mSearchView.closeSearch();
                }

                // open detailed word in new screen
                final Intent intent = new Intent(MainActivity.this, DetailWordActivity.class);
                // The raw submitted text is passed as the word id, so the detail screen receives
                // exactly what the user typed.
                intent.putExtra("word_id", query);
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // listen to the search view change
        mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onQuerySubmitted(String word) {
                // close the searchView
                mSearchView.closeSearch();

                // offer to add this word in a word not found in dictionary
                openAddWordDialog(word);
            }

            @Override
            public void onSearchShown() {}

            @Override
            public void onSearchHidden() {}
        });

        // show the searchView when the toolbar is clicked
        toolbar.setOnClickListener(v -> {
            if (mSearchView != null) {
                mSearchView.showSearch(true);
            }
        });
    }

    public final void openAddWordDialog(String searchedWord) {
        // open the add word dialog sheet
        if (user != null) {
            // These arguments open the sheet for adding the searched word rather than for editing
            // an existing one.
            Bundle args = new Bundle();
            args.putString("args_word_name", searchedWord);
            args.putBoolean("args_edit_word", false);
            AddWordSheet sheet = new AddWordSheet();
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        } else {
            // Without a signed-in user the sheet is never shown, and the prompt offers sign-in
            // instead.
            String title = getString(R.string.sign_in_to_add_word);
            String msg = getString(R.string.sign_in_to_add_word_message);
            showSignInPrompt(title, msg);
        }
    }

    public final void setSuggestions(String[] names) {
        // Suggestions given before setupSearchView has run are dropped.
        if (mSearchView != null) {
            mSearchView.setSuggestions(names);
        }
    }

    public final void showSignInPrompt(String title, String message) {
        // The positive button starts the sign-in flow. The negative button has no listener, so it
        // only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.sign_in), (dialog, which) -> {
                    startSignIn();
                })
                .setNegativeButton(getString(R.string.not_now), null)
                .show();
    }

    /**
     * Sets the toolbar as the support action bar and enables its home and up buttons.
     */
    public final void setupToolbar() {
        // toolbar must already be assigned. The action bar is then fetched back so its home and up
        // buttons can be turned on.
        setSupportActionBar(toolbar);
        actionBar = Objects.requireNonNull(getSupportActionBar());
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * @return true if the user is logged in and false if not.
     */
    public final boolean isLoggedIn() {
        return StringUtils.isNotNull(user);
    }

    /**
     * Shows the rate app dialog.
     */
    public final void showLikeDialog() {
        // A positive answer (mode 0) stores the don't-show-again flag and opens the store. A
        // negative answer (mode 1) switches to the feedback dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.feedback_like_title));
        builder.setMessage(getString(R.string.feedback_like));
        builder.setPositiveButton(getString(R.string.ok_sure), new ButtonClickListener(0, this));
        builder.setNegativeButton(getString(R.string.no_thanks), new ButtonClickListener(1, this));

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a dialog asking the user for feedback.
     */
    public void showFeedbackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.feedback_went_wrong_title));
        builder.setMessage(getString(R.string.feedback_went_wrong));
        builder.setPositiveButton(getString(R.string.ok_sure), new DismissClickListener(0, this));
        builder.setNegativeButton(getString(R.string.no_thanks), new DismissClickListener(1, this));
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    public final void rateApp() {
        // The market scheme asks the store app to open this package's page.
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // open the store page in its own task without keeping it in the history
        goToMarket.addFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK) :
                (Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
        // If no app handles the market link, the same page is opened through the web store address
        // instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public void onDestroy() {
        // Releases the ad view created by the latest loadBannerAd call before the activity is torn
        // down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
