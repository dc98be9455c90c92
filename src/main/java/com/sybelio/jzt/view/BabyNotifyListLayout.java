/*
 * Renders one notification row whose child views come from the inflated XML layout.
 * onFinishInflate looks each child up once, so bindItem can only be called after inflation has
 * finished. bindItem fills the shared header part (picture, tag icon and text, pin badge, time)
 * and then shows one of two bodies: the class-interaction block when the item's style is
 * "interaction_message", otherwise the system-notice block. Within the branch taken, each optional
 * view's visibility is set on every call, so a reused row does not keep that view's state from an
 * earlier item.
 */
package com.sybelio.jzt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sybelio.jzt.R;
import com.sybelio.jzt.bean.BabyNotifyData;
import com.sybelio.jzt.crypto.DateFormatter;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class BabyNotifyListLayout extends LinearLayout {

    /**
     * 系统消息
     */
    private AutoDownloadImgView messagePicture;
    private AutoDownloadImgView titleImage;
    private TextView parentSysNotifyTitle;
    /**
     * Pin badge, shown only for items whose is_top() is true.
     */
    private TextView parentNotifyIsTop;
    private TextView sysTime;
    private TextView sysSummary;
    private TextView sysQuery;
    private RelativeLayout sysQueryDetail;
    private View messageLine;

    /**
     * Body container for system notices; bindItem shows it exactly when parentInteractNotifyLayout
     * is hidden, and the reverse.
     */
    private LinearLayout parentSysNotifyLayout;

    /**
     * 班级互动
     */
    private LinearLayout parentInteractNotifyLayout;


    private TextView parentMessageOperatorName;
    private TextView parentMessageTitle;
    private TextView parentMessageComment;
    private TextView parentMessageNewsTitle;

    /**
     * 头像
     */
    private AutoDownloadImgView parentMessageHeadIcon;



    /**
     * Passes a null AttributeSet; the child-view fields stay null unless the view is inflated from
     * XML.
     */
    public BabyNotifyListLayout(Context context) {
        super(context, null);
    }

    public BabyNotifyListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each cast assumes the inflated layout holds that id with the matching widget type; a
        // missing id leaves its field null, and bindItem would then fail on it.
        messagePicture = (AutoDownloadImgView) findViewById(R.id.message_picture);
        titleImage = (AutoDownloadImgView) findViewById(R.id.title_image);

        sysTime = (TextView) findViewById(R.id.sys_time);
        sysSummary = (TextView) findViewById(R.id.sys_summary);
        sysQuery = (TextView) findViewById(R.id.sys_query);
        sysQueryDetail = (RelativeLayout) findViewById(R.id.sys_query_detail);
        messageLine = findViewById(R.id.message_line);
        parentSysNotifyLayout = (LinearLayout) findViewById(R.id.parent_sys_notify_layout);

        parentInteractNotifyLayout = (LinearLayout) findViewById(R.id.parent_interact_notify_layout);

        parentMessageOperatorName = (TextView) findViewById(R.id.parent_message_operator_name);
        parentMessageComment = (TextView) findViewById(R.id.parent_message_comment);
        parentMessageTitle = (TextView) findViewById(R.id.parent_message_title);
        parentMessageNewsTitle = (TextView) findViewById(R.id.parent_message_news_title);

        parentMessageHeadIcon = (AutoDownloadImgView) findViewById(R.id.parent_message_head_icon);

        parentSysNotifyTitle = (TextView) findViewById(R.id.parent_sys_notify_title);
        parentNotifyIsTop = (TextView) findViewById(R.id.parent_notify_is_top);

 
    }



	public interface ItemClickListener{
		void onItemClick(int pos);
	}

	/**
	 * A null item returns at once and leaves every view showing whatever it showed before.
	 */
	public void bindItem(BabyNotifyData.SystemNotifyItem item){
		if (item == null) {
			return;
		}

		String imageUrl = item.getImageUrl();
		String linkUrl = item.getLinkUrl();

		// The large picture takes no space at all (GONE) when the item has no image URL; otherwise
		// it is shown and loaded.
		if (StringUtils.isEmpty(imageUrl)) {
		    messagePicture.setVisibility(View.GONE);
        }else{
		    messagePicture.setVisibility(View.VISIBLE);
		    messagePicture.loadUrl(imageUrl);
        }

		titleImage.setImageWithPlaceholder(item.getTagTypeImageUrl(), R.drawable.parent_sytem_item_default_icon);

		parentSysNotifyTitle.setText(item.getTag());
		// Color.parseColor accepts strings such as "#FF6600"; one it cannot parse throws
		// IllegalArgumentException. With an empty color the text color is left unchanged.
		if (!StringUtils.isEmpty(item.getTagColor())){
		    parentSysNotifyTitle.setTextColor(Color.parseColor(item.getTagColor()));
        }

        if (item.is_top()){
		    parentNotifyIsTop.setVisibility(View.VISIBLE);
        }else {
		    parentNotifyIsTop.setVisibility(View.GONE);
        }

		String loginTimeDate = DateFormatter.format(item.getCreateTime(), DateFormatter.MESSAGE_TIME_PATTERN);
		sysTime.setText(loginTimeDate);



		/**
		 * 班级互动
		 */
		if (StringUtils.equals(item.getStyle(), "interaction_message")){
		    // Only a style matching "interaction_message" selects this body; every other style
		    // takes the system-notice branch below.
		    parentInteractNotifyLayout.setVisibility(View.VISIBLE);
            parentSysNotifyLayout.setVisibility(View.GONE);

            // Each of the four text fields below is shown only when non-empty; GONE rather than
            // INVISIBLE lets the remaining lines close up.
            if (!StringUtils.isEmpty(item.getOperatorName())) {
                parentMessageOperatorName.setText(item.getOperatorName());
                parentMessageOperatorName.setVisibility(View.VISIBLE);
            }else{
                parentMessageOperatorName.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(item.getTitle())) {
                parentMessageTitle.setVisibility(View.VISIBLE);
                parentMessageTitle.setText(item.getTitle());
            }else{
                parentMessageTitle.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(item.getComment())) {
                parentMessageComment.setVisibility(View.VISIBLE);
                parentMessageComment.setText(item.getComment());
            }else{
                parentMessageComment.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(item.getNewsTitle())) {
                parentMessageNewsTitle.setVisibility(View.VISIBLE);
                parentMessageNewsTitle.setText(item.getNewsTitle());
            }else{
                parentMessageNewsTitle.setVisibility(View.GONE);
            }

            // With no head image the icon is hidden.
            if (!StringUtils.isEmpty(item.getHeadImg())) {
                parentMessageHeadIcon.setVisibility(View.VISIBLE);
                parentMessageHeadIcon.loadUrl(item.getHeadImg());
            }else{
                parentMessageHeadIcon.setVisibility(View.GONE);
            }
        }else{

            // Content and sender each appear only when present, and are removed with GONE
            // otherwise.
            parentSysNotifyLayout.setVisibility(View.VISIBLE);
            parentInteractNotifyLayout.setVisibility(View.GONE);

            if (StringUtils.isEmpty(item.getContent())) {
                sysSummary.setVisibility(GONE);
            }else{
                sysSummary.setVisibility(VISIBLE);
                sysSummary.setText(item.getContent());
            }


            if (StringUtils.isEmpty(item.getSenderName())) {
                sysQuery.setVisibility(GONE);
            }else{
                sysQuery.setVisibility(VISIBLE);
                sysQuery.setText(item.getSenderName());
            }


            //分割线
            if (StringUtils.isEmpty(linkUrl)) {
                // The link URL only decides visibility here: the detail row and the divider line
                // appear or vanish together, so a notice without a link shows neither.
                sysQueryDetail.setVisibility(GONE);
                messageLine.setVisibility(GONE);
            } else {
                messageLine.setVisibility(VISIBLE);
                sysQueryDetail.setVisibility(VISIBLE);
            }
        }
	}

}
