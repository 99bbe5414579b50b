/*
 * Runs the home screen: a navigation drawer whose header shows the current Firebase user, three
 * drawer switches restored from preferences, a search view, and a HomeFragment placed in the main
 * content area. onCreate wires these in a fixed order: view model, header views, switches, the
 * one-time daily-word alarm, Firebase auth, click and change listeners, the home fragment, the
 * drawer toggle and a rating-prompt check. The inherited user field is refreshed from FirebaseAuth
 * in onCreate and onAuthStateChanged, and updateUserInfo redraws the header from it. Name edits
 * and sign-out run as Firebase tasks whose completion listeners run on the main thread, while
 * words from the add-word sheet flow into the view model's updateResult, which a
 * WordAddStateObserver watches.
 */
package sharif.vocapower.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.text.util.LinkifyCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import com.squareup.picasso.Picasso

import app.main.MainActivity as MainActivity2

import de.hdodenhof.circleimageview.CircleImageView

import app.mnemonic.ui.AddWordSheet
import app.mnemonic.ui.ProfileEditFragment.ProfileEditListener
import app.home.ui.HomeFragment
import app.home.ui.MainActivityCompleteListener
import app.home.ui.MainActivityNamesObserver
import app.home.ui.WordAddStateObserver
import app.ui.decor.CircleTransformation
import app.ui.viewmodel.ForwardingObserver
import app.ui.viewmodel.WordListViewModel
import app.today.TodayWordAlarm
import app.vocab.lists.PreferenceUtil
import app.vocab.lists.StringUtils

import unnamed.CheckedChangeHandler
import unnamed.ProfileClickListener

import java.util.ArrayList
import java.util.Arrays

import sharif.vocapower.R
import sharif.vocapower.data.db.entity.Word
import sharif.vocapower.ui.detail.DetailWordActivity
import sharif.vocapower.ui.favorite.FavoriteActivity
import sharif.vocapower.ui.search.MaterialSearchView

