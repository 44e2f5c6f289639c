/*
 * Shows the detail of one searched product, whose id arrives as the string extra "id", as
 * SearchActivity sends it. initData reads the first stored user and the id, then asks the
 * presenter for the detail. The presenter answers through getSearchDetailData, which parses two
 * JSON strings from the detail, one for the picture and one for the name-value rows. It then fills
 * the image, the info list, the title and the price. The back icon set in isShowTitle closes the
 * activity.
 */
package com.belritix.afc.UI.Home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belritix.afc.Adapter.GoodsInfoAdapter;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.GoodsInfoModel;
import com.belritix.afc.Mvp.Model.SearchDetailModel;
import com.belritix.afc.Mvp.Presenter.SearchDetailPresenter;
import com.belritix.afc.Mvp.View.SearchDetailView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.ActivitySearchDetailBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends DataBindingActivity<SearchDetailPresenter, ActivitySearchDetailBinding> implements SearchDetailView {
    private String mGoodsId;
    private String mUserId;
    private List<GoodsInfoModel> goodsInfoModelList = new ArrayList<>();
    private GoodsInfoModel goodsInfoModel;
    private GoodsInfoAdapter goodsInfoAdapter;

    @Override
    public View createSuccessView() {
        return View.inflate(this, R.layout.activity_search_detail, null);
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // loadAll().get(0) needs at least one stored user; an empty table throws
        // IndexOutOfBoundsException.
        UserTable userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        mGoodsId = getIntent().getStringExtra("id");
        mvpPresenter.getSearchDetailAllList(mGoodsId);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDetailActivity.this.finish();
            }
        });
        return true;
    }

    @Override
    public void getSearchDetailData(SearchDetailModel item) {
        // Any other code shows the server's info text as a toast and leaves the page unfilled.
        if (item.getCode() == BaseResultBean.RESULT_SUCCESS) {
            JsonParser parser = new JsonParser();
            // The picture field is a JSON array string, and only the first element's pic_url is
            // shown, so an empty array throws. Glide falls back to icon_default if loading fails.
            JsonArray jsonPic = parser.parse(item.getResult().getDetail().getPicUrl()).getAsJsonArray();
            String picUrl = jsonPic.get(0).getAsJsonObject().get("pic_url").getAsString();
            Glide.with(this).load(picUrl).error(R.mipmap.icon_default).into(mViewDataBinding.ivSearchDetailTitle);
            // Content is a JSON array of objects with name and value; for example
            // [{"name":"Weight","value":"2kg"}] gives the single row Weight / 2kg.
            JsonArray jsonArray = parser.parse(item.getResult().getDetail().getContent()).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                goodsInfoModel = new GoodsInfoModel();
                String name = jsonArray.get(i).getAsJsonObject().get("name").getAsString();
                String value = jsonArray.get(i).getAsJsonObject().get("value").getAsString();
                goodsInfoModel.setmGoodInfoName(name);
                goodsInfoModel.setmGoodInfoValue(value);
                // goodsInfoModelList is not cleared in this method, so a second answer would add
                // its rows after the first ones.
                goodsInfoModelList.add(goodsInfoModel);
            }
            goodsInfoAdapter = new GoodsInfoAdapter(this, goodsInfoModelList);
            mViewDataBinding.lvSearchDetailContent.setAdapter(goodsInfoAdapter);
            mViewDataBinding.tvSearchDetailTitle.setText(item.getResult().getDetail().getTitle());
            // The price is inserted into the search_price format string from resources.
            String price = String.format(getResources().getString(R.string.search_price), item.getResult().getDetail().getPrice());
            mViewDataBinding.tvSearchDetailPrice.setText(price);
            titleTv.setText(item.getResult().getDetail().getTitle());

        } else {
            Toast.makeText(this, item.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to Umeng analytics, paired with the onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
