/*
 * A modal message dialog showing a title, close icon, sender avatar and name, status, time,
 * picture, goods title, order number and up to three buttons. Views are found by fixed ids in
 * whichever layout the constructor receives, then filled through text helpers, Glide image loads
 * and listener setters. The view setters swap only the stored references, not what is on screen.
 * Touching outside does not dismiss it.
 */
package com.belritix.afc.View;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;

public class MessageDialog extends Dialog {
    private Context mContext;
    /**
     * tvTitle and tvMessageTitle are bound to the same view id. So setTvTitle writes to the widget
     * that getTvMessageTitle returns, until that reference is replaced.
     */
    private TextView tvMessageTitle, tvMessageName, tvMessageStatus, tvMessageTime,
            tvMessageGoodsTitle, tvMessageOrderId, tvTitle;
    private ImageView ivMessageAvatar, ivMessageClose, ivMessagePic;
    private Button btMessageCancel, btMessageOk, btOneItem;

    public MessageDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCustomDialog(R.layout.dialog_message);
        mContext = context;
    }

    /**
     * Any layout can be passed in, but each looked-up id it lacks leaves the matching field null.
     * A later helper that touches that field then throws NullPointerException.
     */
    public MessageDialog(Context context, int resId) {
        super(context, R.style.CustomDialog);
        setCustomDialog(resId);
        mContext = context;
    }

    private void setCustomDialog(int resId) {
        View mView = LayoutInflater.from(getContext()).inflate(resId, null);
        tvTitle = (TextView) mView.findViewById(R.id.tv_message_title);
        tvMessageTitle = (TextView) mView.findViewById(R.id.tv_message_title);
        ivMessageClose = (ImageView) mView.findViewById(R.id.iv_message_close);
        ivMessageAvatar = (ImageView) mView.findViewById(R.id.iv_message_avatar);
        tvMessageName = (TextView) mView.findViewById(R.id.tv_message_name);
        tvMessageStatus = (TextView) mView.findViewById(R.id.tv_message_status);
        tvMessageTime = (TextView) mView.findViewById(R.id.tv_message_time);
        ivMessagePic = (ImageView) mView.findViewById(R.id.iv_message_pic);
        tvMessageGoodsTitle = (TextView) mView.findViewById(R.id.tv_message_goods_title);
        tvMessageOrderId = (TextView) mView.findViewById(R.id.tv_message_order_id);
        btOneItem = (Button) mView.findViewById(R.id.bt_one_item);
        btMessageCancel = (Button) mView.findViewById(R.id.bt_message_cancel);
        btMessageOk = (Button) mView.findViewById(R.id.bt_message_ok);
        super.setContentView(mView);
        setCanceledOnTouchOutside(false);
    }

    public void setSingleButton(boolean isSingle){
        // Looks view_vertical up in the shown content at call time instead of caching it. It is
        // set to GONE when a single button is wanted and to VISIBLE otherwise.
        findViewById(R.id.view_vertical).setVisibility(isSingle?View.GONE:View.VISIBLE);

    }

    public TextView getTvMessageTitle() {
        return tvMessageTitle;
    }

    public void setTvMessageTitle(TextView tvMessageTitle) {
        this.tvMessageTitle = tvMessageTitle;
    }

    public ImageView getIvMessageClose() {
        return ivMessageClose;
    }

    public void setIvMessageClose(ImageView ivMessageClose) {
        this.ivMessageClose = ivMessageClose;
    }

    public ImageView getIvMessageAvatar() {
        return ivMessageAvatar;
    }

    public void setIvMessageAvatar(ImageView ivMessageAvatar) {
        this.ivMessageAvatar = ivMessageAvatar;
    }

    public TextView getTvMessageName() {
        return tvMessageName;
    }

    public void setTvMessageName(TextView tvMessageName) {
        this.tvMessageName = tvMessageName;
    }

    public TextView getTvMessageStatus() {
        return tvMessageStatus;
    }

    public void setTvMessageStatus(TextView tvMessageStatus) {
        this.tvMessageStatus = tvMessageStatus;
    }

    public TextView getTvMessageTime() {
        return tvMessageTime;
    }

    public void setTvMessageTime(TextView tvMessageTime) {
        this.tvMessageTime = tvMessageTime;
    }

    public ImageView getIvMessagePic() {
        return ivMessagePic;
    }

    public void setIvMessagePic(ImageView ivMessagePic) {
        this.ivMessagePic = ivMessagePic;
    }

    public TextView getTvMessageGoodsTitle() {
        return tvMessageGoodsTitle;
    }

    public void setTvMessageGoodsTitle(TextView tvMessageGoodsTitle) {
        this.tvMessageGoodsTitle = tvMessageGoodsTitle;
    }

    public TextView getTvMessageOrderId() {
        return tvMessageOrderId;
    }

    public void setTvMessageOrderId(TextView tvMessageOrderId) {
        this.tvMessageOrderId = tvMessageOrderId;
    }

    public Button getBtMessageCancel() {
        return btMessageCancel;
    }

    public void setBtMessageCancel(Button btMessageCancel) {
        this.btMessageCancel = btMessageCancel;
    }

    public Button getBtMessageOk() {
        return btMessageOk;
    }

    public void setBtMessageOk(Button btMessageOk) {
        this.btMessageOk = btMessageOk;
    }

    public void setCloseListener(View.OnClickListener listener) {
        ivMessageClose.setOnClickListener(listener);
    }

    public void setOnOkListener(View.OnClickListener listener) {
        btMessageOk.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        btMessageCancel.setOnClickListener(listener);
    }

    public void setOnOneItem(View.OnClickListener listener) {
        btOneItem.setOnClickListener(listener);
    }

    public void setAvatar(String url) {
        // Glide loads the image asynchronously into the avatar and shows default_avatar if the
        // load fails.
        Glide.with(getContext()).load(url).error(R.mipmap.default_avatar).into(ivMessageAvatar);
    }

    public void setName(String name) {
        tvMessageName.setText(name);
    }

    public void setTime(String time) {
        // time is epoch milliseconds as decimal text and is shown as MM-dd HH:mm. Non-numeric text
        // makes the parse throw NumberFormatException.
        tvMessageTime.setText(Utils.StrToMDTM(time));
    }

    public void setMessagePic(String picUrl) {
        // Works the same as setAvatar, but with icon_default as the failure image.
        Glide.with(getContext()).load(picUrl).error(R.mipmap.icon_default).into(ivMessagePic);
    }

    public void setMessageGoodsShow(String goodsShow) {
        tvMessageGoodsTitle.setText(goodsShow);
    }

    public void setMessageGoodsNumber(String goodsNumber) {
        // Fills the id_number string resource with goodsNumber as its format argument. It needs
        // mContext, which both constructors set.
        String orderNo = String.format(mContext.getResources().getString(R.string.id_number), goodsNumber);
        tvMessageOrderId.setText(orderNo);
    }

    public void setOneItem(String str) {
        btOneItem.setText(str);
    }

    /**
     * Only ever makes the button visible. Its starting visibility comes from the layout, and
     * nothing here hides it again.
     */
    public void setOkVisibility() {
        btMessageOk.setVisibility(View.VISIBLE);
    }

    public void setCancelVisibility() {
        btMessageCancel.setVisibility(View.VISIBLE);
    }

    public void setOneItemVisibility() {
        btOneItem.setVisibility(View.VISIBLE);
    }

    public void setTvTitle(String str) {
        tvTitle.setText(str);
    }

}
