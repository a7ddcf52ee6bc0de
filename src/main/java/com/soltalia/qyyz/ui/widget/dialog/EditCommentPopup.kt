/*
 * A bottom popup with a text field and a send button, whose hint is built from the nickname.
 * Tapping send hands the ids, position and nickname it was constructed with to the callback, with
 * empty strings for both avatars, and then closes the popup. Dismissing the popup also hides the
 * soft keyboard.
 */
package com.soltalia.qyyz.ui.widget.dialog

import android.content.Context

import com.lxj.xpopup.core.BottomPopupView
import com.soltalia.qyyz.R
import com.soltalia.qyyz.utils.SoftKeyboardUtil
import kotlinx.android.synthetic.main.popup_comment_edit.view.*

class EditCommentPopup(
    context: Context,
    sumbit: Summbit,
    watchid: Int,
    replyid: Int,
    val postion: Int,
    val nickName: String
) : BottomPopupView(context) {
    val summbits: Summbit = sumbit
    val Watchid: Int = watchid
    val Replyid: Int = replyid
    val mContext = context

    interface Summbit {
        fun btnClick(
            watchid: Int,
            replyid: Int,
            postion: Int,
            nickName: String,
            avatar: String,
            reply_avatar: String
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_comment_edit
    }

    override fun onCreate() {
        super.onCreate()
        btnSend.setOnClickListener {
            summbits.btnClick(Watchid, Replyid, postion, nickName, "", "")
            dismiss()
        }
        etContent.hint = "\u56de\u590d$nickName"
    }

    override fun onDismiss() {
        super.onDismiss()
        SoftKeyboardUtil.hideOrShowkeyboard(mContext, false, false)
    }

    // Returns the field's editable text object rather than a copied string.
    fun getComment() = etContent.text
}
