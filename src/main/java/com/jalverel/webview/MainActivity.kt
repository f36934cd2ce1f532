/*
 * Opens a link in a Custom Tab and finishes at once, acting as a pass-through activity with no
 * layout of its own. onCreate binds the Custom Tabs service first and then launches straight away.
 * The connection callback fills customTabsClient and customTabsSession, launchCustomTab hands the
 * session to the intent builder, and onDestroy unbinds. The URL comes from the starting intent
 * when it carries data, otherwise BASE_URL.
 */
package com.jalverel.webview

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat

class MainActivity : AppCompatActivity() {

    companion object {
        private const val BASE_URL = "https://portal.example"
        private const val CUSTOM_TAB_PACKAGE = "com.android.chrome"
    }

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsServiceConnection: CustomTabsServiceConnection? = null
    private var customTabsSession: CustomTabsSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        bindCustomTabsService()
        launchCustomTab()
    }

    private fun bindCustomTabsService() {
        customTabsServiceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                name: ComponentName,
                client: CustomTabsClient
            ) {
                customTabsClient = client
                // warmup with flags 0 starts the browser process early; only BASE_URL is hinted
                // for preloading, even when the launch uses a URL taken from the intent.
                customTabsClient?.warmup(0L)
                customTabsSession = customTabsClient?.newSession(object : CustomTabsCallback() {})
                
                customTabsSession?.mayLaunchUrl(
                    Uri.parse(BASE_URL),
                    null,
                    null
                )
            }

            // Clearing both makes later builds go ahead without a session instead of keeping a
            // dead one.
            override fun onServiceDisconnected(name: ComponentName?) {
                customTabsClient = null
                customTabsSession = null
            }
        }

        CustomTabsClient.bindCustomTabsService(
            this,
            CUSTOM_TAB_PACKAGE,
            customTabsServiceConnection!!
        )
    }

    private fun launchCustomTab() {
        // If the starting intent carries data, such as a VIEW intent for BASE_URL plus /terms,
        // that page opens; a launcher start has no data, so BASE_URL is used.
        val url = intent?.data?.toString() ?: BASE_URL
        
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(this, R.color.primary))
            .setNavigationBarColor(ContextCompat.getColor(this, R.color.primary))
            .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.primary_dark))
            .build()

        val customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
            .setDefaultColorSchemeParams(colorSchemeParams)
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            .setShowTitle(true)
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(this, R.anim.fade_in, R.anim.fade_out)
            .setExitAnimations(this, R.anim.fade_in, R.anim.fade_out)
            .build()

        // If the tab cannot be launched, the same url, including one taken from the intent, is
        // sent as a plain ACTION_VIEW.
        try {
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            // Fall back to the default browser
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        // Finishing right after the launch keeps this activity out of the back stack, so leaving
        // the tab does not return here.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsServiceConnection?.let {
            try {
                unbindService(it)
            } catch (e: Exception) {
                // The service may never have been bound
            }
        }
    }
}
