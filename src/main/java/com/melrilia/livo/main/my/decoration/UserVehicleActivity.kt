/*
 * Shows, in a two-column grid, the decoration items of type 1 owned by the user whose uid and
 * nickname are filled in through ARouter's Autowired fields. onCreate styles the system bars,
 * titles the screen with the nickname, sets up the grid and its spacing, binds ownedAdapter and
 * then calls loadOwnedVehicles. That request shows a loading dialog and cancels it on either
 * outcome. On success it fills the adapter; on failure it toasts an error. Tapping an item that
 * carries resource_info opens a preview dialog for that resource.
 */
package com.melrilia.livo.main.my.decoration

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.ActivityUserVehicleBinding
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.DecoVehiclePreDialog
import com.melrilia.livo.main.my.decoration.request.DecoListOwnedRequest

import kotlin.jvm.JvmField

@Route(path = "/app/home/userVehicle")
class UserVehicleActivity : BaseActivity() {

    /**
     * Defaults to an empty string, and if it ends up null, loadOwnedVehicles sends an empty string
     * as the query uid.
     */
    @Autowired(name = "userVehicleUid")
    @JvmField
    var uid: String? = ""

    /**
     * Used only as the format argument of R.string.GR for the screen title in onCreate.
     */
    @Autowired(name = "userVehicleName")
    @JvmField
    var nickName: String? = ""

    /**
     * Cycled by item position: with 7 entries, the item at position 9 gets index 9 % 7 = 2, which
     * is bg_item_deco_vehicle3.
     */
    private val vehicleBackgrounds = intArrayOf(
        R.drawable.bg_item_deco_vehicle1,
        R.drawable.bg_item_deco_vehicle2,
        R.drawable.bg_item_deco_vehicle3,
        R.drawable.bg_item_deco_vehicle4,
        R.drawable.bg_item_deco_vehicle5,
        R.drawable.bg_item_deco_vehicle6,
        R.drawable.bg_item_deco_vehicle7
    )

    @SuppressLint("NotifyDataSetChanged")
    private val ownedAdapter = object :
        BaseQuickAdapter<DecorationBean, BaseViewHolder>(R.layout.Ga) {
        // getItemPosition looks the item up in the adapter's data, so the background follows the
        // item's place in the list rather than its content. Certain child views are hidden for
        // every item, whatever its data.
        override fun convert(holder: BaseViewHolder, item: DecorationBean) {
            holder.setBackgroundResource(
                R.id.j3,
                vehicleBackgrounds[getItemPosition(
                    item
                ) % vehicleBackgrounds.size]
            )
            holder.setText(R.id.qa, item.name)
            holder.setGone(R.id.V40, true)
            holder.setGone(R.id.A00, true)
            holder.setGone(R.id.Ze, true)
            holder.setGone(R.id.A00, true)
            holder.setGone(R.id.a5, true)

            val icon = holder.getView<ImageView>(R.id.U30)
            val iconUrl: String? = item.icon
            // The icon URL may be null. Coil's shared loader enqueues the request asynchronously
            // and loads the result straight into the icon view.
            Coil.imageLoader(icon.context).enqueue(
                ImageRequest.Builder(icon.context).data(iconUrl).target(icon).build()
            )
        }
    }.apply {
        // Items without resource info have nothing to preview
        setOnItemClickListener { _, _, position ->
            val resourceInfo = data[position].resource_info ?: return@setOnItemClickListener
            // A new dialog is created for each tap and given the tapped item's resource info
            // before it is shown.
            val dialog = DecoVehiclePreDialog()
            dialog.resourceInfo = resourceInfo
            dialog.showDialog(supportFragmentManager, null)
        }
    }

    /**
     * The loading dialog is shown before the request is built, and both callbacks cancel it as
     * their first step.
     */
    private fun loadOwnedVehicles() {
        RLoadingDialog.show(this, true)
        DecoListOwnedRequest.create()
            .withQueryUid(uid ?: "")
            .withType(1)
            .setListener(object : ModelRequestListener<ArrayList<DecorationBean>> {
                override fun onSuccess(bizInfo: BizInfo<ArrayList<DecorationBean>>?) {
                    RLoadingDialog.cancel()
                    // A success with no data returns early and leaves the current list unchanged.
                    val data = bizInfo?.data ?: return
                    // An empty result clears the existing data in place, while a non-empty one
                    // replaces the whole list through setList.
                    if (data.isEmpty()) {
                        ownedAdapter.data.clear()
                    } else {
                        ownedAdapter.setList(data)
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<DecorationBean>>?) {
                    RLoadingDialog.cancel()
                    var msg = errMsg
                    // Falls back to the R.string.IM text, so the toast still has a message when
                    // errMsg is null or empty.
                    if (TextUtils.isEmpty(msg)) msg = StringUtils.getStringRes(R.string.IM)
                    msg?.let { showToast(it) }
                }
            }).createEngine()
    }

    /**
     * Assigned at the start of onCreate, before any view in it is touched.
     */
    private lateinit var binding: ActivityUserVehicleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentStatusBar()
        immersionBar.statusBarDarkFont(true)
        if (hasNavigationBar) {
            immersionBar.fitsSystemWindows(false)
            immersionBar.transparentNavigationBar()
        }
        immersionBar.init()

        binding.topBar.setTitle(StringUtils.getStringRes(R.string.GR, nickName))
        binding.mList.layoutManager = GridLayoutManager(this, 2)
        // The 8dp and 16dp spacing values are converted to pixels before they reach the
        // decoration.
        binding.mList.addItemDecoration(
            GridItemDecoration(
                0, SizeUtils.dpToPx(8f), 0, SizeUtils.dpToPx(16f)
            )
        )
        // The adapter is attached before loading starts, so the success callback fills a list that
        // is already on screen.
        binding.mList.adapter = ownedAdapter
        loadOwnedVehicles()
    }
}
