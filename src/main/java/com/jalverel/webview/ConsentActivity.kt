/*
 * Shows a one-time consent screen, then sends the user to the portal in a Custom Tab. onCreate
 * reads a stored flag. When the flag is true, it skips the layout, opens BASE_URL at once and
 * finishes, so the views, listeners and service binding are never set up on that path. Otherwise
 * the three checkboxes drive the Continue button through updateButtonState. A successful Continue
 * stores the flag with saveConsent before calling launchCustomTab. The service binding made in
 * onCreate can supply the session that launchCustomTab passes to its builder, and onDestroy
 * releases that binding.
 */
package com.jalverel.webview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class ConsentActivity : AppCompatActivity() {

    companion object {
        /**
         * onCreate and saveConsent both open this private preferences file, so this name and
         * KEY_CONSENT_GIVEN must match in both places; if either is renamed, earlier consent reads
         * as false.
         */
        private const val PREFS_NAME = "jalverel_prefs"
        private const val KEY_CONSENT_GIVEN = "consent_given"
        
        private const val BASE_URL = "https://portal.example"
        /**
         * Package whose Custom Tabs service is bound for warmup; a failed bind is swallowed in
         * bindCustomTabsService, and launching still goes ahead without a session.
         */
        private const val CUSTOM_TAB_PACKAGE = "com.android.chrome"
    }

    private lateinit var checkCookies: CheckBox
    private lateinit var checkTerms: CheckBox
    private lateinit var checkPrivacy: CheckBox
    private lateinit var btnContinue: Button
    
    /**
     * These are set only by the connection callback and cleared on disconnect, so they stay null
     * until the service connects, and for good if binding fails.
     */
    private var customTabsClient: CustomTabsClient? = null
    private var customTabsServiceConnection: CustomTabsServiceConnection? = null
    private var customTabsSession: CustomTabsSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key reads as false, so a first run shows the consent screen.
        if (prefs.getBoolean(KEY_CONSENT_GIVEN, false)) {
            // This runs before bindCustomTabsService, so the builder receives a null session here
            // and the tab opens without a prepared session.
            launchCustomTab()
            return
        }

        setContentView(R.layout.activity_consent)

        // A white status bar with the light flag switches the status bar icons to dark so they
        // stay visible.
        window.statusBarColor = getColor(R.color.white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        initViews()
        bindCustomTabsService()
        setupListeners()
    }

    private fun initViews() {
        checkCookies = findViewById(R.id.checkCookies)
        checkTerms = findViewById(R.id.checkTerms)
        checkPrivacy = findViewById(R.id.checkPrivacy)
        btnContinue = findViewById(R.id.btnContinue)
        
        // Runs at start, so Continue begins disabled and at half opacity. Boxes restored after a
        // rotation are checked later, so onRestoreInstanceState runs it again.
        updateButtonState()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        updateButtonState()
    }

    private fun setupListeners() {
        // One listener serves all three boxes and recomputes from every box's current state
        // instead of toggling, so the order of clicks does not matter.
        val checkListener = { _: View ->
            updateButtonState()
        }

        checkCookies.setOnClickListener(checkListener)
        checkTerms.setOnClickListener(checkListener)
        checkPrivacy.setOnClickListener(checkListener)

        btnContinue.setOnClickListener {
            // The boxes are checked again at click time rather than relying on the enabled state;
            // only the all-checked case stores consent and leaves.
            if (allChecked()) {
                saveConsent()
                launchCustomTab()
            } else {
                Snackbar.make(it, "Please accept all agreements to continue", Snackbar.LENGTH_SHORT).show()
            }
        }

        // Policy links open in a tab with no session and no finish, so closing the tab returns to
        // this screen with the boxes unchanged.
        findViewById<TextView>(R.id.linkTerms).setOnClickListener { openLink("$BASE_URL/terms") }
        findViewById<TextView>(R.id.linkPrivacy).setOnClickListener { openLink("$BASE_URL/privacy") }
        findViewById<TextView>(R.id.linkCookies).setOnClickListener { openLink("$BASE_URL/cookies") }
    }

    private fun allChecked(): Boolean {
        return checkCookies.isChecked && checkTerms.isChecked && checkPrivacy.isChecked
    }

    private fun updateButtonState() {
        // All three checked gives an enabled button at full opacity; for example, two of three
        // leaves it disabled at 0.5.
        btnContinue.isEnabled = allChecked()
        btnContinue.alpha = if (allChecked()) 1.0f else 0.5f
    }

    private fun saveConsent() {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // later onCreate in the same process already reads true.
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_CONSENT_GIVEN, true)
            .apply()
    }

    private fun openLink(url: String) {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.primary))
            .build()

        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colorSchemeParams)
            .setShowTitle(true)
            .build()

        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    private fun bindCustomTabsService() {
        customTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                customTabsClient = client
                // warmup with flags 0 starts the browser process early, and mayLaunchUrl hints
                // that BASE_URL is the likely next page so it can be preloaded.
                customTabsClient?.warmup(0L)
                customTabsSession = customTabsClient?.newSession(object : CustomTabsCallback() {})
                
                customTabsSession?.mayLaunchUrl(
                    Uri.parse(BASE_URL),
                    null,
                    null
                )
            }

            // Clearing both makes later launches build the intent without a session instead of
            // keeping a dead one.
            override fun onServiceDisconnected(name: ComponentName?) {
                customTabsClient = null
                customTabsSession = null
            }
        }

        // The connection object is assigned before the bind call, so onDestroy tries to unbind it
        // even when binding threw.
        try {
            CustomTabsClient.bindCustomTabsService(
                this,
                CUSTOM_TAB_PACKAGE,
                customTabsServiceConnection!!
            )
        } catch (e: Exception) {
            // Binding is optional; launching works without a session
        }
    }

    private fun launchCustomTab() {
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.primary))
            .setNavigationBarColor(ContextCompat.getColor(this, R.color.primary))
            .build()

        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
            .setDefaultColorSchemeParams(colorSchemeParams)
            .setShowTitle(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setUrlBarHidingEnabled(true)
            .build()

        // If launchUrl throws, for example when no app handles the Custom Tabs intent, the same
        // URL is sent as a plain ACTION_VIEW.
        try {
            customTabsIntent.launchUrl(this, Uri.parse(BASE_URL))
        } catch (e: Exception) {
            // Fall back to the default browser
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(BASE_URL))
            startActivity(intent)
        }

        // The activity finishes on both paths, so leaving the portal does not lead back to this
        // screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The connection is null on the consent-given path, which never binds, so nothing is
        // unbound there; any error from unbinding is swallowed.
        customTabsServiceConnection?.let {
            try {
                unbindService(it)
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
}
