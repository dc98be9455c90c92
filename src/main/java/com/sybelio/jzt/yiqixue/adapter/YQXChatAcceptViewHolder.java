/*
 * Binds one received chat message into a recycled list row. setData first resets every view to a
 * default visibility. It then fills in the new-message tip, avatar, muted icon, timestamp and
 * name, plus a body chosen by message type: revoke, image, notice, audio or text. It uses static
 * helpers on YQXChatSendViewHolder for timestamp spacing and image loading, and it shares the
 * adapter's profileMap with every other holder. Taps and long presses go to the adapter's
 * MessageActionListener, and audio playback goes through VoicePlayClickListener. linkifyContent
 * runs last so that it sees the final body text.
 */
package com.sybelio.jzt.yiqixue.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.sybelio.download.CacheResource;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.YQXChatFragment;
import com.sybelio.jzt.yiqixue.chat.FriendProfileHelper;
import com.sybelio.jzt.yiqixue.chat.MessageActionListener;
import com.sybelio.jzt.yiqixue.media.ImageTimeHelper;
import com.sybelio.jzt.yiqixue.media.ScaledImage;
import com.sybelio.jzt.yiqixue.media.TimeFormatDemo;
import com.sybelio.jzt.yiqixue.view.TextTapMovementMethod;
import com.sybelio.jzt.yiqixue.view.YQXEaseImageView;
import com.sybelio.library.im_module.sdk.FriendManager;
import com.sybelio.library.im_module.sdk.GroupManager;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMessage;
import com.sybelio.library.im_module.sdk.bean.YIMMsgStatus;
import com.sybelio.library.im_module.sdk.bean.YIMMsgType;
import com.sybelio.utils.StringUtils;

import java.util.Map;

class YQXChatAcceptViewHolder extends BaseViewHolder<YIMMessage> {

    @BindView(R.id.yqx_item_chat_accept_view)
    LinearLayout yqxChatAcceptView;
    @BindView(R.id.yqx_chat_top_timestamp)
    TextView yqxChatTopTimestamp;
    @BindView(R.id.yqx_chat_top_revoke)
    TextView yqxChatRevokeText;
    @BindView(R.id.yqx_iv_userhead)
    YQXEaseImageView yqxChatUserhead;
    @BindView(R.id.yqx_tv_chatcontent)
    TextView yqxTvChatcontent;
    @BindView(R.id.yqx_chat_bubble)
    RelativeLayout yqxChatBubble;
    @BindView(R.id.yqx_tv_userName)
    TextView yqxTvUserName;
    @BindView(R.id.yqx_tv_image)
    ImageView yqxTvImage;
    @BindView(R.id.yqx_chat_item_user_shuptup_icon)
    ImageView yqxUserShutupIcon;
    @BindView(R.id.yqx_tv_image_voice)
    ImageView yqxTvImageVoice;
    @BindView(R.id.yqx_tv_ack)
    TextView yqxTvAck;
    @BindView(R.id.yqx_chat_top_new_msg_tip)
    LinearLayout mllNewMsgTip;
    @BindView(R.id.yqx_iv_unread_voice)
    ImageView yqxUnreadVoiceimg;

    /**
     * The same map instance is handed to every holder by the adapter, and this holder only passes
     * it on to YQXChatSendViewHolder.loadImage.
     */
    Map<String, ScaledImage> profileMap;

    /**
     * Holds the message bound most recently. The click listeners and LinkSpan read this field
     * instead of a parameter, so they act on whatever message the recycled holder shows at click
     * time.
     */
    private YIMMessage message;


    private Handler handler;
    private MessageActionListener listener;
    private Context context;

    /**
     * ButterKnife.bind must run before any bound field is used. The context is later cast to
     * Activity for audio playback, so it has to be an Activity.
     */
    public YQXChatAcceptViewHolder(ViewGroup parent, MessageActionListener messageActionListener, Handler handler, Context context, Map<String, ScaledImage> profileMap) {
        super(parent, R.layout.yqx_item_chat_accept);
        ButterKnife.bind(this, itemView);
        this.listener = messageActionListener;
        this.handler = handler;
        this.profileMap = profileMap;
        this.context = context;
    }

