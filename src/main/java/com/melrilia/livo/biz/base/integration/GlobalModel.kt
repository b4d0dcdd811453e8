package com.melrilia.livo.biz.base.integration

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.melrilia.livo.lib.log.Zlog

/**
 * Process-wide registry: the module hooks named in the manifest (application meta-data whose value
 * is "ILifecycle" and whose name is the hook's class) and the application-scoped ViewModels, one
 * instance per class for the whole process.
 */
object GlobalModel {

    private const val TAG = "GlobalModel"
    private const val LIFECYCLE_VALUE = "ILifecycle"

    @JvmStatic
    val instance: GlobalModel
        get() = this

    private lateinit var application: Application
    private val lifecycles = mutableListOf<ILifecycle>()
    private val viewModelStore = ViewModelStore()
    private val provider by lazy {
        val factory = if (::application.isInitialized) {
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        } else {
            ViewModelProvider.NewInstanceFactory()
        }
        ViewModelProvider(viewModelStore, factory)
    }

    @JvmStatic
    fun initialize(app: Application) {
        application = app
    }

    /**
     * Reads the manifest once; a name that is no ILifecycle class is logged and skipped.
     */
    @JvmStatic
    @Synchronized
    fun loadModules(context: Context) {
        if (lifecycles.isNotEmpty()) {
            return
        }
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val metaData = info.metaData ?: return
        for (key in metaData.keySet()) {
            if (LIFECYCLE_VALUE != metaData.getString(key)) {
                continue
            }
            try {
                lifecycles.add(Class.forName(key).getDeclaredConstructor().newInstance() as ILifecycle)
            } catch (e: Exception) {
                Zlog.info(TAG, "module $key not loaded: $e")
            }
        }
    }

    @JvmStatic
    fun getLifecycles(): List<ILifecycle> = lifecycles

    @JvmStatic
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T = provider[modelClass]

    @JvmStatic
    fun <T : ViewModel> getModel(modelClass: Class<T>): T = getViewModel(modelClass)

    @JvmStatic
    fun <T : ViewModel> getVm(modelClass: Class<T>): T = getViewModel(modelClass)

    @JvmStatic
    fun <T : ViewModel> get(modelClass: Class<T>): T = getViewModel(modelClass)

    @JvmStatic
    fun <T : ViewModel> getInstanceViewModel(modelClass: Class<T>): T = getViewModel(modelClass)
}
