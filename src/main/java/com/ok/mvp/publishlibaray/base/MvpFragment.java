/*
 * Base fragment for MVP screens. onCreateView inflates a shared root, wraps the subclass's content
 * in a LoadPager in ly_root, fills the title fields and hands the content view to initBinding.
 * onViewCreated then builds the presenter by reflection from the first type argument of the
 * subclass's generic superclass, attaches it, and calls both initData hooks. onDestroyView
 * detaches the presenter, and each later onViewCreated builds a new one. Tip banners are added to
 * fy_root, grow to 120 pixels, and shrink and are removed after two seconds.
 */
package com.ok.mvp.publishlibaray.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok.mvp.publishlibaray.R;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    //根布局
    public LinearLayout rootLay;

    /**
     * Overlay for tip banners; each banner is removed when its collapse ends.
     */
    public FrameLayout fy_root;

    //标题
    public TextView titleTv;
    public ImageView titleIv;
    public TextView rightTv;
    public TextView right2Tv;
    public ImageView backIv;
    public FrameLayout thirdIv;
    public FrameLayout secondIv;
    public FrameLayout firstIv;

    /**
     * Assigned in onCreateView; setPage needs it.
     */
    public LoadPager mPage;

    /**
     * Null throughout onCreateView and createSuccessView, since it is built only in onViewCreated.
     */
    public P mvpPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof BaseView) {
            // Only a direct subclass that names a concrete type passes this check, e.g.
            // HomeFragment extends MvpFragment<HomePresenter>. A raw or deeper subclass keeps
            // mvpPresenter null.
            if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
                if (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length > 0) {
                    // In DataBindingFragment<P, B> the presenter is still argument 0.
                    Class mPresenterClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];
                    try {
                        // newInstance needs an accessible no-argument constructor.
                        mvpPresenter = (P) mPresenterClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mvpPresenter.attachView(this);
                }
            }
        }
        // Both hooks run after the presenter is attached, first without the bundle and then with
        // it, so subclasses can load data through mvpPresenter.
        initData();
        initData(savedInstanceState);
    }


    /**
     * Empty hook for subclasses, called with no arguments first.
     */
    public void initData() {
    }

    /**
     * Empty hook, called second; the bundle is null on a fresh start.
     */
    public void initData(@Nullable Bundle saveInstanceState) {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here rather than in onDestroy pairs with building the presenter in
        // onViewCreated, so each view gets its own presenter.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ly_root gets the LoadPager and fy_root gets the tip banners.
        final View mRootView = View.inflate(getActivity(), R.layout.rootview, null);
        rootLay = (LinearLayout) mRootView.findViewById(R.id.ly_root);
        fy_root = (FrameLayout) mRootView.findViewById(R.id.fy_root);

        // Made once and captured, so the pager always returns this same instance.
        final View successView = createSuccessView();
        // mActivity, from BaseFragment, is the pager's context.
        mPage = new LoadPager(mActivity) {
            @Override
            public View createSuccessView() {
                return successView;
            }

            @Override
            public void onErrorRefresh() {
                // Retry from the pager's error state goes to this fragment's onErrorRefresh.
                MvpFragment.this.onErrorRefresh();
            }
        };

        // Runs after the pager is built, but that order does not matter, since the title views
        // live in mRootView.
        initTitle(mRootView);
        // The title bar is shown only when a subclass's isShowTitle returns true.
        if (isShowTitle(titleTv, titleIv, rightTv, right2Tv, backIv, thirdIv, secondIv, firstIv)) {
            mRootView.findViewById(R.id.view_title).setVisibility(View.VISIBLE);
        }
        // The binding is made on the same view the pager shows.
        initBinding(successView);
        rootLay.addView(mPage);
        return mRootView;
    }

    /**
     * Empty hook; DataBindingFragment overrides it to create the binding.
     */
    public void initBinding(View successView) {

    }

    /**
     * Called once in each onCreateView, before the presenter exists.
     */
    public abstract View createSuccessView();

    public void onErrorRefresh() {
    }

    public boolean isShowTitle(TextView titleTv,
                               ImageView titleIv,
                               TextView rightTv,
                               TextView right2Tv,
                               ImageView backIv,
                               FrameLayout thirdIv,
                               FrameLayout secondIv,
                               FrameLayout firstIv) {
        // Defaults to false, leaving the title bar at its layout visibility.
        return false;
    }

    /**
     * An id missing from the layout leaves its field null.
     */
    public void initTitle(View mView) {
        titleTv = (TextView) mView.findViewById(R.id.tv_title);
        titleIv = (ImageView) mView.findViewById(R.id.tv_title_img);
        rightTv = (TextView) mView.findViewById(R.id.tv_title_right);
        right2Tv = (TextView) mView.findViewById(R.id.tv_title_right2);
        backIv = (ImageView) mView.findViewById(R.id.iv_title_finish);
        thirdIv = (FrameLayout) mView.findViewById(R.id.fl_title_third);
        secondIv = (FrameLayout) mView.findViewById(R.id.fl_title_second);
        firstIv = (FrameLayout) mView.findViewById(R.id.fl_title_first);
    }

    //设置页面状态
    public void setPage(LoadPager.PageState type) {
        // Needs onCreateView to have run.
        mPage.setPage(type);
    }

    /**
     * 加载fragment
     *
     * @param fragment
     */
    public void setFragment(Fragment fragment, int layoutId) {
        // Uses the child fragment manager, so layoutId must be a container inside this fragment's
        // view.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A null fragment leaves the transaction uncommitted.
        if (fragment != null) {
            transaction.replace(layoutId, fragment);
            transaction.commit();
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void dismissLoading() {
        // This calls a different superclass helper than hideLoading does.
        dismissDialog();
    }

    /**
     * 自定义toast
     *
     * @param text 信息
     */
    public void showTips(String text) {
        // getContext() is null once the fragment is detached, so call this only while it is
        // attached.
        final View view = View.inflate(getContext(),R.layout.custom_tips,null);
        LinearLayout layout1= (LinearLayout) view.findViewById(R.id.tips_ll);
        // Fragment banners are drawn at 80% opacity.
        layout1.setAlpha(0.8f);
        TextView tipsTv= (TextView) view.findViewById(R.id.tips_tv);
        tipsTv.setText(text);
        // The banner is fixed at 120 pixels tall across the full width.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120);
        fy_root.addView(view,layoutParams);
        // The view has not been laid out yet, so getHeight() is 0. A 60-pixel status bar, for
        // example, makes the banner grow from 30 to 120.
        performAnimate(view,view.getHeight()+statusBarHeight()/2,120);
        // The Handler uses the calling thread's looper, normally the main thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getHeight() is now the laid-out height, normally 120, so it shrinks to 0, then
                // leaves fy_root.
                packupAnimate(view, view.getHeight(), 0);
            }
        },2000);
    }

    /**
     * Animates layout height linearly by mapping values 1 to 100 into a fraction. For example,
     * value 25 with start 30 and end 120 gives 30 + 0.25 × 90 = 52 (truncated from 52.5). No
     * duration is set, so the default applies.
     */
    private void performAnimate(final View target, final int start, final int end) {
        //创建将产生动画的作用对象
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        final IntEvaluator mEvaluator = new IntEvaluator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                float fraction = currentValue / 100f;
                // A new height only takes effect after requestLayout.
                target.getLayoutParams().height = mEvaluator.evaluate(fraction, start, end);
                target.requestLayout();
            }
        });
        valueAnimator.start();
    }

    /**
     * Same height animation as performAnimate, used to close the tip; the closed tip leaves fy_root.
     */
    private void packupAnimate(final View target, final int start, final int end) {
        //创建将产生动画的作用对象
        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        final IntEvaluator mEvaluator = new IntEvaluator();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                float fraction = currentValue / 100f;
                target.getLayoutParams().height = mEvaluator.evaluate(fraction, start, end);
                target.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removal also runs after a cancel, so fy_root does not keep dead banners.
                fy_root.removeView(target);
            }
        });
        valueAnimator.start();
    }

    /**
     * Looks up the framework's internal status_bar_height by reflection and converts it to pixels.
     * Any failure returns 0, so the banner then starts at height 0.
     */
    private int statusBarHeight(){
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            // The text of the static field's value is parsed into a dimension resource id.
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
}
