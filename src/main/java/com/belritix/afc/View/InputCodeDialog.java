/*
 * A modal dialog with a title, one text field, a close icon and cancel and confirm buttons. Its
 * views are inflated and cached in the constructor, after which callers set text, attach click
 * listeners and read the typed code back. Touching outside does not dismiss it.
 */
package com.belritix.afc.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.R;

public class InputCodeDialog extends Dialog {
    private Context mContext;
    private TextView tvInputCodeTitle;
    private ImageView ivInputCodeClose;
    private EditText edInputCodeNumber;
    private Button btCancel, btConfirm;

    public InputCodeDialog(Context context) {
        super(context, R.style.CustomDialog);
        setInputDialog(R.layout.dialog_input_code);
        mContext = context;
    }

    public InputCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setInputDialog(R.layout.dialog_input_code);
    }

    /**
     * This is the only place that caches each child view from the inflated layout, so every
     * accessor depends on it having run in a constructor.
     */
    private void setInputDialog(int resId) {
        View view = LayoutInflater.from(getContext()).inflate(resId, null);
        tvInputCodeTitle = (TextView) view.findViewById(R.id.tv_input_code_title);
        ivInputCodeClose = (ImageView) view.findViewById(R.id.iv_input_code_close);
        edInputCodeNumber = (EditText) view.findViewById(R.id.et_input_code_dialog);
        btCancel = (Button) view.findViewById(R.id.bt_input_code_cancel);
        btConfirm = (Button) view.findViewById(R.id.bt_input_code_ok);
        super.setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    public String getTvInputCodeTitle() {
        return tvInputCodeTitle.getText().toString();
    }

    public void setTvInputCodeTitle(String tvInputCodeTitle) {
        this.tvInputCodeTitle.setText(tvInputCodeTitle);
    }

    public String getEdInputCodeNumber() {
        // Returns "" rather than null when the field has no text.
        return edInputCodeNumber.getText() != null ? edInputCodeNumber.getText().toString() : "";
    }

    public void setEdInputCodeNumber(String edInputCodeNumber) {
        this.edInputCodeNumber.setText(edInputCodeNumber);
    }

    public Button getBtCancel() {
        return btCancel;
    }

    public void setBtCancel(Button btCancel) {
        // Replaces the stored reference only; the new button is not shown. setCancel afterwards
        // attaches to this one.
        this.btCancel = btCancel;
    }

    public Button getBtConfirm() {
        return btConfirm;
    }

    /**
     * As with setBtCancel, only the stored reference changes, and setConfirm then targets the
     * given button.
     */
    public void setBtConfirm(Button btConfirm) {
        this.btConfirm = btConfirm;
    }

    /**
     * The listener replaces any previous one. Nothing here dismisses the dialog, so the listener
     * must call dismiss() itself if the dialog should close.
     */
    public void setClose(View.OnClickListener listener) {
        ivInputCodeClose.setOnClickListener(listener);
    }

    public void setCancel(View.OnClickListener listener) {
        btCancel.setOnClickListener(listener);
    }

    public void setConfirm(View.OnClickListener listener) {
        btConfirm.setOnClickListener(listener);
    }
}
