/*
 * Base activity for MVP screens. onCreate builds the presenter by reflection from the first type
 * argument of the subclass's generic superclass and attaches it before super.onCreate runs.
 * initView inflates a shared root, fills the title fields, wraps the subclass's content in a
 * LoadPager placed in ly_root, hands that same view to initBinding, and sets the root as content.
 * Tip banners are added to fy_root and grow to 120 pixels; two seconds later they shrink and are
 * removed. onDestroy detaches the presenter.
 */
package com.ok.mvp.publishlibaray.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ok.mvp.publishlibaray.R;
import com.ok.mvp.publishlibaray.widget.LoadPager;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;

public abstract class MvpActivity<P extends BasePresenter> extends StateBarActivity implements BaseView{


    /**
     * Receives the LoadPager; assigned in initView.
     */
    public LinearLayout rootLay;

    /**
     * Overlay for tip banners; each banner is removed from it when its collapse animation ends.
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
     * Wraps the subclass's content and switches page states; null until initView runs.
     */
    public LoadPager mPage;

    /**
     * Stays null when the reflection in onCreate is skipped.
     */
    public P mvpPresenter;

    /**
     * Null until the end of initView.
     */
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(this instanceof BaseView){
            // Only a direct subclass that names a concrete type gets here, e.g. LoginActivity
            // extends MvpActivity<LoginPresenter>. A raw or deeper subclass has a plain Class as
            // its generic superclass, so mvpPresenter stays null.
            if(getClass().getGenericSuperclass() instanceof ParameterizedType){
                if(((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments().length>0){
                    // For DataBindingActivity<P, B> subclasses the presenter is still argument 0,
                    // so one index serves both. The argument must be a real class, not a type
                    // variable, for this cast.
                    Class mPresenterClass= (Class) ((ParameterizedType)getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];
                    try {
                        // newInstance needs an accessible no-argument constructor.
                        mvpPresenter= (P) mPresenterClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs before super.onCreate, so work reached from the superclass's onCreate
                    // can already use mvpPresenter.
                    mvpPresenter.attachView(this);
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // ly_root later holds the LoadPager and fy_root holds tip banners.
        final View mRootView = View.inflate(this, R.layout.rootview, null);
        rootLay = (LinearLayout)mRootView. findViewById(R.id.ly_root);
        fy_root = (FrameLayout)mRootView.findViewById(R.id.fy_root);
        initTitle(mRootView);
        // The title bar is made visible only when a subclass's isShowTitle returns true. That
        // override gets the found title views, so it can set them up first.
        if(isShowTitle(titleTv,titleIv,rightTv,right2Tv,backIv,thirdIv,secondIv,firstIv)){
            mRootView.findViewById(R.id.view_title).setVisibility(View.VISIBLE);
        }

        // The subclass's view is made once and captured, so the pager's createSuccessView returns
        // this same instance every time.
        View successView=createSuccessView();
        mPage = new LoadPager(this) {
            @Override
            public View createSuccessView() {
                return successView;
            }
            @Override
            public void onErrorRefresh() {
                // Retry from the pager's error state goes to this activity's onErrorRefresh hook.
                MvpActivity.this.onErrorRefresh();
            }
        };
        // initBinding gets the exact view the pager shows, so a binding made from it updates the
        // visible content.
        initBinding(successView);
        rootLay.addView(mPage);
        setContentView(mRootView);
        context = this;
    }


    /**
     * Supplies the screen's content; called once in each initView.
     */
    public abstract View createSuccessView();

    /**
     * Empty hook; DataBindingActivity overrides it to create the binding.
     */
    public void initBinding(View successView) {

    }

    /**
     * Looks up the title views in the root; an id missing from the layout leaves its field null.
     */
    public void initTitle(View mView) {
        titleTv = (TextView) mView.findViewById(R.id.tv_title);
        titleIv = (ImageView) mView.findViewById(R.id.tv_title_img);
        rightTv = (TextView) mView.findViewById(R.id.tv_title_right);
        right2Tv = (TextView) mView.findViewById(R.id.tv_title_right2);
        backIv = (ImageView) mView.findViewById(R.id.iv_title_finish);
        thirdIv= (FrameLayout) mView.findViewById(R.id.fl_title_third);
        secondIv= (FrameLayout) mView.findViewById(R.id.fl_title_second);
        firstIv= (FrameLayout) mView.findViewById(R.id.fl_title_first);
    }

    //加载错误调用
    public void onErrorRefresh() {

    }

    /**
     * Defaults to false, which leaves the title bar at its layout visibility.
     */
    public boolean isShowTitle(TextView titleTv,
                            ImageView titleIv,
                            TextView rightTv,
                            TextView right2Tv,
                            ImageView backIv,
                            FrameLayout thirdIv,
                            FrameLayout secondIv,
                            FrameLayout firstIv){
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where no presenter was built.
        if(mvpPresenter!=null){
            mvpPresenter.detachView();
        }
    }

    //设置页面状态
    public void setPage(LoadPager.PageState type) {
        // mPage is assigned in initView, so this must not be called before initView.
        mPage.setPage(type);
    }

    /**
     * 加载fragment
     *@param fragment
     */
    public void setFragment(Fragment fragment, int layoutId) {
        // Uses the activity's fragment manager, so layoutId must be a container in this activity's
        // views.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // A null fragment leaves the transaction uncommitted, and nothing changes.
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
     * @param text  信息
     */
    public void showTips(String text){
        final View view=View.inflate(this,R.layout.custom_tips,null);
        LinearLayout layout1= (LinearLayout) view.findViewById(R.id.tips_ll);
        TextView tipsTv= (TextView) view.findViewById(R.id.tips_tv);
        tipsTv.setText(text);
        // The banner is fixed at 120 pixels tall across the full width.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120);
        fy_root.addView(view,layoutParams);
        // The view was just added and has not been laid out yet, so getHeight() is 0. With a
        // 72-pixel status bar, for example, the banner grows from 36 to 120.
        performAnimate(view,view.getHeight()+statusBarHeight()/2,120);
        // A Handler made this way uses the calling thread's looper, so showTips must be called on
        // a looper thread, normally the main thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By now getHeight() is the laid-out height, normally 120, so it shrinks 120 to 0,
                // then leaves fy_root.
                packupAnimate(view, view.getHeight(), 0);
            }
        },2000);
    }

    /**
     * 自定义Error   toast
     * @param text  信息
     */
    public void showErrorTips(String text){
        // Builds the same banner as showTips, with the error color as its background.
        final View view=View.inflate(this,R.layout.custom_tips,null);
        LinearLayout layout1= (LinearLayout) view.findViewById(R.id.tips_ll);
        layout1.setBackgroundColor(getResources().getColor(R.color.color_error));
        TextView tipsTv= (TextView) view.findViewById(R.id.tips_tv);
        tipsTv.setText(text);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,120);
        fy_root.addView(view,layoutParams);
        // Grows from half the status-bar height to 120, the same as in showTips.
        performAnimate(view,view.getHeight()+statusBarHeight()/2,120);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Collapses to 0 after two seconds and is then removed from fy_root.
                packupAnimate(view, view.getHeight(), 0);
            }
        },2000);
    }

    /**
     * Animates the target's layout height from start to end by mapping values 1 to 100 into a
     * fraction. For example, value 50 with start 36 and end 120 gives 36 + 0.5 × 84 = 78. The
     * first frame is already at fraction 0.01. No duration is set, so the ValueAnimator default
     * applies.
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
                // Changing the layout params has no effect until a new layout pass, which
                // requestLayout asks for.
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
                // Removes the banner after the collapse so that fy_root does not keep zero-height
                // views. This also happens after a cancel.
                fy_root.removeView(target);
            }
        });
        valueAnimator.start();
    }

    /**
     * Reads the framework's internal status_bar_height dimension id by reflection and converts it
     * to pixels. On any failure it returns 0, and the banner then starts at height 0.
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
            // The static field is read through an instance, and the text of its value is parsed
            // into a resource id.
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
}
