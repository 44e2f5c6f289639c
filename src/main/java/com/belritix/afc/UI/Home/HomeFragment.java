/*
 * Builds the home screen as a list of news and ad rows. The list has a header with a banner and a
 * search entry, and a footer with an ad grid and a more-news link; one presenter response fills
 * all of them. initData wires the header, footer and every click handler, then asks the presenter
 * for data. The presenter calls back into getHomeFragmentData, which installs the adapters, feeds
 * the banner and records unseen ad items in the local news table. A tapped row, grid cell or
 * banner page opens a detail screen chosen by its numeric type. The banner turns only between
 * onResume and onPause, and a scan result comes back through onActivityResult under request code
 * 1000.
 */
package com.belritix.afc.UI.Home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.Adapter.HomeFragmentAdapter;
import com.belritix.afc.Adapter.HorizontalListViewAdapter;
import com.belritix.afc.Convenientbanner.ConvenientBanner;
import com.belritix.afc.Convenientbanner.holder.CBViewHolderCreator;
import com.belritix.afc.Convenientbanner.listener.OnItemClickListener;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.HomeFragmentGeneralizeParameterModel;
import com.belritix.afc.Mvp.Model.HomeFragmentParameterModel;
import com.belritix.afc.Mvp.Model.HomeFragmentRequestModel;
import com.belritix.afc.Mvp.Presenter.HomeFragmentPresenter;
import com.belritix.afc.Mvp.View.HomeFragmentView;
import com.belritix.afc.R;
import com.belritix.afc.ViewHolder.ShufflingFigureImageHolderView;
import com.belritix.afc.databinding.FragmentHomeBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.List;

public class HomeFragment extends DataBindingFragment<HomeFragmentPresenter, FragmentHomeBinding> implements HomeFragmentView {

    private String TAG = "HomeFragment";
    /**
     * Set in initData from the list header; setData fills it and the lifecycle methods start and
     * stop its paging.
     */
    private ConvenientBanner convenientBanner;//自定义轮播控件
    /**
     * Ad grid inside the list footer; its adapter is set only when the home response reports
     * success.
     */
    private GridView horizontalListView;//广告
    private HomeFragmentAdapter homeFragmentAdapter;//适配器
    private HorizontalListViewAdapter horizontalListViewAdapter;//适配器广告
    private TextView mMoreNews;
    private LinearLayout llSearchGoodsNews;

    public HomeFragment() {
        super();
    }

    @Override
    public View createSuccessView() {
        return View.inflate(getContext(), R.layout.fragment_home, null);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        // Returning true keeps the shared title bar, whose text initData fills in.
        return true;
    }

