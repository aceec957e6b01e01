/*
 * Shows one user post with its comment thread: the post is a header view above a comment list
 * whose pages come from a CommentTreeApi. getDataFromBundle reads the arguments, builds the API
 * with this fragment as its listener, registers with EventBus and logs a page view. requestData
 * then asks for a page, and the API answers through onSuccess or onError, which fill mComments.
 * After every load, delete or external update, setCommentNum pushes the total in commentNum to the
 * model, the header and the host's CallBack. A tap on a comment goes to the host, and the delete
 * button removes a row only after confirmation and server success.
 */
package com.evterio.ugc.ugcdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evterio.comment_layout.CommentListAdapter;
import com.evterio.comment_layout.CommentTreeApi;
import com.evterio.ugc.R;
import com.evterio.ugc.model.UgcModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbefen.evterio.base.business.ViewCountApi;
import com.zenbefen.evterio.base.business.event.AddLikeEvent;
import com.zenbefen.evterio.base.business.model.CommentInfo;
import com.zenbefen.evterio.base.service.IComment;
import com.zenbefen.evterio.base.service.IService;
import com.zenbefen.evterio.base.service.log.ILog;
import com.zenbefen.evterio.base.service.log.StatisticsInfo;
import com.zenbefen.evterio.base.service.userdata.IUserData;
import com.zenbefen.evterio.base.ui.dialog.CommonDialog;
import com.zenbefen.evterio.base.ui.recyclerextension.BaseRecyclerViewFragment;
import com.zenbefen.evterio.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostingDetailFragment extends BaseRecyclerViewFragment implements CommentTreeApi.CommentListener{

    /**
     * Bundle keys written by newInstance and read back in getDataFromBundle; both sides must use
     * the same constants.
     */
    private static final String POSTING_INFO = "POSTING_INFO";

    private static final String TYPE = "TYPE";

    private static final String PAGE_TYPE = "PAGE_TYPE";



    private CommentListAdapter adapter;

    /**
     * Total shown in the header, counting replies as well, since a delete subtracts a comment's
     * replies too; setCommentNum raises any negative value to 0.
     */
    private int commentNum = 0;

    /**
     * Backing list shared with the adapter; it is created in getAdapter, so every method that
     * reads it relies on getAdapter having run first.
     */
    private List<CommentInfo> mComments;
    private CommonDialog commonDialog;

    private String type;

    private String pageType;

    private UgcModel ugcModel;

    private CallBack callBack;

    private UgcDetailHeaderView ugcHeaderView;

    private CommentTreeApi commentTreeApi;

    /**
     * The post, type and page type go into the arguments Bundle, so they are still there when
     * Android recreates the fragment.
     */
    public static PostingDetailFragment newInstance(UgcModel postingInfo, String type, String pageType) {

        Bundle args = new Bundle();
        args.putParcelable(POSTING_INFO, postingInfo);
        args.putString(TYPE, type);
        args.putString(PAGE_TYPE, pageType);
        PostingDetailFragment fragment = new PostingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getDataFromBundle() {
        ugcModel = getArguments().getParcelable(POSTING_INFO);
        type = getArguments().getString(TYPE);
        pageType = getArguments().getString(PAGE_TYPE);

        // Comments are queried by getDocid(), falling back to getDocId() when that is empty, as
        // pvUploadLog does.
        commentTreeApi = new CommentTreeApi(TextUtils.isEmpty(ugcModel.getDocid()) ? ugcModel.getDocId() : ugcModel.getDocid(), false);
        commentTreeApi.setListener(this);
        // Unregistered in onDestroy; EventBus.register throws for a class without @Subscribe
        // methods, and onLikeAnimPlay is this class's one.
        EventBus.getDefault().register(this);
        pvUploadLog();
    }

    /**
     * Sends one page-view record built from the model; each id prefers getDocid or getCompanyid
     * and falls back to getDocId or getCompanyId when the first is empty.
     */
    private void pvUploadLog() {
        StatisticsInfo info = new StatisticsInfo();

        if(TextUtils.isEmpty(ugcModel.getDocid())){
            info.docId = ugcModel.getDocId();
        }else {
            info.docId = ugcModel.getDocid();
        }

        if(TextUtils.isEmpty(ugcModel.getCompanyid())){
            info.docCompanyId = ugcModel.getCompanyId();
        }else {
            info.docCompanyId =  ugcModel.getCompanyid();
        }

        info.source = "ugc";
        info.userId = IService.getService(IUserData.class).getUserId();
        info.docType = StatisticsInfo.getDocType(StatisticsInfo.ARTICLE_TYPE_UGC);
        info.title = ugcModel.getTitle();
        info.type = "ugc";
        info.pageId = "ugcDetails";
        info.docUserId = ugcModel.getUserid();
        info.userName = ugcModel.getAuthor();
        IService.getService(ILog.class).addActionLogByPv(info);
    }

    @Override
    public void requestData(int page) {
        // Page 1 sends an empty id; a later page sends the id of the last comment loaded, e.g.
        // with 20 loaded, page 2 uses mComments.get(19). An empty list also sends "".
        String commentId = "";
        if (page != 1 && mComments != null && mComments.size()> 0) {
            commentId =  mComments.get(mComments.size() - 1).getCommentId();
        }
        commentTreeApi.setCommentId(commentId);
        commentTreeApi.queryCommentList(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter displays this same list, so the clear and addAll calls in onSuccess are what
        // change the rows on screen.
        mComments = new ArrayList<>();
        adapter = new CommentListAdapter(R.layout.base_comment_item_view, mComments, getActivity());
        ugcHeaderView = new UgcDetailHeaderView(getActivity());
        ugcHeaderView.setData(ugcModel);
        adapter.addHeaderView(ugcHeaderView);
        // Passes setSelf true when the current user id equals the post's ugc_userId; the header
        // applies the same test to choose its button.
        adapter.setSelf(IService.getService(IUserData.class).getUserId().equals(ugcModel.getUgc_userId()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mComments directly; the tapped comment goes to the host, and
                // nothing happens when no CallBack is set.
                CommentInfo commentInfo = mComments.get(position);
                if (commentInfo != null) {
                    if (callBack != null) {
                        callBack.showSecondCommentList(commentInfo);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                CommentInfo commentInfo = mComments.get(position);

                // Only the delete child view is handled; clicks on other child views are ignored.
                if (id == R.id.delete) {
                    // The row index at tap time is stored on the item.
                    commentInfo.setPosition(position);
                    showDeleteDialog(commentInfo);
                }

            }
        });
        // When the header deletes the post itself, the doc id is handed to ViewCountApi and the
        // hosting activity closes.
        ugcHeaderView.setCallBack(new UgcDetailHeaderView.DeleteCallBack() {
            @Override
            public void deleteSuccess(String docId) {
                ViewCountApi.getInstance().setDocId(docId);
                getActivity().finish();
            }
        });
        return adapter;
    }

    /**
     * A new dialog replaces the field on each tap; the left button dismisses it and then deletes,
     * the right one only dismisses.
     */
    private void showDeleteDialog(CommentInfo commentInfo) {
        commonDialog = new CommonDialog(getContext());
        commonDialog.setMessage("确定要删除吗？");
        commonDialog.setLeftButtonText("确定");
        commonDialog.setRightButtonText("取消");
        commonDialog.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                deleteComment(commentInfo);
            }
        });
        commonDialog.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });

        commonDialog.show();
    }

    private void deleteComment(CommentInfo commentInfo) {
        JSONObject object = new JSONObject();
        // The server identifies the comment by sid plus commentId, sent as a JSON string.
        object.put("sid",  commentInfo.getSid());
        object.put("commentId", commentInfo.getCommentId());
        IService.getService(IComment.class).deleteComment(object.toString(), new IComment.CommentDeleteCallback() {
            @Override
            public void onDelete(boolean success) {
                if (success) {
                    // Looks the comment up again with indexOf, since the list can be reloaded
                    // while the request runs; if it is gone (-1), nothing changes.
                    int postion = adapter.getData().indexOf(commentInfo);
                    if (postion >-1) {
                        // the comment itself plus its replies
                        int removed = commentInfo.getSubordinateQualifiedNum() + 1;
                        // Example: commentNum 10 and a comment with 3 replies give 10 - 4 = 6; a
                        // result below zero is raised to 0 inside setCommentNum.
                        commentNum = commentNum - removed;
                        // The end footer is hidden only when the count lands exactly on zero.
                        if (commentNum == 0) {
                            hideEndLayout();
                        }
                        // The count is published before the row is removed; setCommentNum never
                        // reads the list, so this order does not change what the header shows.
                        setCommentNum();
                        adapter.getData().remove(postion);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show("删除失败");
                }
            }
        });

    }

    public void moveFirstAndRefresh() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Sets the total to commentNum, then writes count as the reply count of the first comment
     * whose _id equals id. Comments with an empty _id never match, and with no match only the
     * total changes.
     */
    public void updateCommentList(int commentNum, int count, String id) {
        this.commentNum = commentNum ;
        setCommentNum();
        for (int i = 0 ; i < mComments.size(); i++) {
            String _id = mComments.get(i).get_id();
            if(!TextUtils.isEmpty(_id) && _id.equals(id)) {
                mComments.get(i).setSubordinateQualifiedNum(count);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Clamps at 0, stores the value in ugcModel, tells the host, then toggles the header. The
     * model must be written first, because the header holds the same UgcModel (set in getAdapter)
     * and reads getCommentNum from it for its title.
     */
    private void setCommentNum() {
        if (commentNum < 0) {
            commentNum = 0;
        }
        ugcModel.setCommentNum(commentNum);
        if (callBack != null) {
            callBack.updateNumStatus(commentNum);
        }

        if (commentNum <= 0) {
            ugcHeaderView.setHasComment(false);
        } else {
            ugcHeaderView.setHasComment(true);
        }
    }

    @Override
    public void onSuccess(int page, List<CommentInfo> comments, int totalCount) {
        if (comments != null && comments.size() > 0) {
            if (page == 1) {
                requestComplete();
                mComments.clear();
                adapter.notifyDataSetChanged();
            }
            hasMoreData(comments.size(), page);
            commentNum = totalCount;
            setCommentNum();
            String commentTimeStamp = "" + comments.get(comments.size() - 1).getCtime_Long();
            commentTreeApi.setCommentTimeStamp(commentTimeStamp);

            mComments.addAll(comments);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page 1 means no comments: the count becomes 0, the refresh ends and the
            // bottom layout is hidden. An empty later page reports zero new items to hasMoreData.
            if (page == 1) {
                commentNum = 0;
                setCommentNum();
                requestComplete();
                hideBottomLayout();
            } else {
                hasMoreData(0, page);
            }
        }
    }

    @Override
    public void onError(int page) {
        // A failed page 1 keeps the current count, re-applies it to the header and host, and ends
        // the refresh; a failed later page reports zero new items to hasMoreData.
        if (page == 1) {
            setCommentNum();
            requestComplete();
        } else {
            hasMoreData(0, page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe
    public void onLikeAnimPlay(AddLikeEvent event) {
    }



    /**
     * Host hooks: showSecondCommentList receives a tapped comment, and updateNumStatus receives
     * each clamped total from setCommentNum.
     */
    public interface CallBack {
        void showSecondCommentList(CommentInfo commentInfo);
        void updateNumStatus(int num);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
