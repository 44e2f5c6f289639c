/*
 * Lists the name/value attributes of a scanned product. initData reads the code from the arguments
 * and requests the details with the first stored user's id. The presenter's getProductInfo
 * callback parses the content string as a JSON array of objects with "name" and "value" members
 * and binds them through GoodsInfoAdapter. The other SweepDetailView callbacks do nothing here.
 */
package com.belritix.afc.UI.Home;

import android.os.Bundle;
import android.view.View;

import com.belritix.afc.Adapter.GoodsInfoAdapter;
import com.belritix.afc.DateBase.UserTable;
import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.CollectionModel;
import com.belritix.afc.Mvp.Model.GoodsInfoModel;
import com.belritix.afc.Mvp.Model.NullObjectModel;
import com.belritix.afc.Mvp.Model.SweepDetailParameterModel;
import com.belritix.afc.Mvp.Model.SweepDetailRequestModel;
import com.belritix.afc.Mvp.Presenter.SweepDetailPresenter;
import com.belritix.afc.Mvp.View.SweepDetailView;
import com.belritix.afc.R;
import com.belritix.afc.databinding.FragmentGoodsInfoBinding;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoFragment extends DataBindingFragment<SweepDetailPresenter, FragmentGoodsInfoBinding> implements SweepDetailView {
    private String code;
    private GoodsInfoModel goodsInfoModel;
    private GoodsInfoAdapter goodsInfoAdapter;
    /**
     * The list is never cleared, so a second getProductInfo call appends its rows after the
     * earlier ones.
     */
    private List<GoodsInfoModel> goodsInfoModelList = new ArrayList<>();
    private UserTable userTable;
    private String mUserId;

    public GoodsInfoFragment() {
    }

    public static GoodsInfoFragment newInstance(String code) {
        GoodsInfoFragment goodsInfoFragment = new GoodsInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        goodsInfoFragment.setArguments(bundle);
        return goodsInfoFragment;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        userTable = new UserTableDbManger().loadAll().get(0);
        mUserId = userTable.getUserId();
        code = getArguments().getString("code");
        mvpPresenter.getSweepDetailPresenter(code, mUserId);

    }

    @Override
    public View createSuccessView() {
        return View.inflate(getContext(), R.layout.fragment_goods_info, null);
    }

    @Override
    public void getProductInfo(SweepDetailParameterModel sweepDetailParameterModel) {

        JsonParser parser = new JsonParser();
        // The content must be a JSON array: for example, [{"name":"Origin","value":"X"}] yields
        // one row. Any other JSON makes getAsJsonArray throw IllegalStateException.
        JsonArray array = parser.parse(sweepDetailParameterModel.getContent()).getAsJsonArray();

        for (int i = 0; i < array.size(); i++) {
            goodsInfoModel = new GoodsInfoModel();
            // Each element needs both keys; if one is missing, get returns null and the
            // getAsString call throws.
            goodsInfoModel.setmGoodInfoName(array.get(i).getAsJsonObject().get("name").getAsString());
            goodsInfoModel.setmGoodInfoValue(array.get(i).getAsJsonObject().get("value").getAsString());
            goodsInfoModelList.add(goodsInfoModel);
        }
        // A new adapter is attached after every parse, holding the whole accumulated list.
        goodsInfoAdapter = new GoodsInfoAdapter(getContext(), goodsInfoModelList);
        mViewDataBinding.lvGoodsInfo.setAdapter(goodsInfoAdapter);

    }

    @Override
    public void getCirculationInfo(ArrayList<SweepDetailParameterModel> sweepDetailParameterModelArrayList) {

    }

    @Override
    public void postRequestCode(NullObjectModel model) {

    }

    @Override
    public void setCollect(CollectionModel collectionModel) {

    }

    @Override
    public void getCirculationInfo(SweepDetailRequestModel sweepDetailRequestModel) {

    }

    @Override
    public void getInputCode(NullObjectModel nullObjectModel) {

    }

    @Override
    public void postReportInfo(NullObjectModel nullObjectModel) {

    }
}
