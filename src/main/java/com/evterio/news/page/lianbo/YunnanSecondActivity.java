/*
 * Shows the modules of one tapped entry: a list of articles, with an optional live player above
 * it. It fetches the module list by the word type and companyId in the launch intent, then starts
 * one more query per module. Each "special" module adds its articles to the shared list, and a
 * "live" module sets up the player with the first stream it returns and starts it. Tapping an
 * article opens its detail and records it as read in ScanUtils, and YunnanSecondAdapter shows read
 * titles in gray. The JZVideoPlayer orientation settings are static, so onResume and onPause set
 * them, and all videos are released on pause and destroy.
 */
package com.evterio.news.page.lianbo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.evterio.news.R;
import com.evterio.news.model.YunnanContentModel;
import com.evterio.news.model.YunnanDataModel;
import com.evterio.news.model.YunnanLiveModel;
import com.evterio.news.utils.JumpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.ui.BaseActivity;
import com.zenbefen.evterio.base.ui.player.PlayerStandardShowBack;
import com.zenbefen.evterio.base.utils.Logger;
import com.zenbefen.evterio.base.utils.ScanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YunnanSecondActivity extends BaseActivity {
    private RecyclerView recycler;
    private  PlayerStandardShowBack videoPlayerStandard;
    private AppCompatActivity activity;
    private TextView title;
    private RelativeLayout video_title;
    private ImageView back_img;
    private List<YunnanContentModel.DataBean.ResultsBean> data;
    private YunnanSecondAdapter adapter;
    /**
     * Set during the module loop whenever any module is labelled "live". The visibility choice
     * that runs right after the loop reads it.
     */
    private boolean isHaveLive = false;
    private boolean isLive = false;
    private static final String WORD_TYPE = "WORD_TYPE";
    private static final String COMPANY_ID = "COMPANYID";
    /**
     * Puts both values into the intent extras under WORD_TYPE and COMPANY_ID, which initData reads
     * back.
     */
    public static void launch(Context context, String wordType, String companyId)
    {
        Intent intent = new Intent(context,YunnanSecondActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WORD_TYPE, wordType);
        bundle.putString(COMPANY_ID, companyId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fehome_activity_yunnan_second);
        // initView must run first: it creates data and adapter, which initData fills and
        // initListener registers a click listener on.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Opens the detail page, then marks the item read both on the item and in
                // ScanUtils. notifyItemChanged rebinds the row, and convert reads ScanUtils again
                // to gray the title.
                JumpUtils.jumpDetailNew(view.getContext(), data.get(i).getDocid());
                Logger.e("=========联播1111", data.get(i).isScan()+"");
                data.get(i).setScan(true);
                ScanUtils.getInstance().addScan(data.get(i).getDocid());
                adapter.notifyItemChanged(i);
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {

        YunnanConfig yunnanConfig = new YunnanConfig();

        // Nothing happens when the module query fails, so the article list stays empty and the
        // player keeps its layout visibility.
        yunnanConfig.queryModelsData(getIntent().getStringExtra(WORD_TYPE), getIntent().getStringExtra(COMPANY_ID) ,new YunnanConfig.TabYunnanListener() {
            @Override
            public void success(List<YunnanDataModel.DataBean.ResultsBean> list) {
                for (int i = 0; i < list.size(); i++) {
                    // Only "special" and "live" labelTypes start a request; any other module is
                    // skipped.
                    if (list.get(i).getLabelType().equals("special")) {
                        Map<String, String> headers = new HashMap<>();
                        // The module's labelId goes in the "ztid" header, and its companyId is
                        // placed in the URL by queryReleaseContentByZtid.
                        headers.put("ztid",list.get(i).getLabelId());
                        headers.put("currentPage","1");
                        headers.put("pageNum","999");
                        // Every special module sends its own request, and each result is appended
                        // as its response arrives. With two modules, the list holds the first
                        // responder's articles followed by the second's.
                        yunnanConfig.queryReleaseContentByZtid(headers,list.get(i).getCompanyId(), new YunnanConfig.TabYunnanContentListener() {
                            @Override
                            public void success(List<YunnanContentModel.DataBean.ResultsBean> list) {
                                data.addAll(list);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void error() {
                                // A failed or empty special module only logs; articles already
                                // loaded from other modules stay.
                                Log.e("TAG","获取列表模块error");
                            }
                        });
                    } else if (list.get(i).getLabelType().equals("live")) {
                        isHaveLive = true;
                        Map<String, String> headers = new HashMap<>();
                        // Live modules pass their labelId in a "labelId" header, unlike the "ztid"
                        // header used for special modules.
                        headers.put("labelId",list.get(i).getLabelId());
                        headers.put("currentPage","1");
                        headers.put("pageNum","999");
                        yunnanConfig.queryLiveData(headers,list.get(i).getCompanyId(), new YunnanConfig.TabYunnanLiveListener() {
                            @Override
                            public void success(List<YunnanLiveModel.DataBean.ResultsBean> list) {
                                // Only the first result and its first stream are used. Further
                                // results or streams are ignored.
                                if (list.get(0).getLives() != null && list.get(0).getLives().size() > 0) {
                                    isLive = true;
                                    videoPlayerStandard.setUp(list.get(0).getLives().get(0).getStream(), 0, list.get(0).getLives().get(0).getName());
                                    videoPlayerStandard.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    Glide.with(getApplicationContext()).load(list.get(0).getLives().get(0).getThumbnail()).into(videoPlayerStandard.thumbImageView);
                                    // Simulating a tap on the start button begins playback without
                                    // waiting for the user.
                                    videoPlayerStandard.startButton.performClick();

                                    title.setText(list.get(0).getLives().get(0).getName());
                                }
                            }

                            @Override
                            public void error() {
                                // Any error from a live query hides both the player and its title
                                // bar.
                                videoPlayerStandard.setVisibility(View.GONE);
                                video_title.setVisibility(View.GONE);
                                Log.e("TAG","获取甘肃子级直播列表为空");
                            }
                        });
                    }
                }
                // This runs right after the requests are sent, before any of their callbacks. So
                // it reflects only whether a live module exists, and a later live error() can
                // still hide the player.
                if (isHaveLive) {
                    videoPlayerStandard.setVisibility(View.VISIBLE);
                    video_title.setVisibility(View.VISIBLE);
                } else {
                    videoPlayerStandard.setVisibility(View.GONE);
                    video_title.setVisibility(View.GONE);

                }
            }

            @Override
            public void error() {

            }
        });
    }
    private void initView() {
        videoPlayerStandard = findViewById(R.id.yunnan_video);
        title = findViewById(R.id.yunnan_video_title);
        recycler = findViewById(R.id.recyclerview);
        video_title = findViewById(R.id.video_title);
        back_img = findViewById(R.id.back_img);
        videoPlayerStandard.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        data = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new YunnanSecondAdapter(R.layout.item_yunnan_second,data);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees every JZVideoPlayer video when the screen loses focus, so playback does
        // not go on in the background.
        JZVideoPlayerStandard.releaseAllVideos();
        // While paused, fullscreen follows the landscape sensor, while onResume fixes it to
        // landscape. Normal orientation is portrait in both, and these static fields affect every
        // JZVideoPlayer.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayerStandard.releaseAllVideos();
    }

    @Override
    protected void onResume() {
       super.onResume();
       JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
       JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
       }

    // Keeps the default configuration (e.g. font scale) regardless of system settings
    @Override
    public Resources getResources() {
        // This runs on every getResources() call. Each call resets the configuration of the
        // returned Resources object before handing it back.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
}
