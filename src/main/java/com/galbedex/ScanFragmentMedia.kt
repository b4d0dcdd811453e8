/*
 * Runs the media picking screen. It shows a bottom bar with a confirm button that carries the
 * selected count, an original-image toggle, an optional snapshot toggle and a storage-permission
 * banner, and it places the media grid as a child MediaFragmentMedia. Selection, original-image
 * changes and camera shots are passed to that child through invokeOnMediaFragment, which finds it
 * by the tag "MediaFragment". The selected list is kept in the companion object, so every instance
 * shares it. onViewCreated must run before onMediaChanged or changeSelected, because they touch
 * views that it assigns.
 */
package com.galbedex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.TextUtilsCompat

import com.galbedex.bean.MediaBean
import com.galbedex.permission.PermissionManager
import com.galbedex.util.MediaToast
import com.galbedex.widget.BackView
import com.galbedex.widget.SelectedView

import java.util.Locale

class ScanFragmentMedia : MediaBaseFragment(R.layout.Z), MediaScanerController {
    lateinit var contentLayout: ConstraintLayout
    lateinit var llOrigin: LinearLayout
    lateinit var svOrigin: SelectedView
    lateinit var tvConfirm: TextView
    /**
     * Prefix for the confirm label. It is empty when ScanArgs gives none.
     */
    lateinit var confirmText: String
    /**
     * These views are nullable, and every use of them goes through a safe call.
     */
    var permissionLayout: ConstraintLayout? = null
    var permissionTextView: AppCompatTextView? = null
    var snapshotLayout: LinearLayout? = null
    var snapshotImage: AppCompatImageView? = null
    /**
     * Created in onViewCreated; onConfirmClick depends on it.
     */
    lateinit var argsManager: ArgsManager
    var scanArgs: ScanArgs? = null

