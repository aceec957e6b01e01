/*
 * Shows one broadcast board entry with its headline, time, description and level icon, and opens
 * its detail page on click. setBroadData stores the model that the click listener reads later, so
 * a click before data is bound, or after null is bound, does nothing. The detail link is built
 * from the entry id and company id and opened in a web view with the headline and description.
 */
package com.evterio.news.page.list.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evterio.news.R;
import com.evterio.news.model.BoardInfo;
import com.evterio.news.page.htmlcontent.WebViewActivity;
import com.zenbefen.evterio.base.business.CommonApi;
import com.zenbefen.evterio.base.ui.image.CircleImageView;

public class ItemBroadView extends LinearLayout {


    private BoardInfo model;
    private TextView title;//标题

    private TextView time; //time


    private CircleImageView icon;

    private TextView content;



    public ItemBroadView(Context context) {
        this(context, null);
    }

    public ItemBroadView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_home_board, this);

        title = findViewById(R.id.board_title);
        time = findViewById(R.id.board_time);
        icon = findViewById(R.id.board_img);
        content = findViewById(R.id.board_content);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != null) {
                    String broadAdvLink = CommonApi.broadcastDetail(model.get_id(),model.getCompanyId());
                    WebViewActivity.launch(context,broadAdvLink,model.getHeadline(),model.getEventDescription(),"");
                }
            }
        });
    }

    public void setBroadData(BoardInfo boardInfo) {
        model = boardInfo;
        if (boardInfo != null) {
            title.setText(boardInfo.getHeadline());
            //时间日期
            String broadcastDate = boardInfo.getBroadcastDateFormated();
            // Hides the time row for a null or empty date instead of leaving the previous entry's
            // text visible.
            if (TextUtils.isEmpty(broadcastDate)) {
                time.setVisibility(GONE);
            }else {
                time.setVisibility(VISIBLE);
                // Drops the last three characters of the formatted date, so a 19-character string
                // is shown as its first 16 characters.
                time.setText(broadcastDate.substring(0,broadcastDate.length()-3));
            }
            //内容
            content.setText(boardInfo.getEventDescription());
            //icon
            if (boardInfo.getEventLevelDes().equals("红色")) {
                icon.setImageResource(R.mipmap.red_bos);
            }else if (boardInfo.getEventLevelDes().equals("橙色")) {
                icon.setImageResource(R.mipmap.orange_bos);
            }else if (boardInfo.getEventLevelDes().equals("黄色")) {
                icon.setImageResource(R.mipmap.yellow_bos);
            }else {
                icon.setImageResource(R.mipmap.blue_bos);
            }
        }
    }


}
