/*
 * Shows a dialog styled by UploadingDialog whose content is the dialog_biz_uploading layout, set
 * once at construction.
 */
package com.melrilia.livo.biz.baseui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.melrilia.livo.biz.baseui.R;

/**
 * 上传文件 Dialog
 */
public class BizUploadingDialog extends Dialog {

    public BizUploadingDialog(Context context) {
        super(context, R.style.UploadingDialog);
        setContentView(R.layout.dialog_biz_uploading);
    }
}
