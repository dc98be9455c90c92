/*
 * Binds one outgoing chat message to a list row, switching between text, image, audio and
 * revoke-notice layouts and showing its send status. setData first resets every view it may
 * change, because holders are recycled between rows. It then decides on a timestamp by comparing
 * with the previous item in the owning adapter and fills the content for the message type. Taps
 * and long presses go to the MessageActionListener given at construction, while audio taps go to a
 * new VoicePlayClickListener. The public static helpers shouldShowTime and loadImage keep no
 * state; loadImage tags the target view so a late image load does not land on a reused row.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.sybelio.download.CacheResource;
import com.sybelio.jzt.R;
import com.sybelio.jzt.yiqixue.YQXChatFragment;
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

import java.io.File;
import java.util.Map;

class YQXChatSendViewHolder extends BaseViewHolder<YIMMessage> {
    @BindView(R.id.yqx_chat_top_timestamp)
    TextView yqxChatTopTimestamp;
    @BindView(R.id.yqx_chat_top_revoke)
    TextView yqxChatRevokeText;
    @BindView(R.id.yqx_chat_userhead)
    YQXEaseImageView yqxChatUserhead;
    @BindView(R.id.yqx_tv_chatcontent)
    TextView yqxTvChatcontent;
    @BindView(R.id.yqx_chat_bubble)
    RelativeLayout yqxChatBubble;
    @BindView(R.id.yqx_msg_status)
    ImageView yqxMsgStatus;
    @BindView(R.id.yqx_tv_ack)
    TextView yqxTvAck;
    @BindView(R.id.yqx_progress_bar)
    ProgressBar yqxProgressBar;
    @BindView(R.id.yqx_tv_image)
    ImageView yqxTvImage;
    @BindView(R.id.yqx_tv_image_voice)
    ImageView yqxTvImageVoice;
    @BindView(R.id.yqx_chat_top_new_msg_tip)
    LinearLayout mllNewMsgTip;
    @BindView(R.id.yqx_chat_item_user_shuptup_icon)
    ImageView yqxUserShutupIcon;
    /**
     * Receives the row's click, long-press and link actions; the anonymous listeners in setData
     * call it without a null check, so it must be non-null once the row can be tapped, while
     * UrlClickSpan checks it first.
     */
    private MessageActionListener listener;
    private Handler handler;
    private YIMMessage message;
    /**
     * Cast to Activity when voice playback starts, so it must be an Activity for audio taps to
     * work.
     */
    private Context context;
    /**
     * Passed on to loadImage when the message is an image.
     */
    Map<String, ScaledImage> imageSizeMap;

    public YQXChatSendViewHolder(ViewGroup parent, MessageActionListener listener,
                                 Handler handler, Context context, Map<String, ScaledImage> imageSizeMap) {
        // Inflates the send-row layout into the parent, then fills the annotated view fields;
        // those fields stay null until ButterKnife.bind returns.
        super(parent, R.layout.yqx_item_chat_send);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.handler = handler;
        this.context = context;
        this.imageSizeMap = imageSizeMap;
    }

    @Override
    public void setData(final YIMMessage message) {
        super.setData(message);
        // Stored for UrlClickSpan, the link listener and the voice listeners, which read the field
        // rather than the setData parameter.
        this.message = message;
        // Resets every view that a branch below may show, hide or fill, since this holder can be
        // reused for a message of another type or status.
        yqxChatRevokeText.setVisibility(View.GONE);
        yqxChatRevokeText.setText("");
        yqxTvImage.setVisibility(View.GONE);
        yqxChatTopTimestamp.setVisibility(View.GONE);
        yqxTvImage.setVisibility(View.GONE);
        yqxTvChatcontent.setVisibility(View.VISIBLE);
        yqxChatBubble.setVisibility(View.VISIBLE);
        yqxChatUserhead.setVisibility(View.VISIBLE);
        mllNewMsgTip.setVisibility(View.GONE);
        yqxTvImageVoice.setVisibility(View.GONE);
        yqxTvAck.setVisibility(View.GONE);
        yqxUserShutupIcon.setVisibility(View.GONE);
        // Shows the new-message divider only on the row whose unique id matches the fragment's
        // static lastMsgUniqueId.
        if (!StringUtils.isEmpty(YQXChatFragment.lastMsgUniqueId)
                && StringUtils.isEqual(YQXChatFragment.lastMsgUniqueId, message.getMsgUniqueId())) {
            mllNewMsgTip.setVisibility(View.VISIBLE);
        }
        // Sets left padding equal to right padding, so extra left padding added for an audio
        // message on an earlier bind of this holder does not carry over.
        yqxChatBubble.setPadding(yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingBottom(),
                yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingTop());
        yqxTvChatcontent.setText(message.getContent());
        YIMFriendProfile self = FriendManager.getInstance().getSelfProfile();
        if (self != null) {
            // Prefers the current user's profile avatar and falls back to the avatar stored on the
            // message when the profile has none; nothing is loaded when there is no self profile.
            String avatar = StringUtils.isEmpty(self.getAvatar()) ? this.message.getAvatar() : self.getAvatar();
            Glide.with(getContext())
                    .load(avatar)
                    .placeholder(R.drawable.yqx_chat_default_avatar)
                    .error(R.drawable.yqx_chat_default_avatar)
                    .into(yqxChatUserhead);
        }

        // Shows the muted icon when the group member record for this sender, looked up in the
        // conversation's peer group, has the forbid flag set.
        if (this.message.getConversation() != null) {
            YIMFriendProfile profile =
                    GroupManager.getInstance().getOrCreateGroupUser(this.message.getConversation().getPeer(),
                            this.message.getSender());
            if (profile != null && profile.getForbid()) {
                yqxUserShutupIcon.setVisibility(View.VISIBLE);
            }
        }
        YQXChatAdapter adapter = (YQXChatAdapter) getOwnerAdapter();
        // The first data row always shows a timestamp; later rows show one only when more than a
        // minute passed since the previous message, as decided by shouldShowTime.
        boolean showtime = false;
        if (getOwnerAdapter().getItemCount() != 0) {
            if (getDataPosition() != 0) {
                YIMMessage lastItem = adapter.getAllData().get(getDataPosition() - 1);
                long lastmsgtime = lastItem.getCreateTime();
                showtime = shouldShowTime(false, message.getCreateTime(), lastmsgtime,
                        getOwnerAdapter().getItemCount());
            } else if (getDataPosition() == 0) {
                showtime = true;
            }
        }
        if (showtime) {
            try {
                String showtext = ImageTimeHelper.formatRelativeDate(message.getCreateTime());
                yqxChatTopTimestamp.setText(showtext);
                yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A revoked message hides the bubble, content and avatar, shows a notice instead and
        // always shows its time, formatted by TimeFormatDemo rather than ImageTimeHelper.
        if (message.getMsgType() == YIMMsgType.REVOKE) {
            String showtext = TimeFormatDemo.formatRelativeDate(message.getCreateTime());
            yqxChatTopTimestamp.setText(showtext);
            yqxChatTopTimestamp.setVisibility(View.VISIBLE);
            yqxChatRevokeText.setText(" 你 撤回了一条消息");
            yqxChatRevokeText.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxChatBubble.setVisibility(View.GONE);
            yqxChatUserhead.setVisibility(View.GONE);
        } else if (message.getMsgType() == YIMMsgType.IMAGE) {
            YQXChatSendViewHolder.loadImage(imageSizeMap, this.message, yqxTvImage, getContext());
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvImage.setVisibility(View.VISIBLE);
        } else if (message.getMsgType() == YIMMsgType.AUDIO) {
            // Audio rows show the voice icon and the length in seconds as label text, and pass the
            // audio URL to CacheResource while binding rather than on tap.
            yqxTvImageVoice.setImageResource(R.drawable.yqx_chat_micro_send_img_three);
            yqxTvImageVoice.setVisibility(View.VISIBLE);
            yqxTvChatcontent.setVisibility(View.GONE);
            yqxTvAck.setTextColor(getContext().getResources().getColor(R.color.yqx_chat_item_voice_length));
            yqxTvAck.setText(this.message.getAudioSeconds() + "''");
            yqxTvAck.setVisibility(View.VISIBLE);
            CacheResource.getInstance().getCacheResource(null, this.message.getUrl());
            long time = this.message.getAudioSeconds();
            if (time != 0) {
                // widen the bubble according to the audio length
                int marginRight = yqxChatBubble.getPaddingRight() + StringUtils.dpToPx(time * 50 / 60);
                yqxChatBubble.setPadding(marginRight, yqxChatBubble.getPaddingBottom(),
                        yqxChatBubble.getPaddingRight(), yqxChatBubble.getPaddingTop());
                yqxChatBubble.invalidate();
            }
        } else if (message.getMsgType() == YIMMsgType.TEXT) {
            yqxTvAck.setVisibility(View.GONE);
            yqxTvImageVoice.setVisibility(View.GONE);
        }

        // Runs after the content text is set, so it works on this message's text.
        linkifyUrls();

        yqxChatUserhead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onResendClick(message);
            }
        });

        yqxTvImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onAvatarClick(message);
            }
        });

        yqxMsgStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onRevokeClick(message);
            }
        });
        // Returns false, so the long press is not consumed and the view's click handling may still
        // run on release.
        yqxChatBubble.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(yqxChatBubble, message);
                return false;
            }
        });
        yqxTvImage.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                listener.onItemClick(yqxChatBubble, message);
                return false;
            }
        });

        // Tags the voice icon with the row position, then builds a fresh VoicePlayClickListener
        // for this message and runs its click directly.
        yqxTvImageVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                yqxTvImageVoice.setTag(getDataPosition());
                VoicePlayClickListener voicePlayClickListener =
                        new VoicePlayClickListener(YQXChatSendViewHolder.this.message, true, yqxTvImageVoice,
                                getOwnerAdapter(), (Activity) context, null);
                voicePlayClickListener.onClick(yqxTvImageVoice);
            }
        });

        // Tapping the bubble plays audio the same way as tapping the icon, and does nothing for
        // other types.
        yqxChatBubble.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (YQXChatSendViewHolder.this.message.getMsgType() == YIMMsgType.AUDIO) {
                    yqxTvImageVoice.setTag(getDataPosition());
                    VoicePlayClickListener voicePlayClickListener =
                            new VoicePlayClickListener(YQXChatSendViewHolder.this.message, true, yqxTvImageVoice,
                                    getOwnerAdapter(), (Activity) context, null);
                    voicePlayClickListener.onClick(yqxTvImageVoice);
                }
            }
        });

        // Progress bar and failure icon are reset first, then the status picks which to show;
        // SENDING and SENDFAIL also hide the label, so an audio length appears only for other
        // statuses.
        yqxProgressBar.setVisibility(View.INVISIBLE);
        yqxMsgStatus.setVisibility(View.GONE);
        if (YIMMsgStatus.SENDING == message.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.VISIBLE);
            yqxTvAck.setVisibility(View.GONE);
        } else if (YIMMsgStatus.SENDSUCCESS == message.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.INVISIBLE);
        } else if (YIMMsgStatus.SENDFAIL == message.getMsgStatus()) {
            yqxProgressBar.setVisibility(View.INVISIBLE);
            yqxMsgStatus.setVisibility(View.VISIBLE);
            yqxTvAck.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true at once for a true showtime, true when there is no previous time and the list
     * is empty, false when either time is 0, and otherwise true only for a gap over 60000 ms; for
     * example msgtime 200000 against 130000 gives 70000, so true, while against 160000 it gives
     * 40000, so false, and exactly 60000 is false.
     */
    public static boolean shouldShowTime(boolean showtime, long msgtime, long lastmsgtime, int count) {
        if (showtime) {
            return showtime;
        }
        if (lastmsgtime == 0 && count == 0) {
            return true;
        } else {
            if (msgtime == 0 || lastmsgtime == 0) {
                return false;
            } else {
                long time = msgtime - lastmsgtime;
                boolean Overtimes = time > 1 * 60 * 1000;
                if (Overtimes) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Sends a tap on a URL range to onMenuAction with that span's URL, and does nothing when there
     * is no listener.
     */
    private class UrlClickSpan extends ClickableSpan {
        private String url;

        UrlClickSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onMenuAction(message, url);
            }

        }
    }

    /**
     * Acts only when the content text is Spannable: each URLSpan range in a copy of the text gets
     * an extra UrlClickSpan with the same URL, the copy replaces the text, and a
     * TextTapMovementMethod is installed whose long press goes to onItemClick and whose tap goes
     * to onMenuAction with an empty string.
     */
    private void linkifyUrls() {
        CharSequence text = yqxTvChatcontent.getText();
        int end = text.length();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) yqxTvChatcontent.getText();
            URLSpan[] spans = s.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end2 = s.getSpanEnd(span);
                ClickableSpan clickableSpan = new UrlClickSpan(span.getURL());
                ssb.setSpan(clickableSpan, start, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            yqxTvChatcontent.setText(ssb);
            TextTapMovementMethod textTapMovementMethod = new TextTapMovementMethod();
            textTapMovementMethod.setOnTextLinkListener(new TextTapMovementMethod.OnTextLinkListener() {
                @Override
                public void onLongPress(View linkView) {
                    listener.onItemClick(yqxChatBubble, message);
                }

                @Override
                public void onTap(View linkView) {
                    listener.onMenuAction(message, "");
                }
            });
            yqxTvChatcontent.setMovementMethod(textTapMovementMethod);
        }
    }

    /**
     * Uses the local path when it is non-empty, the message URL is empty and the file exists; in
     * every other case it uses the message URL plus a resize query asking for a version fitted
     * within 200 by 200.
     */
    public static void loadImage(Map<String, ScaledImage> imageSizeMap, final YIMMessage message,
            final ImageView imageView, Context context) {
        String imageUrl = message.getPath();

        if (!StringUtils.isEmpty(imageUrl) && StringUtils.isEmpty(message.getUrl())) {
            File imageFile = new File(imageUrl);
            if (!imageFile.exists()) {
                imageUrl = message.getUrl() + "?x-oss-process=image/resize,m_lfit,h_200,w_200";
            } else {
                imageView.setBackground(null);
            }
        } else {
            imageUrl = message.getUrl() + "?x-oss-process=image/resize,m_lfit,h_200,w_200";
        }

        if (message.getMsgType() == YIMMsgType.IMAGE) {
            // Tags the view with the message id so the callback can tell whether the view was
            // rebound to another message before the load finished.
            imageView.setTag(message.getMsgId() + "");
            Glide.with(context)
                    .load(imageUrl)
                    .error(R.drawable.ease_default_image)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> imageAware) {
                            // skip if the view has been reused for another message
                            String uniqueid = (String) imageView.getTag();
                            // An empty tag also passes, so a view whose tag was cleared still
                            // receives the image.
                            if (StringUtils.isEmpty(uniqueid) || (StringUtils.isEqual(uniqueid, message.getMsgId() + ""))) {
                                if (message.getMsgType() == YIMMsgType.IMAGE) {
                                    // Sizes the view from the drawable's intrinsic width and
                                    // height through getScaledSize, then shows the drawable as the
                                    // view's background rather than its image content.
                                    ScaledImage scaledImage
                                            = ImageTimeHelper.getScaledSize(resource.getIntrinsicWidth(),
                                            resource.getIntrinsicHeight());
                                    ViewGroup.LayoutParams mp = imageView.getLayoutParams();
                                    mp.width = scaledImage.getWidth();
                                    mp.height = scaledImage.getHeight();
                                    imageView.setLayoutParams(mp);
                                    imageView.setBackground(resource);
                                    imageView.invalidate();
                                }
                            }
                        }
                    });
        }
    }
}
