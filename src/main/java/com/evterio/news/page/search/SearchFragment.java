/*
 * Drives a search screen made of a text field, a button that switches between a search label and a
 * cancel label, a history/top-news panel and a paged result list behind a StateFrameLayout that
 * shows loading, error and empty views. The keyboard search action, the button, the retry action,
 * taps on history chips and NextPageControl's next-page request all lead to doSearch, which reads
 * the shared content field. doSearch posts the keyword and page to the search endpoint and passes
 * code-0 responses to getDataSuccess. getDataSuccess wraps each ArticleInfo in a Model for
 * CommonListAdapter and reports the page size to NextPageControl.
 */
package com.evterio.news.page.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evterio.news.R;
import com.evterio.news.TypeConsts;
import com.evterio.news.model.ArticleInfo;
import com.evterio.news.model.ArticleInfoModel;
import com.evterio.news.model.Model;
import com.evterio.news.model.SearchResult;
import com.evterio.news.network.Api;
import com.evterio.news.page.list.CommonListAdapter;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpCallback;
import com.zenbefen.evterio.base.http.retrofit.defaultimp.DefaultHttpManager;
import com.zenbefen.evterio.base.ui.recyclerextension.HFRecyclerControl;
import com.zenbefen.evterio.base.ui.recyclerextension.NextPageControl;
import com.zenbefen.evterio.base.ui.view.StateFrameLayout;
import com.zenbefen.evterio.base.utils.KeyboardUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment implements NextPageControl.Listener {
    private EditText editText;
    private ImageView clear;
    private TextView searchText;
    /**
     * Latest trimmed query text, written by the text watcher, the button, the keyboard action and
     * history taps. doSearch reads it for the request and for the saved history entry, so a
     * next-page request sends whatever text is current at that moment.
     */
    private String content;
    private RecyclerView recyclerView;
    private CommonListAdapter adapter;
    private StateFrameLayout stateFrameLayout;
    private NextPageControl nextPageControl;
    private HFRecyclerControl hfRecyclerControl;
    private TopHistoryView topHistoryView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fehome_fragment_search_layout, container, false);
        // initViews must run first, because addListener attaches listeners to the views it looks
        // up.
        initViews(view);
        addListener();
        return view;
    }

    private void addListener(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input trims to empty, so typing "  " still shows the cancel
                // label.
                content = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(content)){
                    searchText.setText("搜索");
                }else {
                    searchText.setText("取消");
                }
            }
        });

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String buttonText = searchText.getText().toString();
                content = editText.getText().toString().trim();
                // Both the label and the trimmed text are checked, so the button searches only
                // while it shows the search label and the query is non-empty; in every other case
                // it finishes the hosting activity.
                if ("搜索".equals(buttonText) && !TextUtils.isEmpty(content)){
                    KeyboardUtils.hideSoftKeyboard(getActivity());
                    doSearch(1);
                }else {
                    getActivity().finish();
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is handled here, but the method returns true for
                // every action, so all editor actions are consumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) { // 点击键盘上的搜索按钮触发
                    content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.show("请输入搜索内容");
                    }else {
                        doSearch(1);
                    }
                }
                return true;
            }
        });
        // Resets the screen to the history panel. Setting empty text fires the watcher above,
        // which sets content to "" and switches the button back to the cancel label.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空
                stateFrameLayout.hideStateView();
                recyclerView.setVisibility(View.GONE);
                topHistoryView.setVisibility(View.VISIBLE);
                editText.setText("");
            }
        });
        stateFrameLayout.setClickLoad(new StateFrameLayout.ClickLoad() {
            @Override
            public void loadData() {
                // The retry view on the state layout reruns the first page with the current
                // content.
                doSearch(1);
            }
        });

        topHistoryView.setCallBack(new TopHistoryView.CallBack() {
            @Override
            public void showHideHistoryView(boolean isShow) {
                topHistoryView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                if (isShow){
                    stateFrameLayout.hideStateView();
                }else {
                    // The panel hides itself when it has neither top news nor history; the empty
                    // view then shows the search prompt in place of a blank screen.
                    stateFrameLayout.showEmptyDataView();
                    stateFrameLayout.setTvContent(getString(R.string.search_content));
                }
            }

            @Override
            public void searchContent(String tContent) {
                // setText below fires the watcher, which reassigns content to the trimmed field
                // text before doSearch reads it.
                content = tContent;
                editText.setText(content);
                doSearch(1);
            }
        });
    }

    /**
     * Page 1 is a fresh search: it shows the loading view, empties the list and records the query
     * in history. Higher pages come only from requestNextPageData. Each request asks for 10 items
     * per page.
     */
    private void doSearch(final int page){
        if (page == 1){
            stateFrameLayout.showLoadingDataView();
            adapter.getModels().clear();
            adapter.notifyDataSetChanged();
            topHistoryView.updateHistoryData(content);//保存历史记录
        }
        final String searchUrl = Api.search();
        Map<String, String> params = new HashMap<>();
        params.put("keywords", content);
        params.put("currentPage", String.valueOf(page));
        params.put("pageNum", String.valueOf(10));
        params.put("isCompanyGroup", "yes");
        // Only first-page failures switch to the error view; when a later page fails, the rows
        // already shown stay as they are.
        DefaultHttpManager.getInstance().callForStringData(1, searchUrl, params, new DefaultHttpCallback<String>() {
            @Override
            public void handleResponse(String response) {
                // The state view is hidden before parsing, so an error view shown below replaces
                // it again.
                stateFrameLayout.hideStateView();
                SearchResult articleInfoResult = JSON.parseObject(response, SearchResult.class);
                Log.d("SearchFragment", "搜索内容" +response);
                if (articleInfoResult != null){
                    // A code of 0 is treated as success; the results list then replaces the
                    // history panel.
                    if (articleInfoResult.getCode() == 0){
                        topHistoryView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        getDataSuccess(articleInfoResult,page);
                    }else {
                        if (page == 1){
                            stateFrameLayout.showErrorDataView();
                        }
                    }
                }else {
                    if (page == 1){
                        stateFrameLayout.showErrorDataView();
                    }
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                throwable.printStackTrace();
                if (page == 1){
                    stateFrameLayout.showErrorDataView();
                }
            }
        });
    }

    /**
     * Builds one Model per returned article and hands the batch to the adapter. Empty results on
     * page 1 show the no-content view; on later pages they return without touching the list or
     * NextPageControl.
     */
    private void getDataSuccess(SearchResult articleInfoResult, int currentPage) {
        KeyboardUtils.hideSoftKeyboard(getActivity());
        List<Model> models = new ArrayList<>();
        ArticleInfoModel data = articleInfoResult.getData();
        if (data != null && data.getResults() != null) {
            List<ArticleInfo> infos = data.getResults();
            if (infos.size() == 0) {
                if (currentPage == 1){
                    stateFrameLayout.showEmptyDataView();
                    stateFrameLayout.setTvContent(getString(R.string.no_content));
                }
                return;
            }

            // The list is cleared again for page 1 because doSearch's earlier clear may be
            // followed by other changes while the request is in flight.
            if (currentPage == 1){
                adapter.getModels().clear();
                adapter.notifyDataSetChanged();
            }

            for (ArticleInfo info : infos) {
                Model model = new Model();
                // A content type of "official" gets src "6" and anything else gets "1". The value
                // is set on both the Model and the ArticleInfo so either can be read later.
                if ("official".equals(info.getContentType())) {
                    model.setSrc("6");
                    info.setSrc("6");
                }else {
                    model.setSrc("1");
                    info.setSrc("1");
                }
                model.setType(TypeConsts.LEFT_TEXT_RIGHT_PIC_TYPE);
                model.setArticleModel(info);
                models.add(model);
            }
            //解析分页数据
            int number = infos.size();
            // The page's item count goes to NextPageControl together with the page number. For
            // example, 10 results on page 2 call parsePageData(10, 2), and the page size requested
            // in doSearch is 10.
            nextPageControl.parsePageData(number,currentPage);
            adapter.setModels(models);
            adapter.notifyDataSetChanged();
        }else {
            if (currentPage == 1){
                adapter.getModels().clear();
                stateFrameLayout.showEmptyDataView();
                stateFrameLayout.setTvContent(getString(R.string.no_content));
            }else {
                nextPageControl.parsePageData(0,currentPage);
            }
        }
    }

    private void initViews(View view){
        editText = view.findViewById(R.id.editText);
        clear = view.findViewById(R.id.clear);
        searchText = view.findViewById(R.id.searchText);
        stateFrameLayout = view.findViewById(R.id.search_state_view);

        topHistoryView = view.findViewById(R.id.top_history_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new CommonListAdapter();
        recyclerView.setAdapter(adapter);
        hfRecyclerControl = new HFRecyclerControl();
        // The header/footer control wraps the same adapter, and NextPageControl is linked to it
        // below.
        hfRecyclerControl.setAdapter(recyclerView, adapter); //设置支持头部分

        //为recyclerView绑定下页控制和头部下拉刷新控制
        nextPageControl = new NextPageControl();
        nextPageControl.setupWithRecyclerView(recyclerView);
        nextPageControl.linkHFRecycler(hfRecyclerControl);
        nextPageControl.setListener(this);
        // The loading view stays up from creation until the history panel's callback hides it or a
        // search replaces it.
        stateFrameLayout.showLoadingDataView();
    }

    @Override
    public void requestNextPageData(int currentPage) {
        doSearch(currentPage);
    }
}