    companion object {
        /**
         * Shared by every instance and set by newInstance. A fragment the system restores without
         * newInstance starts with MediaActivity's list, the one newInstance is given.
         */
        var selectedList: List<MediaBean> = MediaActivity.selectedList

        /**
         * Sets the shared list before building the fragment, so a later call replaces the list for
         * existing instances as well.
         */
        fun newInstance(args: Bundle?, list: List<MediaBean>): ScanFragmentMedia {
            selectedList = list
            return ScanFragmentMedia().apply {
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a default ScanArgs when there are no arguments or the "ScanArgs" key is
        // missing.
        scanArgs = arguments?.getParcelable<ScanArgs>("ScanArgs") ?: ScanArgs()
        confirmText = scanArgs?.confirmText ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the base class throws, the fragment gets no view, so onViewCreated is not called and
        // the lateinit views are never assigned.
        return try {
            super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        argsManager = ArgsManager(this)
        // Mirrored horizontally when the default locale is right-to-left.
        val backView = view.findViewById<BackView>(R.id.w0).apply {
            setStatusColor(this.context.getColor(R.color.X))
            setOnClickListener { onBackClick(it) }
            if (isRtl()) scaleX = -1f
        }

        contentLayout = view.findViewById(R.id.B0)
        llOrigin = view.findViewById(R.id.V2)
        svOrigin = view.findViewById(R.id.W5)
        tvConfirm = view.findViewById(R.id.R6)
        permissionLayout = view.findViewById(R.id.T0)
        permissionTextView = view.findViewById(R.id.W6)
        snapshotLayout = view.findViewById(R.id.X2)
        snapshotImage = view.findViewById(R.id.H2)

        // The snapshot toggle starts unchecked each time the view is created, and it is hidden
        // unless showSnapshot is true.
        snapshotLayout?.isSelected = false
        snapshotImage?.setImageResource(R.drawable.icon_image_snapshot_uncheck)
        snapshotLayout?.visibility = if (scanArgs?.showSnapshot == true) View.VISIBLE else View.GONE
        
        // Enabled only with at least one selected item. For example, with confirmText "Done" and 3
        // items the label reads "Done(3)".
        tvConfirm.isEnabled = selectedList.isNotEmpty()
        tvConfirm.text = buildConfirmText()
        tvConfirm.setOnClickListener { onConfirmClick(it) }

        svOrigin.setIcons(
            R.drawable.media_icon_select_original_check,
            R.drawable.media_icon_select_original_uncheck
        )
        llOrigin.setOnClickListener { onOriginClick(it) }
        snapshotLayout?.setOnClickListener { onSnapshotClick(it) }

        // Reads ScanArgs again from the arguments, with the same default as onCreate, instead of
        // using the scanArgs field.
        val args =
            (arguments?.getParcelable<ScanArgs>("ScanArgs") ?: ScanArgs())
        // INVISIBLE keeps the row's space in the layout. The original-image toggle is offered only
        // for mediaType IMAGE.
        llOrigin.visibility = if (args.mediaType == ScanArgs.IMAGE) View.VISIBLE else View.INVISIBLE

        // The tag here must match the one in invokeOnMediaFragment. commitAllowingStateLoss still
        // commits after the state has been saved.
        childFragmentManager.beginTransaction().replace(
            R.id.c2,
            MediaFragmentMedia.newInstance(arguments, args, selectedList),
            "MediaFragment"
        ).commitAllowingStateLoss()

        // The banner is refreshed only while a context is attached. A tap on it opens the app's
        // settings page.
        permissionLayout?.apply {
            this@ScanFragmentMedia.context?.let { updatePermissionView(it, this, permissionTextView) }
            setOnClickListener { onPermissionClick(this, it) }
        }
    }

    /**
     * Requests CAMERA with request code 1000, and onGranted acts only on that code. A null shot
     * result is dropped, and any other result is selected in the media grid.
     */
    override fun shoot() {
        activity?.let {
            PermissionManager.launch(
                it,
                object : PermissionManager.PermissionAction {
                    override fun onDenied(): Boolean {
                        return false
                    }

                    override fun onGranted(requestCode: Int) {
                        when (requestCode) {
                            1000 -> {
                                ShootFragmentMedia.start(it, callback = object : ShootCallback {
                                    override fun onShoot(mediaBean: MediaBean?) {
                                        if (mediaBean == null) return
                                        invokeOnMediaFragment {
                                            it.selectMedia(mediaBean)
                                        }
                                    }
                                })
                            }
                        }
                    }
                },
                1000,
                getString(R.string.Wg),
                getString(R.string.Vg),
                listOf<String>(Manifest.permission.CAMERA)
            )
        }
    }


    /**
     * Replaces the shared list and relabels the confirm button.
     */
    override fun onMediaChanged(selected: List<MediaBean>, changed: MediaBean, add: Boolean) {
        selectedList = selected
        tvConfirm.isEnabled = selected.isNotEmpty()
        tvConfirm.text = buildConfirmText()
    }

    /**
     * The selectedList parameter hides the companion field of the same name.
     */
    override fun onShootResult(
        position: Int,
        uri: Uri,
        firstShoot: Boolean,
        dataList: List<MediaBean>,
        selectedList: List<MediaBean>
    ) {
        // The preview is added to the activity's fragment manager in container c2 and put on the
        // back stack as "Preview", so back removes it. It receives the snapshot toggle's current
        // state.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                R.id.c2,
                PreviewFragmentMedia.newInstance(
                    PreviewArgs(
                        arguments?.getParcelable<ScanArgs>("ScanArgs") ?: ScanArgs(),
                        position,
                        true,
                        showSnapshot = scanArgs?.showSnapshot ?: false,
                        snapshot = snapshotLayout?.isSelected ?: false
                    ), dataList as MutableList<MediaBean>, selectedList as MutableList<MediaBean>
                ), "PreviewFragment"
            )
            ?.addToBackStack("Preview")
            ?.commitAllowingStateLoss()
    }


    /**
     * Routes through the dispatcher so that any registered back callbacks run.
     */
    fun onBackClick(backView: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The child is told about the change, but the label is rebuilt from the shared selectedList,
     * which only onMediaChanged and newInstance update.
     */
    fun changeSelected(position: Int, add: Boolean) {
        invokeOnMediaFragment(block = { it.notifySelectedChanged(position, add) })

        tvConfirm.isEnabled = selectedList.isNotEmpty()
        tvConfirm.text = buildConfirmText()
    }

    fun onConfirmClick(view: View) {
        // Passes the original toggle and the snapshot toggle. The snapshot counts as false when
        // its view is absent.
        argsManager.notifyConfirm(llOrigin.isSelected,snapshotLayout?.isSelected==true)
    }

    fun onOriginClick(view: View) {
        // Flips the current selected state of the tapped row.
        originChanged(!view.isSelected)
    }

    fun originChanged(origin: Boolean) {
        llOrigin.isSelected = origin

        // Does nothing for the child when no fragment has the tag.
        invokeOnMediaFragment {
            it.setSelectOrigin(origin)
        }
    }

    /**
     * Sets the state without the toast that onSnapshotClick shows.
     */
    fun setSnapshotSelected(isSelect: Boolean) {
        snapshotLayout?.isSelected = isSelect

        if (snapshotLayout?.isSelected == true) {
            snapshotImage?.setImageResource(R.drawable.icon_image_snapshot_check)
        } else {
            snapshotImage?.setImageResource(R.drawable.icon_image_snapshot_uncheck)
        }
    }

    fun onSnapshotClick(view: View) {
        if (snapshotLayout?.isSelected == true) {
            snapshotLayout?.isSelected = false
            snapshotImage?.setImageResource(R.drawable.icon_image_snapshot_uncheck)
        } else {
            // The toast appears only when the toggle is switched on.
            MediaToast.show(context, R.string.MC)
            snapshotLayout?.isSelected = true
            snapshotImage?.setImageResource(R.drawable.icon_image_snapshot_check)
        }
    }

    private fun isRtl(): Boolean {
        // Uses the default locale, not the view's own layout direction.
        val directionality = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        return directionality == android.util.LayoutDirection.RTL
    }

    private fun buildConfirmText(): CharSequence {
        // An empty list adds no count, so the label is just confirmText.
        return "${confirmText}${if (selectedList.isEmpty()) "" else "(${selectedList.size})"}"
    }

    fun updatePermissionView(
        context: Context,
        contentLayout: View,
        permissionTextView: AppCompatTextView?
    ) {
        val version = Build.VERSION.SDK_INT

        // The first matching branch wins. On API 33+ with neither media permission granted, the
        // code goes on to check partial access and then READ_EXTERNAL_STORAGE.
        when {
            version >= Build.VERSION_CODES.TIRAMISU &&
                    (ContextCompat.checkSelfPermission(
                            context, Manifest.permission.READ_MEDIA_IMAGES
                        ) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                context, Manifest.permission.READ_MEDIA_VIDEO
                            ) == PackageManager.PERMISSION_GRANTED) -> {
                // Android 13+ with full access
                contentLayout.visibility = View.GONE
            }



            version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) == PackageManager.PERMISSION_GRANTED -> {
                // Android 14+ with partial access
                contentLayout.visibility = View.VISIBLE
                // Partial access keeps the banner visible with its own message.
                permissionTextView?.text = context.getString(R.string.vA)
            }

            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Full access through the legacy storage permission
                contentLayout.visibility = View.GONE
            }

            else -> {
                // No permission granted
                contentLayout.visibility = View.VISIBLE
                permissionTextView?.text = context.getString(R.string.wA)
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the settings screen. Any
     * exception, such as no matching activity, is printed and then ignored.
     */
    fun openAppSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onPermissionClick(contentLayout: ConstraintLayout, v: View) {
        openAppSettings(contentLayout.context)
    }

    fun invokeOnMediaFragment(block: (MediaFragmentMedia) -> Unit) {
        (childFragmentManager.findFragmentByTag("MediaFragment"))?.let {
            // The cast throws if the tagged fragment is not a MediaFragmentMedia.
            block(it as MediaFragmentMedia)
        }
    }
}
