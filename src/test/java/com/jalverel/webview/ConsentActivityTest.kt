/*
 * Drives ConsentActivity under Robolectric to check the consent gate. Continue is enabled at full
 * alpha only while all three checkboxes are ticked, and a click then stores consent_given, opens
 * the portal in a custom tab and finishes. A stored consent skips the screen entirely. Before each
 * test a BrowserCustomTabsService is registered so the activity's Custom Tabs binding reaches it,
 * letting the tests inspect warmup, sessions and prepared URLs.
 */
package com.jalverel.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSessionToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BrowserCustomTabsService

@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests read and write this preferences file and key directly, so they must match what the
     * activity uses.
     */
    private val prefs = app.getSharedPreferences("jalverel_prefs", Context.MODE_PRIVATE)
    private lateinit var browser: BrowserCustomTabsService

    @Before
    fun registerBrowser() {
        // register builds a new service instance each time, so sessions and prepared URLs recorded
        // in one test never carry over to the next.
        browser = BrowserCustomTabsService.register(app)
    }

    private fun ConsentActivity.button() = findViewById<Button>(R.id.btnContinue)

    /**
     * performClick toggles a CheckBox, so calling check on a ticked box unticks it, which the
     * first test relies on at its end.
     */
    private fun ConsentActivity.check(vararg ids: Int) = ids.forEach { findViewById<CheckBox>(it).performClick() }

    /**
     * The session extra is what sets a Custom Tabs launch apart from a plain VIEW intent to the
     * same URL.
     */
    private fun assertOpened(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse(url), intent.data)
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun continueIsEnabledOnlyWhileAllThreeAreChecked() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertFalse(activity.button().isEnabled)
        // The disabled state is also shown as alpha 0.5; a delta of 0 demands an exact match.
        assertEquals(0.5f, activity.button().alpha, 0f)

        activity.check(R.id.checkTerms, R.id.checkPrivacy)
        assertFalse(activity.button().isEnabled)
        // A click that reaches the button anyway only shows the reminder.
        activity.button().performClick()
        // Neither the stored flag nor a started activity appears, so the disabled click has no
        // side effects.
        assertFalse(prefs.contains("consent_given"))
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.check(R.id.checkCookies)
        assertTrue(activity.button().isEnabled)
        assertEquals(1.0f, activity.button().alpha, 0f)

        // Unticking any single box disables the button again and restores half alpha.
        activity.check(R.id.checkTerms)
        assertFalse(activity.button().isEnabled)
        assertEquals(0.5f, activity.button().alpha, 0f)
    }

    @Test
    fun continueStoresConsentOpensThePortalAndFinishes() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        activity.check(R.id.checkTerms, R.id.checkPrivacy, R.id.checkCookies)
        activity.button().performClick()

        assertTrue(prefs.getBoolean("consent_given", false))
        assertOpened("https://portal.example", shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returningUserGoesStraightToThePortal() {
        // commit writes synchronously, so the flag is stored before the activity is built.
        prefs.edit().putBoolean("consent_given", true).commit()
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()

        assertOpened("https://portal.example", shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
        // No checkbox exists, so the consent layout is never shown to a returning user.
        assertNull(activity.findViewById(R.id.checkTerms))
        // No service is bound either, so this path opens the portal without a warmup.
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    @Test
    fun agreementLinksOpenTheirPagesAndKeepTheScreen() {
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        // Each link opens its page path under the portal root; for example linkPrivacy opens the
        // portal's privacy page.
        val links = mapOf(R.id.linkTerms to "terms", R.id.linkPrivacy to "privacy", R.id.linkCookies to "cookies")
        for ((id, page) in links) {
            activity.findViewById<View>(id).performClick()
            val started = shadowOf(activity).nextStartedActivity
            // Only action and data are checked for the links, not the session extra.
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(Uri.parse("https://portal.example/$page"), started.data)
        }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun warmsUpThroughTheBrowserAndUnbindsOnDestroy() {
        val controller = Robolectric.buildActivity(ConsentActivity::class.java).setup()
        val activity = controller.get()

        assertTrue(browser.warmedUp)
        // Exactly one session is made; the stub records a prepared URL only when mayLaunchUrl
        // comes with a session it already holds.
        assertEquals(1, browser.sessions.size)
        assertEquals(listOf(Uri.parse("https://portal.example")), browser.preparedUrls)

        activity.check(R.id.checkTerms, R.id.checkPrivacy, R.id.checkCookies)
        activity.button().performClick()
        val tab = shadowOf(activity).nextStartedActivity
        // The launched tab carries the same session token the service received, so the launch uses
        // the warmed session.
        assertEquals(browser.sessions.single(), CustomTabsSessionToken.getSessionTokenFromIntent(tab))

        val connection = shadowOf(app).boundServiceConnections.single()
        controller.destroy()
        // Destroying the activity must unbind exactly the connection it bound, and nothing else.
        assertEquals(listOf(connection), shadowOf(app).unboundServiceConnections)
    }
}
