/*
 * Shows the circulation history of a scanned code, next to a fixed map of the device's current
 * position. The code arrives through the fragment arguments and is read in createSuccessView,
 * which must therefore run before initData sends it, with the stored user's id, to the
 * SweepDetailPresenter. The presenter answers through SweepDetailView callbacks; here only
 * getCirculationInfo(ArrayList) fills the list and postRequestCode shows a toast. initData also
 * starts the AMap location client, whose callback writes the coordinates and the address label.
 * The fragment forwards its own lifecycle calls to the MapView.
 */
package com.belritix.afc.UI.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.belritix.afc.Adapter.FlowAdapter;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.SweepDetailParameterModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.belritix.afc.Mvp.Presenter.SweepDetailPresenter;
import com.belritix.afc.Mvp.View.SweepDetailView;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.databinding.FragmentFlowInfoBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;

public class FlowInfoFragment extends DataBindingFragment<SweepDetailPresenter, FragmentFlowInfoBinding> implements SweepDetailView, AMapLocationListener {
    private FlowAdapter flowAdapter;
    private String code, mDateTime;
    private UserTable userTable;
    private String mUserId;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    private MyLocationStyle myLocationStyle;
    private AMap aMap;
    private CameraUpdate mCameraUpdate;
    private double lng;
    private double lat;
    private UiSettings mUiSettings;
    private String mAddress;

    public FlowInfoFragment() {
    }

    /**
     * Keeps the code in the argument bundle so it survives recreation of the fragment;
     * createSuccessView reads it back.
     */
    public static FlowInfoFragment newInstance(String code) {
        FlowInfoFragment flowInfoFragment = new FlowInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        flowInfoFragment.setArguments(bundle);
        return flowInfoFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // Takes the first stored user row; if the table is empty, get(0) fails here.
        userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        //在fragment初始化时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mViewDataBinding.map.onCreate(savedInstanceState);
        //初始化地图控制器对象
        if (aMap == null) {
            // The map controller is fetched only once, so a repeated initData reuses the same
            // AMap.
            aMap = mViewDataBinding.map.getMap();
        }
        //初始化定位蓝点样式类
        myLocationStyle = new MyLocationStyle();
        //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.interval(200);
        //设置定位蓝点的显示模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        //设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationEnabled(true);
        //初始化定位
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();

        mCameraUpdate = CameraUpdateFactory.zoomTo(17);
        //获取流转信息
        mvpPresenter.getSweepDetailPresenter(code, mUserId);
        //隐藏地图缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        //设置地图不能被拖动，不能被缩放
        aMap.getUiSettings().setAllGesturesEnabled(false);
        // The time label is filled locally from Utils.Data(), not from the presenter's response.
        mViewDataBinding.tvFlowTime.setText(Utils.Data());
    }

    @Override
    public View createSuccessView() {
        // A fragment built without newInstance has no arguments, so getArguments() returns null
        // here.
        code = getArguments().getString("code");
        return View.inflate(getContext(), R.layout.fragment_flow_info, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mViewDataBinding.map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在fragment执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mViewDataBinding.map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在fragment执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mViewDataBinding.map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // mLocationClient is only created in initData, so initData must have run before this
        // teardown.
        super.onDestroy();
        //在fragment执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mViewDataBinding.map.onDestroy();
        //销毁定位客户端，停止定位
        mLocationClient.onDestroy();
    }

    @Override
    public void getProductInfo(SweepDetailParameterModel sweepDetailParameterModel) {

    }

    @Override
    public void getCirculationInfo(ArrayList<SweepDetailParameterModel> sweepDetailParameterModelArrayList) {
        // Each response gets a new adapter, so the list shows only the latest history, not an
        // accumulation.
        flowAdapter = new FlowAdapter(getContext(), sweepDetailParameterModelArrayList);
        mViewDataBinding.lvFlow.setAdapter(flowAdapter);
    }

    @Override
    public void postRequestCode(NullObjectModel model) {
        // Only a success code shows the server's info text; any other code is dropped without
        // feedback.
        if (model.getCode() == BaseResultBean.RESULT_SUCCESS) {
            Toast.makeText(getContext(), model.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCirculationInfo(SweepDetailRequestModel sweepDetailRequestModel) {
    }

    @Override
    public void getInputCode(NullObjectModel nullObjectModel) {

    }

    @Override
    public void setCollect(CollectionModel collectionModel) {

    }

    @Override
    public void postReportInfo(NullObjectModel nullObjectModel) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix carries no position and keeps the last one.
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            // lng and lat are kept in fields, while the user sees only the address string in the
            // location label.
            lng = aMapLocation.getLongitude();
            lat = aMapLocation.getLatitude();
            mViewDataBinding.tvFlowLocation.setText(aMapLocation.getAddress());
        }
    }
}
