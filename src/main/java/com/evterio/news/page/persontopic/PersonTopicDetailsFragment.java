/*
 * Builds a person's topic page: a title bar with back and share buttons, a header with avatar,
 * name and bio, and a PersonTopicHomeFragment with tabs below. The header comes from the
 * arguments. getDetails then fetches the topic in the background and overwrites the share fields
 * with the server values. doShare builds a ShareInfo from those fields, adds share and copy
 * listeners, and starts the share. It reports each started share or copy to the log service and
 * adds one to the share count on success. Until the details callback has run, the title, image,
 * remark, user id and product id are still null, so a share started earlier carries them as null.
 */
package com.evterio.news.page.persontopic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.evterio.news.R;
import com.evterio.news.model.TopicInfoModel;
import com.evterio.news.page.topic.TopicDetailsApi;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.onair.OnAirConsts;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.interact.IInteract;
import com.zenbefen.evterio.base.service.interact.SupportInfo;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.share.IShare;
import com.zenbefen.evterio.base.service.share.ShareInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.image.ImageBinder;
import com.zenbefen.evterio.base.utils.CopyUtils;
import com.zenbefen.evterio.base.utils.ToastUtils;

public class PersonTopicDetailsFragment extends Fragment {

    private static final String TOPIC_ID = "TOPIC_ID";
    private static final String TOPIC_USER_HEAD = "TOPIC_USER_HEAD";
    private static final String TOPIC_USER_NAME = "TOPIC_USER_NAME";
    private static final String TOPIC_USER_BIO = "TOPIC_USER_BIO";
    private static final String TOPIC_USER_DES = "TOPIC_USER_DES";
    private static final String TOPIC_COMPANYID = "TOPIC_COMPANYID";
    private Toolbar toolbar;
    private TextView tvTitle;
    private TextView tvLine;
    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvBio;


    private String topicId;
    private String userId;
    private String title;
    private String userName;
    private String remark;
    private String userBio;
    private String userDes;
    private String topicImage;
    private String companyId;
    private String productId;


    /**
     * The key strings match the intent extras read by PersonTopicDetailsActivity, so its values
     * pass straight through.
     */
    public static PersonTopicDetailsFragment newInstance(String id, String head, String name, String userBio, String userDes, String companyId) {
        Bundle bundle = new Bundle();
        PersonTopicDetailsFragment fragment = new PersonTopicDetailsFragment();
        bundle.putString(TOPIC_ID, id);
        bundle.putString(TOPIC_USER_HEAD, head);
        bundle.putString(TOPIC_USER_NAME, name);
        bundle.putString(TOPIC_USER_BIO, userBio);
        bundle.putString(TOPIC_USER_DES, userDes);
        bundle.putString(TOPIC_COMPANYID, companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fehome_fragment_person_topic_detail_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        // The toolbar and divider are hidden; the plain back and share buttons act as the title
        // bar instead.
        toolbar.setVisibility(View.GONE);
        tvLine = view.findViewById(R.id.line);
        tvLine.setVisibility(View.GONE);
        tvTitle = view.findViewById(R.id.title);
        ivBack = view.findViewById(R.id.leftButton);
        ivBack.setVisibility(View.VISIBLE);
        ivShare = view.findViewById(R.id.rightButton);
        ivShare.setVisibility(View.VISIBLE);


        ivHead = view.findViewById(R.id.iv_person_head);
        tvName = view.findViewById(R.id.tv_person_name);
        tvBio = view.findViewById(R.id.tv_person_desc);
        ivShare.setImageResource(R.drawable.base_icon_more_black);
        tvTitle.setText("人物主页");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });

        // The arguments are read each time the view is built, and getDetails later overwrites
        // companyId and userName.
        String head = getArguments().getString(TOPIC_USER_HEAD);
        userName = getArguments().getString(TOPIC_USER_NAME);
        userBio = getArguments().getString(TOPIC_USER_BIO);
        userDes = getArguments().getString(TOPIC_USER_DES);
        topicId = getArguments().getString(TOPIC_ID);
        companyId = getArguments().getString(TOPIC_COMPANYID);
        ImageBinder.bindRoundImage(ivHead, head, R.drawable.tx, 4);
        // Appending "" turns the value into a String, so a null name shows as the text "null".
        tvName.setText(userName + "");
        // A null or empty bio hides its view instead of leaving a blank line.
        if (TextUtils.isEmpty(userBio)) {
            tvBio.setVisibility(View.GONE);
        } else {
            tvBio.setVisibility(View.VISIBLE);
            tvBio.setText(userBio + "");
        }
        // If the child manager has already restored a home fragment into contentView, no second
        // one is added.
        if (!(getChildFragmentManager().findFragmentById(R.id.contentView) instanceof PersonTopicHomeFragment)) {
            getChildFragmentManager().beginTransaction().add(R.id.contentView, PersonTopicHomeFragment.newInstance(topicId, userDes, companyId)).commitAllowingStateLoss();
        }

