/*
 * Keeps dress-up resources (message bubbles, user levels, taillights) downloaded and unpacked
 * under a dress_up directory, and resolves file paths inside them. refreshResources fetches the
 * resource list, stores it in the companion-level resources field shared by every instance, and
 * passes each of the three items to checkResourceItem. That method skips items whose hash folder
 * already exists; otherwise it downloads a zip and, from the onError callback, unpacks it in a
 * coroutine into a temporary folder that is then renamed to the hash. The path getters later
 * search that hash folder for a file name, returning "" when a resource, folder or name is
 * missing.
 */
package com.melrilia.livo.room.manager

import android.text.TextUtils
import com.zenredex.lib.net.file.DownloadFile
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.updownload.BizDownLoad
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.biz.base.utils.Md5Utils
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.lib.utils.ZipUtils
import com.melrilia.livo.room.data.RoomDressUpResourceItemInfo
import com.melrilia.livo.room.data.RoomDressUpResourcesInfo
import com.melrilia.livo.room.request.RoomDressUpResourcesRequest
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomDressUpManager {

    companion object {
        /**
         * Created once on first access; the synchronized lazy lets concurrent first callers share
         * one instance.
         */
        @JvmStatic
        val instance: RoomDressUpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RoomDressUpManager() }
        private var resources: RoomDressUpResourcesInfo? = null
        const val TAG = "RoomDressUpManager"

        /**
         * 挂扣目录
         */
        fun getDressUpDirectory(): String {
            // Builds root plus "dress_up/" and creates the directory on every call, so paths built
            // from it have an existing parent.
            return "${BizFileUtils.getRootDir()}dress_up/".also { dir ->
                //如果不存在则重新创建该目录
                BizFileUtils.ensureDir(dir)
            }
        }

        /**
         * 设置下载的资源消息
         */
        @JvmStatic
        fun setResourcesInfo(roomDressUpResources: RoomDressUpResourcesInfo?) {
            resources = roomDressUpResources
        }

        /**
         * 获取下载的资源消息
         */
        @JvmStatic
        fun getResourcesInfo(): RoomDressUpResourcesInfo? {
            return resources
        }
    }

    /**
     * 刷新挂扣资源消息
     */
    fun refreshResources() {
        val listener =
            object : SimpleModelRequestListener<RoomDressUpResourcesInfo>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<RoomDressUpResourcesInfo>?
                ) {
                    // Details are logged only when BizUtils.isFeatureDisabled() returns true; the
                    // same gate wraps every log in this class.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "checkDressUpResources:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                }

                override fun onSuccess(response: BizInfo<RoomDressUpResourcesInfo>?) {

                }

                override fun onResponse(response: BizInfo<RoomDressUpResourcesInfo>?) {
                    super.onResponse(response)
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "checkResources:onResponse:data:${response?.data}")
                    }
                    // Stored before the null check, so a response without data clears earlier info
                    // and later path lookups return "".
                    setResourcesInfo(response?.data)
                    if (getResourcesInfo() == null) {
                        // A null data payload is reported through onFailure with code -1, posted
                        // via ThreadUtils rather than called inline.
                        ThreadUtils.post {
                            onFailure(-1, "", null)
                        }
                        return
                    }
                    // Each item is checked on its own, so a null or invalid item does not stop the
                    // others.
                    checkResourceItem(getResourcesInfo()?.message_bubble_img)
                    checkResourceItem(getResourcesInfo()?.user_levels)
                    checkResourceItem(getResourcesInfo()?.taillights)
                }
            }
        RoomDressUpResourcesRequest.create().setListener(listener).createEngine()
    }

    /**
     * 检查资源是否已经下载
     */
    private fun checkResourceItem(resource: RoomDressUpResourceItemInfo?) {
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "checkResourceItem:resource:$resource")
        }
        if (resource == null) return
        val url = resource.url
        val hash = resource.hash
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(hash)) {
            return
        }
        // These elvis returns only smart-cast url and hash to non-null; the empty checks above
        // have already filtered nulls.
        url ?: return
        hash ?: return
        val folderName = hash
        // With hash "ab12" the folder is "<root>dress_up/ab12", the final location the unzip
        // renames into.
        val folder = File("${getDressUpDirectory()}$folderName")
        // Rejects hashes that resolve outside the dress-up directory, such as "../x", before any
        // file work.
        if (!isInsideDressUpDirectory(folder)) return
        //判断该资源是否已下载
        val folderExists = folder.exists()
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "checkResourceItem:folderExists:$folderExists")
        }
        // The hash folder appears only after a successful rename, so its presence marks the item
        // as ready; a plain file of that name does not count and the download proceeds.
        if (folderExists && folder.isDirectory) return
        val bizDownLoadCallBack: BizDownLoad.SimpleDownloadListener =
            object : BizDownLoad.SimpleDownloadListener() {
                override fun onStart(downloadFile: DownloadFile?) {
                    super.onStart(downloadFile)
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG, "checkResourceItem:onDownloadFail:downloadFile:$downloadFile")
                    }
                    // BizDownLoad hands a failed download to onStart (and a finished one to
                    // onError), so the partial file left at the save path is removed here.
                    downloadFile?.savePath?.let {
                        //下载失败时删除残留的文件
                        File(it).delete()
                    }
                }

                override fun onProgress(downloadFile: DownloadFile?, progress: Int, fileSize: Long) {
                    super.onProgress(downloadFile, progress, fileSize)
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "checkResourceItem:onProgress:progress:$progress fileSize:$fileSize"
                        )
                    }
                }

                override fun onError(
                    downloadFile: DownloadFile?,
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "checkResourceItem:onBizDownLoadComplete:downloadFile:$downloadFile"
                        )
                    }
                    // Without a DownloadFile there is no save path to unpack, so nothing is
                    // extracted.
                    downloadFile ?: return
                    //开启协程并行阻塞解压缩文件
                    GlobalScope.launch {
                        // GlobalScope runs this on Dispatchers.Default, off the callback thread
                        // and not bound to any lifecycle.
                        unzipDownloadFile(
                            folderName = folderName, downloadFile = downloadFile
                        )
                    }
                }

            }
        // The zip is saved as the directory plus Md5Utils.hashString(url) with "zip" appended, so
        // the same url always maps to the same file.
        BizDownLoad.create()
            .setUrl(url)
            .setSavePath(
                "${getDressUpDirectory()}${Md5Utils.hashString(url)}zip"
            )
            .setListener(bizDownLoadCallBack)
            .start(false)
    }

    /**
     * 解压下载后的资源文件
     */
    private fun unzipDownloadFile(folderName: String, downloadFile: DownloadFile?) {
        downloadFile ?: return
        // Extracting into "<hash>tmp/" first means the hash folder only appears once extraction
        // completes, which checkResourceItem relies on.
        val outputPath = "${getDressUpDirectory()}${folderName}tmp${File.separator}"
        val inputPath = downloadFile.savePath
        try {
            ZipUtils.extractZip(inputPath, outputPath)
        } catch (e: Exception) {
            e.printStackTrace()
            // On extraction failure both the partial temp folder and the zip are removed, so the
            // next refresh downloads again.
            File(outputPath).deleteRecursively()
            File(inputPath).delete()
            return
        }
        val targetFile = File(outputPath)
        // The rename result is only logged; the zip is deleted below whether or not it succeeded.
        val renameResult =
            targetFile.renameTo(File("${getDressUpDirectory()}${folderName}"))
        if (BizUtils.isFeatureDisabled()) {
            HLog.i(TAG, "checkResourceItem:onBizDownLoadComplete:renameResult:$renameResult")
        }
        //删除之前的zip文件
        File(inputPath).delete()
    }

    private fun isInsideDressUpDirectory(file: File): Boolean {
        return try {
            // The trailing separator makes the directory itself fail the check, since its own
            // canonical path lacks that separator.
            val base = File(getDressUpDirectory()).canonicalPath + File.separator
            file.canonicalPath.startsWith(base)
        } catch (e: Exception) {
            // Any failure resolving canonical paths counts as outside.
            false
        }
    }

    private fun findFileInResource(
        resourceInfo: RoomDressUpResourceItemInfo?, fileName: String?
    ): String {
        resourceInfo ?: return ""
        // The same containment check guards lookups, since hash comes from the stored response.
        if (!isInsideDressUpDirectory(File("${getDressUpDirectory()}${resourceInfo.hash}"))) {
            return ""
        }
        // Searches inside the final hash folder, never the temporary one.
        return BizFileUtils.findFileInDir(
            "${getDressUpDirectory()}${resourceInfo.hash}${File.separator}", fileName
        )
    }

    /**
     * 获取消息气泡文件
     * @param fileName String?
     * @return String
     */
    fun getMessageBubblePath(fileName: String?): String {
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        return findFileInResource(getResourcesInfo()?.message_bubble_img, fileName)
    }

    /**
     * 资源信息资源路径
     */
    fun getResourcePath(type: String?, name: String): String {
        // Only "message_bubble" and "tail_lights" are mapped; user-level files are reachable only
        // through getUserLevelPath, and any other type yields "".
        return when (type) {
            "message_bubble" -> {
                getMessageBubblePath(name)
            }

            "tail_lights" -> {
                getTaillightPath(name)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * 获取尾灯文件
     * @param fileName String?
     * @return String
     */
    fun getTaillightPath(fileName: String?): String {
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        return findFileInResource(getResourcesInfo()?.taillights, fileName)
    }

    /**
     * 获取用户等级文件
     * @param fileName String?
     * @return String
     */
    fun getUserLevelPath(fileName: String?): String {
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        return findFileInResource(getResourcesInfo()?.user_levels, fileName)
    }
}
