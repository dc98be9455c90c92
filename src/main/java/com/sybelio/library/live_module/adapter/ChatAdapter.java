/*
 * Binds chat messages to list rows and picks one of two row layouts by whether a message's user_id
 * equals LiveSession.assistantPass. Each branch reuses a recycled row only when its tag holds the
 * matching holder type. It then fills the name, avatar and content, hiding empty fields, and
 * styles the row by the orientation set through setOrientation. Both branches end in bindNotice,
 * which shows the message's unknown fields as a notice when they match one of the fixed notice
 * strings.
 */
package com.sybelio.library.live_module.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybelio.library.live_module.R;
import com.sybelio.library.live_module.constants.LiveSession;
import com.sybelio.library.live_module.kodec.Chat;
import com.sybelio.library.views.AutoDownloadImgView;
import com.sybelio.utils.StringUtils;

public class ChatAdapter extends BaseListAdapter {
	
	/**
	 * View type ids returned by getItemViewType and checked at the top of getItemView.
	 */
	private static final int TYPE_SELF = 1;
	
	private static final int TYPE_OTHER = 0;
	
	private Context context;
	
	/**
	 * Starts at 1, the value of Configuration.ORIENTATION_PORTRAIT, so rows use portrait styling
	 * until setOrientation passes another value.
	 */
	private int orientation = 1;
	
	private int viewMode = 0;
		
