/*
 * Shows the details of a product found by a scanned code, with two tabbed fragments, an image
 * banner and actions to report, enter a coating code, request the code or collect the product.
 * createSuccessView reads the code and the first stored user, then initData starts location
 * updates, asks the presenter for details and wires the buttons. The presenter answers through
 * getProductInfo, which fills the page, or through the getCirculationInfo overload taking a
 * SweepDetailRequestModel, which swaps in an empty state listing locally stored news. Each action
 * sends the user id, a product id and the last position as a "lat,lng" string, and is gated by the
 * isReport and isLocation flags that these callbacks set.
 */
package com.belritix.afc.UI.Home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belritix.afc.AFCApplication;
import com.belritix.afc.Adapter.HorizontalListViewAdapter;
import com.belritix.afc.Adapter.SweepBannerAdapter;
import com.belritix.afc.Convenientbanner.ConvenientBanner;
import com.belritix.afc.Convenientbanner.holder.CBViewHolderCreator;
import com.belritix.afc.Convenientbanner.listener.OnItemClickListener;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.SweepBannerModel;
import com.belritix.afc.Mvp.Model.SweepDetailParameterModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.belritix.afc.Mvp.Presenter.SweepDetailPresenter;
import com.belritix.afc.Mvp.View.SweepDetailView;
import com.belritix.afc.R;
import com.belritix.afc.View.InputCodeDialog;
import com.belritix.afc.View.ReportDialog;
import com.belritix.afc.databinding.ActivitySweepDetailBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.MPermissionUtils;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SweepDetailActivity extends DataBindingActivity<SweepDetailPresenter, ActivitySweepDetailBinding> implements SweepDetailView, RadioGroup.OnCheckedChangeListener,AMapLocationListener {
    /**
     * Index into fragments of the visible tab; only showTab changes it, and it starts at 0.
     */
    private int currentTab;
    /**
     * Position sets the tab: 0 is goods info and 1 is flow info, matching the radio ids handled in
     * onCheckedChanged.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction ft;
    /**
     * Scanned code from the "code" extra, given to both fragments and to the detail request.
     */
    private String code;
    /**
     * Both are set from the same getId() in getProductInfo; until then they are 0, so an earlier
     * request sends "0".
     */
    private int mID,mGoodsId;
    private LinearLayout llNoData;
    private TextView tvNoDataAgain;
    private GridView  lvNoData;
    private List<HomeFragmentAdListParameterModel> homeFragmentAdListParameterModelList;
    private HorizontalListViewAdapter horizontalListViewAdapter;
    private UserTable userTable;
    private String mUserId;
    /**
     * Root inflated in createSuccessView; noData looks its empty-state children up in this view.
     */
    private View view;
    //声明mlocationClient对象
    private AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationClientOption = null;
    /**
     * Set by the permission callbacks in getLocation; while false, the input-code and request
     * buttons only ask for permission again.
     */
    private boolean isLocation;
    /**
     * Last successful fix, 0.0 until the first one arrives; each request joins them as lat + "," +
     * lng.
     */
    private double lat,lng;

    /**
     * Becomes true once getProductInfo or the list overload of getCirculationInfo runs; until then
     * the report icon only shows a toast.
     */
    private boolean isReport = false;

    @Override
    public View createSuccessView() {
        // Read here so it is ready for both fragments below and for the request in initData.
        code = getIntent().getStringExtra("code");
        // Takes the first stored user; an empty user table makes get(0) throw
        // IndexOutOfBoundsException.
        userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        // The order of these two adds fixes the tab indices used by changeFragment.
        fragments.add(GoodsInfoFragment.newInstance(code));
        fragments.add(FlowInfoFragment.newInstance(code));
        view = View.inflate(this, R.layout.activity_sweep_detail, null);
        llNoData = (LinearLayout) view.findViewById(R.id.no_data_sweep_detail);
        tvNoDataAgain = (TextView) view.findViewById(R.id.tv_no_data_again);
        return view;
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, final FrameLayout firstIv) {
        titleTv.setText(this.getResources().getString(R.string.goods_info));
        backIv.setImageResource(R.mipmap.back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // setCompoundDrawables draws with the drawable's own bounds, so bounds are set to its
        // minimum size first; otherwise the icon would have zero size.
        Drawable reportIcon = getResources().getDrawable(R.mipmap.report);
        reportIcon.setBounds(0, 0, reportIcon.getMinimumWidth(), reportIcon.getMinimumHeight());
        rightTv.setCompoundDrawables(null, null, reportIcon, null);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 //举报
                 if(isReport){
                         final ReportDialog reportDialog = new ReportDialog(context);
                         reportDialog.setOnClickClose(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 reportDialog.dismiss();
                             }
                         });
                         reportDialog.setOnClickCancel(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 reportDialog.dismiss();
                             }
                         });
                         reportDialog.setOnClickOk(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 String one = reportDialog.getCheckOne();
                                 String two = reportDialog.getCheckTwo();
                                 String three = reportDialog.getCheckThree();
                                 String four = reportDialog.getCheckFour();
                                 String phone = reportDialog.getPhoneNumber();
                                 String content = reportDialog.getContent();
                                 // The four check values and the free text are joined in order
                                 // with no separator; the phone number is sent on its own.
                                 String reportContent = one + two + three + four + content;
                                 // The position goes as one string, e.g. lat 30.5 and lng 114.3
                                 // give "30.5,114.3"; before any fix it is "0.0,0.0".
                                 mvpPresenter.postReport(String.valueOf(mID), phone,reportContent,mUserId,lat+","+lng);
                                 reportDialog.dismiss();
                             }
                         });

                         reportDialog.show();
                 }else {
                          Toast.makeText(AFCApplication.getContext(), SweepDetailActivity.this.getResources().getString(R.string.not_report), Toast.LENGTH_SHORT).show();
                 }

            }
        });
        return true;
    }

    @Override
    public void initData() {
        //状态：成功，加载，失败
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // The listener is set before the goods tab is checked, so if that button was unchecked the
        // check fires onCheckedChanged and shows fragment 0.
        mViewDataBinding.rgSweepDetail.setOnCheckedChangeListener(this);
        mViewDataBinding.rbGoodsInfo.setChecked(true);
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
        // startLocation is called once before this option with a 1000 ms interval and address
        // lookup is applied, and once again after it.
        mLocationClientOption = new AMapLocationClientOption();
        /**
         * 设置定位间隔
         */
        mLocationClientOption.setInterval(1000);
        //设置为true，就会返回地址描述信息
        mLocationClientOption.setNeedAddress(true);
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.startLocation();
        // The answer comes back through getProductInfo, the list overload of getCirculationInfo or
        // the request-model overload that shows the empty state.
        mvpPresenter.getSweepDetailPresenter(code,mUserId);
        mViewDataBinding.btInputCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission flag the tap only re-runs the permission request, so the
                // user has to tap again once it is granted.
                if(isLocation) {
                    final InputCodeDialog inputCodeDialog = new InputCodeDialog(mActivity);
                    inputCodeDialog.setTvInputCodeTitle("输入涂层码");
                    inputCodeDialog.setClose(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            inputCodeDialog.dismiss();
                        }
                    });
                    inputCodeDialog.setCancel(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            inputCodeDialog.dismiss();
                        }
                    });
                    inputCodeDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String inputNumber = inputCodeDialog.getEdInputCodeNumber();
                            // Only null brings the prompt; any non-null string, an empty one
                            // included, goes to showInputRequest.
                            if (inputNumber != null) {
                                showInputRequest(inputNumber);
                            } else {
                                Toast.makeText(mActivity, SweepDetailActivity.this.getResources().getString(R.string.please_input_goods_code), Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes on both branches.
                            inputCodeDialog.dismiss();
                        }


                    });
                    inputCodeDialog.show();
                }else {
                    getLocation();
                }

            }
        });

        mViewDataBinding.btMineBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLocation) {
                    // Uses mID, so before getProductInfo has run the product id sent is "0".
                    mvpPresenter.postRequestCode(mUserId, String.valueOf(mID), lat+","+lng);
                }else {
                    getLocation();
                }
            }
        });

        mViewDataBinding.llSearchDetailCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks the server to toggle collection; setCollect updates the icon and
                // text from the reply.
                mvpPresenter.setCollect(mUserId, String.valueOf(mGoodsId));
            }
        });

        // Asks for the permission at startup so isLocation may already be true by the first button
        // tap.
        getLocation();
    }


    /**
     * 更新Fragment
     * @param index
     */
    private void changeFragment(int index) {
        // Pauses the current fragment, resumes the target if it is already added or adds it to
        // frame_sweep_detail, then runs showTab; ft, holding the add, is committed after showTab's
        // own transactions.
        Fragment fragment = fragments.get(index);
        ft = getSupportFragmentManager().beginTransaction();
        // On the first call currentTab is still 0, so the fragment paused here is fragment 0
        // itself.
        getCurrentFragment().onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            ft.add(R.id.frame_sweep_detail, fragment);
        }
        showTab(index);
        ft.commitAllowingStateLoss();
    }


    /**
     * Uses one transaction per fragment: the target is shown and every other fragment hidden, then
     * currentTab moves to idx.
     */
    private void showTab(int idx) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        currentTab = idx; // 更新目标tab为当前tab

    }

    /**
     * Before any tab change this returns fragment 0, since currentTab starts at 0.
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }



    @Override
    public void getCirculationInfo(ArrayList<SweepDetailParameterModel> sweepDetailParameterModelArrayList) {
                 isReport = true;
    }

    @Override
    public  void postRequestCode(NullObjectModel nullObjectModel){
            // Success hides the bottom buttons so the code cannot be requested again; both
            // branches show the server's info text.
            if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                mViewDataBinding.llBottomBut.setVisibility(View.GONE);
                Toast.makeText(AFCApplication.getContext(), nullObjectModel.getInfo(), Toast.LENGTH_SHORT).show();
           } else {
                Toast.makeText(AFCApplication.getContext(), nullObjectModel.getInfo(), Toast.LENGTH_SHORT).show();
           }
    }

    @Override
    public void postReportInfo(NullObjectModel nullObjectModel) {

    }

    @Override
    public void setCollect(CollectionModel collectionModel) {

        // Only a successful reply changes the UI: "0" shows the uncollected icon and text, "1" the
        // collected ones; any other value leaves it as it was.
        if (collectionModel.getCode() == BaseResultBean.RESULT_SUCCESS) {

                 if("0".equals(collectionModel.getResult().getIsCollected())){
                        mViewDataBinding.ivSearchDetailCollection.setImageResource(R.mipmap.collection_unselected);
                        mViewDataBinding.tvSearchDetailCollection.setText(getResources().getString(R.string.collection));
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.collection_cancel), Toast.LENGTH_SHORT).show();
                 }else  if("1".equals(collectionModel.getResult().getIsCollected())){
                        mViewDataBinding.ivSearchDetailCollection.setImageResource(R.mipmap.collection_selected);
                        mViewDataBinding.tvSearchDetailCollection.setText(getResources().getString(R.string.already_collection));
                        Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                 }
        }

    }

    @Override
    public void getCirculationInfo(SweepDetailRequestModel sweepDetailRequestModel) {
            noData();

    }
    @Override
    public void getInputCode(NullObjectModel nullObjectModel) {
            // Success greys out the input button with #D5D4D4 and the input_failure text and makes
            // it unclickable, the same look getProductInfo gives when the coating is not valid.
            if (nullObjectModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
                mViewDataBinding.btInputCode.setClickable(false);
                mViewDataBinding.btInputCode.setText(getResources().getString(R.string.input_failure));
                mViewDataBinding.btInputCode.setBackgroundColor(Color.parseColor("#D5D4D4"));

            } else {
                Toast.makeText(mActivity, nullObjectModel.getInfo(), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Shows the empty layout with the code_invalid message, hides the scroll view and bottom
     * buttons, and fills a grid from the stored news rows.
     */
    private void noData(){
        llNoData.setVisibility(View.VISIBLE);
        mViewDataBinding.sweepDetailScrollView.setVisibility(View.GONE);
        tvNoDataAgain.setVisibility(View.GONE);
        TextView tvNoData= (TextView) view.findViewById(R.id.tv_no_data_show);
        tvNoData.setText(getResources().getString(R.string.code_invalid));
        mViewDataBinding.llBottomBut.setVisibility(View.GONE);
        lvNoData= (GridView) view.findViewById(R.id.lv_no_data);
        homeFragmentAdListParameterModelList=new ArrayList<>();
        horizontalListViewAdapter=new HorizontalListViewAdapter(AFCApplication.getContext(),homeFragmentAdListParameterModelList);

            // Rows are reloaded for the loop test and for each item; the id, type and product id
            // strings go through Integer.parseInt, so a non-numeric value throws
            // NumberFormatException.
            for (int i = 0; i < new NewsTableDaoDbManger().loadAll().size(); i++) {
                NewsTable newsTable  = new NewsTableDaoDbManger().loadAll().get(i);
                HomeFragmentAdListParameterModel homeFragmentAdListParameterModel=new HomeFragmentAdListParameterModel();
                homeFragmentAdListParameterModel.setId(Integer.parseInt(newsTable.getMNewsId()));
                homeFragmentAdListParameterModel.setPicUrl(newsTable.getMPicUrl());
                homeFragmentAdListParameterModel.setTimestamp(newsTable.getMTimesTamp());
                homeFragmentAdListParameterModel.setType(Integer.parseInt(newsTable.getMType()));
                homeFragmentAdListParameterModel.setUrl(newsTable.getMUrl());
                homeFragmentAdListParameterModel.setTitle(newsTable.getNTitle());
                homeFragmentAdListParameterModel.setProductId(Integer.parseInt(newsTable.getProductId()));
                homeFragmentAdListParameterModelList.add(homeFragmentAdListParameterModel);
            }
            // The adapter was given this same list before the loop filled it.
            lvNoData.setAdapter(horizontalListViewAdapter);
            lvNoData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    HomeFragmentAdListParameterModel homeAdListModel = (HomeFragmentAdListParameterModel) adapterView.getAdapter().getItem(i);

                    // Type 1 opens SearchDetailActivity with the product id and title, type 2
                    // opens AdvertisingDetailActivity with the url; other types do nothing.
                    if (1 == homeAdListModel.getType()) {
                        Intent intent = new Intent();
                        intent.putExtra("id", String.valueOf(homeAdListModel.getProductId()));
                        intent.putExtra("title", homeAdListModel.getTitle());
                        intent.setClass(AFCApplication.getContext(), SearchDetailActivity.class);
                        startActivity(intent);

                    }else if (2 == homeAdListModel.getType()) {
                        Intent intent = new Intent();
                        intent.putExtra("url", homeAdListModel.getUrl());
                        intent.setClass(AFCApplication.getContext(), AdvertisingDetailActivity.class);
                        startActivity(intent);

                    }
                }
            });
            // The no_data toast shows whether or not any news rows were found.
            Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

    }

    /**
     * Builds banner pages from the models with a gray and a blue indicator aligned left; tapping a
     * page does nothing.
     */
    private void setData(List<SweepBannerModel>sweepBannerModelList) {
        mViewDataBinding.sweepConvenientBanner.setPages(new CBViewHolderCreator<SweepBannerAdapter>() {
            @Override
            public SweepBannerAdapter createHolder() {
                return new SweepBannerAdapter();
            }
        }, sweepBannerModelList)
                .setPageIndicator(new int[]{R.mipmap.banner_gray, R.mipmap.banner_blue})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
    }

    @Override
    public void getProductInfo(SweepDetailParameterModel sweepDetailParameterModel) {
             mViewDataBinding.sweepDetailScrollView.setVisibility(View.VISIBLE);
             mViewDataBinding.btMineBuy.setVisibility(View.VISIBLE);
            mViewDataBinding.noDataSweepDetail.setVisibility(View.GONE);
            isReport = true;
            // The price resource is a format string; the product price is put into its
            // placeholder.
            String price = String.format(this.getResources().getString(R.string.price),sweepDetailParameterModel.getPrice());
            mViewDataBinding.tvSweepProductPrice.setText(price);
            mViewDataBinding.tvSweepProductTitle.setText(sweepDetailParameterModel.getTitle());
            mGoodsId = sweepDetailParameterModel.getId();
            List<SweepBannerModel> picUrlList = new ArrayList<>();
            // picUrl must be a JSON array of objects each holding "pic_url", e.g.
            // [{"pic_url":"a"},{"pic_url":"b"}] gives two banner pages; any other shape makes Gson
            // throw.
            JsonArray jsonArray = new JsonParser().parse(sweepDetailParameterModel.getPicUrl()).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                SweepBannerModel sweepBannerModel = new SweepBannerModel();
                sweepBannerModel.setPicUrl(jsonArray.get(i).getAsJsonObject().get("pic_url").getAsString());
                picUrlList.add(sweepBannerModel);
            }
            mID =sweepDetailParameterModel.getId();
            // isHolder 0 shows the bottom buttons; any other value hides them.
            if (sweepDetailParameterModel.getIsHolder() == 0) {
                mViewDataBinding.llBottomBut.setVisibility(View.VISIBLE);
            }else {
                mViewDataBinding.llBottomBut.setVisibility(View.GONE);
            }
            // coatingValid 0 disables the input button; other values leave it as the layout set
            // it.
            if (sweepDetailParameterModel.getCoatingValid() == 0) {
                mViewDataBinding.btInputCode.setClickable(false);
                mViewDataBinding.btInputCode.setText(getResources().getString(R.string.input_failure));
                mViewDataBinding.btInputCode.setBackgroundColor(Color.parseColor("#D5D4D4"));
            }

            // Only 0 and 1 change the collection icon and text; other values keep the layout
            // defaults.
            if (sweepDetailParameterModel.getIsCollected() == 0) {
                mViewDataBinding.ivSearchDetailCollection.setImageResource(R.mipmap.collection_unselected);
                mViewDataBinding.tvSearchDetailCollection.setText(getResources().getString(R.string.collection));

            }else if(1 == sweepDetailParameterModel.getIsCollected()) {
                mViewDataBinding.ivSearchDetailCollection.setImageResource(R.mipmap.collection_selected);
                mViewDataBinding.tvSearchDetailCollection.setText(getResources().getString(R.string.already_collection));
            }
            setData(picUrlList);

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Restarts auto-scrolling every 5000 ms each time the page comes back; onPause stops it.
        mViewDataBinding.sweepConvenientBanner.startTurning(5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，停止定位
        mLocationClient.onDestroy();
    }

    // 暂停轮播广告图片
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        //停止轮播
        if (mViewDataBinding.sweepConvenientBanner != null) {
            mViewDataBinding.sweepConvenientBanner.stopTurning();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to its fragment index; unknown ids are ignored.
        switch (checkedId) {
            case R.id.rb_goods_info:
                changeFragment(0);
                break;
            case R.id.rb_flow_info:
                changeFragment(1);
                break;
            default:
                break;

        }
    }


    /**
     * 定位回调监听事件
     *
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix carries no position and keeps the last one.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //得到纬度
            lat = aMapLocation.getLatitude();
            //得到经度
            lng = aMapLocation.getLongitude();
        }
    }


    /**
     * On API 23 and up asks for coarse location with request code 100; a grant sets isLocation, a
     * denial shows the tips dialog and clears it.
     */
    public void getLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(this, 100
                    , new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            isLocation = true;
                        }


                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(mActivity);
                            isLocation = false;
                        }
                    });
        } else {
            // Below API 23 the permission was granted at install.
            isLocation = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result on to MPermissionUtils, the same helper getLocation used for its
        // request.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showInputRequest(String code) {
        // Sends mGoodsId, which is 0 until getProductInfo runs, with the typed code and the
        // position as "lat,lng".
        mvpPresenter.postInputCode(mUserId, String.valueOf(mGoodsId), code,lat+","+lng);
    }
}
