/*
 * A modal report form with four checkbox reasons, a phone field, a free-text field and close,
 * cancel and confirm controls. The constructor inflates the layout and caches every view; callers
 * then attach click listeners and read the entries back as plain strings. An unchecked reason or
 * an empty field reads as "". The view setters replace only stored references, and touching
 * outside does not dismiss the dialog.
 */
package com.belritix.afc.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.belritix.afc.R;

public class ReportDialog extends Dialog{
    private ImageView ivReportClose;
    private CheckBox cbReportOne,cbReportTwo,cbReportThree,cbReportFour;
    private EditText etReportPhone,etReportContent;
    private Button btReportCancel,btReportOk;
    public ReportDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCustomDialog(R.layout.dialog_report);
    }
    /**
     * This is the only place the fields are assigned from the layout, and the sole constructor
     * calls it. Every accessor therefore relies on it.
     */
    private void setCustomDialog(int resId){
        View mView= LayoutInflater.from(getContext()).inflate(resId,null);
        ivReportClose= (ImageView) mView.findViewById(R.id.iv_report_close);
        cbReportOne= (CheckBox) mView.findViewById(R.id.cb_one);
        cbReportTwo= (CheckBox) mView.findViewById(R.id.cb_two);
        cbReportThree= (CheckBox) mView.findViewById(R.id.cb_three);
        cbReportFour= (CheckBox) mView.findViewById(R.id.cb_four);
        etReportPhone= (EditText) mView.findViewById(R.id.et_report_phone);
        etReportContent= (EditText) mView.findViewById(R.id.et_report_content);
        btReportCancel= (Button) mView.findViewById(R.id.bt_report_cancel);
        btReportOk= (Button) mView.findViewById(R.id.bt_report_ok);
        super.setContentView(mView);
        setCanceledOnTouchOutside(false);
    }

    public ImageView getIvReportClose() {
        return ivReportClose;
    }

    /**
     * Replaces only the stored reference. Later calls such as setOnClickClose attach to the given
     * view, not to the one shown.
     */
    public void setIvReportClose(ImageView ivReportClose) {
        this.ivReportClose = ivReportClose;
    }

    public CheckBox getCbReportOne() {
        return cbReportOne;
    }

    public void setCbReportOne(CheckBox cbReportOne) {
        this.cbReportOne = cbReportOne;
    }

    public CheckBox getCbReportTwo() {
        return cbReportTwo;
    }

    public void setCbReportTwo(CheckBox cbReportTwo) {
        this.cbReportTwo = cbReportTwo;
    }

    public CheckBox getCbReportThree() {
        return cbReportThree;
    }

    public void setCbReportThree(CheckBox cbReportThree) {
        this.cbReportThree = cbReportThree;
    }

    public CheckBox getCbReportFour() {
        return cbReportFour;
    }

    public void setCbReportFour(CheckBox cbReportFour) {
        this.cbReportFour = cbReportFour;
    }

    public EditText getEtReportPhone() {
        return etReportPhone;
    }

    public void setEtReportPhone(EditText etReportPhone) {
        this.etReportPhone = etReportPhone;
    }

    public EditText getEtReportContent() {
        return etReportContent;
    }

    public void setEtReportContent(EditText etReportContent) {
        this.etReportContent = etReportContent;
    }

    public Button getBtReportCancel() {
        return btReportCancel;
    }

    public void setBtReportCancel(Button btReportCancel) {
        this.btReportCancel = btReportCancel;
    }

    public Button getBtReportOk() {
        return btReportOk;
    }

    public void setBtReportOk(Button btReportOk) {
        this.btReportOk = btReportOk;
    }

    /**
     * Each listener replaces the previous one. Nothing here dismisses the dialog, so the listener
     * must call dismiss() itself to close it.
     */
    public void setOnClickClose(View.OnClickListener onClickClose) {
        ivReportClose.setOnClickListener(onClickClose);
    }

    public void setOnClickCancel(View.OnClickListener onClickCancel) {
        btReportCancel.setOnClickListener(onClickCancel);
    }

    public void setOnClickOk(View.OnClickListener onClickOk) {
        btReportOk.setOnClickListener(onClickOk);
    }

    public String getPhoneNumber(){
        // Yields the field's current text as a String, which is "" when the field is empty.
        return !"".equals(etReportPhone.getText())?etReportPhone.getText().toString():"";
    }

    public String getContent(){
        return !"".equals(etReportContent.getText())?etReportContent.getText().toString():"";
    }

    public String getCheckOne(){
        // Returns the checkbox's own label text when it is checked, otherwise "". The four getters
        // can therefore be joined without null checks.
        return cbReportOne.isChecked()?cbReportOne.getText().toString():"";
    }

    public String getCheckTwo(){
        return cbReportTwo.isChecked()?cbReportTwo.getText().toString():"";
    }

    public String getCheckThree(){
        return cbReportThree.isChecked()?cbReportThree.getText().toString():"";
    }

    public String getCheckFour(){
        return cbReportFour.isChecked()?cbReportFour.getText().toString():"";
    }

}