        getDetails();

    }

    private void getDetails() {
        new TopicDetailsApi(topicId).queryTopicContent(true, new TopicDetailsApi.TopicContentListener() {
            @Override
            public void getTopicDetails(TopicInfoModel info) {
                // If info is null, the fields keep their argument values. productId is still
                // computed from whatever companyId holds.
                if (info!=null){
                    companyId = info.getCompanyId();
                    userName = info.getUserName();
                    userId = info.getCuserId();
                    title = info.getName();
                    topicImage = info.getThumbnailUrl();
                    remark = info.getRemark();
                }
                // productId comes from companyId and is used only to build the share and copy
                // URLs.
                productId = OnAirConsts.getProductId(companyId);
            }
        });
    }


    private void doShare() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.shareTopic = true;
        shareInfo.imgUrl = topicImage;
        shareInfo.copyShow = true;
        shareInfo.reportShow = false;
        shareInfo.title = title;
        shareInfo.description = remark;
        // The link is the H5 person topic address for this company and product, with topicId
        // appended.
        shareInfo.pathUrl = CommonApi.getH5PersonTopicUrl(true, companyId, productId) + topicId;
        IService.getService(IShare.class).addShareListener(new IShare.IShareListener() {
            @Override
            public void start(IShare.Platform platform) {
                // A share is logged as soon as a platform is chosen, before the outcome is known.
                shareUploadLog(platform);
            }

            @Override
            public void onSuccess(IShare.Platform platform, ShareInfo shareInfo) {
                // Only a successful share adds to the share count.
                addShareCount();
                ToastUtils.show("分享成功！");
            }


            @Override
            public void onError() {
                ToastUtils.show("分享失败！");
            }

            @Override
            public void onCancel() {
                ToastUtils.show("取消分享！");
            }
        });

        IService.getService(IShare.class).addActionListener(new IShare.IActionListener() {
            @Override
            public void copy() {
                // Builds the same URL as pathUrl, puts it on the clipboard, and logs it under the
                // COPY platform.
                String url = CommonApi.getH5PersonTopicUrl(true, companyId, productId) + topicId;
                CopyUtils.copy(getActivity(), url);
                ToastUtils.show("复制成功");
                shareUploadLog(IShare.Platform.COPY);
            }
        });
        IService.getService(IShare.class).share(getActivity(), shareInfo);
    }

    private void shareUploadLog(IShare.Platform platform) {
        StatisticsInfo statisticsInfo = getInfo();
        statisticsInfo.shareChannel = StatisticsInfo.getShareChannel(platform);
        IService.getService(ILog.class).addActionLogByShare(statisticsInfo);
    }

    /**
     * Builds the log record for a share. Its title is the bio, or the description when the bio is
     * empty; for example, an empty bio with description "X" gives title "X".
     */
    private StatisticsInfo getInfo() {
        StatisticsInfo logInfo = new StatisticsInfo();
        logInfo.docId = topicId;
        logInfo.source = "dazzle";
        logInfo.userId = IService.getService(IUserData.class).getUserId();
        logInfo.docCompanyId = companyId;
        logInfo.docType = StatisticsInfo.getDocType(-4);
        logInfo.title = TextUtils.isEmpty(userBio) ? userDes : userBio;
        logInfo.type ="special";
        logInfo.pageId = "specialList";
        logInfo.docUserId = userId;
        logInfo.userName = userName;
        return logInfo;
    }

    /**
     * Adds one share to the count for this topic id, with the user name as the name.
     */
    private void addShareCount() {
        SupportInfo support = new SupportInfo();
        support.id = topicId;
        support.name = userName;
        support.type = "content";
        support.countType = "share";
        support.sid = "";
        support.ACTION = 2;
        IService.getService(IInteract.class).addOneCount(support,1, null);
    }
}
