package com.jalverel.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BrowserCustomTabsService
import java.time.Duration

/**
 * The start (see README): runs the app under Robolectric as a phone would, from the launcher, or
 * from a tapped link given as -Dlink=URL. Prints each activity that comes up and each intent the
 * app starts; an intent for one of the app's own activities starts that activity next.
 * Left out of the plain test run; run with `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        BrowserCustomTabsService.register(app)
        val link = System.getProperty("link")
        var intent: Intent? = if (link.isNullOrEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        val handler = app.packageManager.resolveActivity(intent!!, 0)?.activityInfo
            ?: error("No activity of the app handles $intent")
        intent.setClassName(handler.packageName, handler.name)

        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("activity: ${type.simpleName}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            intent = null
            while (true) {
                val started = shadowOf(activity).nextStartedActivity ?: break
                println("intent: ${started.action ?: "(explicit)"} ${started.data ?: started.component?.className}")
                if (started.component?.packageName == app.packageName) intent = started
            }
        }
    }
}
