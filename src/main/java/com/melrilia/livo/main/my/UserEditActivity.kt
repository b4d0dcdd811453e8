/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, age (from
 * birthday), height, weight, location, labels and a photo wall of up to eight images. onCreate
 * builds the views, fetches the profile into userInfo and starts watching avatar results; every
 * edit then goes through a dialog or picker, a network request, and on success a write into
 * userInfo and the matching view. Photo wall images upload one by one into uploadingPhotos, move
 * to uploadedPhotos when done, and are sent together by submitPhotoWall once no upload is pending.
 * Callbacks check the destroyed flag or activity state before touching views.
 */
package com.melrilia.livo.main.my

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.ScanArgs
import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.galbedex.scanMediaCompressed
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.ImageParam
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.PhotoWallItem
import com.melrilia.livo.biz.base.data.user.UserLabelItem
import com.melrilia.livo.biz.base.integration.GlobalModel
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewInvisible
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.BizUploadingDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadRoundedDefault
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.request.BizUserInfoRequest
import com.melrilia.livo.databinding.ActivityUserEditBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.login.DateSelectDialog
import com.melrilia.livo.login.HeightSelectDialog
import com.melrilia.livo.login.WeightSelectDialog
import com.melrilia.livo.main.my.adapter.UserPhotoWallImageAdapter
import com.melrilia.livo.main.my.certification.data.AuthResultState
import com.melrilia.livo.main.my.certification.dialog.EditAvatarCerDialog
import com.melrilia.livo.main.my.data.UserLocation
import com.melrilia.livo.main.my.request.PhotoWallAddRequest
import com.melrilia.livo.main.my.request.PhotoWallDelRequest
import com.melrilia.livo.main.my.request.UserLabelUpdateRequest
import com.melrilia.livo.main.my.request.UserLocationRequest
import com.melrilia.livo.main.my.request.UserLocationSwitchRequest
import com.melrilia.livo.main.my.views.UserLabelView
import com.melrilia.livo.main.vm.EditAvatarVM
import com.melrilia.livo.utils.LocationUtils
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray

class UserEditActivity : BaseActivity() {

    companion object {
        const val TAG = "UserEditActivity"

        // 最大发布图片数量
        private const val MAX_PHOTO_COUNT = 8

        /**
         * A null context falls back to BizUtils.getContext(), so the activity can be started from
         * code that holds no context.
         */
        fun start(context: Context?) {
            val ctx = context ?: BizUtils.getContext()
            IntentUtils.startIntent(ctx, Intent(ctx, UserEditActivity::class.java))
        }

        /**
         * Hides the soft keyboard only when the activity has a focused view, then clears that
         * focus; with no focused view nothing happens.
         */
        fun hideKeyboard(activity: Activity?) {
            if (activity != null) {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus = activity.currentFocus
                currentFocus?.let {
                    inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
                    it.clearFocus()
                }
            }
        }

        /**
         * Uses the given view's window token when a view is passed; with a null view it falls back
         * to hideKeyboard, which needs a focused view instead.
         */
        fun hideKeyboardFromView(activity: Activity?, view: View?) {
            if (activity != null) {
                if (view != null) {
                    val im = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    im.hideSoftInputFromWindow(view.windowToken, 0)
                } else {
                    hideKeyboard(activity)
                }
            }
        }
    }

    private lateinit var binding: ActivityUserEditBinding
    /**
     * Null until the profile request succeeds; the edit click handlers do nothing while it is
     * null.
     */
    private var userInfo: BizUserInfo? = null
    /**
     * Marker item shown as the "add" cell at the end of the photo grid; built fresh by
     * loadPhotoWall, and every add or remove of the placeholder compares against this instance.
     */
    private var addPlaceholder: PhotoWallItem? = null
    /**
     * Spinning animation for the location icon, loaded in initView and cancelled by both outcomes
     * of getUserLocation.
     */
    internal var locationAnimation: Animation? = null
    private var avatarViewModel: EditAvatarVM? = null
    private var nameDialog: ModifyNameDialog? = null
    private var signDialog: ModifySignDialog? = null
    private var genderDialog: ModifyGenderDialog? = null
    /**
     * Set in onDestroy before super runs, so late network callbacks can see the activity is gone
     * and skip view updates.
     */
    private var destroyed = false
    /**
     * Kept across uploads; dismissUploadingDialog nulls it so the next avatar upload builds a new
     * one.
     */
    private var uploadingDialog: BizUploadingDialog? = null
    private var loadingDialog: BizLoadingDialog? = null

    // 图片相关
    private var photoWallAdapter = UserPhotoWallImageAdapter()


