/*
 * Keeps the process Application in a nullable field and uses it for system night-mode lookup,
 * restarting the app and relaunching the main screen. setApplication or setAppContext must run
 * first, because each method that needs the field either does nothing or falls back when it is
 * null. Night-mode choices are saved under "user_dark_mode" through KVUtil and applied with
 * AppCompatDelegate.
 */
package com.zenlefen.kb_common.util

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process

import androidx.appcompat.app.AppCompatDelegate

object AppCommonUitl {

    private var application: Application? = null

    /**
     * System UI night mode, or MODE_NIGHT_UNSPECIFIED when no application is set.
     */
    fun getNightMode(): Int {
        // UiModeManager.nightMode reports the system-wide setting; the Elvis fallback is reached
        // only when no application is set.
        return application?.let {
            val uiModeManager = it.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.nightMode
        } ?: AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
    }

    fun getApplication(): Application? {
        return application
    }

    fun setApplication(app: Application) :Unit{
        this.application = app
    }

    fun init() {

    }

    fun restartApp() {
        application?.let {
            val packageManager: PackageManager = it.packageManager
            val intent = packageManager.getLaunchIntentForPackage(it.packageName)!!
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.startActivity(intent)
        }
    }

    @Throws(ClassNotFoundException::class)
    fun relaunchMain() {
        application?.let {
            val intent = Intent(
                it,
                Class.forName("com.zenlefen.kotlinbox.MainActivity")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            it.startActivity(intent)
            // Ending the current process right after the start request means the launched activity
            // comes up in a new process with fresh in-memory state.
            Process.killProcess(Process.myPid())
        }
    }

    fun setNightMode(modeNightNo: Int) {
        KVUtil.putValue("user_dark_mode", modeNightNo)
        AppCompatDelegate.setDefaultNightMode(modeNightNo)
    }

    fun setAppContext(application: Application?) {
        this.application = application
    }

    fun followSystemNightMode() {
        // Stores 1000 under the same key that setNightMode writes, which keeps this choice
        // distinct from the explicit AppCompatDelegate modes saved there.
        KVUtil.putValue("user_dark_mode", 1000)
        when (getNightMode()) {
            UiModeManager.MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            UiModeManager.MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }
}
