/*
 * Sends a say-hi request for a user id and turns the outcome into either a success state or an
 * error dialog or toast. sendHi hands the API call to launchViewModelRequest. On success it posts
 * MainHiState.Success; on failure it routes by error code to one of the private show helpers. Each
 * helper looks up the current top activity and shows a dialog only when that activity is a
 * FragmentActivity, so errors that arrive while no such activity is on top produce no UI.
 */
package com.melrilia.livo.main.discover.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.base.data.user.BizForbiddenInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchViewModelRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.main.discover.api.DiscoverApi
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.bean.SayHiLimitBean
import com.melrilia.livo.main.discover.dialog.SendHiFailDialog
import org.json.JSONObject

class SendHiVM : ViewModel(){
    companion object{
        /**
         * Error code from the say-hi call that means the sender hit a limit. For this code,
         * errorMsg carries a JSON body rather than plain text.
         */
        const val sayHiLimitCode = 1660
    }

    /**
     * Only this class posts to the backing event; observers get the read-only LiveData below.
     */
    private val _state = SingleLiveEvent<MainHiState>()
    val state: LiveData<MainHiState> = _state
    private fun showSayHiLimitDialog(errorMsg:String){
        try {
            // errorMsg is parsed as JSON here. A non-JSON message throws, the throw is caught
            // below, and no dialog appears.
            val pojo = Gson().fromJson(errorMsg, SayHiLimitBean::class.java)
            val activity = ActivityUtils.getTopActivity()
            (activity as? FragmentActivity)?.let {
                val socketDiamondsDesc = SocketDiamondsDesc()
                // Null fields from the parsed bean fall back to empty strings before they are
                // copied into the dialog model.
                socketDiamondsDesc.title =pojo.title ?: ""
                socketDiamondsDesc.content =pojo.content ?: ""
                socketDiamondsDesc.expoType = "say_hi_limit"
                socketDiamondsDesc.icon =pojo.icon ?: ""
                socketDiamondsDesc.goto =pojo.goto ?: ""
                socketDiamondsDesc.btnText = StringUtils.getStringRes(R.string.pQ)
                // 打开弹窗
                val diamondsDescDialog = DiamondsDescDialog().apply {
                    desc = socketDiamondsDesc
                }
                diamondsDescDialog.showDialogSafely(
                    it.supportFragmentManager,
                    "DiamondsDescDialog")
            }
        }catch (e:Exception){

        }

    }
    /**
     * dynamicId is not sent to the server. It is only carried into the success state, so the
     * observer can tell which item triggered the hi.
     */
    fun sendHi(uid: String,dynamicId:String? =null) {
        launchViewModelRequest({
            RetrofitClient.instance.createService(DiscoverApi::class.java)
                .sayHi(uid)
            // This runs after sayHi returns inside the request block. Assigning value requires the
            // main thread, so this line relies on launchViewModelRequest running the block there.
            _state.value = MainHiState.Success(uid,dynamicId)
        }, onError = { errorCode, errorMsg ->
            if (errorCode == sayHiLimitCode){
                showSayHiLimitDialog(errorMsg)
            }else if (errorCode == 5020){
                showSendHiFailDialog()
            }else if (errorCode == 5022){
                showVerificationDialog()
            }else{
                ToastUtils.showToastByText(errorMsg)
            }
        }){errorCode, errorMsg, jsonObject ->
            if (errorCode == 1109){
                jsonObject?.let {
                    try {
                        val type = object: TypeToken<BizFunctionForbiddenInfo>(){}.type
                        val bean = Gson().fromJson<BizFunctionForbiddenInfo>(it.toString(), type)
                        showFunctionForbiddenDialog(bean.forbiddenInfo)
                    }catch (e:Exception){
                    }

                }
            }
        }
    }

    private fun showVerificationDialog(){
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
            VerificationDialog().apply {
                message = StringUtils.getStringRes(R.string.AB)
            }.show(it.supportFragmentManager, "VerificationDialog")
        }
    }

    /**
     * Nothing is shown when info is null, so a 1109 response without forbiddenInfo produces no
     * dialog.
     */
    private fun showFunctionForbiddenDialog(info:BizForbiddenInfo?){
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
            info?.let { d->
                FunctionForbiddenDialog().apply {
                    forbiddenInfo = d
                    type = 2
                    showDialog(it.supportFragmentManager,null)
                }
            }

        }

    }

    private fun showSendHiFailDialog(){
        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let {
            val sendHiFailDialog = SendHiFailDialog()
            sendHiFailDialog.apply {
                // The title and message come from string resources, not from the server's error
                // message.
                failMsg = StringUtils.getStringRes(R.string.gQ)
                failTitle = StringUtils.getStringRes(R.string.hQ)
            }.show(it.supportFragmentManager, "SendHiFailDialog")
        }
    }
}
