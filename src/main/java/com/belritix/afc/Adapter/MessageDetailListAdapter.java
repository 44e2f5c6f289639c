/*
 * Binds the messages of one conversation into a RecyclerView. The choice between a system block
 * and a user-order block comes from the type given at construction, not from each item. For
 * user-order messages, a row tap builds a MessageDialog from the conversation's avatar, name and
 * time plus the message's own fields, and shows buttons according to the message status. An OK tap
 * calls consentOut on the presenter of the hosting MessageDetailActivity, passing the stored user
 * id and the order id, so the context must be that activity.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Message.MessageDetailActivity;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.View.MessageDialog;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

import java.util.List;

public class MessageDetailListAdapter extends MultiItemBaseRecyclerAdapter<MessageParameterModel> {

    private int STATUS_LOSE = 1;
    /**
     * The conversation type. 1 shows the system block and 2 or 3 the user block; any other value
     * makes convert change no view.
     */
    private int mType;
    /**
     * Conversation header values, copied into every dialog this adapter opens.
     */
    private String mName;
    private String mTime;
    private String mAvatar;
    private Context mContext;
    /**
     * The stored user's id, read once in the constructor and sent with each consentOut call.
     */
    private String mUserId;

    public MessageDetailListAdapter(Context context, @NonNull List<MessageParameterModel> list, MultiItemTypeSupport<MessageParameterModel> mMultiItemTypeSupport, int type, String name, String time, String avatar) {
        super(context, list, mMultiItemTypeSupport);
        mContext = context;
        mType = type;
        mName = name;
        mTime = time;
        mAvatar = avatar;
        // Uses the first row returned by loadAll, so the constructor needs at least one stored
        // user row.
        UserTable userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageParameterModel messageParameterModel, int position) {

        // The branch taken is the same for every row, since mType is only set in the constructor.
        if (1 == mType){
            holder.getView(R.id.ll_item_message_detail_system).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_message_detail_title, messageParameterModel.getTitle());
            holder.setText(R.id.tv_item_message_detail_content, messageParameterModel.getContent());
            holder.setText(R.id.tv_item_message_detail_time, Utils.StrToYMDTM(messageParameterModel.getTimestamp()));
        } else if (2 == mType || 3 == mType){
            holder.getView(R.id.ll_item_message_detail_user).setVisibility(View.VISIBLE);

            GlideUtil.loadImg(mContext, messageParameterModel.getPicUrl(), (ImageView) holder.getView(R.id.iv_item_message_detail));
            // The message title fills both the status view and the user title view.
            holder.setText(R.id.tv_item_message_detail_status, messageParameterModel.getTitle());
            holder.setText(R.id.tv_item_message_detail_time, Utils.StrToYMDTM(messageParameterModel.getTimestamp()));
            holder.setText(R.id.tv_item_message_detail_user_title, messageParameterModel.getTitle());
            // The id_number resource is a format pattern that receives the order number converted
            // to a String.
            String idNumber = String.format(mContext.getResources().getString(R.string.id_number), String.valueOf(messageParameterModel.getOrderNo()));
            holder.setText(R.id.tv_item_message_detail_user_number, idNumber);
            // Only user-order rows get a click listener from this method; system rows are given
            // none.
            holder.setOnItemclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final MessageDialog messageDialog = new MessageDialog(mContext);
                    messageDialog.setAvatar(mAvatar);
                    messageDialog.setName(mName);
                    messageDialog.setTime(mTime);
                    messageDialog.setTvTitle(messageParameterModel.getTitle());
                    messageDialog.setMessagePic(messageParameterModel.getPicUrl());
                    messageDialog.setMessageGoodsShow(messageParameterModel.getContent());
                    messageDialog.setMessageGoodsNumber(String.valueOf(messageParameterModel.getOrderNo()));
                    // The status picks the dialog buttons. 1 shows OK and Cancel; -1, 2, 3 and 4
                    // each show a single item with its own fixed label. Any other status calls no
                    // visibility setter.
                    switch (messageParameterModel.getStatus()){
                        case -1 :
                            messageDialog.setOneItemVisibility();
                            messageDialog.setOneItem("订单已经失效");
                            break;
                        case 1 :
                            messageDialog.setOkVisibility();
                            messageDialog.setCancelVisibility();
                            break;
                        case 2 :
                            messageDialog.setOneItemVisibility();
                            messageDialog.setOneItem("订单转入申请");
                            break;
                        case 3 :
                            messageDialog.setOneItemVisibility();
                            messageDialog.setOneItem("订单已转出");
                            break;
                        case 4 :
                            messageDialog.setOneItemVisibility();
                            messageDialog.setOneItem("订单已转入");
                            break;
                        default:
                            break;
                    }
                    // The close, single-item and cancel buttons only dismiss the dialog; only OK
                    // sends a request.
                    messageDialog.setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                        }
                    });
                    // OK dismisses the dialog first. It then casts mContext to
                    // MessageDetailActivity to reach its presenter and passes the order id as a
                    // String.
                    messageDialog.setOnOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                            ((MessageDetailActivity)mContext).mvpPresenter.consentOut(mUserId, String.valueOf(messageParameterModel.getOrderId()));
                        }
                    });
                    messageDialog.setOnOneItem(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.setOnCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                        }
                    });
                    messageDialog.show();
                }
            });
        }

    }
}
