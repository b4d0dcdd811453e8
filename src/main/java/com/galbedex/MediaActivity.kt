/*
 * Hosts the picker's scan fragment and settles the outcome: events from child screens are relayed
 * to that fragment, and confirm either hands the shared selection to the static callback or, for a
 * single pick, routes it through CropActivity first. The callback and selection live in the
 * companion object, so callers set them before starting the activity, and each completed exit
 * clears both. onDestroy reports an empty result when no exit path has run.
 */
package com.galbedex

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.galbedex.bean.ImageBean
import com.galbedex.bean.MediaBean
import com.galbedex.crop.CropActivity
import com.galbedex.databinding.ActivityMediaBinding

class MediaActivity : AppCompatActivity(), ArgsChangedListener {

    companion object {
        /**
         * Static, so they outlive this activity instance; each finishing path resets callback and
         * selectedList for the next launch.
         */
        var callback: SelectCallback? = null

        var selectedList: MutableList<MediaBean> = mutableListOf()

        var multiSelect: Boolean? = false

        var cropStyle: Int? = 0
    }

    /**
     * Does nothing when the tagged fragment is absent; a fragment with that tag but another type
     * would throw on the cast.
     */
    private fun withScanFragment(block: (ScanFragmentMedia) -> Unit) {
        supportFragmentManager.findFragmentByTag("ScanFragment")?.let {
            block(it as ScanFragmentMedia)
        }
    }

    override fun changeSelected(position: Int, add: Boolean) {
        withScanFragment { it.changeSelected(position, add) }
    }

    override fun originChanged(origin: Boolean) {
        withScanFragment { it.originChanged(origin) }
    }

    override fun changeSnapshot(isSelect: Boolean) {
        withScanFragment { it.setSnapshotSelected(isSelect) }
    }

    private var finished: Boolean = false

    override fun confirm(origin: Boolean, snapshot: Boolean) {
        // An explicit false, or more than one selected item, takes this path; otherwise a single
        // item goes to the crop branch.
        if (multiSelect == false || selectedList.size > 1) {
            // Each bean is mutated in place to carry the snapshot flag before the list is copied.
            callback?.onResult(origin, selectedList.map {
                it.apply {
                    this.snapshot = snapshot
                }
            }.toMutableList())
            callback = null
            selectedList.clear()
            finished = true
            finish()
            return
        }
        // Reached when multiSelect is true or null with exactly one item; with none selected,
        // confirm does nothing.
        if (selectedList.size == 1) {
            CropActivity.setCallback(object : UCropCallback {
                override fun onCropped(origin: Boolean, imageBean: ImageBean) {
                    imageBean.snapshot = snapshot
                    callback?.onResult(false, mutableListOf(imageBean))
                    callback = null
                    selectedList.clear()
                    finished = true
                    finish()
                }

                // This path leaves finished false, so onDestroy will still deliver an empty result
                // to the callback.
                override fun onError(t: Throwable) {
                    callback?.onError(t)
                    finish()
                }
            })
            startActivity(Intent(this, CropActivity::class.java).apply {
                // Falls back to default ScanArgs when the launching intent carried none.
                putExtra("ScanArgs", intent.getParcelableExtra<Parcelable>("ScanArgs") ?: ScanArgs())
                putExtra("image_path", selectedList[0].path)
                putExtra("crop_style", cropStyle)
                putExtras(Bundle())
            })
        }
    }

    private var binding: ActivityMediaBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        ImmersionBar.with(this, false).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }

        if (supportFragmentManager.findFragmentByTag("ScanFragment") == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.c2,
                ScanFragmentMedia.newInstance(intent.extras, selectedList),
                "ScanFragment"
            ).commitAllowingStateLoss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers back presses and other exits: the caller still receives an empty list, once,
        // guarded by finished.
        if (!finished) {
            callback?.onResult(false, mutableListOf())
            callback = null
            selectedList.clear()
            finished = true
        }
    }
}
