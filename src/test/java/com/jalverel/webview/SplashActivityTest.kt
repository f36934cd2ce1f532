/*
 * Times SplashActivity on Robolectric's paused main looper. Logo, name and tagline must reach full
 * alpha before 3000 ms after creation. At 3000 ms ConsentActivity starts with the fade animations
 * and the splash finishes. Leaving before then must cancel that start.
 */
package com.jalverel.webview

import android.os.Looper
import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun showsLogoNameAndTaglineThenOpensConsentAt3000ms() {
        // Captured before setup so the target time is measured from creation; if setup advanced
        // the clock 40 ms, the idle below is 2959 ms and lands at start + 2999.
        val start = SystemClock.uptimeMillis()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())

        // The delays count from onCreate; setup() itself lets a few frames pass.
        looper.idleFor(Duration.ofMillis(start + 2999 - SystemClock.uptimeMillis()))
        for (id in listOf(R.id.splashLogo, R.id.splashAppName, R.id.splashTagline)) {
            // Full alpha for all three by 2999 ms means each fade-in completes within that window.
            assertEquals(1f, activity.findViewById<View>(id).alpha, 0f)
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        // One more millisecond reaches exactly start + 3000, where the launch is due.
        looper.idleFor(Duration.ofMillis(1))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConsentActivity::class.java.name, started.component?.className)
        // The started intent must also resolve through the manifest, so ConsentActivity has to be
        // declared there.
        assertNotNull(activity.packageManager.resolveActivity(started, 0))
        assertEquals(R.anim.fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.fade_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingBeforeTheDelayOpensNothing() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(1000))
        // Destroying at 1000 ms must drop the pending launch; the next 3000 ms idle passes the
        // original 3000 ms mark with nothing started.
        controller.pause().stop().destroy()

        looper.idleFor(Duration.ofMillis(3000))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertFalse(controller.get().isFinishing)
    }
}
