// Stand-in for the Custom Tabs service of the browser com.android.chrome, which these machines
// lack. register() makes Robolectric connect the app's bindService for that browser to it. It
// answers what the app calls (warmup, newSession, mayLaunchUrl) and keeps the URLs it was asked
// to prepare in preparedUrls; every other call answers no.
package stubs

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import org.robolectric.Shadows.shadowOf

class BrowserCustomTabsService : CustomTabsService() {

    companion object {
        const val BROWSER_PACKAGE = "com.android.chrome"

        fun register(application: Application): BrowserCustomTabsService {
            val service = BrowserCustomTabsService()
            val intent = Intent(ACTION_CUSTOM_TABS_CONNECTION).setPackage(BROWSER_PACKAGE)
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                intent,
                ComponentName(BROWSER_PACKAGE, BrowserCustomTabsService::class.java.name),
                service.onBind(intent)
            )
            return service
        }
    }

    var warmedUp = false
    val sessions = mutableListOf<CustomTabsSessionToken>()
    val preparedUrls = mutableListOf<Uri>()

    override fun warmup(flags: Long): Boolean {
        warmedUp = true
        return true
    }

    override fun newSession(sessionToken: CustomTabsSessionToken): Boolean {
        sessions += sessionToken
        return true
    }

    override fun mayLaunchUrl(
        sessionToken: CustomTabsSessionToken,
        url: Uri?,
        extras: Bundle?,
        otherLikelyBundles: List<Bundle>?
    ): Boolean {
        if (sessionToken !in sessions || url == null) return false
        preparedUrls += url
        return true
    }

    override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null

    override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false

    override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false

    override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) =
        RESULT_FAILURE_DISALLOWED

    override fun validateRelationship(
        sessionToken: CustomTabsSessionToken,
        relation: Int,
        origin: Uri,
        extras: Bundle?
    ) = false

    override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
}
