/*
 * Loads a moment's details and its first comment page in parallel, then turns them into an ordered
 * list of UI state items. Each outcome is published as a status on a shared flow. Later calls page
 * in more comments, send a comment or delete one. The offset field is shared between the first
 * load and paging: loadDetailsAndComments resets it and stores the server's returned offset, so it
 * has to run before loadMoreComments.
 */
package com.melrilia.livo.dynamic.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog
import com.melrilia.livo.dynamic.bean.CommentBean
import com.melrilia.livo.dynamic.bean.DeleteCommentParams
import com.melrilia.livo.dynamic.bean.DynamicCommentContent
import com.melrilia.livo.dynamic.bean.DynamicCommentCount
import com.melrilia.livo.dynamic.bean.DynamicCommentEmpty
import com.melrilia.livo.dynamic.bean.DynamicCommentVisibleText
import com.melrilia.livo.dynamic.bean.DynamicDetails
import com.melrilia.livo.dynamic.bean.DynamicDetailsUIState
import com.melrilia.livo.dynamic.bean.SendCommentParams

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DynamicDetailsVM : ViewModel() {
    /**
     * The first load emits two statuses back to back, and the buffer of 3 lets both land without
     * suspending. tryEmit never suspends: with a collector and a full buffer it returns false and
     * drops the status. With no collector the status is lost, since there is no replay.
     */
    private val mutableStatus = MutableSharedFlow<DynamicDetailsStatus>(extraBufferCapacity = 3)
    val status: SharedFlow<DynamicDetailsStatus> = mutableStatus

    /**
     * Paging cursor taken from the server's response; each request sends the value left by the
     * previous one.
     */
    private var offset = 0

    //加载动态详情和评论,含数据填充判断
    fun loadDetailsAndComments(momentId: String?) {
        // The first lambda performs the work; the second turns an error code and message into a
        // failure status.
        launchRequest({
                // 请求，目前动态详情和首页评论并行
                val detailsAsync = async {
                    // Catching inside the async keeps a failed details request from failing the
                    // surrounding scope, so the comment request still completes.
                    try {
                        Result.success(requestDetails(momentId ?: ""))
                    } catch (e: Exception) {
                        Result.failure(e)
                    }
                }

                val commentAsync = async {
                    try {
                        // Reset here so a reload always starts from the first comment page.
                        offset = 0
                        // A failed comment request becomes null. The details can still show, with
                        // an empty comment list and hasMore false.
                        requestCommentPage(momentId ?: "", offset).data
                    } catch (e: Exception) {
                        null
                    }
                }

                val detalisRes = detailsAsync.await()
                val commentData = commentAsync.await()

                //填充动态详情数据
                val detailsData = detalisRes.getOrNull()?.data?.momentDetail
                // If the details request threw, getOrThrow rethrows that exception out of this
                // block. A failure status is built here only when a response arrived without
                // momentDetail, using its errno.
                if (detailsData == null) {
                    mutableStatus.tryEmit(
                        DynamicDetailsStatus.DynamicDetailsFail(
                            detalisRes.getOrThrow().errno,
                            StringUtils.getStringRes(R.string.request_failed)
                        )
                    )
                    return@launchRequest
                }

                //对集合数据进行填充

                //填充一次详情页数据
                mutableStatus.tryEmit(DynamicDetailsStatus.DynamicDetailsSuccess(detailsData))

                val commentList = commentData?.commentList.orEmpty()

                val hasMore = commentData?.hasMore() ?: false

                // Falls back to 0 when the comments failed, so the next load-more starts from the
                // first page.
                offset = commentData?.offset ?: 0

                // Order is the details item, the count header, each comment, then at most one
                // footer item.
                val addList = mutableListOf<DynamicDetailsUIState>().apply {
                    add(DynamicDetails(detailsData))
                    add(
                        DynamicCommentCount().apply {
                            this.count = detailsData.totalCommentNums ?: 0
                        }
                    )
                    addAll(commentList.map { DynamicCommentContent(it) })

                    // The footer is chosen in this order: closed-comments text, then the empty
                    // placeholder, then the hidden hint. For example, comments enabled with
                    // totalCommentNums 0 gives DynamicCommentEmpty. A null total skips the empty
                    // branch.
                    if (detailsData.checkCommentEnable().not()) {
                        add(
                            DynamicCommentVisibleText(
                                if (detailsData.checkIsMyDynamic()) {
                                    StringUtils.getStringRes(R.string.dynamic_my_comments_closed)
                                } else {
                                    StringUtils.getStringRes(R.string.dynamic_comments_closed)
                                }
                            )
                        )
                    } else if (detailsData.totalCommentNums == 0) {
                        add(DynamicCommentEmpty())
                    } else if (hasMore.not() && commentData != null) {
                        //评论已全部加载时补充隐藏提示
                        addHiddenCommentHint(
                            commentData,
                            this,
                            detailsData.totalCommentNums ?: 0
                        )
                    }
                }

                //集合补充完毕后发送
                mutableStatus.tryEmit(
                    DynamicDetailsStatus.DynamicCommentSuccess(
                        addList,
                        hasMore,
                        false
                    )
                )
        }, { code, msg ->
            mutableStatus.tryEmit(DynamicDetailsStatus.DynamicDetailsFail(code, msg))
        })
    }

    //添加隐藏评论提示语
     fun addHiddenCommentHint(commentBean: CommentBean, commentList: MutableList<DynamicDetailsUIState>, totalCommentNums: Int  ) {
        // All four must hold: no more pages, comments not fully visible, viewer is not the moment
        // owner, and this response's list size differs from the total. For example, a last page of
        // 3 with a total of 5 adds a hint.
        if (commentBean.hasMore().not() &&
            commentBean.checkCommentVisible().not() &&
            BizUtils.uid != commentBean.momentOwner &&
            commentBean.commentList.orEmpty().size != totalCommentNums
        ) {
            //有评论不可见
            val text =
                if (commentList.none { it is DynamicCommentContent }) StringUtils.getStringRes(R.string.dynamic_comments_all_hidden) else StringUtils.getStringRes(R.string.dynamic_comments_partly_hidden)
            commentList.add(DynamicCommentVisibleText(text))
        }
    }

    //加载更多评论
    fun loadMoreComments(momentId: String, totalCommentNums: Int) {
        launchRequest({
            // 请求
            val commentData = requestCommentPage(momentId, offset).data

            //数据为空时加载失败
            if (commentData == null) {
                // A response without data is reported as a load-more failure; offset stays
                // unchanged, so a retry requests the same page.
                mutableStatus.tryEmit(
                    DynamicDetailsStatus.DynamicCommentFail(
                        StringUtils.getStringRes(R.string.request_failed),
                        true
                    )
                )
                return@launchRequest
            }

            val commentList = commentData.commentList.orEmpty()

            val hasMore = commentData.hasMore()

            offset = commentData.offset

            val addList = mutableListOf<DynamicDetailsUIState>().apply {
                addAll(commentList.map { DynamicCommentContent(it) })

                // Called for every page; its own hasMore check limits the hint to the final page.
                addHiddenCommentHint(
                    commentData,
                    this,
                    totalCommentNums
                )
            }

            // The flag is true here and false in the first load, separating appended pages from
            // the first list.
            mutableStatus.tryEmit(DynamicDetailsStatus.DynamicCommentSuccess(addList, hasMore, true))
        }, { code, msg ->
            mutableStatus.tryEmit(DynamicDetailsStatus.DynamicCommentFail(msg, true))
        })
    }

    private suspend fun requestDetails(momentId: String) =
        RetrofitClient.instance
            .createService(DynamicDetailsApi::class.java)
            .getDetails(momentId)

    private suspend fun requestCommentPage(momentId: String, offset: Int) =
        RetrofitClient.instance
            .createService(DynamicDetailsApi::class.java)
            .getCommentList(momentId, offset)

    //发表评论
    fun sendComment(momentId: String, text: String) {
        launchRequest({
            val params = SendCommentParams()
            // The id is trimmed and parsed, so " 42 " becomes 42 and a non-numeric id becomes
            // null.
            params.momentId = momentId.trim().toIntOrNull()
            params.text = text
            val data = RetrofitClient.instance
                .createService(DynamicDetailsApi::class.java)
                .sendComment(params).data
            // A response without a comment is reported as a send failure with the generic message.
            mutableStatus.tryEmit(
                data?.comment?.let {
                    DynamicDetailsStatus.SendCommentSuccess(it)
                } ?: run {
                    DynamicDetailsStatus.SendCommentFail(StringUtils.getStringRes(R.string.request_failed))
                }
            )
        }, { code, msg ->
            //显示钻石说明弹窗
            if (code == 2006) {
                // Parse or display errors are swallowed, so a malformed body shows nothing at all.
                runCatching {
                    val desc = Gson().fromJson<SocketDiamondsDesc>(
                        msg,
                        object : TypeToken<SocketDiamondsDesc>() {}.type
                    )
                    if (desc != null) {
                        (ActivityUtils.getTopActivity() as? FragmentActivity)?.let { act ->
                            DiamondsDescDialog().apply {
                                this.desc = desc
                                showDialog(act.supportFragmentManager, null)
                            }
                        }

                    }
                }
            } else {
                mutableStatus.tryEmit(DynamicDetailsStatus.SendCommentFail(msg))
            }
        })
    }

    /**
     * 删除动态评论
     */
    fun deleteComment(momentId: String, commentId: String) {
        launchRequest({
            val params = DeleteCommentParams()
            params.momentId = momentId.trim().toIntOrNull()
            params.commentId = commentId.trim().toIntOrNull()
            // The response body is ignored; reaching the next line without an error counts as
            // success.
            RetrofitClient.instance
                .createService(DynamicDetailsApi::class.java)
                .deleteComment(params)
            // Carries the commentId string exactly as passed in, untrimmed, so the caller can
            // match its own item.
            mutableStatus.tryEmit(DynamicDetailsStatus.DeleteCommentSuccess(commentId))
        }, { _, msg ->
            mutableStatus.tryEmit(DynamicDetailsStatus.DeleteCommentFail(msg))
        })
    }
}
