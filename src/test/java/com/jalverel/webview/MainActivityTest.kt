/*
 * Checks that a browsable VIEW link to the portal resolves through the manifest to MainActivity.
 * MainActivity must reopen that link as a custom tab in the primary color and then finish. Started
 * with no data, it must open the portal root.
 */
package com.jalverel.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BrowserCustomTabsService

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent): Pair<Activity, Intent> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Pairs the built activity with the first intent it started.
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun portalLinkReachesMainActivityWhichOpensItInACustomTab() {
        BrowserCustomTabsService.register(app)
        val url = Uri.parse("https://portal.example/account")
        val link = Intent(Intent.ACTION_VIEW, url).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity matches against the manifest's intent filters, so this fails if
        // MainActivity stops claiming portal links.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)

        // setClassName makes the link explicit to the resolved handler, as the system delivers it
        // after resolution.
        val (activity, tab) = open(link.setClassName(handler.packageName, handler.name))
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals(url, tab.data)
        // The default 0 makes a missing toolbar color fail the comparison.
        assertEquals(app.getColor(R.color.primary), tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        assertTrue(activity.isFinishing)

        // An intent with no data must fall back to the portal root.
        val (_, defaultTab) = open(Intent(app, MainActivity::class.java))
        assertEquals(Uri.parse("https://portal.example"), defaultTab.data)
    }
}