    @Override
    public void initData() {
        // Marks the page as loaded at once, so the list with its header and footer shows before
        // any data arrives.
        setPage(LoadPager.PageState.STATE_SUCCESS);
        titleTv.setText(getResources().getString(R.string.app_name));
        //扫码
        mViewDataBinding.btSweep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), SweepActivity.class);
                // onActivityResult uses request code 1000 to recognise the result of this scan.
                startActivityForResult(intent, 1000);

            }
        });
        //listview的头布局(自定义圆点轮播)
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        View header = View.inflate(getContext(), R.layout.layout_home_banner, null);
        convenientBanner = (ConvenientBanner) header.findViewById(R.id.convenientBanner);
        llSearchGoodsNews = (LinearLayout) header.findViewById(R.id.ll_search_goods_news);
        header.setLayoutParams(layoutParams);
        // Headers and footers are added before any adapter is set, which older Android list views
        // require.
        mViewDataBinding.lvHomeLs.addHeaderView(header);
        llSearchGoodsNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        //listview的尾部局
        AbsListView.LayoutParams footerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        View footer = View.inflate(getContext(), R.layout.layout_home_footer, null);
        horizontalListView = (GridView) footer.findViewById(R.id.lv_ad);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header or footer, so position maps straight to an ad item. Type
                // 1 opens the product detail with the product id as text, type 2 opens the ad url,
                // and any other type does nothing.
                HomeFragmentAdListParameterModel homeFragmentAdListParameterModel = (HomeFragmentAdListParameterModel) parent.getAdapter().getItem(position);
                if (1 == homeFragmentAdListParameterModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("id", String.valueOf(homeFragmentAdListParameterModel.getProductId()));
                    intent.putExtra("title", homeFragmentAdListParameterModel.getTitle());
                    intent.setClass(getActivity(), SearchDetailActivity.class);
                    startActivity(intent);

                } else if (2 == homeFragmentAdListParameterModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("url", homeFragmentAdListParameterModel.getUrl());
                    intent.setClass(getActivity(), AdvertisingDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        mMoreNews = (TextView) footer.findViewById(R.id.tv_more_news);
        mMoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewsListActivity.class);
                startActivity(intent);
            }
        });
        footer.setLayoutParams(footerParams);
        mViewDataBinding.lvHomeLs.addFooterView(footer);
        //首页的每一个Item   1:广告  2：新闻
        mViewDataBinding.lvHomeLs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeFragmentParameterModel homeFragmentParameterModel = (HomeFragmentParameterModel) parent.getAdapter().getItem(position);
                // The header and footer rows have no item.
                if (homeFragmentParameterModel == null) {
                    return;
                }
                // Type 1 rows open the ad url, type 2 rows open the news page with title and url,
                // and any other type is ignored.
                if (1 == homeFragmentParameterModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("url", homeFragmentParameterModel.getUrl());
                    intent.setClass(getActivity(), AdvertisingDetailActivity.class);
                    startActivity(intent);
                } else if (2 == homeFragmentParameterModel.getType()) {
                    Intent intent = new Intent();
                    intent.putExtra("title", homeFragmentParameterModel.getTitle());
                    intent.putExtra("url", homeFragmentParameterModel.getUrl());
                    intent.setClass(getActivity(), NewsDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Data is requested last, after the views and handlers the callback writes into have been
        // created.
        mvpPresenter.getHomeFragmentData();

    }


    /**
     * 首页的接口设置数据
     *
     * @param homeFragmentRequestModel
     */
    @Override
    public void getHomeFragmentData(final HomeFragmentRequestModel homeFragmentRequestModel) {
        //首页新闻适配器
        homeFragmentAdapter = new HomeFragmentAdapter(getContext(), homeFragmentRequestModel.getResult().getNewsList());
        //首页广告区适配器
        horizontalListViewAdapter = new HorizontalListViewAdapter(getContext(), homeFragmentRequestModel.getResult().getAdList());
        // Both adapters above are built before this check, so getResult() must be non-null even
        // when the code is not success. On failure nothing is shown and nothing is stored.
        if (homeFragmentRequestModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            horizontalListView.setAdapter(horizontalListViewAdapter);
            mViewDataBinding.lvHomeLs.setAdapter(homeFragmentAdapter);
            //轮播页
            setData(homeFragmentRequestModel.getResult().getGeneralizeList());
            //新闻表保存广告数据
            for (int i = 0; i < homeFragmentRequestModel.getResult().getAdList().size(); i++) {
                // -1 means this ad id is not yet in the news table, and 0 marks a match. The inner
                // loop reloads all rows on each step and compares the ad id, as a string, with
                // every stored id.
                int isNewsId = -1;
                for (int j = 0; j < new NewsTableDaoDbManger().loadAll().size(); j++) {
                    if (String.valueOf(homeFragmentRequestModel.getResult().getAdList().get(i).getId()).equals(new NewsTableDaoDbManger().loadAll().get(j).getMNewsId())) {
                        isNewsId = 0;
                    }
                }
                NewsTable newsTable = new NewsTable();
                // Only ads with no stored row are inserted, so an ad already saved keeps its
                // stored fields. Example: with stored ids "3" and "7" and incoming ads 3, 5 and 7,
                // only ad 5 is inserted.
                if (isNewsId == -1) {
                    // Concatenating with "" turns each value into text, so a null field is stored
                    // as the word null. Timestamp and title are stored as they are.
                    newsTable.setMNewsId("" + homeFragmentRequestModel.getResult().getAdList().get(i).getId());
                    newsTable.setMPicUrl("" + homeFragmentRequestModel.getResult().getAdList().get(i).getPicUrl());
                    newsTable.setMType("" + homeFragmentRequestModel.getResult().getAdList().get(i).getType());
                    newsTable.setMUrl("" + homeFragmentRequestModel.getResult().getAdList().get(i).getUrl());
                    newsTable.setMTimesTamp(homeFragmentRequestModel.getResult().getAdList().get(i).getTimestamp());
                    newsTable.setNTitle(homeFragmentRequestModel.getResult().getAdList().get(i).getTitle());
                    newsTable.setProductId("" + homeFragmentRequestModel.getResult().getAdList().get(i).getProductId());
                    new NewsTableDaoDbManger().insertOrReplace(newsTable);

                }
            }

        }
    }

    /**
     * 设置轮播图的数据
     *
     * @param homeFragmentGeneralizeParameterModels
     */
    private void setData(final List<HomeFragmentGeneralizeParameterModel> homeFragmentGeneralizeParameterModels) {
        // Each holder created here renders one banner page from the list that is passed to
        // setPages.
        convenientBanner.setPages(new CBViewHolderCreator<ShufflingFigureImageHolderView>() {
            @Override
            public ShufflingFigureImageHolderView createHolder() {
                return new ShufflingFigureImageHolderView();
            }
        }, homeFragmentGeneralizeParameterModels)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.mipmap.banner_gray, R.mipmap.banner_blue})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same list that was given to setPages. Type 1 opens
                        // the product detail by the item's id, type 2 the ad url, and type 3 the
                        // news page with url and title; other types do nothing.
                        if (1 == homeFragmentGeneralizeParameterModels.get(position).getType()) {
                            Intent intent = new Intent();
                            intent.putExtra("id", String.valueOf(homeFragmentGeneralizeParameterModels.get(position).getId()));
                            intent.putExtra("title", homeFragmentGeneralizeParameterModels.get(position).getTitle());
                            intent.setClass(getActivity(), SearchDetailActivity.class);
                            startActivity(intent);
                        } else if (2 == homeFragmentGeneralizeParameterModels.get(position).getType()) {
                            Intent intent = new Intent();
                            intent.putExtra("url", homeFragmentGeneralizeParameterModels.get(position).getUrl());
                            intent.setClass(getActivity(), AdvertisingDetailActivity.class);
                            startActivity(intent);
                        } else if (3 == homeFragmentGeneralizeParameterModels.get(position).getType()) {
                            Intent intent = new Intent();
                            intent.putExtra("url", homeFragmentGeneralizeParameterModels.get(position).getUrl());
                            intent.putExtra("title", homeFragmentGeneralizeParameterModels.get(position).getTitle());
                            intent.setClass(getActivity(), NewsDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    //开始轮播
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000L);
    }

    //停止翻页
    @Override
    public void onPause() {
        super.onPause();
        // Paired with startTurning in onResume, so the banner stops paging while the fragment is
        // not in front.
        if (convenientBanner != null)
            convenientBanner.stopTurning();
    }

    /**
     * 扫码结果处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan started with request code 1000 is handled, and only when it finished with
        // RESULT_OK.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                String code = data.getStringExtra("result_string");
                //二维码（36位）判断
                if (code.length() == 0 || !(36 <= code.length())) {
                    Toast.makeText(getContext(), getResources().getString(R.string.code_invalid), Toast.LENGTH_SHORT).show();
                } else {
                    // Longer text keeps only its last 36 characters; for a 40-character result the
                    // substring runs from index 4 to 40.
                    String newStr = code.substring(code.length() - 36, code.length());
                    Intent intent = new Intent();
                    intent.putExtra("code", newStr);
                    intent.setClass(getActivity(), SweepDetailActivity.class);
                    startActivity(intent);
                }
            }
        }
    }


}