    @Override
    public void setData(final YIMMessage msg) {
        super.setData(msg);
        this.message = msg;
        // Rows are recycled, so every view is reset here first. Without this, a row that last
        // showed a revoke, audio or image message would keep that layout.
        yqxChatRevokeText.setVisibility(View.GONE);
        yqxChatRevokeText.setText("");
        yqxTvImage.setVisibility(View.GONE);
        yqxTvChatcontent.setVisibility(View.VISIBLE);
        yqxTvUserName.setVisibility(View.VISIBLE);
        yqxChatBubble.setVisibility(View.VISIBLE);
        yqxChatTopTimestamp.setVisibility(View.GONE);
        yqxChatUserhead.setVisibility(View.VISIBLE);
        yqxUserShutupIcon.setVisibility(View.GONE);
        yqxTvAck.setVisibility(View.GONE);

        mllNewMsgTip.setVisibility(View.GONE);
        yqxUnreadVoiceimg.setVisibility(View.GONE);
        yqxTvImageVoice.setVisibility(View.GONE);


        // Only the row whose unique id equals the fragment's static lastMsgUniqueId shows the
        // new-message tip. An empty id shows it on no row.
        if (!StringUtils.isEmpty(YQXChatFragment.lastMsgUniqueId) && StringUtils.isEqual(YQXChatFragment.lastMsgUniqueId, msg.getMsgUniqueId())) {
            mllNewMsgTip.setVisibility(View.VISIBLE);
        }


        yqxTvChatcontent.setText(msg.getContent());

        // The profile's avatar is used when it is non-empty, otherwise the avatar carried on the
        // message. The default avatar drawable covers loading and failures.
        YIMFriendProfile profile = FriendManager.getInstance().getOrCreateProfile(message.getSender());

        if (profile != null) {
            String avatarUrl;
            if (StringUtils.isEmpty(profile.getAvatar())) {
                avatarUrl = message.getAvatar();
            } else {
                avatarUrl = profile.getAvatar();
            }
            Glide.with(getContext()).load(avatarUrl).placeholder(R.drawable.yqx_chat_default_avatar).error(R.drawable.yqx_chat_default_avatar).into(yqxChatUserhead);
        }

        // The muted icon appears when this sender's member record in the conversation peer's group
        // has forbid set. Messages without a conversation skip the check.
        if (message.getConversation() != null) {
            YIMFriendProfile userProfile = GroupManager.getInstance().getOrCreateGroupUser(message.getConversation().getPeer(), message.getSender());
            if (userProfile != null && userProfile.getForbid()) {
                yqxUserShutupIcon.setVisibility(View.VISIBLE);
            }
        }

        YQXChatAdapter adapter = (YQXChatAdapter) getOwnerAdapter();
        boolean showTimestamp;
        // The first data row always gets a timestamp. Every other row passes its own and the
        // previous message's create time to YQXChatSendViewHolder.shouldShowTime.
        if (getOwnerAdapter().getItemCount() != 0) {
            if (getDataPosition() != 0) {
                // This assumes the adapter's data list is in display order, so that index minus
                // one is the message shown just above.
                YIMMessage previousMessage = (YIMMessage) adapter.getAllData().get(getDataPosition() - 1);
                long lasttime = previousMessage.getCreateTime();

                showTimestamp = YQXChatSendViewHolder.shouldShowTime(false, msg.getCreateTime(), lasttime, getOwnerAdapter().getItemCount());
            } else if (getDataPosition() == 0) {
                showTimestamp = true;
            } else {
                showTimestamp = false;
            }
        } else {
            showTimestamp = false;
        }
        if (showTimestamp) {
            // If formatting fails, the error is only printed and the timestamp stays hidden as set
            // by the reset above.
            try {
                yqxChatTopTimestamp.setText(ImageTimeHelper.formatRelativeDate(msg.getCreateTime()));
                yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Setting the right padding equal to the left removes any extra width that the audio
        // branch added for a message this holder showed earlier.
        yqxChatBubble.setPadding(yqxChatBubble.getPaddingLeft(), yqxChatBubble.getPaddingBottom(),
                yqxChatBubble.getPaddingLeft(),
                yqxChatBubble.getPaddingTop());
        // The background and text colour are reset on every bind because the notice branch changes
        // both.
        yqxChatBubble.setBackgroundResource(R.drawable.yqx_chat_ease_chatfrom_bg_normal);
        yqxTvChatcontent.setTextColor(getContext().getResources().getColor(R.color.yqx_message_text_color));

        // A revoke hides the bubble, name and avatar, shows a single system line instead, and
        // always shows its own timestamp, whatever showTimestamp decided. The line's wording
        // depends on whether the sender revoked their own message or someone else's.
        if (msg.getMsgType() == YIMMsgType.REVOKE) {

            String date = TimeFormatDemo.formatRelativeDate(msg.getCreateTime());
            YIMFriendProfile friendProfile = FriendManager.getInstance().getOrCreateProfile(message.getRevokedUserId());

            // Stays empty when no profile exists for the revoked user, so that name drops out of
            // the sentence.
            String friendName = "";
            if (friendProfile != null) {
                friendName = friendProfile.getUserName();
            }
            String shownContent;
            if (StringUtils.isEqual(message.getSender(),
                    message.getRevokedUserId())) {
                shownContent = (FriendProfileHelper.getFriendName(message
                        .getSender()) + "老师撤回了一条消息");
            } else {
                shownContent = (FriendProfileHelper.getFriendName(message
                        .getSender()) + "老师撤回了" + friendName + "的一条消息");
            }
            yqxChatTopTimestamp.setText(date);
            yqxChatTopTimestamp.setVisibility(View.VISIBLE);

            yqxChatRevokeText.setText(shownContent);
            yqxChatRevokeText.setVisibility(View.VISIBLE);

            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvUserName.setVisibility(View.GONE);
            yqxChatBubble.setVisibility(View.GONE);
            yqxChatUserhead.setVisibility(View.GONE);

        } else if (msg.getMsgType() == YIMMsgType.IMAGE) {
            YQXChatSendViewHolder.loadImage(profileMap, message, yqxTvImage, getContext());
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvImage.setVisibility(View.VISIBLE);
        } else if (msg.getMsgType() == YIMMsgType.NOTICE) {
            /** msg  is notice message*/
            yqxTvChatcontent.setText("公告：\n" + msg.getContent());
            // Notices get a blue bubble and white text, and a prefix on their content.
            yqxChatBubble.setBackgroundResource(R.drawable.yqx_chat_buttle_chatfrom_bg_blue);
            yqxTvChatcontent.setTextColor(getContext().getResources().getColor(R.color.white));
            yqxTvImage.setVisibility(View.GONE);
            yqxTvImage.setBackground(null);
        } else if (msg.getMsgType() == YIMMsgType.AUDIO) {
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvImageVoice.setImageResource(R.drawable.yqx_chat_micro_accept_img_three);
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);

            yqxTvAck.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_voice_length));
            yqxTvAck.setText(message.getAudioSeconds() + "''");
            yqxTvAck.setVisibility(View.VISIBLE);

            // Requests the audio file from the cache with a null callback, ahead of any playback.
            CacheResource.getInstance().getCacheResource(null, message.getUrl());

            /**处理语音消息长度*/
            long audioSeconds = message.getAudioSeconds();
            // Widens the bubble by audioSeconds*50/60 dip using long integer division. For
            // example, 12 s adds 10 dip, 30 s adds 25 dip and 1 s adds 0 dip. Zero-length audio
            // skips this step.
            if (audioSeconds != 0) {
                int dampDip = StringUtils.dipToPx((audioSeconds * 50 / 60) + 0);
                int damppx = yqxChatBubble.getPaddingLeft();
                yqxChatBubble.setPadding(yqxChatBubble.getPaddingLeft(), yqxChatBubble.getPaddingBottom(), damppx + dampDip, yqxChatBubble.getPaddingTop());
                yqxChatBubble.invalidate();
            }
            if (YIMMsgStatus.UNREAD == message.getMsgStatus()) {
                yqxUnreadVoiceimg.setVisibility(View.GONE);
            } else {
                yqxUnreadVoiceimg.setVisibility(View.GONE);
            }

        } else if (msg.getMsgType() == YIMMsgType.TEXT) {
            yqxTvAck.setVisibility(View.GONE);
            yqxTvImageVoice.setVisibility(View.GONE);
            yqxUnreadVoiceimg.setVisibility(View.GONE);

        }
        // A sendType of 2 appends the teacher suffix to the name and uses the teacher colour. Any
        // other value shows the plain name.
        if (msg.getSendType() == 2) {
            if (profile != null) {
                yqxTvUserName.setText(profile.getUserName() + "老师");
            }
            yqxTvUserName.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_content_teacher_color));
        } else {
            if (profile != null) {
                yqxTvUserName.setText(profile.getUserName());
            }
            yqxTvUserName.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_name_color));
        }

        // Must run after every setText on the content view, since it reads the text currently
        // shown.
        linkifyContent();

        // Tapping the avatar calls the listener's onResendClick, and tapping the image calls
        // onAvatarClick. Both receive the message passed to this bind.
        yqxChatUserhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResendClick(msg);
            }
        });

        yqxTvImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAvatarClick(msg);
            }
        });

        /**语音播放按钮点击事件*/
        yqxTvImageVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is refreshed on each tap because the holder may have been rebound to
                // another position since the last bind.
                yqxTvImageVoice.setTag(getDataPosition());
                new VoicePlayClickListener(YQXChatAcceptViewHolder.this.message, false, yqxTvImageVoice, getOwnerAdapter(),
                        (Activity) context, yqxUnreadVoiceimg).onClick(yqxChatBubble);
            }
        });

        /**语音播放点击事件*/
        yqxChatBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bubble taps start playback only for audio messages. This path passes null
                // instead of the unread-marker view.
                if (YQXChatAcceptViewHolder.this.message.getMsgType() == YIMMsgType.AUDIO) {
                    yqxTvImageVoice.setTag(getDataPosition());
                    new VoicePlayClickListener(YQXChatAcceptViewHolder.this.message, false, yqxTvImageVoice, getOwnerAdapter(),
                            (Activity) context, null).onClick(yqxTvImageVoice);
                }
            }
        });

        yqxChatBubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(yqxChatBubble, msg);
                // Returning false leaves the long press unconsumed, so the bubble's click handler
                // can still run when the finger lifts.
                return false;
            }
        });

        yqxTvImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(yqxChatBubble, msg);
                return false;
            }
        });
    }

    /**
     * 识别 msg 文字数据的链接地址 TextView事件拦截 处理链接地址 在绑定数据中执行
     */
    private void linkifyContent() {
        // Does nothing unless the TextView currently holds Spannable text, for example text with
        // URL spans attached.
        CharSequence text = yqxTvChatcontent.getText();
        int textLength = text.length();
        if (text instanceof Spannable) {
            int end = textLength;
            Spannable sp = (Spannable) yqxTvChatcontent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // The builder copies the existing spans, so each URLSpan range gains a LinkSpan
            // alongside the original.
            SpannableStringBuilder style = new SpannableStringBuilder(text);

            for (int i = 0, urlsLength = urls.length; i < urlsLength; i++) {
                URLSpan span = urls[i];
                LinkSpan myRLSpan = new LinkSpan(span.getURL());
                style.setSpan(myRLSpan, sp.getSpanStart(span),
                        sp.getSpanEnd(span),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            }
            yqxTvChatcontent.setText(style);

            // Taps and long presses on the text go through this movement method. A long press
            // opens the item action, and a tap calls onMenuAction with an empty URL.
            TextTapMovementMethod movementMethod = new TextTapMovementMethod();
            movementMethod
                    .setOnTextLinkListener(new TextTapMovementMethod.OnTextLinkListener() {

                        @Override
                        public void onLongPress(View aWidget) {

                            listener.onItemClick(yqxChatBubble, message);
                        }

                        @Override
                        public void onTap(View widget) {
                            listener.onMenuAction(message, "");
                        }
                    });

            yqxTvChatcontent.setMovementMethod(movementMethod);
        }
    }

    /**
     * 处理聊天链接地址点击事件
     */
    private class LinkSpan extends ClickableSpan {

        /**
         * The target of the URLSpan this span covers. It is passed to onMenuAction when the link
         * is clicked.
         */
        private String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            // The listener comes from the adapter and may be null if it was never set, so the
            // click is dropped in that case.
            if (listener != null) {
                listener.onMenuAction(message, url);
            }
        }

    }
}
