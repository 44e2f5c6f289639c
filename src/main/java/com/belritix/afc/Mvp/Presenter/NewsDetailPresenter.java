/*
 * Presenter for NewsDetailView that adds nothing to the BasePresenter it extends.
 */
package com.belritix.afc.Mvp.Presenter;

import com.belritix.afc.Mvp.View.NewsDetailView;
import com.ok.mvp.publishlibaray.base.BasePresenter;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {
}