    private val imageAdapterListener = object : UserPhotoWallImageAdapter.ImageAdapterListener {
        override val hostActivity: Activity
            get() = this@UserEditActivity

        // Free slots are the cap minus shown photos minus uploads still running; with 5 photos and
        // 1 pending upload, 8 - 5 - 1 = 2 images may be picked.
        override fun onAddClick() {
            val maxAddCount = MAX_PHOTO_COUNT - getPhotoCount() - uploadingPhotos.size
            if (maxAddCount <= 0) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.hy, MAX_PHOTO_COUNT))
                return
            }
            val args = ScanArgs(
                maxSelectedCount = maxAddCount,
                confirmText = StringUtils.getStringRes(R.string.Vr),
                mediaType = ScanArgs.IMAGE
            )
            // Picked images go to AddImageCallback, which starts one upload per image.
            this@UserEditActivity.scanMediaCompressed(
                args,
                300,
                callback = AddImageCallback(this@UserEditActivity)
            )
        }

        // A null model is ignored; otherwise deletion waits for the confirm dialog.
        override fun onDeleteClick(model: PhotoWallItem?) {
            if (model == null) {
                return
            }
            showDeletePhotoConfirm(model)
        }

        // Returns the grid's on-screen bounds collapsed to its center point: for bounds (100, 50,
        // 500, 250), width 400 and height 200 give left = right = 300 and top = bottom = 150.
        override val imageRect: Rect
            get() {
            val rect = Rect()
            binding.rvPublishImages.getGlobalVisibleRect(rect)
            rect.also {
                // 计算中点
                val width = it.width()
                val height = it.height()
                it.left += width / 2
                it.top += height / 2
                it.right -= width / 2
                it.bottom -= height / 2
            }
            return rect
        }
    }

    /**
     * Photos whose upload is still running, keyed by local file path; a second pick of the same
     * path replaces the first entry. When it empties, removeUploadingPhoto triggers
     * submitPhotoWall.
     */
    private val uploadingPhotos = HashMap<String, PhotoWallItem>()
    /**
     * Photos with a remote URL that the server's photo wall has not yet accepted; submitPhotoWall
     * removes only the ones it sent.
     */
    internal val uploadedPhotos = ArrayList<PhotoWallItem>()
    /**
     * True while a photo wall add request is in flight, so a second submit returns early instead
     * of sending the same photos twice.
     */
    private val photoSubmitting = AtomicBoolean(false)

    /**
     * The dismiss listener is cleared first, so closing the dialog here does not cancel the upload
     * through the listener set in showUploadingDialog; any exception from dismissing is swallowed.
     */
    private fun dismissUploadingDialog() {
        try {
            uploadingDialog?.setOnDismissListener(null)
            uploadingDialog?.dismiss()
            uploadingDialog = null
        } catch (e: Exception) {
        }
    }

    /**
     * Calendar.MONTH counts from 0, hence the + 1; parts are not zero-padded, so 5 March of a year
     * Y gives "Y-3-5".
     */
    private fun formatDate(timestamp: Long): String {
        val calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timestamp)
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        return "${year}-${month + 1}-${calendar.get(Calendar.DAY_OF_MONTH)}"
    }

    /**
     * The adapter's count includes the add placeholder when present, so it is subtracted to get
     * real photos.
     */
    private fun getPhotoCount(): Int {
        if (photoWallAdapter.containsItem(addPlaceholder)) {
            return photoWallAdapter.itemCount - 1
        }
        return photoWallAdapter.itemCount
    }

    /**
     * Only a RESULT_OK result carrying the "selected_labels" list leads to a label update; a
     * cancelled pick changes nothing.
     */
    private fun handleLabelsResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            val labels =
                data.getParcelableArrayListExtra<UserLabelItem>("selected_labels")
            if (labels != null) {
                updateLabels(labels)
            }
        }
    }

    /**
     * Rebuilds the grid from userInfo.photo_wall; a missing profile or list gives an empty grid.
     */
    private fun loadPhotoWall() {
        // 加号
        addPlaceholder = PhotoWallItem().apply { isAdd = true }

        // 图片列表
        val photoWall: MutableList<PhotoWallItem> = ArrayList()
        val userInfo = this.userInfo
        if (userInfo != null) {
            val photos = userInfo.photo_wall
            if (photos != null) {
                photoWall.addAll(photos)
            }
        }
        // 填充列表
        photoWallAdapter.setData(photoWall)
        // The large choose-images button replaces the grid while there are no photos.
        binding.imgChooseImages.setViewVisible(photoWall.isEmpty())

        // The add cell appears only with 1 to 7 photos: none shows the large button instead, and 8
        // means the wall is full.
        if (photoWall.isNotEmpty() && photoWall.size < MAX_PHOTO_COUNT) {
            photoWallAdapter.addItem(addPlaceholder)
        }
    }

    /**
     * Each avatar result closes the loading dialog opened by updateAvatar; success, unverified and
     * under-review states all apply the new URL, while failure and error only show their message.
     */
    private fun observeAuthState() {
        val vm = avatarViewModel ?: return
        vm.avatarResult.observe(this) { result ->
            hideLoadingDialog()
            when (result) {
                is AuthResultState.CertificationFail ->
                    showToast(result.reason)
                is AuthResultState.CertificationSuccess ->
                    onAvatarUpdated(result.url)
                is AuthResultState.Error ->
                    showToast(result.msg)
                is AuthResultState.UnCertification ->
                    onAvatarUpdated(result.url ?: "")
                is AuthResultState.CertificationUnderReview ->
                    onAvatarUpdated(result.url)
                else -> {
                }
            }
        }
    }

    private fun onBackClicked(v: View?) {
        onBackPressed()
    }

    /**
     * With no network it only shows a toast; otherwise it opens a single-image picker with
     * cropping and uploads each returned path.
     */
    private fun pickAvatar() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        val args = ScanArgs(
            maxSelectedCount = 1,
            confirmText = StringUtils.getStringRes(R.string.Vr),
            mediaType = ScanArgs.IMAGE
        )
        this@UserEditActivity.scanMediaCompressed(args, isClipImage = true, callback = object : SelectCallback {
            override fun onResult(origin: Boolean, list: List<MediaBean>?) {
                list?.forEach {
                    val path = it.path
                    if (path != null) {
                        uploadAvatar(Uri.fromFile(File(path)))
                    }
                }
            }

            // A picker or crop error shows a toast and sends a "CropError" log with the
            // throwable's message through LogUploadVM.
            override fun onError(throwable: Throwable?) {
                val errorMessage = getString(R.string.vL)
                showToast(errorMessage)
                GlobalModel.getViewModel(LogUploadVM::class.java).uploadLog(
                    TrackParams("CropError", "CropError:", throwable?.message)
                )
            }
        })
    }

    /**
     * Without a uid nothing is loaded, and userInfo stays null so the edit rows stay inert.
     */
    private fun initData() {
        val uid = BizUtils.getUid()
        if (TextUtils.isEmpty(uid)) {
            return
        }
        BizUserInfoRequest.create()
            .withUid(uid)
            .setListener(object : SimpleModelRequestListener<BizUserInfo>() {
                override fun onFailure(errNo: Int, errMsg: String?, response: BizInfo<BizUserInfo>?) {
                    HLog.logInfo(TAG, "getUserInfo:onFailure:errCode:$errNo errMsg:$errMsg")
                }

                // A response without data is routed to onFailure with -1, which only logs it.
                // Valid data is copied into the shared BizUser before this screen keeps it and
                // redraws.
                override fun onSuccess(response: BizInfo<BizUserInfo>?) {
                    HLog.logInfo(TAG, "getUserInfo:onResponse:data:${response?.data}")
                    val data = response?.data
                    if (data == null) {
                        onFailure(-1, "", null)
                        return
                    }
                    BizUser.getInstance().applyUserInfo(data)
                    userInfo = data
                    refreshViews()
                }
            }).createEngine()
    }

    /**
     * Sets a transparent status bar with dark text that the layout draws under, then wires every
     * row; the profile rows check userInfo so clicks before the profile loads are ignored.
     */
    private fun initView() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(false)
        immersionBar.init()

        locationAnimation = AnimationUtils.loadAnimation(this, R.anim.K)

        // title bar
        binding.topBar.setTitle(R.string.Sx)
        binding.topBar.setBackClickListener { onBackClicked(it) }
        binding.imgMyAvatar.setOnSingleClickListener { onAvatarClicked() }
        binding.editAvatarIV.setOnSingleClickListener { onAvatarClicked() }
        // my info
        binding.editNameLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showNameDialog()
            }
        }
        binding.editSexLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showGenderPicker()
            }
        }
        binding.editSignLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showSignDialog()
            }
        }
        binding.editConstellLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showBirthdayPicker()
            }

        }
        binding.editHeightLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showHeightPicker()
            }
        }
        binding.editWeightLayout.setOnSingleClickListener {
            if (userInfo != null) {
                showWeightPicker()
            }
        }
        // The large choose-images button uses the same path as the grid's add cell, including the
        // free-slot check.
        binding.imgChooseImages.setOnSingleClickListener { imageAdapterListener.onAddClick() }
        //我的位置
        binding.editLocationLayout.setOnSingleClickListener {
            val activity = this@UserEditActivity
            if (LocationUtils.hasLocationPermission(activity)) {
                LocationUtils.requestLocation(
                    activity,
                    { latitude, longitude, _, _ ->
                        // report the located coordinates while the location icon spins
                        binding.editLocationIv.startAnimation(locationAnimation)
                        getUserLocation(latitude, longitude)
                    },
                    {
                        binding.editLocationIv.clearAnimation()
                    },
                    { city ->
                        binding.editLocationView.text = city
                    },
                    true
                )
            } else {
                LocationUtils.showLocationDialog(activity)
            }
        }
        // The listener reads isChecked after the click has toggled it and sends 1 for on, 0 for
        // off.
        binding.locationSwitch.setOnSingleClickListener {
            setLocationSwitch(if (binding.locationSwitch.isChecked) 1 else 0)
        }
        // Four-column grid for the photo wall.
        binding.rvPublishImages.layoutManager = GridLayoutManager(this, 4)
        photoWallAdapter.listener = imageAdapterListener
        binding.rvPublishImages.adapter = photoWallAdapter
        // Opens the label picker with the current labels; its result comes back through
        // onActivityResult.
        binding.ivLabelsAdd.setOnSingleClickListener {
            UserLabelsActivity.start(this, userInfo?.labels)
        }
    }

    /**
     * One loading dialog instance is reused for every request on this screen.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this)
        }
        loadingDialog?.show()
    }

    /**
     * Starts the upload of one picked image; a null or empty path is skipped. The item is tracked
     * in uploadingPhotos before the upload starts, so the pending count is right when a callback
     * arrives.
     */
    internal fun uploadPickedImage(imageParam: ImageParam?) {
        val path = imageParam?.url ?: return
        if (TextUtils.isEmpty(path)) {
            return
        }

        val photoItem = PhotoWallItem().apply {
            localImagePath = path
        }
        uploadingPhotos[path] = photoItem

        val manager = UserImageUploadManager()
        manager.listener = object : UserImageUploadManager.UploadListener {
            // On success the remote URL is set on the item, which moves from uploadingPhotos to
            // uploadedPhotos; if it was the last pending upload, removeUploadingPhoto submits the
            // batch.
            override fun onUploaded(manager: UserImageUploadManager, url: String?) {
                if (isFinishing || isDestroyed || destroyed) {
                    return
                }
                val uploadedPhoto = manager.photoItem ?: return
                uploadedPhoto.image = url
                uploadedPhotos.add(uploadedPhoto)
                removeUploadingPhoto(uploadedPhoto)
            }

            // A failed image shows a toast and leaves the pending set; the images that did upload
            // still get submitted when the set empties.
            override fun onError(manager: UserImageUploadManager, errMsg: String?) {
                if (isFinishing || isDestroyed || destroyed) {
                    return
                }
                val message = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(message)
                val failedPhoto = manager.photoItem ?: return
                removeUploadingPhoto(failedPhoto)
            }
        }
        manager.uploadPhoto(photoItem)
    }

    /**
     * Entries are matched by local path; once no upload is pending, the finished ones are sent to
     * the server.
     */
    private fun removeUploadingPhoto(imageBean: PhotoWallItem?) {
        if (imageBean == null) {
            return
        }
        uploadingPhotos.remove(imageBean.localImagePath)
        if (uploadingPhotos.isEmpty()) {
            submitPhotoWall()
        }
    }

    /**
     * The dialog can be closed with back but not by touching outside; closing it by either way
     * cancels the OSS upload of this file.
     */
    private fun showUploadingDialog(imageFile: File) {
        if (uploadingDialog == null) {
            uploadingDialog = BizUploadingDialog(this)
            uploadingDialog?.setCancelable(true)
            uploadingDialog?.setCanceledOnTouchOutside(false)
        }

        // Replaced for each file, so cancelling always targets the current upload.
        uploadingDialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            OssUploadManager.instance.cancelUpload(imageFile)
        })

        uploadingDialog?.show()
    }

    /**
     * The item is removed only from the handler wired to onNegativeClick; the one wired to
     * onPositiveClick does nothing.
     */
    private fun showDeletePhotoConfirm(model: PhotoWallItem) {
        TipDialogBuilder.create(this)
            .setTitle(StringUtils.getStringRes(R.string.Rf))
            .setContent(StringUtils.getStringRes(R.string.Sf))
            .setSureText(StringUtils.getStringRes(R.string.kd))
            .setCancelText(StringUtils.getStringRes(R.string.Da))
            .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(this, R.color.f9))
            .setListener(object : TipDialogListener {
                override fun onNegativeClick(dialog: Dialog) {
                    photoWallAdapter.removeItem(model)
                    // Re-adds the add cell, which is absent when the wall was full; deleting one
                    // of 8 photos leaves 7 plus the add cell.
                    if (!photoWallAdapter.containsItem(addPlaceholder)) {
                        photoWallAdapter.addItem(addPlaceholder)
                    }
                    // Deleting the last photo removes the add cell again and brings back the large
                    // choose-images button, matching loadPhotoWall's empty state.
                    if (getPhotoCount() <= 0) {
                        photoWallAdapter.removeItem(addPlaceholder)
                        binding.imgChooseImages.setViewVisible(true)
                    }
                    deleteWallPhoto(model)
                }

                override fun onPositiveClick(dialog: Dialog) = Unit
            })
            .show()
    }

    /**
     * The grid has already dropped the item; this request's result is not handled, so a server
     * failure does not restore it.
     */
    private fun deleteWallPhoto(model: PhotoWallItem) {
        addHttpEngine(PhotoWallDelRequest.create()
            .setId(model.id)
            .setListener(object : SimpleModelRequestListener<Any>() {})
            .createSimpleEngine())
    }

    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    fun isLocationPermissionGranted(): Boolean {
        // Either fine or coarse location counts.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Profiles under verification review cannot change their avatar; verified profiles go through
     * a confirmation dialog first; all others pick an image directly.
     */
    private fun onAvatarClicked() {
        val info = userInfo ?: return
        if (info.isVerifiedReview()) {
            showToastResource(R.string.UA)
            return
        }
        if (info.isVerified()) {
            showCerEditDialog(info.avatar, info.authData)
        } else {
            pickAvatar()
        }
    }

    private fun showCerEditDialog(avatarUrl: String, authData: String) {
        EditAvatarCerDialog.show(supportFragmentManager, avatarUrl, authData)
            .onClickConfirm = { pickAvatar() }
    }

    /**
     * Avatar results arrive through observeAuthState; with no profile loaded only the toast is
     * shown.
     */
    private fun onAvatarUpdated(url: String) {
        ToastUtils.showToastByResId(R.string.IL)
        if (userInfo != null) {
            userInfo?.avatar = url
            binding.imgMyAvatar.loadRoundedDefault(userInfo?.avatar ?: "")
        }
    }

    /**
     * Parses the stored "yyyy-MM-dd" birthday; any exception while parsing or reading the time
     * gives 0L.
     */
    private fun parseBirthdayMillis(birthday: String): Long {
        return try {
            TimeUtils.string2Date(birthday, "yyyy-MM-dd").time
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Sends the coordinates to the server, which returns the city. Both outcomes stop the icon
     * animation after a one-second delay so the spin stays visible for at least that long.
     */
    internal fun getUserLocation(latitude: Double, longitude: Double) {
        addHttpEngine(
            UserLocationRequest.create()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setListener(object : SimpleModelRequestListener<UserLocation>() {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<UserLocation>?) {
                        super.onFailure(errCode, errMsg, response)
                        binding.editLocationIv.postDelayed({
                            locationAnimation?.cancel()
                            binding.editLocationIv.clearAnimation()
                        }, 1000L)
                        showToast(errMsg ?: StringUtils.getStringRes(R.string.IM))
                    }

                    // A missing response body leaves the icon spinning; a blank city is still
                    // written to the view and also shows a toast.
                    override fun onSuccess(response: BizInfo<UserLocation>?) {
                        val data = response?.data ?: return
                        if (!isDestroyed && !isFinishing) {
                            binding.editLocationIv.postDelayed({
                                locationAnimation?.cancel()
                                binding.editLocationIv.clearAnimation()
                            }, 1000L)
                            binding.editLocationView.text = data.city
                            if (data.city.isNullOrBlank()) {
                                showToast(StringUtils.getStringRes(R.string.NM))
                            }
                        }
                    }
                }).createEngine()
        )
    }

    /**
     * Shows the loading dialog that observeAuthState hides when the view model posts a result; an
     * empty URL is dropped without a message.
     */
    private fun updateAvatar(avatarUrl: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            return
        }
        showLoadingDialog()
        avatarViewModel?.modifyAvatar(avatarUrl)
    }

    /**
     * Gender is sent as a single profile field; on success the text shows one string for "M",
     * another for "F", and the placeholder with a muted color for empty or any other value.
     */
    private fun updateGender(gender: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        if (TextUtils.isEmpty(gender)) {
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }

                genderDialog?.dismiss()
                hideLoadingDialog()
                userInfo?.gender = gender
                val me = userInfo?.gender
                if (TextUtils.isEmpty(me)) {
                    binding.editSexView.setText(R.string.vu)
                    binding.editSexView.setTextColor(DisplayUtils.getColor(R.color.k6))
                } else if (TextUtils.equals(me, "M")) {
                    binding.editSexView.setText(R.string.UQ)
                    binding.editSexView.setTextColor(DisplayUtils.getColor(R.color.N6))
                } else if (TextUtils.equals(me, "F")) {
                    binding.editSexView.setText(R.string.VQ)
                    binding.editSexView.setTextColor(DisplayUtils.getColor(R.color.N6))
                } else {
                    binding.editSexView.setText(R.string.vu)
                    binding.editSexView.setTextColor(DisplayUtils.getColor(R.color.k6))
                }
                ToastUtils.showToastByResId(R.string.jt)
            }
        }
        val engine =
            BizUser.getInstance().updateProfileField("gender", gender, listener)
        addHttpEngine(engine)
    }

    /**
     * The millis and the formatted string travel together: the string is what the server and
     * userInfo store, while the millis feed the age shown on screen.
     */
    private fun updateBirthday(birthdayMillis: Long, birthdayStr: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        if (TextUtils.isEmpty(birthdayStr)) {
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }
                hideLoadingDialog()
                userInfo?.birthday = birthdayStr
                updateConstellation(birthdayMillis)
                ToastUtils.showToastByResId(R.string.jt)
            }
        }
        val engine =
            BizUser.getInstance().updateProfileField("birthday", birthdayStr, listener)
        addHttpEngine(engine)
    }

    /**
     * Age is the current year minus the birth year, with no month or day check; a birth year 20
     * years back shows "20" even before this year's birthday. Any exception shows "20" and logs
     * the message.
     */
    private fun updateConstellation(birthday: Long) {
        try {
            val instance = java.util.Calendar.getInstance()
            val nowYear = instance[java.util.Calendar.YEAR]
            instance.timeInMillis = birthday
            val constellAge = instance[java.util.Calendar.YEAR]
            val age = (nowYear - constellAge).toString()
            binding.editConstellView.text = age
        } catch (e: Exception) {
            binding.editConstellView.text = "20"
            val errorMsg = e.message
            if (errorMsg != null) {
                Timber.logError(errorMsg.toString(), TAG)
            }
        }
    }

    /**
     * Height has no range check here; the picker supplies the value, and on success the view reads
     * "<n> cm".
     */
    private fun updateHeight(height: Int) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }
                hideLoadingDialog()
                userInfo?.height = height
                binding.editHeightView.text = "$height cm"
                ToastUtils.showToastByResId(R.string.jt)
            }
        }
        val engine = BizUser.getInstance().updateProfileField("height", height, listener)
        addHttpEngine(engine)
    }

    /**
     * Only after the server accepts the labels are they written into userInfo, redrawn and saved
     * to the shared BizUser.
     */
    private fun updateLabels(labels: ArrayList<UserLabelItem>) {
        val request = UserLabelUpdateRequest.create()
            .setLabels(labels)
            .setListener(object : SimpleModelRequestListener<Any>() {
                override fun onSuccess(response: BizInfo<Any>?) {
                    if (isFinishing || isDestroyed || destroyed) {
                        return
                    }
                    val model = userInfo
                    if (model != null) {
                        model.labels = labels
                    }
                    refreshLabels()
                    BizUser.getInstance().saveLabels(labels)
                    val ids = JSONArray().apply {
                        labels.forEach {
                            put(it.id)
                        }
                    }
                }
            }).createSimpleEngine()
        addHttpEngine(request)
    }

    /**
     * Avatar upload runs in stages: onFileReady opens the cancelable uploading dialog, onSuccess
     * closes it without cancelling and passes the URL to updateAvatar, and onError closes it and
     * shows the message.
     */
    private fun uploadAvatar(uri: Uri?) {
        if (uri == null) {
            return
        }
        AvatarUploadManager.uploadAvatar(uri, object : AvatarUploadManager.Listener {
            override fun onError(errMsg: String) {
                dismissUploadingDialog()
                showToast(errMsg)
            }

            override fun onFileReady(file: File) {
                showUploadingDialog(file)
            }

            override fun onSuccess(avatarUrl: String) {
                dismissUploadingDialog()
                updateAvatar(avatarUrl)
            }
        })
    }

    /**
     * The name dialog rejects empty or unchanged names before calling this, so no empty check is
     * done here.
     */
    private fun updateNickname(nameStr: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }
                if (userInfo != null) {
                    userInfo?.nickname = nameStr
                }
                binding.editNameView.text = nameStr
                nameDialog?.dismiss()
                hideLoadingDialog()
                ToastUtils.showToastByResId(R.string.jt)
            }

        }
        val engine = BizUser.getInstance().updateProfileField("nickname", nameStr, listener)
        addHttpEngine(engine)
    }

    /**
     * An empty signature is dropped here without a toast, so the dialog stays open.
     */
    private fun updateSignature(signatureStr: String) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        if (TextUtils.isEmpty(signatureStr)) {
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }
                ToastUtils.showToastByResId(R.string.jt)
                hideLoadingDialog()
                signDialog?.dismiss()
                userInfo?.signature = signatureStr
                updateSignView(signatureStr)
            }

        }
        val engine =
            BizUser.getInstance().updateProfileField("signature", signatureStr, listener)
        addHttpEngine(engine)
    }

    /**
     * A null or empty signature shows the placeholder string.
     */
    private fun updateSignView(signature: String?) {
        if (TextUtils.isEmpty(signature)) {
            binding.editSignView.setText(R.string.Wi)
        } else {
            binding.editSignView.text = signature
        }
    }

    /**
     * Same flow as updateHeight; on success the view reads "<n> kg".
     */
    private fun updateWeight(weight: Int) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.IM))
            return
        }
        showLoadingDialog()
        val listener = object : BizUser.IRequestListener {
            override fun onFailure(errCode: Int, errMsg: String?, responseData: Any?) {
                if (destroyed) {
                    return
                }
                val msg = errMsg ?: StringUtils.getStringRes(R.string.IM)
                showToast(msg)
                hideLoadingDialog()
            }

            override fun onSuccess(response: Any?) {
                if (destroyed) {
                    return
                }
                hideLoadingDialog()
                userInfo?.weight = weight
                binding.editWeightView.text = "$weight kg"
                ToastUtils.showToastByResId(R.string.jt)
            }
        }
        val engine = BizUser.getInstance().updateProfileField("weight", weight, listener)
        addHttpEngine(engine)
    }

    /**
     * Draws at most the first 6 labels and skips those with an empty name; the container is hidden
     * first and shown once a label is added, so all-empty names leave it hidden and the empty tip
     * shown.
     */
    private fun refreshLabels() {
        binding.containerLabels.setViewVisible(false)
        // The container's direction is forced to right-to-left only for RTL locales; it is not
        // reset otherwise.
        if (BizUtils.isRtl()) {
            binding.containerLabels.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        binding.containerLabels.removeAllViews()
        val model = userInfo
        if (model != null) {
            val labels = model.labels
            if (!labels.isNullOrEmpty()) {
                val subList = labels.subList(0, minOf(6, labels.size))
                subList.forEach {
                    if (TextUtils.isEmpty(it.name)) {
                        return@forEach
                    }
                    val labelView = UserLabelView(this, it.name.orEmpty())
                    binding.containerLabels.addView(labelView)
                    binding.containerLabels.setViewVisible(true)
                }
            }
        }
        binding.tvLabelsEmptyTip.setViewVisible(binding.containerLabels.visibility == View.GONE)
    }

    /**
     * Starts one upload per picked image, with 0 passed for both other ImageParam values; the
     * submitPhotoWall call that follows finds uploadedPhotos empty unless earlier uploads have
     * finished, and then just hides the loading dialog.
     */
    private class AddImageCallback(private val activity: UserEditActivity) : SelectCallback {
        override fun onResult(origin: Boolean, list: List<MediaBean>?) {
            if (list.isNullOrEmpty()) {
                return
            }
            for (imageBean in list) {
                activity.uploadPickedImage(ImageParam(imageBean.path, 0, 0))
            }

            activity.submitPhotoWall()
        }

        override fun onError(throwable: Throwable?) = showToast(StringUtils.getStringRes(R.string.Cd))
    }

    /**
     * Sends every finished upload in one request. A snapshot is taken so that images finishing
     * while the request is in flight stay in uploadedPhotos for the next submit; on failure the
     * flag clears and the images stay for a retry.
     */
    internal fun submitPhotoWall() {
        if (photoSubmitting.get()) {
            return
        }
        val photoWall = ArrayList<PhotoWallItem>()
        if (uploadedPhotos.size <= 0) {
            hideLoadingDialog()
            return
        }
        photoWall.addAll(uploadedPhotos)
        val listener = object : SimpleModelRequestListener<ArrayList<PhotoWallItem>>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<PhotoWallItem>>?) {
                if (isFinishing || isDestroyed || destroyed) {
                    return
                }
                photoSubmitting.set(false)
                showToast(errMsg ?: StringUtils.getStringRes(R.string.IM))
                hideLoadingDialog()
            }

            override fun onSuccess(response: BizInfo<ArrayList<PhotoWallItem>>?) {
                if (isFinishing || isDestroyed || destroyed) {
                    return
                }
                // The server's errmsg, when present, is shown in place of the success toast.
                photoSubmitting.set(false)
                val errmsg = response?.errmsg
                if (!TextUtils.isEmpty(errmsg)) {
                    showToast(errmsg ?: "")
                } else {
                    showToastResource(R.string.jt)
                }
                hideLoadingDialog()
                if (response != null) {
                    try {
                        // A null data list returns here, before uploadedPhotos.removeAll. The
                        // same photos are then sent again on the next submit.
                        val photos = response.data ?: return
                        for (item in photos) {
                            if (item != null) {
                                // insert new photos before the add placeholder
                                val index = photoWallAdapter.indexOfItem(addPlaceholder)
                                if (index == -1) {
                                    photoWallAdapter.addItem(item)
                                } else {
                                    photoWallAdapter.addItemAt(item, index)
                                }
                                if (!photoWallAdapter.containsItem(addPlaceholder)) {
                                    photoWallAdapter.addItem(addPlaceholder)
                                }
                            }
                        }
                        // The loop adds the placeholder back after each item, so it is taken out
                        // again once the count reaches the cap of 8.
                        if (photoWallAdapter.containsItem(addPlaceholder) && getPhotoCount() >= MAX_PHOTO_COUNT) {
                            photoWallAdapter.removeItem(addPlaceholder)
                        }
                        binding.imgChooseImages.setViewVisible(false)
                    } catch (e: Exception) {
                    }
                    // Only the photos in this request's snapshot are removed; this step runs even
                    // when adding to the grid throws.
                    uploadedPhotos.removeAll(photoWall)
                }
            }
        }
        addHttpEngine(
            PhotoWallAddRequest.create()
                .setImages(photoWall)
                .setListener(listener)
                .createSimpleEngine()
        )
        showLoadingDialog()
        // The flag is set after the request is queued; callbacks reset it on both outcomes unless
        // the activity is already finishing or destroyed.
        photoSubmitting.set(true)
    }

    internal fun setLocationSwitch(checked: Int) {
        addHttpEngine(
            UserLocationSwitchRequest.create()
                .setEnabled(checked)
                .setListener(object : SimpleModelRequestListener<Any>() {})
                .createSimpleEngine()
        )
    }

    /**
     * Sets the window's soft input state to always shown or always hidden; the dialogs call it
     * with false before hiding the keyboard.
     */
    private fun setSoftInputVisible(visible: Boolean) {
        if (visible) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViews() {
        val model = userInfo ?: return
        binding.editNameView.text = model.nickname
        binding.editConstellView.text = model.age.toString()
        val gender = model.gender
        var height = ""
        if (model.height > 0) {
            height = "${model.height} cm"
        }
        binding.editHeightView.text = height
        var weightStr = ""
        if (model.weight > 0) {
            weightStr = "${model.weight} kg"
        }
        binding.editWeightView.text = weightStr
        if (TextUtils.isEmpty(gender)) {
            binding.editSexView.setText(R.string.vu)
        } else if (TextUtils.equals(gender, "M")) {
            binding.editSexView.setText(R.string.UQ)
        } else if (TextUtils.equals(gender, "F")) {
            binding.editSexView.setText(R.string.VQ)
        } else {
            binding.editSexView.setText(R.string.vu)
        }
        binding.imgMyAvatar.loadRoundedDefault(model.avatar)
        binding.editLocationView.text = model.city
        // Only 1 shows the switch as on; any other value shows it off.
        binding.locationSwitch.isChecked = model.locationSwitch == 1
        model.signature?.let {
            updateSignView(it)
        }
        loadPhotoWall()
        refreshLabels()
    }

    /**
     * The dialog is created once and reused; the confirm listener is set again on each show, but
     * the text watcher is added only on the first show so typing does not run several watchers.
     */
    private fun showNameDialog() {
        val firstOpen = nameDialog == null
        if (nameDialog == null) {
            nameDialog = ModifyNameDialog(this)
        }
        nameDialog?.confirmButton?.setOnSingleClickListener {
            setSoftInputVisible(false)
            hideKeyboardFromView(this, nameDialog?.nameInput)
            val nameStr = nameDialog?.nameInput?.text?.toString()
            // Empty input and a name equal to the current one each show their own toast and send
            // nothing; otherwise the name is not empty here, so the non-null assertion holds.
            if (TextUtils.isEmpty(nameStr)) {
                ToastUtils.showToastByResId(R.string.lM)
            } else if (TextUtils.equals(nameStr, userInfo?.nickname)) {
                ToastUtils.showToastByResId(R.string.mM)
            } else {
                updateNickname(nameStr!!)
            }
        }

        if (firstOpen) nameDialog?.nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Input past 30 characters is cut back to 30 and the cursor moved to the end; the
            // confirm button is marked selected only while text is present.
            override fun afterTextChanged(s: Editable) {
                val maxLength = 30
                if (s.length > maxLength) {
                    s.delete(maxLength, s.length)
                    nameDialog?.nameInput?.setSelection(maxLength)
                }

                nameDialog?.confirmButton?.isSelected = s.isNotEmpty()

            }

        })
        // Setting the current name after the watcher is attached runs the watcher once, so the
        // button state matches the prefilled text.
        nameDialog?.nameInput?.setText(userInfo?.nickname)
        nameDialog?.show()
    }

    private fun showSignDialog() {
        val firstOpen = signDialog == null
        if (signDialog == null) {
            signDialog = ModifySignDialog(this)
        }
        // hintText acts as the submit control; a null text is not sent.
        signDialog?.hintText?.setOnSingleClickListener {
            setSoftInputVisible(false)
            hideKeyboardFromView(this, signDialog?.editText)
            val signStr = signDialog?.editText?.text
            if (signStr != null) {
                updateSignature(signStr.toString())
            }
        }

        if (firstOpen) signDialog?.editText?.addTextChangedListener(object : TextWatcher {

            private val maxLength = 240

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Caps the signature at 240 characters and shows the count as "n/240", e.g. "12/240";
            // the submit control is selected only while text is present.
            override fun afterTextChanged(s: Editable) {
                if (s.count() > maxLength) {
                    s.delete(maxLength, s.length)
                    signDialog?.editText?.setSelection(maxLength)
                }
                signDialog?.saveView?.text = "${s.count()}/${maxLength}"

                signDialog?.hintText?.isSelected = s.isNotEmpty()
            }

        })
        signDialog?.editText?.setText(userInfo?.signature)
        signDialog?.show()
    }

    /**
     * A new picker is built each time; it opens at the stored birthday, or at 0L millis when none
     * parses.
     */
    private fun showBirthdayPicker() {
        val birthDayPicker = DateSelectDialog.newInstance()
        birthDayPicker.listener = object : DateSelectDialog.OnSelectListener {
            override fun onDateSelected(millis: Long) {
                val birthdayStr = formatDate(millis)
                updateBirthday(millis, birthdayStr)
                birthDayPicker.dismissAllowingStateLoss()
            }
        }
        birthDayPicker.birthday = parseBirthdayMillis(userInfo?.birthday ?: "")
        birthDayPicker.show(supportFragmentManager, "DateSelectDialog")
    }

    private fun showHeightPicker() {
        val heightPicker = HeightSelectDialog.newInstance()
        heightPicker.listener = object : HeightSelectDialog.OnSelectListener {
            override fun onHeightSelected(height: Int) {
                updateHeight(height)
                heightPicker.dismissAllowingStateLoss()
            }
        }
        // A null height opens at 0, a non-zero height at itself, and a stored 0 at a default: 162
        // when gender is "F", otherwise 175.
        val userHeight = userInfo?.height
        val finalHeight =
            if (userHeight == null || userHeight != 0) userHeight ?: 0 else if (userInfo?.gender == "F") 162 else 175
        heightPicker.height = finalHeight
        heightPicker.show(supportFragmentManager, "HeightSelectDialog")
    }

    private fun showWeightPicker() {
        val weightPicker = WeightSelectDialog.newInstance()
        weightPicker.listener = object : WeightSelectDialog.OnSelectListener {
            override fun onWeightSelected(weight: Int) {
                updateWeight(weight)
                weightPicker.dismissAllowingStateLoss()
            }
        }
        val userWeight = userInfo?.weight
        // Same rule as height: null gives 0, non-zero keeps the value, and 0 falls back to 50 for
        // "F" and 70 otherwise.
        val finalWeight =
            if (userWeight == null || userWeight != 0) userWeight ?: 0 else if (userInfo?.gender == "F") 50 else 70
        weightPicker.weight = finalWeight
        weightPicker.show(supportFragmentManager, "WeightSelectDialog")
    }

    /**
     * Gender can be picked only while it is neither "M" nor "F"; once set to either, a toast is
     * shown instead.
     */
    private fun showGenderPicker() {
        val user = userInfo
        var canModifyGender = true
        if (TextUtils.equals("M", user?.gender)) {
            canModifyGender = false
        } else if (TextUtils.equals("F", user?.gender)) {
            canModifyGender = false
        }

        if (canModifyGender) {
            if (genderDialog == null) {
                genderDialog = ModifyGenderDialog(this)
            }

            genderDialog?.listener = object : ModifyGenderDialog.Listener {

                override fun onGenderSelected(gender: String) {
                    updateGender(gender)
                }
            }

            genderDialog?.show()
            // Called after show, once the dialog is displayed, to refresh its selection state.
            genderDialog?.updateSelection()
        } else {
            ToastUtils.showToastByResId(R.string.Px)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent is ignored for every request code, including a label pick that
        // returned nothing.
        if (data == null) {
            return
        }

        // result of the label picker
        when (requestCode) {
            199 -> handleLabelsResult(resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is created before observeAuthState, which returns early when it is null.
        avatarViewModel = ViewModelProvider(this).get(EditAvatarVM::class.java)

        initView()
        // The profile request is asynchronous; the rows stay inert until its success fills
        // userInfo and calls refreshViews.
        initData()
        observeAuthState()
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    /**
     * Checked on every resume so that a permission granted in system settings shows up on return:
     * with permission the location icon is shown and the arrow hidden, and without it the reverse.
     */
    override fun onResume() {
        super.onResume()
        val activity = this@UserEditActivity
        if (LocationUtils.hasLocationPermission(activity)) {
            binding.editLocationIv.setViewInvisible(false)
            binding.editLocationArrow.setViewInvisible(true)
        } else {
            binding.editLocationIv.setViewInvisible(true)
            binding.editLocationArrow.setViewInvisible(false)
        }
    }
}