class MainActivity : MainActivity2(), NavigationView.OnNavigationItemSelectedListener,
    FirebaseAuth.AuthStateListener,
    ProfileEditListener,
    AddWordSheet.Listener {

    /**
     * Filled in onCreate from the R.array.words resource; being lateinit, reading it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var words: MutableList<String>
    /**
     * The repository's addWord result for the current user is attached as a source of updateResult
     * through a ForwardingObserver, so the outcome reaches the observer registered in onCreate;
     * viewModel!! throws if this runs before onCreate has assigned it.
     */
    override fun onWordSaved(word: String, meaning: String, mnemonic: String) {
        val model = viewModel!!
        model.updateResult.addSource(
            model.repository.addWord(word, meaning, mnemonic, user),
            ForwardingObserver(model)
        )
    }


    var homeFragment: HomeFragment? = null


    @JvmField

    var drawerLayout: DrawerLayout? = null
    /**
     * These view references stay null until onCreate looks them up, and later code dereferences
     * them with !!, so they must not be used before onCreate.
     */
    private var profileImage: CircleImageView? = null
    private var userNameView: TextView? = null
    private var userEmailView: TextView? = null
    private var userInfoLayout: LinearLayout? = null
    private var banglaSwitch: SwitchCompat? = null
    private var hindiSwitch: SwitchCompat? = null
    private var dailyNotificationSwitch: SwitchCompat? = null
    private var searchView3: MaterialSearchView? = null
    private var viewModel: WordListViewModel? = null


    /**
     * The completion listener is dispatched on the main thread through TaskExecutors.MAIN_THREAD,
     * so it may touch views.
     */
    override fun onSignOut() {
        AuthUI.getInstance().signOut(this)
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, MainActivityCompleteListener(this))
    }

    /**
     * With no user the header falls back to a default icon, the app name and the description; with
     * a user, only a non-null photo URL and non-empty name or email replace what is shown, so an
     * empty email leaves the previous text in place.
     */
    private fun updateUserInfo() {

        Log.d("TAGTAG", "firebase user: ${user?.displayName}")

        if (user == null) {
            // Displays a default photo and name for user not found
            profileImage!!.setImageResource(R.drawable.ic_person_outline_white_48dp)
            userNameView!!.text = getString(R.string.app_name)
            userEmailView!!.text = getString(R.string.app_description)
        } else {
            if (user?.photoUrl != null) {
                // Displays user photo
                val placeHolder =
                    AppCompatResources.getDrawable(this, R.drawable.ic_person_outline_white_48dp)
                // Picasso loads the photo asynchronously, showing the placeholder until it arrives
                // and cropping it with CircleTransformation; no callback is passed.
                val requestCreator = Picasso.get().load(user?.photoUrl)
                requestCreator.placeholder(placeHolder!!)
                requestCreator.transform(CircleTransformation())
                requestCreator.into(profileImage, null)
            }
            if (!TextUtils.isEmpty(user?.displayName)) {
                userNameView!!.text = user?.displayName
            }
            if (!TextUtils.isEmpty(user?.email)) {
                userEmailView!!.text = user?.email
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // A provider scoped to this activity hands back the same WordListViewModel instance across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(WordListViewModel::class.java)

        drawerLayout = findViewById(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val headerView = navigationView.getHeaderView(0)
        profileImage = headerView.findViewById(R.id.iv_user_profile_pic)
        userNameView = headerView.findViewById(R.id.tv_user_name)
        userEmailView = headerView.findViewById(R.id.tv_user_email)
        userInfoLayout = headerView.findViewById(R.id.ll_user_info)

        //Initialize nav_language switch
        val item1 = navigationView.menu.findItem(R.id.nav_language_bangla)
        // Each switch is its menu item's action view; the cast throws ClassCastException if the
        // menu layout gives that item a different view.
        banglaSwitch = item1.actionView as SwitchCompat

        val item2 = navigationView.menu.findItem(R.id.nav_language_hindi)
        hindiSwitch = item2.actionView as SwitchCompat

        val item3 = navigationView.menu.findItem(R.id.nav_daily_notification)
        dailyNotificationSwitch = item3.actionView as SwitchCompat

        searchView3 = findViewById(R.id.search_view_main)

        toolbar = findViewById(R.id.toolbar)

        words = ArrayList()
        words.addAll(resources.getStringArray(R.array.words))

        // Restore the switch states from the preferences
        val isBanglaEnabled = preference.getBoolean("is_bangla_enabled", true)
        banglaSwitch!!.isChecked = isBanglaEnabled
        val isHindiEnabled = preference.getBoolean("is_hindi_enabled", true)
        hindiSwitch!!.isChecked = isHindiEnabled
        val isTodaysWordEnabled =
            preference.getBoolean("is_todays_word_enabled", true)
        dailyNotificationSwitch!!.isChecked = isTodaysWordEnabled
        // Both flags default to true, so on a first launch the alarm is scheduled once; the
        // first-time flag is then written false with a synchronous commit, so later launches skip
        // scheduling even while the daily word stays enabled.
        val isTodayWordFirstTimeSet =
            preference.getBoolean("is_today_word_first_time_set", true)
        if (isTodaysWordEnabled && isTodayWordFirstTimeSet) {
            val todayWordAlarm = TodayWordAlarm(this)
            todayWordAlarm.scheduleRepeating(
                StringUtils.getScheduleTime()
            )
            preference.edit().putBoolean("is_today_word_first_time_set", false)
                .commit()
        }
        setupToolbar()

        // set up firebase auth
        firebaseAuth = FirebaseAuth.getInstance()
        initFirestore()

        profileImage!!.setOnClickListener(ProfileClickListener(0, this))
        userInfoLayout!!.setOnClickListener(ProfileClickListener(1, this))

        // Add auth state listener to firebase
        firebaseAuth.addAuthStateListener(this)

        // Set up switch listeners
        banglaSwitch!!.setOnCheckedChangeListener(CheckedChangeHandler(0, this))
        hindiSwitch!!.setOnCheckedChangeListener(CheckedChangeHandler(1, this))
        dailyNotificationSwitch!!.setOnCheckedChangeListener(
            CheckedChangeHandler(2, this)
        )

        // The observer is registered with this activity as lifecycle owner, so it only receives
        // updates while the activity is at least started.
        viewModel?.updateResult?.observe(this, WordAddStateObserver(this))



        // The current user is read directly here as well as through the auth listener, so the
        // header is filled in immediately during onCreate.
        user = FirebaseAuth.getInstance().currentUser
        updateUserInfo()

        val fragmentManager = supportFragmentManager
        val tag_home_fragment = "tag_home_fragment"
        // replace removes whatever occupies main_content and adds the fragment under
        // tag_home_fragment, which is the tag findFragmentByTag looks up.
        homeFragment = if (homeFragment == null) {
            HomeFragment()
        } else {
            fragmentManager.findFragmentByTag(tag_home_fragment) as HomeFragment?
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.main_content, homeFragment!!, tag_home_fragment)
            .commit()

        // The toggle ties the drawer to the toolbar's navigation button; syncState makes the
        // indicator match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout!!.addDrawerListener(toggle)
        toggle.syncState()


        val navView = findViewById<NavigationView>(R.id.nav_view)
        // A null tint list keeps each menu icon in its own colors instead of the default tint.
        navView.setItemIconTintList(null)
        navView.setNavigationItemSelectedListener(this)


        // The rating prompt needs three things: it was not dismissed for good, the launch count is
        // at least 10, and three days (259,200,000 ms) have passed since the stored first-launch
        // date. A missing date defaults to 0, so that check then always passes; with a first
        // launch at time T, a check at T plus two days shows nothing.
        if (!mPreference.getBoolean("key_dont_show_again", false)) {
            if (mPreference.getInt("key_app_launch_count") >= 10) {
                val currentTime = System.currentTimeMillis()
                val threeDaysInMillis = (1000 * 60 * 60 * 24 * 3).toLong()
                if (currentTime >= PreferenceUtil.sharedPreferences.getLong("key_first_launch_date", 0) + threeDaysInMillis) {
                    showLikeDialog()
                }
            }
        }

        setupSearchView(searchView3!!)

        viewModel?.repository?.wordNames?.observe(
            this,
            MainActivityNamesObserver(this)
        )
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_search)
        // Links the search view to the inflated search action; searchView3 must already be set by
        // onCreate when the menu is created.
        searchView3!!.setMenuItem(item)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate so auth changes no longer call into a destroyed
        // activity.
        firebaseAuth.removeAuthStateListener(this)
    }

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        user = auth.currentUser
        updateUserInfo()
    }

    /**
     * After the when block, every item, including ids it does not match, runs the same tail: the
     * transaction is committed, the id is stored as nav_selection, the item is checked and the
     * drawer closes; returning true keeps the item shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        when (id) {

            R.id.nav_privacy -> {
                val builder = CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent))
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(
                    this,
                    Uri.parse("https://vocabulary.example/privacy.html")
                )
            }
            // Selecting these rows only shows a toast.
            R.id.nav_language_bangla -> Toast.makeText(
                this,
                R.string.toast_bangla_enable,
                Toast.LENGTH_SHORT
            ).show()
            R.id.nav_language_hindi -> Toast.makeText(
                this,
                R.string.toast_hindi_enable,
                Toast.LENGTH_SHORT
            ).show()
            R.id.nav_favorite -> {
                val intent = Intent(this, FavoriteActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_about -> {
                val title = getString(R.string.nav_about)
                val message = getString(R.string.about_us)
                val icon_id = R.drawable.ic_info_outline_black_24dp
                showInfoDialog(title, message, icon_id)
            }
            R.id.nav_help_feedback -> rateApp()
            R.id.nav_terms -> {
                val title1 = getString(R.string.nav_terms)
                val message1 = getString(R.string.copyright)
                val icon_id1 = R.drawable.ic_terms_24dp
                showInfoDialog(title1, message1, icon_id1)
            }
            // Opens the detail screen for today's word; the stored name is trimmed of leading and
            // trailing spaces and control characters, and a fixed fallback name is used when none
            // is stored.
            R.id.nav_daily_notification -> {
                val intent1 = Intent(this, DetailWordActivity::class.java)
                intent1.putExtra(
                    "word_id", PreferenceUtil.getInstance(this)
                        .getString("today_word_name", "Zenith").trim { it <= ' ' })
                startActivity(intent1)
            }
        }
        fragmentTransaction.commit()
        preference.edit().putInt("nav_selection", item.itemId).commit()
        item.isChecked = true
        drawerLayout!!.closeDrawers()

        return true
    }

    override fun onWordEdited(wordItem: Word, isEditingOrDeleting: Boolean) {

    }

    /**
     * With no signed-in user, user?. yields null and the let block is skipped, so nothing is sent
     * and no toast appears.
     */
    override fun onNameUpdated(userDisplayName: String) {

        // Change request that only sets the display name
        val profileChangeRequest = UserProfileChangeRequest.Builder().setDisplayName(userDisplayName).build()

        user?.updateProfile(profileChangeRequest)?.let { updateTask ->
            updateTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    // The header and toast are updated only on success, so any other outcome
                    // shows nothing.
                    if (task.isSuccessful) {
                        updateUserInfo()
                        Toast.makeText(this@MainActivity, R.string.profile_info_updated, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }
    }

    /**
     * The message's TextView exists only after show(), and findViewById may return null, hence the
     * safe calls; links respond to taps only because LinkMovementMethod is set alongside Linkify.
     */
    fun showInfoDialog(title: String, MESSAGE: String?, icon_id: Int) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(MESSAGE)
        builder.setPositiveButton(
            android.R.string.yes,
            NoOpClickListener.INSTANCE
        )
        // A null label means the dialog shows no negative button.
        builder.setNegativeButton(null, null)
        builder.setIcon(icon_id)

        val dialog = builder.show()
        val textView = dialog.findViewById<TextView>(android.R.id.message)
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.let { LinkifyCompat.addLinks(it, Linkify.EMAIL_ADDRESSES) }

    }

    /**
     * Only a RESULT_OK for request code 123 is logged; all other results get no handling beyond
     * the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                Log.d("MainActivity", "onActivityResult: RESULT_OK")
            }
        }

    }

    companion object {
        @JvmStatic
        fun preferencesOf(activity: MainActivity) = activity.preference

        @JvmStatic
        fun addWords(activity: MainActivity, names: Array<String>) = activity.setSuggestions(names)
    }

    /**
     * A single shared INSTANCE serves every info dialog; clicking its button does nothing beyond
     * the dialog's own dismissal.
     */
    private class NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) { /* no-op */
        }

        companion object {
            val INSTANCE = NoOpClickListener()
        }
    }
}
