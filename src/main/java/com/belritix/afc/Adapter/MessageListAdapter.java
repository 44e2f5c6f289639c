/*
 * Lists message conversations in a RecyclerView. Each row shows the title, a count badge, the
 * content, a time from Utils.StrToTM and an icon. Tapping a row opens MessageDetailActivity with
 * the conversation's details as extras.
 */
package com.belritix.afc.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.R;
import com.belritix.afc.UI.Message.MessageDetailActivity;
import com.belritix.afc.Utils.Utils;
import com.ok.mvp.publishlibaray.base.adapter.BaseViewHolder;
import com.ok.mvp.publishlibaray.base.adapter.MultiItemBaseRecyclerAdapter;
import com.ok.mvp.publishlibaray.utils.GlideUtil;

import java.util.List;

public class MessageListAdapter extends MultiItemBaseRecyclerAdapter<MessageParameterModel> {

    private Context mContext;

    public MessageListAdapter(Context context, @NonNull List<MessageParameterModel> list, MultiItemTypeSupport<MessageParameterModel> mMultiItemTypeSupport) {
        super(context, list, mMultiItemTypeSupport);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MessageParameterModel messageParameterModel, int position) {

        // Every extra is a String; type and id are converted with String.valueOf, so the detail
        // screen must read them as strings. The title goes out as "name" and the icon as "avatar".
        holder.setOnItemclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("name", messageParameterModel.getTitle());
                intent.putExtra("avatar", messageParameterModel.getIcon());
                intent.putExtra("time", messageParameterModel.getTimestamp());
                intent.putExtra("fromUid", messageParameterModel.getFromUid());
                intent.putExtra("type", String.valueOf(messageParameterModel.getType()));
                intent.putExtra("id", String.valueOf(messageParameterModel.getId()));
                intent.setClass(mContext, MessageDetailActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.setText(R.id.tv_item_message_title, messageParameterModel.getTitle());
        // A zero count hides the badge with INVISIBLE, which keeps its space in the layout. A
        // nonzero count sets it visible again, so a recycled row does not stay hidden; for
        // example, a count of 5 shows "5".
        if (messageParameterModel.getCount() == 0){
            holder.setVisibility(R.id.tv_item_message_number, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.tv_item_message_number, View.VISIBLE);
            holder.setText(R.id.tv_item_message_number, String.valueOf(messageParameterModel.getCount()));
        }
        holder.setText(R.id.tv_item_message_content, messageParameterModel.getContent());
        holder.setText(R.id.tv_item_message_time, Utils.StrToTM(messageParameterModel.getTimestamp()));

        GlideUtil.loadImg(mContext, messageParameterModel.getIcon(), (ImageView) holder.getView(R.id.iv_item_message));
    }
}
