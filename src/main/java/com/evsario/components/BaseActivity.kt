package com.evsario.components

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import locator.ServiceLocator
import app.permissions.hasPermissions
import app.permissions.requestPermissions
import app.repo.ReportProvider

abstract class BaseActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // Prevent dynamic font scaling from breaking layouts
        // by forcing font scale to 1.0 for this Activity.
        val sl = ServiceLocator
        // The locator is queried with the application context, while newBase itself is the context
        // that gets wrapped.
        val base = newBase.applicationContext
        val preLocaleContext = sl.get(base, ReportProvider::class.java)
            .localeManager.wrapWithStoredLanguage(newBase)

        // Force fontScale = 1.0 on the wrapped context's configuration
        preLocaleContext.resources?.configuration?.let { config ->
            // Android uses fontScale (a float) to control the size of text.
            config.fontScale = 1.0f
        }

        // Proceed with normal attachment, using our wrapped context
        super.attachBaseContext(preLocaleContext)

        // Override configuration is applied only on API 25 and below or 31 and up; on 26 through
        // 30 only the attached context carries the forced fontScale.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {  // <= 7.1
            applyOverrideConfiguration(preLocaleContext.resources?.configuration)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // >= 12
            applyOverrideConfiguration(preLocaleContext.resources?.configuration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ensure status bar icons are dark for light backgrounds
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
        applyEdgeToEdge(window)
    }

    protected fun requestNotificationPermission() {
        // The request is made only on API 33 and up, and only when the permission is not already
        // held.
        if (!this.hasPermissions(Manifest.permission.POST_NOTIFICATIONS)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this.requestPermissions().launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    /**
     * Subclasses can disable edge-to-edge (e.g., if they already manage insets manually).
     * Override and return false to opt out.
     */
    protected open fun isEdgeToEdgeEnabled(): Boolean = true

    /**
     * Handle window insets to implement edge-to-edge content.
     * Call this (or rely on onCreate) to automatically apply system bar padding.
     */
    fun applyEdgeToEdge(window: Window) {
        if (!isEdgeToEdgeEnabled()) return
        // Padding goes on the decor view and the insets are consumed, so child views receive no
        // further system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val notch = insets.getInsets(WindowInsetsCompat.Type.displayCutout()).bottom
            // Bottom adds the cutout height less 40 px, floored at zero: a cutout of 100 adds 60,
            // a cutout of 30 adds none.
            view.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom + (notch - 40).coerceAtMost(notch).coerceAtLeast(0)
            )
            WindowInsetsCompat.CONSUMED
        }
    }
}
