/*
 * Links the main activity to the moment publishing flow. It takes MainVM and PublishDyVM from the
 * activity's ViewModel store and forwards each video publish event from MainVM to
 * PublishDyVM.uploadVideo. The LiveData is observed forever instead of with a lifecycle owner. For
 * that reason the wrapper registers itself as a lifecycle observer and removes the subscription in
 * onDestroy.
 */
package com.melrilia.livo.dynamic.manager

import androidx.annotation.OptIn
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import com.melrilia.livo.dynamic.event.VideoPublishEvent
import com.melrilia.livo.dynamic.vm.PublishDyVM
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.vm.MainVM

@OptIn(UnstableApi::class)
class MainDynamicWrapper(val mainActivity: MainActivity): DefaultLifecycleObserver {
    /**
     * Each field of the event is forwarded unchanged. publishVM is read when an event arrives,
     * which is after init has assigned it.
     */
    private val publishObserver = Observer<VideoPublishEvent> { publishEvent ->
        Zlog.info("Dynamic", "receive publishEvent event = $publishEvent")
        publishVM.uploadVideo(publishEvent.videoCover, publishEvent.videoPath, publishEvent.videoDuration, publishEvent.description,
                publishEvent.videoWith, publishEvent.videoHeight,
                publishEvent.source)
    }

    private val mainVM: MainVM
    private var publishVM: PublishDyVM
    init {
        mainVM = ViewModelProvider(mainActivity).get(MainVM::class.java)
        publishVM = ViewModelProvider(mainActivity).get(PublishDyVM::class.java)
        mainActivity.lifecycle.addObserver(this)
        observePublishEvents()
    }

    /**
     * 监听视频发布事件
     */
    private fun observePublishEvents() {
        // Removing first leaves exactly one registration of publishObserver, however often this
        // runs.
        mainVM.videoPublishLiveData.removeObserver(publishObserver)
        mainVM.videoPublishLiveData.observeForever(publishObserver)
    }

    /**
     * Without this, observeForever would keep holding the observer, and through it this wrapper
     * and the activity, after the activity is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        mainVM.videoPublishLiveData.removeObserver(publishObserver)
    }


}
