/*
 * Checks the generated view-binding classes for the splash, consent and main layouts against the
 * real resources under Robolectric. One test inflates each layout and confirms that the binding
 * fields are the same view objects found by id or by child position. Another removes one required
 * view and expects bind to fail with a NullPointerException that names that id. The third checks
 * that every id and layout constant, plus the colors and animations listed, resolves to a resource
 * of the matching type and name.
 */
package com.jalverel.webview

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalverel.webview.databinding.ActivityConsentBinding
import com.jalverel.webview.databinding.ActivityMainBinding
import com.jalverel.webview.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * Wraps the application in the app theme so layouts inflate with that theme's attributes
     * available, as they would inside an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_JalverelWebView)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun inflateBindsEveryViewOfTheLayout() {
        val splash = ActivitySplashBinding.inflate(inflater)
        assertSame(splash.splashTagline, splash.root.findViewById(R.id.splashTagline))
        val consent = ActivityConsentBinding.inflate(inflater)
        // getChildAt(0) pins the layout order: the continue button must stay the first child of
        // bottomSection, so reordering that layout breaks this assertion.
        assertSame(consent.btnContinue, consent.bottomSection.getChildAt(0))
        assertSame(consent.linkTerms, consent.root.findViewById(R.id.linkTerms))
        val main = ActivityMainBinding.inflate(inflater)
        assertSame(main.webView, main.swipeRefresh.findViewById(R.id.webView))
        assertSame(main.btnRetry, main.errorView.getChildAt(0))
    }

    @Test
    fun bindNamesTheMissingView() {
        val cases = listOf(
            Triple(R.layout.activity_splash, R.id.splashTagline) { v: View -> ActivitySplashBinding.bind(v) },
            Triple(R.layout.activity_consent, R.id.linkTerms) { v: View -> ActivityConsentBinding.bind(v) },
            Triple(R.layout.activity_main, R.id.webView) { v: View -> ActivityMainBinding.bind(v) },
        )
        for ((layout, missing, bind) in cases) {
            // A null parent makes root the layout's own top view, which is the view bind receives.
            val root = inflater.inflate(layout, null)
            val view = root.findViewById<View>(missing)
            (view.parent as ViewGroup).removeView(view)
            val error = runCatching { bind(root) }.exceptionOrNull()
            assertTrue(error is NullPointerException)
            // The expected text is built from the entry name, so R.id.linkTerms must give "Missing
            // required view with ID: com.jalverel.webview:id/linkTerms".
            assertEquals("Missing required view with ID: com.jalverel.webview:id/" +
                context.resources.getResourceEntryName(missing), error!!.message)
        }
    }

    @Test
    fun committedIdsResolveToResourcesOfThatTypeAndName() {
        // Reads each static int field of R.id and R.layout by reflection into (value, "id" or
        // "layout", field name), which is the resource's own type/entry form, so a constant whose
        // value points at another resource fails.
        val used = listOf(R.id::class.java, R.layout::class.java).flatMap { type ->
            type.fields.map { Triple(it.getInt(null), type.simpleName, it.name) }
        } + listOf(
            Triple(R.color.white, "color", "white"),
            Triple(R.color.primary, "color", "primary"),
            Triple(R.color.primary_dark, "color", "primary_dark"),
            Triple(R.anim.fade_in, "anim", "fade_in"),
            Triple(R.anim.fade_out, "anim", "fade_out"),
        )
        for ((id, type, name) in used) {
            // For example R.layout.activity_main must resolve to "layout/activity_main".
            assertEquals("$type/$name", context.resources.getResourceTypeName(id) + "/" +
                context.resources.getResourceEntryName(id))
        }
    }
}
