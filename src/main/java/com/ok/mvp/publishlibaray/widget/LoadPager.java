/*
 * Builds a full-size frame holding four child views, a centred progress spinner, an error text, an
 * empty text and the subclass's content view, and keeps only one of them visible. The constructor
 * creates and adds all four, then starts in the loading state. A subclass supplies the content
 * view through createSuccessView and handles a tap on the error text through onErrorRefresh. It
 * then calls setPage to switch states as its data arrives or fails.
 */
package com.ok.mvp.publishlibaray.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ok.mvp.publishlibaray.R;

/**
 * 页面状态切换：加载中、加载失败（点击重试）、无数据、成功
 */
public abstract class LoadPager extends FrameLayout {

    /**
     * The four states setPage accepts; each one shows exactly one of the four child views.
     */
    public enum PageState {
        STATE_LOADING, STATE_ERROR, STATE_EMPTY, STATE_SUCCESS
    }

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View successView;

    /**
     * createSuccessView 在构造时调用一次，初始状态为加载中
     */
    public LoadPager(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The spinner keeps its own size and is centred, while the other three views fill the
        // frame.
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // tipView adds the text to this frame itself, so only the reference needs keeping here.
        errorView = tipView(context, R.string.lib_load_error);
        // A tap on the error text is the only path to onErrorRefresh; the subclass decides how to
        // reload.
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorRefresh();
            }
        });
        emptyView = tipView(context, R.string.lib_no_data);
        // createSuccessView runs inside this superclass constructor, so fields that the subclass
        // assigns in its own constructor or field initializers are not yet set when it is called.
        successView = createSuccessView();
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without this call all four views would start visible and overlap.
        setPage(PageState.STATE_LOADING);
    }

    private View tipView(Context context, int text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public abstract View createSuccessView();

    //加载失败后点击重试
    public abstract void onErrorRefresh();

    //只显示 type 对应的 view
    public void setPage(PageState type) {
        // Each view is compared with type on its own, so exactly one becomes VISIBLE and the rest
        // GONE; a null type matches none and hides all four.
        loadingView.setVisibility(type == PageState.STATE_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(type == PageState.STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(type == PageState.STATE_EMPTY ? VISIBLE : GONE);
        successView.setVisibility(type == PageState.STATE_SUCCESS ? VISIBLE : GONE);
    }
}
