/*
 * Shows one conversation with another user and pages backwards through older messages. initData
 * reads the signed-in user from the local user table and the other user's details from the
 * launching Intent, then loads page 0. A pull-down (onRefresh) fetches the next older page, and
 * getMessageListSuccess puts it in front of what is already shown, while onLoadMore reloads from
 * page 0. The lists mData, mBlock and mConversion work together to splice each page onto the front
 * of the list.
 */
package com.belritix.afc.UI.Message;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.Adapter.MessageDetailListAdapter;
import com.belritix.afc.Common.MessageEvent;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.MessageParameterModel;
import com.belritix.afc.Mvp.Model.MessageRequestModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Presenter.MessageDetailPresenter;
import com.belritix.afc.Mvp.View.MessageView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivityMessageDetailListBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ok.mvp.publishlibaray.utils.UIUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends DataBindingActivity<MessageDetailPresenter, ActivityMessageDetailListBinding> implements MessageView, PullLoadMoreRecyclerView.PullLoadMoreListener{

    private String TAG = MessageDetailActivity.class.getSimpleName();

    /**
     * Page index sent to the presenter: onLoadMore sets it back to 0, and each onRefresh raises it
     * by one.
     */
    private int nextpage = 0;

    private MessageDetailListAdapter messageDetailListAdapter;
    private String  mUserId,mFromUid,mType,mId,mAvatar,mTime,mName;
    /**
     * mData is the list on screen; mBlock holds the incoming page after it is reversed, and
     * mConversion is scratch space for building the merged list. Both helper lists are emptied
     * during each merge.
     */
    private ArrayList<MessageParameterModel> mData;
    private ArrayList<MessageParameterModel> mBlock;
    private ArrayList<MessageParameterModel> mConversion;
    /**
     * Makes only the first successful page scroll to the last item, so pulling in older pages
     * later keeps the current position.
     */
    private boolean isFirstRequest = true;

    @Override
    public View createSuccessView() {
        return View.inflate(this,R.layout.activity_message_detail_list,null);
    }


    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {

        titleTv.setText(getResources().getString(R.string.message_detail));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return true;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        UserTableDbManger userTableDbManger = new UserTableDbManger();
        // Assumes the user table has at least one row; if it is empty, this throws
        // IndexOutOfBoundsException.
        UserTable userTable = userTableDbManger.loadAll().get(0);
        mUserId = userTable.getUserId();

        Intent intent = getIntent();
        mFromUid = intent.getStringExtra("fromUid");
        mType = intent.getStringExtra("type");
        mId = intent.getStringExtra("id");
        mAvatar = intent.getStringExtra("avatar");
        mTime = intent.getStringExtra("time");
        mName = intent.getStringExtra("name");

        mViewDataBinding.ryvMessageDetailList.setLinearLayout();
        // mData is still null at this point because onLoadMore creates it afterwards, so the
        // adapter gets its list through setmLists on the first successful response. The "type"
        // extra must hold a decimal integer, or parseInt throws.
        messageDetailListAdapter = new MessageDetailListAdapter(this,mData,mvpPresenter.getMultiItemTypeSupport(),Integer.parseInt(mType),mName,mTime,mAvatar);
        mViewDataBinding.ryvMessageDetailList.setAdapter(messageDetailListAdapter);

        mvpPresenter.postMessageCheck(mUserId,mFromUid);

        mViewDataBinding.ryvMessageDetailList.setOnPullLoadMoreListener(this);
        // Loads the first page; on the first call it also creates the three lists.
        onLoadMore();
    }

    @Override
    public void getMessageListSuccess(ArrayList<MessageParameterModel> messageRequestModels) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvMessageDetailList);
        if(messageRequestModels.equals("") || messageRequestModels.size() <= 0){
            //没有数据
            mViewDataBinding.ryvMessageDetailList.setPushRefreshEnable(false);
        }else{
            //有数据
            mBlock.clear();
            mBlock.addAll(messageRequestModels);
            // Example: mData shows [m4, m5] and the page arrives as [m3, m2]. Reversal gives [m2,
            // m3], and the lines below build [m2, m3, m4, m5].
            Collections.reverse(mBlock);
            mConversion.addAll(mBlock);
            mConversion.addAll(mData);
            mData.clear();
            mData.addAll(mConversion);
            mConversion.clear();
            messageDetailListAdapter.setmLists(mData);
            messageDetailListAdapter.notifyDataSetChanged();
            if(isFirstRequest){
                isFirstRequest = false;
                mViewDataBinding.ryvMessageDetailList.scrollToPosition(messageDetailListAdapter.getItemCount() - 1);
            }
            mViewDataBinding.ryvMessageDetailList.setPushRefreshEnable(false);
        }
    }

    @Override
    public void getMessageListFailed(String msg) {
        UIUtil.postPullLoadMoreCompleted(mViewDataBinding.ryvMessageDetailList);
        // A failed request switches the whole screen to the error state, even when it was for an
        // older page.
        setPage(LoadPager.PageState.STATE_ERROR);
    }


    @Override
    public void getMessageNoList(MessageRequestModel messageRequestModel) {

    }

    @Override
    public void getConsentOut(NullObjectModel nullObjectModel) {
        Toast.makeText(this, nullObjectModel.getInfo(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void modifyMessageStatus(NullObjectModel nullObjectModel) {
        // Posts event "1"; MessageFragment's modifyMessage subscriber receives it and reloads the
        // conversation list.
        EventBus.getDefault().post(new MessageEvent("1"));
    }


    @Override
    public void onRefresh() {
        // Does not clear mData, so the older page that comes back is put in front of the rows
        // already shown instead of replacing them.
        nextpage++;
        mvpPresenter.getMessageDetailAllList(mUserId,mFromUid,mType,nextpage);
    }

    @Override
    public void onLoadMore() {
        //重新加载第一页
        if(null == mData ){
            mData = new ArrayList<>();
            mBlock = new ArrayList<>();
            mConversion = new ArrayList<>();
        }
        // Clearing before the request makes the reload replace the rows rather than repeat them.
        mData.clear();
        nextpage = 0;
        mvpPresenter.getMessageDetailAllList(mUserId,mFromUid,mType,nextpage);
    }
}
