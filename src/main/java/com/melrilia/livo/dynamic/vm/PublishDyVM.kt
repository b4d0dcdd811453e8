/*
 * Publishes user posts, either text with images or a video, and exposes each outcome as a one-shot
 * LiveData event set from launchRequest coroutines. The video path runs in a fixed order: save a
 * local draft, upload the cover to OSS, compress the file if it is large, multipart-upload it,
 * then send the publish request, with uploadState reporting progress along the way. Before upload,
 * analyzeVideoCover extracts a thumbnail, the duration in seconds and the pixel size for the
 * caller to pass back into uploadVideo. Both publish paths read the same comment preferences and
 * send visibility 0 whenever comments are disabled.
 */
package com.melrilia.livo.dynamic.vm

import android.media.MediaMetadataRetriever
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.GalleryUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.dynamic.bean.DynamicCheckBean
import com.melrilia.livo.dynamic.bean.DynamicLocalBean
import com.melrilia.livo.dynamic.bean.DynamicPublishImageBean
import com.melrilia.livo.dynamic.bean.DynamicPublishResultBean
import com.melrilia.livo.dynamic.request.DynamicPublishRequest
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.utils.MultipartUploader
import com.vincent.videocompressor.VideoCompress
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class PublishDyVM : ViewModel() {

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes; only files strictly smaller than this skip
         * compression.
         */
        const val COMPRESS_SIZE_THRESHOLD = 10 * 1024 * 1024 //10M
    }

    /**
     * Each event is held privately as a mutable SingleLiveEvent and exposed through a read-only
     * LiveData view of the same object.
     */
    private val publishResultEvent = SingleLiveEvent<Result<Unit>>()
    val publishResult: LiveData<Result<Unit>> = publishResultEvent

    private val analyzeStateEvent = SingleLiveEvent<VideoAnalyzeState>()
    val analyzeState: LiveData<VideoAnalyzeState> = analyzeStateEvent

    private val uploadStateEvent = SingleLiveEvent<UploadVideoState>()
    val uploadState: LiveData<UploadVideoState> = uploadStateEvent

    private val checkStateEvent = SingleLiveEvent<DynamicCheckBean>()
    val checkState: LiveData<DynamicCheckBean> = checkStateEvent

    /**
     * Turns the callback-based DynamicPublishRequest into a suspend call. Success resumes with
     * Unit and discards the result bean. Failure resumes with an IllegalStateException carrying
     * the server message, or a string resource if the message is null, so the exception reaches
     * the caller's coroutine.
     */
    private suspend fun publishDynamicApi(
        content: String,
        images: List<DynamicPublishImageBean>?,
        dynamicCommentVisibilitySetting: Int,
        dynamicEnableCommentSetting: Int,
        uploadType: Int
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        val listener =
            object : SimpleModelRequestListener<DynamicPublishResultBean?>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<DynamicPublishResultBean?>?) {
                    continuation.resumeWithException(IllegalStateException(errMsg ?: StringUtils.getStringRes(R.string.IM)))
                }

                override fun onSuccess(response: BizInfo<DynamicPublishResultBean?>?) {
                    continuation.resume(Unit)
                }
            }


        // createSimpleEngine starts the request, and the listener above completes the suspended
        // coroutine.
        DynamicPublishRequest.create().withDescription(content)
            .withImages(images)
            .withCommentVisible(dynamicCommentVisibilitySetting)
            .withCommentEnable(dynamicEnableCommentSetting)
            .withSource(uploadType)
            .setListener(listener)
            .createSimpleEngine()

    }

    fun publishDynamic(description: String, imagesOrVideo: List<DynamicPublishImageBean>, source: Int) {
        launchRequest({
            // The defaults apply when nothing is stored: visibility 1, and comments enabled, which
            // maps to 1.
            val dynamicCommentVisibilitySetting = BizPreference.getInt("dynamic_comment_permission", 1)
            val dynamicEnableCommentSetting = BizPreference.getBoolean("dynamic_comment_enable", true).let {
                if (it) 1
                else 0
            }

            //评论关闭时不设置评论可见范围
            val commentVisibilitySetting = if (dynamicEnableCommentSetting == 0) {
                // For example, a stored visibility of 2 with comments disabled is sent as
                // visibility 0 and enable 0.
                0
            } else {
                dynamicCommentVisibilitySetting
            }

            publishDynamicApi(
                description,
                imagesOrVideo,
                commentVisibilitySetting,
                dynamicEnableCommentSetting,
                source
            )
            // This line is reached only if publishDynamicApi did not throw; any thrown error goes
            // to onError and becomes a failure Result wrapping msg.
            publishResultEvent.value = Result.success(Unit)
        }, onError = { _, msg ->
            publishResultEvent.value = Result.failure(IllegalStateException(msg))
        })
    }

    /**
     * Runs on the IO dispatcher. A path that is missing or is not a regular file fails at once,
     * before any upload starts. Otherwise the call resumes with the remote path reported by
     * OssUploadManager. uploadVideo passes "img" for the cover, overriding the "video" default.
     */
    private suspend fun uploadOSS(path: String, dir: String = "video"): String = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            val file = File(path)
            if (!file.exists() || !file.isFile) {
                continuation.resumeWithException(IllegalStateException(StringUtils.getStringRes(R.string.Th)))
                return@suspendCancellableCoroutine
            }

            val uploadListener = object : OssUploadManager.UploadListener {
                override fun onError(e: Exception?) {
                    continuation.resumeWithException(IllegalStateException(StringUtils.getStringRes(R.string.if_)))
                }

                override fun onSuccess(remotePath: String, localPath: String) {
                    continuation.resume(remotePath)
                }
            }
            OssUploadManager.instance.uploadToDir(dir, file, uploadListener)
        }
    }

    //压缩视频，并上传
    fun uploadVideo(
        videoCover: String,
        videoPath: String,
        duration: Long,
        description: String,
        pixelWidth: Int,
        pixelHeight: Int,
        uploadType: Int
    ) {
        // Progress is emitted as 2, 30, 60, 99 and 100, followed by Success. Any exception ends
        // the run with Fail(msg), and every later step is skipped.
        launchRequest({
            //2% 缓存本地
            uploadStateEvent.value = UploadVideoState.Progress(2, videoCover)

                // The draft JSON is written under "dynamic_upload_video" before any network step,
                // so it survives if the cover upload or compression fails.
                PreferenceHelper.putString("dynamic_upload_video", Gson().toJson(
                    DynamicLocalBean(videoCover, videoPath, duration, description, pixelWidth, pixelHeight, uploadType)
                ))

                //视频封面上传
                val coverRemotePath = uploadOSS(videoCover, "img")
                uploadStateEvent.value = UploadVideoState.Progress(30, videoCover)

                //压缩
                val (compressedPath, isMp4) = compressionVideo(videoPath, duration)
                // compressionVideo returns the original path with false both when compression is
                // skipped and when it fails, so the upload continues with the uncompressed file.
                uploadStateEvent.value = UploadVideoState.Progress(60, videoCover)

                //上传视频
                val uploader = MultipartUploader()
                val file = File(compressedPath)
                // The value returned by uploadFile is used as the video URL, and the rest of the
                // flow runs inside also with that value.
                uploader.uploadFile(file, "moment/video").also { videoUrl ->
                    HLog.logWarn("TAG", "video path = $videoUrl")

                    //删除压缩文件
                    if (isMp4) BizFileUtils.deleteFile(compressedPath)

                    // The draft is cleared once the video upload has succeeded, which is before
                    // publishing, so a failed publish leaves no saved draft.
                    PreferenceHelper.remove("dynamic_upload_video")

                    uploadStateEvent.value = UploadVideoState.Progress(99, videoCover)

                    //创建动态实体
                    val item = DynamicPublishImageBean().also {
                        it.type = "video"
                        it.url = videoUrl
                        it.width = pixelWidth
                        it.height = pixelHeight
                        // The Long is narrowed to Int. analyzeVideoCover supplies this duration in
                        // seconds.
                        it.duration = duration.toInt()
                        it.cover = coverRemotePath
                    }

                    val dynamicCommentVisibilitySetting = BizPreference.getInt("dynamic_comment_permission", 1)
                    val dynamicEnableCommentSetting = BizPreference.getBoolean("dynamic_comment_enable", true).let {
                        if (it) 1
                        else 0
                    }

                    // Applies the same rule as publishDynamic: when comments are disabled,
                    // visibility is sent as 0.
                    val commentVisibilitySetting = if (dynamicEnableCommentSetting == 0) {
                        0
                    } else {
                        dynamicCommentVisibilitySetting
                    }

                    //发布视频动态
                    publishDynamicApi(
                        description,
                        listOf(item),
                        commentVisibilitySetting,
                        dynamicEnableCommentSetting,
                        uploadType
                    )
                    // Both values are set in sequence on the same event after the publish request
                    // returns without error.
                    uploadStateEvent.value = UploadVideoState.Progress(100, videoCover)
                    uploadStateEvent.value = UploadVideoState.Success(coverRemotePath, videoUrl)

                    //发布动态资源视频成功
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.mf))

                    // Deletes the thumb/ directory that analyzeVideoCover fills with extracted
                    // covers.
                    BizFileUtils.deleteFile(BizFileUtils.getRootDir() + "thumb/")
                }
        }, onError = { _, msg ->
            uploadStateEvent.value = UploadVideoState.Fail(msg)
        })
    }

    /**
     * Runs on IO. A metadata key that is missing or not numeric yields 0 for that side, while any
     * exception yields (1, 1). The retriever is released in every case.
     */
    private suspend fun getVideoSize(videoPath: String): Pair<Int, Int> = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            Pair(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(1, 1) // 默认返回 1:1 比例
        } finally {
            retriever.release()
        }
    }


    /**
     * The thumbnail is written under the root directory's thumb/ folder. The duration is converted
     * from milliseconds to seconds by integer division, so 65,432 ms becomes 65.
     */
    fun analyzeVideoCover(path: String) {
        launchRequest({
            val cover = withContext(Dispatchers.IO) {
                val fileBase = BizFileUtils.getRootDir() + "thumb/"
                BizFileUtils.ensureDir(fileBase)
                GalleryUtils.getVideoThumb(path, fileBase)
            }

            val time = withContext(Dispatchers.IO) {
                GalleryUtils.getVideoDuration(path) / 1000
            }

            val (width, height) = getVideoSize(path)

            // If getVideoThumb returned null, the !! throws here, and the error path emits Fail
            // instead of Success.
            analyzeStateEvent.value = VideoAnalyzeState.Success(cover!!, time, path, width, height)
        }, onError = { e, msg ->
            analyzeStateEvent.value = VideoAnalyzeState.Fail(msg)
        })
    }

    /**
     * Observers always receive a bean: an empty DynamicCheckBean is emitted when the response data
     * is null or the request throws.
     */
    fun checkDyCreate() {
        launchRequest({
            val result = RetrofitClient.instance.createService(PublishDyApi::class.java).checkCreate()?.data

            checkStateEvent.value = result ?: DynamicCheckBean()
        }, onError = { _, _ ->
            checkStateEvent.value = DynamicCheckBean()
        })
    }

    /**
     * Resumes with a path and a flag that tells the caller whether the path is a new compressed
     * file it should delete. The startTime argument is not read. Compression writes an .mp4 file
     * into the root directory, named by the current epoch milliseconds.
     */
    private suspend fun compressionVideo(videoPath: String, startTime: Long) = suspendCancellableCoroutine<Pair<String, Boolean>> { continuation ->
        val file = File(videoPath)
        //小于10M 不需要压缩
        if (file.length() < COMPRESS_SIZE_THRESHOLD) {
            continuation.resume(videoPath to false)
            return@suspendCancellableCoroutine
        }

        val destPath = BizFileUtils.getRootDir() + "${System.currentTimeMillis()}.mp4"
        VideoCompress.compressVideoMedium(videoPath, destPath, object : VideoCompress.CompressListener {
            override fun onStart() {
                //开始压缩
            }

            override fun onSuccess() {
                // Only this branch produces a new file; the other branches hand back the caller's
                // original path.
                continuation.resume(destPath to true)
            }

            override fun onFail() {
                // A failed compression falls back to the original file instead of throwing, so the
                // upload still proceeds.
                continuation.resume(videoPath to false)
            }

            override fun onProgress(percent: Float) {
                //进度回调
            }
        })
    }

}
