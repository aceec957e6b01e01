/*
 * Shows one list of circles whose content depends on the title passed to launch. onCreate attaches
 * a CircleHomePresenterImpl, sets up an in-code adapter over the circles list, and then picks a
 * mode from the title. The "搜索圈子" mode waits for the search button, "我的圈子" asks for the user's
 * circles, and any other title lists all circles. Every answer comes back through
 * queryCircleSuccess, which replaces the whole list. The presenter is detached in onDestroy.
 */
package com.evterio.seedingmaster.page.circlehome.searchcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evterio.seedingmaster.R;
import com.evterio.seedingmaster.model.CircleListInfo;
import com.evterio.seedingmaster.page.circlehome.CircleHomeConstant;
import com.evterio.seedingmaster.page.circlehome.CircleHomePresenterImpl;
import com.evterio.seedingmaster.page.circlehome.newhotdynamic.CircleDetailsDynamicsActivity;
import com.zenbefen.evterio.base.business.MainColorUtils;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of circles under its title: "全部圈子" (all), "我的圈子" (the user's), "搜索圈子" (those
 * whose name holds the words typed). A tap opens the circle's page.
 */
public class SearchOrMineCircleActivity extends BaseActivity implements CircleHomeConstant.CircleHomeView {

    /**
     * This Intent extra key carries the title, which also selects the mode.
     */
    private static final String TITLE = "TITLE";

    /**
     * The adapter reads this list, and each result replaces its contents.
     */
    private final List<CircleListInfo> circles = new ArrayList<>();
    private CircleHomePresenterImpl presenter;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * The title has to match one of the two mode strings exactly. Anything else opens the
     * all-circles list.
     */
    public static void launch(Activity activity, String title) {
        Intent intent = new Intent(activity, SearchOrMineCircleActivity.class);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sm_activity_search_circle_layout);
        setImmersiveStatusBar(false, MainColorUtils.getMainColor(this));
        String title = getIntent().getStringExtra(TITLE);
        ((TextView) findViewById(R.id.title)).setText(title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // The view is attached before any request is sent so the replies can reach this activity.
        presenter = new CircleHomePresenterImpl();
        presenter.attachView(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a bare TextView with 32 px padding on every side.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                name.setPadding(32, 32, 32, 32);
                return new RecyclerView.ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final CircleListInfo circle = circles.get(position);
                ((TextView) holder.itemView).setText(circle.getCircleName());
                // The click opens the circle's page with its name, id and company id, all captured
                // from the row as bound.
                holder.itemView.setOnClickListener(v -> CircleDetailsDynamicsActivity.launch(v.getContext(),
                        circle.getCircleName(), circle.get_id(), circle.getCompanyId()));
            }

            @Override
            public int getItemCount() {
                return circles.size();
            }
        };
        list.setAdapter(adapter);
        final EditText words = findViewById(R.id.et_search);
        // Only search mode shows the search bar and sends nothing up front. The typed text is
        // trimmed, so "  tea " is sent as "tea".
        if ("搜索圈子".equals(title)) {
            findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_search).setOnClickListener(v -> query(words.getText().toString().trim()));
        } else if ("我的圈子".equals(title)) {
            // Only the first 20 entries are requested, and no later page is ever asked for.
            Map<String, String> page = new HashMap<>();
            page.put("currentPage", "1");
            page.put("pageNum", "20");
            presenter.mineCircleList(page);
        } else {
            // A null title also lands here, because equals on a literal is false for null.
            query("");
        }
    }

    /**
     * Searches circle names for keyValue, always on page 1 with pageNum 20. An empty keyValue is
     * used to list all circles.
     */
    private void query(String keyValue) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("currentPage", "1");
        paramMap.put("pageNum", "20");
        paramMap.put("keyWord", "circleName");
        paramMap.put("keyValue", keyValue);
        presenter.listAllOrSearchCircle(paramMap);
    }

    @Override
    public void queryCircleSuccess(List<CircleListInfo> list) {
        // A null list counts as empty, clears the rows and shows the not-found toast.
        circles.clear();
        if (list != null) {
            circles.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (circles.isEmpty()) {
            ToastUtils.show("没有找到圈子");
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String msg) {
        // The message passed in is ignored, and a fixed network-error text is shown instead.
        ToastUtils.show("网络异常");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this destroyed activity.
        presenter.detachView();
    }
}
