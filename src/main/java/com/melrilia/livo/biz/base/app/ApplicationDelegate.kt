/*
 * Fans the application's lifecycle out to every module that GlobalModel loads. Construction
 * gathers each module's app hooks and activity callbacks into two lists. attachBaseContext and
 * onCreate then forward to those hooks, with onCreate first installing a shared Coil image loader
 * that has size limits. onTerminate unregisters the callbacks, forwards to the hooks and shuts
 * ARouter down. The lists are filled once here and only read afterwards.
 */
package com.melrilia.livo.biz.base.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.integration.GlobalModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class ApplicationDelegate(private val application: Application) : AppLifecycle {

    private var lifecycles: MutableList<AppLifecycle> = ArrayList()
    private var activityCallbacks: MutableList<Application.ActivityLifecycleCallbacks> = ArrayList()

    /**
     * Runs inside BaseApplication.attachBaseContext, so modules are loaded before any forwarding.
     * Each module fills both lists and is told it is loaded before the next module is handled.
     */
    init {
        GlobalModel.loadModules(application)
        val list = GlobalModel.getLifecycles()
        for (module in list){
            module.injectAppLifecycle(application, lifecycles);
            module.injectActivityLifecycle(application, activityCallbacks);
            module.onModuleLoaded(application);
        }
    }

    override fun attachBaseContext(ctx: Context) {
        for (lifecycle in lifecycles) {
            lifecycle.attachBaseContext(ctx)
        }
    }

    override fun onCreate(app: Application) {
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass
        // 根据应用可用堆内存上限动态设置
        val maxImageSizeMB = when {
            memoryClass <= 256 -> 50  // 低端设备
            memoryClass <= 512 -> 80  // 中端设备
            else -> 100               // 高端设备
        }
        val builder = ImageLoader.Builder(app)
        val componentRegistry = ComponentRegistry.Builder().apply {
            // 视频解码器
            add(VideoFrameDecoder.Factory())
            // Checks pixel dimensions before decoding, using its default 150 MB cap, while the
            // interceptor below checks the decoded bitmap against maxImageSizeMB.
            add(SizeLimitBitmapDecoder.Factory())
            add(SizeLimitInterceptor(maxImageSizeMB))
        }.build()
        val imageLoader = builder.components(componentRegistry)
            .memoryCache {
                MemoryCache.Builder(app)
                    .maxSizePercent(.25) // 25%内存缓存
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(app.filesDir.resolve("image_cache"))
                    .maxSizeBytes(1L * 1024 * 1024 * 1024) // 1GB 磁盘缓存
                    .build()
            }
            .okHttpClient{
                OkHttpClient.Builder()
                    .dispatcher(Dispatcher().apply {
                        maxRequestsPerHost = 10 // 每个host最多10个并发请求
                    })
                    .addInterceptor(standin.server.StandInRedirect())
                    .build()
            }
            .allowHardware(false)// 禁用硬件位图
            .build()
        // Installed before the module onCreate calls, so modules can already load images through
        // the global Coil loader.
        Coil.setImageLoader(imageLoader)
        for (lifecycle in lifecycles) {
            lifecycle.onCreate(app)
        }
        // Activity callbacks are registered only after every module has run onCreate.
        for (activityLifecycle in activityCallbacks) {
            application.registerActivityLifecycleCallbacks(activityLifecycle)
        }
        // 预加载字体，降低首次渲染时的卡顿
        preLoadFont(app)
    }

    /**
     * First undoes the registration made in onCreate, then lets modules tear down, and destroys
     * the ARouter instance last.
     */
    override fun onTerminate(app: Application) {
        for (activityLifecycle in activityCallbacks) {
            this.application.unregisterActivityLifecycleCallbacks(activityLifecycle);
        }
        for (lifecycle in lifecycles) {
            lifecycle.onTerminate(app);
        }
        ARouter.getInstance().destroy()
    }

    private fun preLoadFont(app: Application) {
        // The scope is not kept, so the job cannot be cancelled. The loaded typefaces are
        // discarded, and only the loading itself matters.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch(Dispatchers.IO) {
            val font1 = ResourcesCompat.getFont(app, R.font.f)
            val font2 = ResourcesCompat.getFont(app, R.font.g)
            val font3 = ResourcesCompat.getFont(app, R.font.e)
            val font4 = ResourcesCompat.getFont(app, R.font.d)
            val font5 = ResourcesCompat.getFont(app, R.font.c)
            val font6 = ResourcesCompat.getFont(app, R.font.a)
            val font7 = ResourcesCompat.getFont(app, R.font.b)
        }
    }
}
