/*
 * Shows the given comments in a vertical list inside a bottom sheet, under a header that counts
 * them. Tapping the comment button opens a second bottom popup for writing a comment. That edit
 * popup is built once, with this popup as its callback and zeros for its ids, and every tap shows
 * that same instance.
 */
package com.soltalia.qyyz.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.soltalia.qyyz.R
import com.soltalia.qyyz.model.ShaiShai
import com.soltalia.qyyz.ui.adapter.CommentAdapter
import kotlinx.android.synthetic.main.popup_comment.view.*

class CommentPopup(context: Context, arrs: List<ShaiShai.CommentArr>, commit: Commit) :
    BottomPopupView(context), EditCommentPopup.Summbit {

    interface Commit {
        fun sumbit(content: String, replyId: String?, replyId1: String?)
    }

    val list: List<ShaiShai.CommentArr> = arrs

    val commits: Commit = commit

    // Built at construction, before onCreate runs, so each tap on the comment button reuses this
    // one instance.
    val editPopup: EditCommentPopup = EditCommentPopup(context, this, 0, 0, 0, "")

    override fun getImplLayoutId(): Int = R.layout.popup_comment

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        recyclerView.layoutManager = LinearLayoutManager(context)
        tvtitle.text = "${list.size}\u6761\u8bc4\u8bba"
        recyclerView.adapter = CommentAdapter(context, list, null, 0, 1)
        btnComment.setOnClickListener {
            XPopup.Builder(context)
                .asCustom(editPopup).show()
        }
    }

    override fun btnClick(
        watchid: Int,
        replyid: Int,
        postion: Int,
        nickName: String,
        avatar: String,
        reply_avatar: String
    ) {
        TODO("not implemented")
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet height at 70% of the window, so a 2000 px window gives 1400 px.
        return (XPopupUtils.getWindowHeight(context) * .7f).toInt()
    }
}
