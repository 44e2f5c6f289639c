/*
 * Lets the user run a search, shows the results and keeps a short search history. initData wires
 * the search and back buttons, builds the result adapter over mData, and then loads the saved
 * history as tappable tags into flowViewGroup. A search sends the URL-encoded text to the
 * presenter, then moves or appends the term in the history and saves it. The presenter answers
 * through getSearchListSuccess, which refills mData and routes item taps by type. On an empty
 * result it fills a horizontal list from the locally stored NewsTable rows instead.
 */
package com.belritix.afc.UI.Home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belritix.afc.AFCApplication;
import com.belritix.afc.Adapter.HorizontalListViewAdapter;
import com.belritix.afc.Adapter.SearchListViewAdapter;
import com.belritix.afc.Common.AccountSharedPreferences;
import com.belritix.afc.DateBase.NewsTable;
import com.belritix.afc.DateBase.NewsTableDaoDbManger;
import com.belritix.afc.Mvp.Model.HomeFragmentAdListParameterModel;
import com.belritix.afc.Mvp.Model.SearchParameterModel;
import com.belritix.afc.Mvp.Presenter.SearchPresenter;
import com.belritix.afc.Mvp.View.SearchView;
import com.belritix.afc.R;
import com.belritix.afc.Utils.Utils;
import com.belritix.afc.Widget.HorizontalListView;
import com.belritix.afc.databinding.ActivitySearchListBinding;
import com.ok.mvp.publishlibaray.base.DataBindingActivity;
import com.ok.mvp.publishlibaray.base.bean.BaseResultBean;
import com.ok.mvp.publishlibaray.widget.LoadPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends DataBindingActivity<SearchPresenter, ActivitySearchListBinding> implements SearchView {
    private String mSearchContent;
    private ArrayList<SearchParameterModel> mData;
    private SearchListViewAdapter searchListViewAdapter;
    /**
     * Search history, oldest first and newest last; setTwoFlowLayout loads it from
     * AccountSharedPreferences, and it must be non-null before the search button is pressed.
     */
    private List<String> tagListStr;
    private ArrayList<String> names;
    private int nextpage = 0;
    private List<String> tagList = new ArrayList<>();
    /**
     * Root view inflated by createSuccessView; getSearchListSuccess looks up the no-data
     * horizontal list inside this view.
     */
    private View view;
    private HorizontalListView lvNoData;
    private List<HomeFragmentAdListParameterModel> homeFragmentAdListParameterModelList;
    private HorizontalListViewAdapter horizontalListViewAdapter;

    @Override
    public View createSuccessView() {
        view = View.inflate(this, R.layout.activity_search_list, null);
        return view;
    }

    @Override
    public void initData() {
        // 显示成功的页面
        setPage(LoadPager.PageState.STATE_SUCCESS);

        mViewDataBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected with a toast; text made of spaces still
                // goes to the presenter.
                if (!"".equals(mViewDataBinding.etInputMsg.getText().toString())) {
                    mSearchContent = mViewDataBinding.etInputMsg.getText().toString();
                    // The raw text is kept in mSearchContent for the history, and only the encoded
                    // form goes to the presenter.
                    mvpPresenter.getSearchAllList(Utils.URLEncoder(mSearchContent));
                    // 隐藏历史搜索记录
                    mViewDataBinding.llSearchHistory.setVisibility(View.GONE);

                    // History update: a term already present is moved to the end, and a new term
                    // is appended. If the list already holds ten entries, the oldest at index 0 is
                    // dropped first, so it stays at ten. Example: [a, b] searching a gives [b, a],
                    // and searching c then gives [b, a, c].
                    if (tagListStr.size() > 0) {
                        int isRepetition = -1;
                        for (int i = 0; i < tagListStr.size(); i++) {
                            // 判断集合中是否有有相同的词语
                            if (mSearchContent.equals(tagListStr.get(i))) {
                                // 保存重复元素的下标
                                isRepetition = i;
                            }
                            // Removing and re-adding keeps the size unchanged, so the loop bound
                            // stays valid; isRepetition is reset so that the next index is tested
                            // afresh.
                            if (isRepetition > -1 && i < tagListStr.size()) {
                                tagListStr.remove(isRepetition);
                                tagListStr.add(mSearchContent);
                                isRepetition = -1;
                            } else if (isRepetition == -1 && i == tagListStr
                                    .size() - 1) {
                                // Reached at the last index when no match has been found, so a new
                                // term is appended here, after dropping index 0 if the list is
                                // full.
                                if (tagListStr.size() > 9) {
                                    tagListStr.remove(0);
                                    tagListStr.add(mSearchContent);
                                } else if (tagListStr.size() <= 9) {
                                    tagListStr.add(mSearchContent);
                                }
                            }
                        }
                    } else {
                        tagListStr.add(mSearchContent);
                    }
                    // 保存搜索的历史记录
                    AccountSharedPreferences.saveChildList(tagList);
                    // The history is persisted after every accepted search, whether or not the
                    // term was new.
                    AccountSharedPreferences.saveChildList(tagListStr);
                } else {
                    Toast.makeText(AFCApplication.getContext(), getResources().getString(R.string.please_input_info), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // mData is created once; the adapter and getSearchListSuccess both work on this same
        // instance.
        if (mData == null) {
            mData = new ArrayList<SearchParameterModel>();
        }

        mViewDataBinding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        // 搜索adapter
        searchListViewAdapter = new SearchListViewAdapter(AFCApplication.getContext(), mData);
        // 显示已经搜索过的记录
        setTwoFlowLayout();
    }

    @Override
    public void getSearchListSuccess(ArrayList<SearchParameterModel> searchParameterModelArrayList) {
        // The input is cleared as soon as an answer arrives, so the next search starts from an
        // empty box.
        mViewDataBinding.etInputMsg.setText("");
        // Old results are dropped before the new ones are copied in, so an empty answer leaves
        // mData empty.
        mData.clear();
        if (!searchParameterModelArrayList.equals("") && searchParameterModelArrayList.size() > 0) {
            mViewDataBinding.noData.setVisibility(View.GONE);
            mViewDataBinding.lvSearch.setVisibility(View.VISIBLE);
            // Each result is copied field by field into a fresh model, which is appended to mData.
            for (int i = 0; i < searchParameterModelArrayList.size(); i++) {
                SearchParameterModel searchParameterModel = new SearchParameterModel();
                searchParameterModel.setId(searchParameterModelArrayList.get(i).getId());
                searchParameterModel.setName(searchParameterModelArrayList.get(i).getName());
                searchParameterModel.setPicUrl(searchParameterModelArrayList.get(i).getPicUrl());
                searchParameterModel.setTimestamp(searchParameterModelArrayList.get(i).getTimestamp());
                searchParameterModel.setTitle(searchParameterModelArrayList.get(i).getTitle());
                searchParameterModel.setType(searchParameterModelArrayList.get(i).getType());
                searchParameterModel.setUrl(searchParameterModelArrayList.get(i).getUrl());
                mData.add(searchParameterModel);
            }
            mViewDataBinding.lvSearch.setAdapter(searchListViewAdapter);
            mViewDataBinding.lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchParameterModel searchParameterModel = (SearchParameterModel) parent.getAdapter().getItem(position);
                    // Routing by type: 1 opens SearchDetailActivity with the id as a string and
                    // the title, 2 opens NewsDetailActivity with url and title, and 3 opens
                    // AdvertisingDetailActivity with url. Any other type does nothing.
                    if (searchParameterModel.getType() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("id", String.valueOf(searchParameterModel.getId()));
                        intent.putExtra("title", searchParameterModel.getTitle());
                        intent.setClass(context, SearchDetailActivity.class);
                        context.startActivity(intent);
                    } else if (searchParameterModel.getType() == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("url", searchParameterModel.getUrl());
                        intent.putExtra("title", searchParameterModel.getTitle());
                        intent.setClass(context, NewsDetailActivity.class);
                        context.startActivity(intent);
                    } else if (searchParameterModel.getType() == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("url", searchParameterModel.getUrl());
                        intent.setClass(context, AdvertisingDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            mViewDataBinding.noData.setVisibility(View.VISIBLE);
            mViewDataBinding.lvSearch.setVisibility(View.GONE);

            // Empty result: the locally stored NewsTable rows are shown instead, in the horizontal
            // list taken from the inflated view.
            lvNoData = (HorizontalListView) view.findViewById(R.id.lv_no_data);
            homeFragmentAdListParameterModelList = new ArrayList<>();
            horizontalListViewAdapter = new HorizontalListViewAdapter(AFCApplication.getContext(), this.homeFragmentAdListParameterModelList);
            NewsTable newsTable;
            // Each row's id, type and product id go through Integer.parseInt, which throws
            // NumberFormatException on text that is not a decimal integer.
            for (int i = 0; i < new NewsTableDaoDbManger().loadAll().size(); i++) {
                newsTable = new NewsTableDaoDbManger().loadAll().get(i);
                HomeFragmentAdListParameterModel homeFragmentAdListParameterModel = new HomeFragmentAdListParameterModel();
                homeFragmentAdListParameterModel.setId(Integer.parseInt(newsTable.getMNewsId()));
                homeFragmentAdListParameterModel.setPicUrl(newsTable.getMPicUrl());
                homeFragmentAdListParameterModel.setTimestamp(newsTable.getMTimesTamp());
                homeFragmentAdListParameterModel.setType(Integer.parseInt(newsTable.getMType()));
                homeFragmentAdListParameterModel.setUrl(newsTable.getMUrl());
                homeFragmentAdListParameterModel.setTitle(newsTable.getNTitle());
                homeFragmentAdListParameterModel.setProductId(Integer.parseInt(newsTable.getProductId()));
                homeFragmentAdListParameterModelList.add(homeFragmentAdListParameterModel);
            }
            lvNoData.setAdapter(horizontalListViewAdapter);

            lvNoData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HomeFragmentAdListParameterModel homeAdListModel = (HomeFragmentAdListParameterModel) parent.getAdapter().getItem(position);
                    // Unlike the search list, type 1 here passes the product id rather than the
                    // item id, and type 2 opens AdvertisingDetailActivity.
                    if (1 == homeAdListModel.getType()) {
                        Intent intent = new Intent();
                        intent.putExtra("id", String.valueOf(homeAdListModel.getProductId()));
                        intent.putExtra("title", homeAdListModel.getTitle());
                        intent.setClass(AFCApplication.getContext(), SearchDetailActivity.class);
                        startActivity(intent);
                    } else if (2 == homeAdListModel.getType()) {
                        Intent intent = new Intent();
                        intent.putExtra("url", homeAdListModel.getUrl());
                        intent.setClass(AFCApplication.getContext(), AdvertisingDetailActivity.class);
                        startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public void getSearchListFailed(String msg) {

    }

    @Override
    public void getSearchListError(int code, String msg) {
        // Only a code other than RESULT_SUCCESS shows the message as a toast.
        if (code == BaseResultBean.RESULT_SUCCESS) {
        } else {
            Toast.makeText(AFCApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示搜索记录
     */
    private void setTwoFlowLayout() {
        // A null from preferences means no history has been saved yet.
        tagListStr = AccountSharedPreferences.getChildModelList();
        // 如果没有缓存，创建集合
        if (tagListStr == null) {
            tagListStr = new ArrayList<>();
        }
        names = new ArrayList<>();
        for (int i = 0; i < tagListStr.size(); i++) {
            names.add(tagListStr.get(i));
        }
        //添加标签
        for (int i = 0; i < names.size(); i++) {
            //遍历标签数组，把标签逐个添加到标签框
            addTextView(names.get(i));
        }
    }

    /**
     * 动态生成TextView标签
     */
    private void addTextView(String content) {
        // Each tag is a single-line TextView, cut with an ellipsis at the end. The margins are in
        // pixels and text size 12 is in sp.
        TextView child = new TextView(this);
        final ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 20, 10, 10);
        child.setLayoutParams(layoutParams);
        child.setBackgroundResource(R.drawable.flag);
        child.setMaxLines(1);
        child.setEllipsize(TextUtils.TruncateAt.END);
        child.setText(content);
        child.setTextSize(12);
        child.setTextColor(getResources().getColor(R.color.search_tag));
        //初始化一些事件
        initEvents(child);
        mViewDataBinding.flowViewGroup.addView(child);
    }

    /**
     * 初始化事件
     */
    private void initEvents(final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tag only fills the input box; the user still has to press tvSearch to
                // run the search.
                mViewDataBinding.etInputMsg.setText("");
                mViewDataBinding.etInputMsg.setText(tv.getText().toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page to Umeng analytics; each onResume report is matched by the onPause
        // report below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