	public ChatAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		Chat chat = (Chat) getItem(position);
		// When getItem returns null, the passed convertView is returned as is, without binding.
		if (chat != null) {
			if (getItemViewType(position) == TYPE_SELF) {
				SelfMessageHolder holder;
				// Both holder types are stored as view tags, so a recycled view may come from the
				// other layout; the instanceof check inflates a fresh row instead of making a
				// wrong cast.
				if (convertView == null || !(convertView.getTag() instanceof SelfMessageHolder)) {
					holder = new SelfMessageHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.live_chat_self_info_layout, null, false);
					holder.headIcon = (AutoDownloadImgView) convertView.findViewById(R.id.live_chat_head_icon);
					holder.contentView = (TextView) convertView.findViewById(R.id.live_chat_content);
					holder.nameView = (TextView) convertView.findViewById(R.id.live_chat_name);
					holder.noticeTip = (TextView)convertView.findViewById(R.id.live_notice_tip);
					
					convertView.setTag(holder);
				} else {
					holder = (SelfMessageHolder) convertView.getTag();
				}
				
				if (!StringUtils.isEmpty(chat.nickname)) {
					holder.nameView.setVisibility(View.VISIBLE);
					holder.nameView.setText(chat.nickname);
				} else {
					// INVISIBLE keeps the name's layout space, while the avatar and content below
					// use GONE and collapse theirs.
					holder.nameView.setVisibility(View.INVISIBLE);
				}
				
				if (!StringUtils.isEmpty(chat.avatar_url)) {
					holder.headIcon.loadUrl(chat.avatar_url);
					holder.headIcon.setVisibility(View.VISIBLE);
				} else {
					holder.headIcon.setVisibility(View.GONE);
				}
				
				if (!StringUtils.isEmpty(chat.content)) {
					holder.contentView.setText(chat.content);
					holder.contentView.setVisibility(View.VISIBLE);
				} else {
					holder.contentView.setVisibility(View.GONE);
				}
				
				// Portrait gives self rows white text on live_chat_bubble_self; any other
				// orientation value uses the _land bubble with live_color_back text and a white
				// name.
				if(orientation == Configuration.ORIENTATION_PORTRAIT) {
					holder.contentView.setTextColor(context.getResources().getColor(R.color.live_color_white));
					holder.contentView.setBackgroundResource(R.drawable.live_chat_bubble_self);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.live_chat_student_name_font_color));
				} else {
					holder.contentView.setTextColor(context.getResources().getColor(R.color.live_color_back));
					holder.contentView.setBackgroundResource(R.drawable.live_chat_bubble_self_land);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.live_color_white));
				}
				bindNotice(chat, holder.noticeTip);
			} else {
				OtherMessageHolder holder;
				if (convertView == null || !(convertView.getTag() instanceof OtherMessageHolder)) {
					holder = new OtherMessageHolder();
					convertView = LayoutInflater.from(context).inflate(
							R.layout.live_chat_other_info_layout, null, false);
					holder.headIcon = (AutoDownloadImgView) convertView.findViewById(R.id.live_chat_head_icon);
					holder.contentView = (TextView) convertView.findViewById(R.id.live_chat_content);
					holder.nameView = (TextView) convertView.findViewById(R.id.live_chat_name);
					holder.noticeTip = (TextView)convertView.findViewById(R.id.live_notice_tip);
					convertView.setTag(holder);
				} else {
					holder = (OtherMessageHolder) convertView.getTag();
				}

				String name = chat.nickname;
				
				// user_type is a boxed Integer, so it is null-checked before comparing to avoid an
				// unboxing NullPointerException; only type 3 with a non-empty nickname goes
				// through the live_chat_name_teacher_formate string.
				if(chat.user_type!=null&&chat.user_type==3&&!StringUtils.isEmpty(name)){
					name = context.getString(R.string.live_chat_name_teacher_formate,chat.nickname);
				}
				
				if (!StringUtils.isEmpty(name)) {
					holder.nameView.setVisibility(View.VISIBLE);
					String showText = name;
					// Type 2 keeps the plain nickname and gets a fixed suffix appended, while type
					// 3 was already reformatted above, so at most one of the two changes applies.
					if(chat.user_type != null && chat.user_type == 2) {
						showText += "(助教)";
					}
					holder.nameView.setText(showText);
				} else {
					holder.nameView.setVisibility(View.INVISIBLE);
				}
				
				if (!StringUtils.isEmpty(chat.avatar_url)) {
					// The placeholder shown while the avatar loads depends on user_type: type 3
					// gets live_teacher_def_icon and every other type gets live_student_def_icon.
					if(chat.user_type!=null&&chat.user_type==3){
						holder.headIcon.setImageWithPlaceholder(chat.avatar_url, R.drawable.live_teacher_def_icon);	
					}else{
						holder.headIcon.setImageWithPlaceholder(chat.avatar_url, R.drawable.live_student_def_icon);
					}					
					holder.headIcon.setVisibility(View.VISIBLE);
				} else {
					holder.headIcon.setVisibility(View.GONE);
				}

				if (!StringUtils.isEmpty(chat.content)) {
					holder.contentView.setText(chat.content);
					holder.contentView.setVisibility(View.VISIBLE);
				} else {
					holder.contentView.setVisibility(View.GONE);
				}
				
				// Other rows set only the name color and bubble here, so the content text keeps
				// the color from its layout.
				if(orientation == Configuration.ORIENTATION_PORTRAIT) {
					holder.nameView.setTextColor(context.getResources().getColor(R.color.live_chat_student_name_font_color));
					holder.contentView.setBackgroundResource(R.drawable.live_chat_bubble_other);
				} else {
					holder.contentView.setBackgroundResource(R.drawable.live_chat_bubble_other_land);
					holder.nameView.setTextColor(context.getResources().getColor(R.color.live_color_white));
				}
				bindNotice(chat, holder.noticeTip);
			}
		}
		
		return convertView;
	}
	
	public void setViewMode(int viewMode){
		this.viewMode = viewMode;
	}
	
	public int getViewMode() {
		return viewMode;
	}

	@Override
	public int getItemViewType(int position) {
		Chat chat = (Chat) getItem(position);
		// The message is treated as the viewer's own when user_id equals
		// LiveSession.assistantPass; every other sender maps to TYPE_OTHER.
		return StringUtils.isEqual(chat.user_id, LiveSession.assistantPass) ? TYPE_SELF : TYPE_OTHER;
	}

	
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
	
	/**
	 * Both holders cache the same four views, and their distinct classes let getItemView tell the
	 * two layouts apart by tag.
	 */
	private class SelfMessageHolder {
		public AutoDownloadImgView headIcon;
		public TextView nameView;
		public TextView contentView;
		public TextView noticeTip;
	}
	
	private class OtherMessageHolder {
		public AutoDownloadImgView headIcon;
		public TextView nameView;
		public TextView contentView;
		public TextView noticeTip;
	}
	
	// Shows mute/unmute notices carried in the message's unknown fields.
	private void bindNotice(Chat tag, TextView noticeView) {
		// A message without unknown fields hides the notice, which resets a notice left on a
		// recycled row.
		if (tag.unknownFields() == null) {
			noticeView.setVisibility(View.GONE);
		} else {
			try {
				// The raw unknown-field bytes are decoded with the platform default charset and
				// matched as text.
				byte[] b = tag.unknownFields().toByteArray();
				String noticeStr = new String(b);
				// Two phrases match anywhere in the text, while the other two must equal the whole
				// decoded string exactly; any other text hides the notice.
				if (noticeStr.contains("已被解禁") || noticeStr.contains("已被禁言") || "已开启全部禁言".equals(noticeStr)  || "全部被解禁".equals(noticeStr)) {
					noticeView.setVisibility(View.VISIBLE);
					noticeView.setText(noticeStr);
				} else {
					noticeView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				// On an exception the stack trace is only printed, and the notice view keeps
				// whatever visibility it already had.
				e.printStackTrace();
			}
		}

	}
}
