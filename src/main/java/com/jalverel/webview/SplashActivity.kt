/*
 * Plays a staggered entrance of logo, name and tagline, then opens ConsentActivity after
 * SPLASH_DELAY. Every step is posted to one main-looper Handler with a delay counted from
 * startAnimations, so the steps run on the UI thread in time order. onDestroy clears that handler.
 * initViews must run first because it sets the starting values the animators begin from.
 */
package com.jalverel.webview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Milliseconds from startAnimations until ConsentActivity opens; by 3000 the last fade,
         * the tagline's ending at 900 + 400 = 1300, has finished.
         */
        private const val SPLASH_DELAY = 3000L
    }

    private lateinit var appName: TextView
    private lateinit var logo: ImageView
    private lateinit var tagline: TextView
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        window.statusBarColor = getColor(R.color.white)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        initViews()
        startAnimations()
    }

    private fun initViews() {
        logo = findViewById(R.id.splashLogo)
        appName = findViewById(R.id.splashAppName)
        tagline = findViewById(R.id.splashTagline)

        // The views start hidden, with the logo at half size, to match the animators' start
        // values, so nothing shows or jumps before the logo animation begins at 200 ms.
        logo.alpha = 0f
        logo.scaleX = 0.5f
        logo.scaleY = 0.5f
        appName.alpha = 0f
        tagline.alpha = 0f
    }

    private fun startAnimations() {
        handler.postDelayed({
            // The logo grows from 0.5 to 1 and fades in, running from 200 to 800 ms; the overshoot
            // interpolator with tension 1.2 pushes the scale slightly past 1 before it settles.
            val scaleX = ObjectAnimator.ofFloat(logo, "scaleX", 0.5f, 1f)
            val scaleY = ObjectAnimator.ofFloat(logo, "scaleY", 0.5f, 1f)
            val alpha = ObjectAnimator.ofFloat(logo, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleX, scaleY, alpha)
            animatorSet.duration = 600
            animatorSet.interpolator = OvershootInterpolator(1.2f)
            animatorSet.start()
        }, 200)

        handler.postDelayed({
            // The name fades in from 600 to 1000 ms, overlapping the end of the logo animation.
            val appNameAnimator = ObjectAnimator.ofFloat(appName, "alpha", 0f, 1f)
            appNameAnimator.duration = 400
            appNameAnimator.start()
        }, 600)

        handler.postDelayed({
            // The tagline fades in from 900 to 1300 ms.
            val taglineAnimator = ObjectAnimator.ofFloat(tagline, "alpha", 0f, 1f)
            taglineAnimator.duration = 400
            taglineAnimator.start()
        }, 900)

        handler.postDelayed({
            startActivity(Intent(this, ConsentActivity::class.java))
            // Replaces the default transition with a fade and must come right after startActivity
            // to apply; finish then removes the splash from the back stack.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            finish()
        }, SPLASH_DELAY)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending animations and the consent launch, so a splash that is left early
        // neither stays in memory nor opens the consent screen.
        handler.removeCallbacksAndMessages(null)
    }
}
