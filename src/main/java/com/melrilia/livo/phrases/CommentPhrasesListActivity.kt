/*
 * Shows a screen listing comment phrases, fed by a view model's list LiveData, and lets the user
 * rename an entry through a dialog. onCreate inflates the binding, then initView builds the
 * loading manager and adapter before initData attaches observers, so the observers find both
 * already set. Each refresh asks the view model for the list again; refreshes come from startup,
 * every onResume, the loading retry callback and every successful rename. A failed load clears the
 * adapter and shows the loading manager's default error, while a failed rename only shows a toast.
 */
package com.melrilia.livo.phrases

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.databinding.ActivityCommentPhrasesListBinding
import com.melrilia.livo.phrases.adapter.PhrasesListAdapter
import com.melrilia.livo.phrases.data.AuditGreet
import com.melrilia.livo.phrases.data.PhrasesEmpty
import com.melrilia.livo.phrases.dialog.InputNameDialog
import com.melrilia.livo.phrases.vm.PhrasesListVM

@Route(path = "/app/home/phrasesList")
class CommentPhrasesListActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {
    private var binding: ActivityCommentPhrasesListBinding? = null
    private var adapter: PhrasesListAdapter? = null
    private var loadingManager: LoadingManager? = null
    private val viewModel: PhrasesListVM by lazy {
        ViewModelProvider(this).get(PhrasesListVM::class.java)
    }

    /**
     * Ignores any color passed in; the status bar look is set in initImmersionBar instead.
     */
    override fun setStatusBarColor(@ColorInt color: Int) {

    }

    override fun initImmersionBar() {
        // Makes the bars transparent with dark status bar text; nothing takes effect until init()
        // is called last.
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }
    }

    private fun initView() {
        // Returns without building anything if called before onCreate has inflated the binding.
        val binding = binding ?: return
        binding.topBar.setTitle(R.string.comment_phrases_list_title)
        initLoading(binding.clRootView)

        // The edit click of any content row opens the rename dialog for that row's item.
        adapter = PhrasesListAdapter {
            showEditNameDialog(it)
        }
        binding.rvContent.layoutManager = LinearLayoutManager(this)
        binding.rvContent.adapter = adapter
    }

    private fun initLoading(rootView: ViewGroup) {
        loadingManager = LoadingManager(rootView, this)
    }

    private fun initData() {
        viewModel.run {
            listLiveData.observe(this@CommentPhrasesListActivity) {
                if (it.isSuccess) {
                    // A successful result holding null is handled like an empty list.
                    val dataList = it.getOrNull() ?: listOf()

                    // An empty list only shows content and does not call setList, so the adapter
                    // keeps whatever items it already holds.
                    if (dataList.isEmpty()) {
                        loadingManager?.showContent()
                    } else {
                        loadingManager?.showContent()
                        adapter?.setList(dataList)
                    }
                    // The tip is shown only while the list holds the empty placeholder item
                    val emptyItem =
                        dataList.find { entity -> entity is PhrasesEmpty }
                    binding?.groupTip?.visibility = if (emptyItem == null) View.GONE else View.VISIBLE

                } else if (it.isFailure) {
                    adapter?.setList(listOf())
                    loadingManager?.showErrorDefault()
                }
            }
            // A successful rename reloads the whole list so the new name appears; a failure shows
            // the exception message, or an empty string when there is none.
            liveEditData.observe(this@CommentPhrasesListActivity) {
                if (it.isSuccess) {
                    refresh()
                } else if (it.isFailure) {
                    showToast(it.exceptionOrNull()?.message ?: "")
                }
            }
        }
        // The first load; on a fresh launch onResume requests the list again right after this.
        refresh()
    }


    private fun refresh() {
        viewModel.getPhrasesList()
    }

    /**
     * The dialog starts with the item's current batchName; on save the new text and the original
     * item go to editPhrasesName, whose result arrives through liveEditData.
     */
    private fun showEditNameDialog(data: AuditGreet) {
        val dialog = InputNameDialog()
        dialog.initialText = data.batchName
        dialog.onClickSave = {
            viewModel.editPhrasesName(it, data)
        }
        dialog.show(supportFragmentManager, "InputNameDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentPhrasesListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        initView()
        initData()
    }

    /**
     * Reloads each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Called by LoadingManager, which got this activity as its retry callback in initLoading.
     */
    override fun onRetry() {
        refresh()
    }
}
