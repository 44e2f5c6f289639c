/*
 * Shows the signed-in user's profile page. On start it asks the presenter for profile info using
 * the user id from the local user table, and getMineInfo fills in the avatar, nickname and phone
 * when the reply code is RESULT_SUCCESS. The avatar image also works as a picker: tapping it opens
 * the gallery, the picked path is uploaded through the presenter, and postAvatar shows the
 * uploaded URL. The other rows each open their own screen through one shared click handler.
 */
package com.belritix.afc.UI.Mine;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belritix.afc.DateBase.UserTableDbManger;
import com.belritix.afc.Mvp.Model.LoginViewParameterModel;
import com.belritix.afc.Mvp.Model.MineModel;
import com.belritix.afc.Mvp.Model.PostAvatarModel;
import com.belritix.afc.Mvp.Presenter.MinePresenter;
import com.belritix.afc.Mvp.View.MineView;
import com.belritix.afc.R;
import com.belritix.afc.UI.Login.FindForgetPasswordActivity;
import com.belritix.afc.Utils.C;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.databinding.FragmentMineBinding;
import com.ok.mvp.publishlibaray.base.DataBindingFragment;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.utils.GlideUtil;
import com.ok.mvp.publishlibaray.widget.LoadPager;

/**
 * 我的
 */
public class MineFragment extends DataBindingFragment<MinePresenter, FragmentMineBinding> implements MineView, View.OnClickListener {

    /**
     * Takes no arguments, since the fragment reads everything it needs in initData.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View createSuccessView() {
        return View.inflate(getContext(), R.layout.fragment_mine, null);
    }

    @Override
    public boolean isShowTitle(TextView titleTv, ImageView titleIv, TextView rightTv, TextView right2Tv, ImageView backIv, FrameLayout thirdIv, FrameLayout secondIv, FrameLayout firstIv) {
        titleTv.setText(R.string.mine);
        return true;
    }

    @Override
    public void initData() {
        setPage(LoadPager.PageState.STATE_SUCCESS);
        // All six views send their clicks to the single onClick below, which dispatches by view
        // id.
        mViewDataBinding.ivMineAvatar.setOnClickListener(this);
        mViewDataBinding.tvMineCollection.setOnClickListener(this);
        mViewDataBinding.tvMineMerchant.setOnClickListener(this);
        mViewDataBinding.tvMineModifyPassword.setOnClickListener(this);
        mViewDataBinding.tvMineIntroduction.setOnClickListener(this);
        mViewDataBinding.tvMineAboutUs.setOnClickListener(this);
        // The profile request starts right after the listeners are set, and its reply arrives in
        // getMineInfo.
        mvpPresenter.mineInfo(new UserTableDbManger().loadAll().get(0).getUserId());
    }

    @Override
    public void onClick(View v) {
        // One Intent is filled by whichever case matches and is started once after the switch. The
        // avatar case and unknown ids return early, so nothing is started for them.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_mine_avatar:
                //从相册选头像
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), C.Photo.ACTIVITY_REQUEST_SELECT);
                return;
            case R.id.tv_mine_collection:
                intent.setClass(mActivity, CollectionActivity.class);
                break;
            case R.id.tv_mine_merchant:
                intent.setClass(mActivity, MerchantActivity.class);
                break;
            case R.id.tv_mine_modify_password:
                //status 1：输入旧密码修改
                intent.putExtra("status", "1");
                intent.setClass(mActivity, FindForgetPasswordActivity.class);
                break;
            case R.id.tv_mine_introduction:
                intent.setClass(mActivity, IntroductionActivity.class);
                break;
            case R.id.tv_mine_about_us:
                intent.setClass(mActivity, AboutUsActivity.class);
                break;
            // An unknown id returns without starting the blank intent.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-null picked path starts an avatar upload, and nothing happens otherwise.
        String path = Utils.pickedImagePath(mActivity, requestCode, resultCode, data);
        if (path != null) {
            mvpPresenter.uploadPhotoFile(path);
        }
    }

    //头像上传成功，显示新头像
    @Override
    public void postAvatar(PostAvatarModel postAvatarModel) {
        // Shows the URL returned by the upload, so the avatar changes only after the upload reply
        // arrives.
        GlideUtil.loadRandImg(mActivity, postAvatarModel.getResult().getUrl(), mViewDataBinding.ivMineAvatar);
    }

    @Override
    public void getMineInfo(MineModel mineModel) {
        // For any other code the views keep what they showed before, and no message is shown.
        if (mineModel.getCode() == BaseResultBean.RESULT_SUCCESS) {
            LoginViewParameterModel user = mineModel.getResult().getUserInfo();
            GlideUtil.loadRandImg(mActivity, user.getAvatar(), mViewDataBinding.ivMineAvatar);
            mViewDataBinding.tvMineNickname.setText(user.getNickName());
            mViewDataBinding.tvMinePhone.setText(user.getPhone());
        }
    }
}
