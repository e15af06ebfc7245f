// Stand-in for Kongzue DialogV3's TipDialog: dismiss() closes the wait/tip dialogs on screen.
package com.kongzue.dialog.v3;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public static void dismiss() {
        dismissWhere(d -> d instanceof WaitDialog || d instanceof TipDialog);
    }
}
