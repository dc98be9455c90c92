/*
 * Shows a dialog of six log-level rows, each with a radio-style image, and reports the picked
 * level to a LevelFilter. Both constructors are private, so instances come from Builder. Its
 * constructor inflates the layout, fills levelViews, wires every row to one shared click listener
 * and sizes the window. show() first reads the current level from the filter so the selected image
 * matches it. A click sets level, redraws the images, pushes the level back to the filter and
 * closes the dialog.
 */
package com.sybelio.catchlogger;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sybelio.framework.R;
import com.sybelio.log.model.LogLevel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 过滤对话框
 */
public class FilterDialog extends Dialog {

    /**
     * 过滤器
     */
    public interface LevelFilter {
        /**
         * 设置显示等级
         * @param newLevel 显示等级
         */
        public void setLevel(LogLevel newLevel);

        /**
         * 获取当前显示等级
         * @return
         */
        public LogLevel getLevel();
    }

    /**
     * 过滤器
     */
    private LevelFilter adapter = null;
    
    /**
     * 建造者
     */
    private Builder builder = null;

    /**
     * 当前级别
     */
    private LogLevel level = LogLevel.verbose;
    
    /**
     * 级别与按钮映射
     */
    private Map<LogLevel, ImageView> levelViews = new HashMap<LogLevel, ImageView>();
    
    /**
     * 点击监听
     */
    private LevelClickListener clickListener = new LevelClickListener();
    
    /**
     * 点击监听
     */
    protected class LevelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Maps the clicked row's layout id to a level. A view with any other id leaves level
            // unchanged, but the images are still redrawn and that unchanged level is still sent
            // to the filter.
            if (v.getId() == R.id.framework_list_item_verbose_layout) {
                level = LogLevel.verbose;
            } else if (v.getId() == R.id.framework_list_item_debug_layout) {
                level = LogLevel.debug;
            } else if (v.getId() == R.id.framework_list_item_info_layout) {
                level = LogLevel.info;
            } else if (v.getId() == R.id.framework_list_item_warn_layout) {
                level = LogLevel.warn;
            } else if (v.getId() == R.id.framework_list_item_error_layout) {
                level = LogLevel.error;
            } else if (v.getId() == R.id.framework_list_item_special_layout) {
                level = LogLevel.special;
            } 
            // Images are redrawn before the filter is told. adapter must already be set, which
            // buildDialog does before any listener is attached.
            updateLevelImages();
            adapter.setLevel(level);
            
            dismiss();
        }
    }
    
    /**
     * 界面更新
     */
    void updateLevelImages() {
        // Walks every level-to-image entry. Only the image whose key equals level gets the
        // selected drawable, and every other image gets the normal one.
        Iterator iterator = levelViews.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) iterator.next();
            // Enum constants are singletons, so an identity comparison is enough. If level is a
            // constant with no row in the map, such as one the filter returned that has no layout
            // row, no image shows as selected.
            if (mapEntry.getKey() != level) {
            	((ImageView) mapEntry.getValue()).setImageResource(R.drawable.framework_ratio_button_normal);
            } else {
            	((ImageView) mapEntry.getValue()).setImageResource(R.drawable.framework_ratio_button_selected);
            }
        }
    }

    /**
     * 构造器
     * @param context
     */
    private FilterDialog(Context context) {
        super(context);
    }

    /**
     * 构造器
     * @param context
     * @param theme
     */
    private FilterDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 显示对话框
     */
    @Override
    public void show() {
    	// Reads the level from the filter on every show, so a level changed elsewhere since the
    	// last display is reflected before the window appears.
    	this.level = adapter.getLevel();
        updateLevelImages();
        super.show();
    }
    
    /**
     * 对话框建造器
     */
    public static class Builder {
        /**
         * 对话框
         */
        private FilterDialog dialog = null;
        
        /**
         * context
         */
        private Context context = null;
        
        /**
         * 过滤器
         */
        private LevelFilter adapter = null;
        
        /**
         * 构造器
         * @param context
         * @param adapter
         */
        public Builder(Context context, LevelFilter adapter) {
            // The dialog is built at once, so context and adapter must be usable when the Builder
            // is created; setWindowType and show then act on this single dialog.
            this.context = context;
            this.adapter = adapter;
            buildDialog();
        }

        /**
         * 对话框构造
         */
        protected void buildDialog() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The private constructor and the dialog's private adapter and builder fields are
            // reachable here because Builder is nested inside FilterDialog.
            dialog = new FilterDialog(context, R.style.framework_dialog);
            dialog.adapter = adapter;
            dialog.builder = this;
            View layout = inflater.inflate(R.layout.framework_filter_dialog, null);
            dialog.setContentView(layout);    
            
            // 填充界面
            dialog.levelViews.put(LogLevel.verbose, (ImageView)layout.findViewById(R.id.framework_list_item_verbose_button));
            dialog.levelViews.put(LogLevel.debug, (ImageView)layout.findViewById(R.id.framework_list_item_debug_button));
            dialog.levelViews.put(LogLevel.info, (ImageView)layout.findViewById(R.id.framework_list_item_info_button));
            dialog.levelViews.put(LogLevel.warn, (ImageView)layout.findViewById(R.id.framework_list_item_warn_button));
            dialog.levelViews.put(LogLevel.error, (ImageView)layout.findViewById(R.id.framework_list_item_error_button));
            dialog.levelViews.put(LogLevel.special, (ImageView)layout.findViewById(R.id.framework_list_item_special_button));
            
            // 设置点击监听
            layout.findViewById(R.id.framework_list_item_verbose_layout).setOnClickListener(dialog.clickListener);
            layout.findViewById(R.id.framework_list_item_debug_layout).setOnClickListener(dialog.clickListener);
            layout.findViewById(R.id.framework_list_item_info_layout).setOnClickListener(dialog.clickListener);
            layout.findViewById(R.id.framework_list_item_warn_layout).setOnClickListener(dialog.clickListener);
            layout.findViewById(R.id.framework_list_item_error_layout).setOnClickListener(dialog.clickListener);
            layout.findViewById(R.id.framework_list_item_special_layout).setOnClickListener(dialog.clickListener);
            
            // Clears the title background. The main layout then gets the dialog drawable, and
            // because setBackgroundResource runs last, its drawable is the background that
            // remains.
            layout.findViewById(R.id.framework_filter_dialog_title_layout).setBackgroundDrawable(null);
            layout.findViewById(R.id.framework_filter_dialog_main_layout).setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            layout.findViewById(R.id.framework_filter_dialog_main_layout).setBackgroundResource(R.drawable.framework_dialog_full_holo_light);
            
            // 计算宽度
            WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  
            // Makes the window nine tenths of the display width, truncated to an int: a 1080 pixel
            // wide display gives 972, and a 1079 pixel one gives 971.
            params.width = (int)(d.getWidth() * 9.0 / 10.0);
            dialog.getWindow().setAttributes(params); 
        }

        /**
         * 设置窗口类型
         * @param dtype
         * @return
         */
        public Builder setWindowType(int dtype) {
            // Returns the Builder so calls chain, as in setWindowType(type).show(). The null check
            // matters only if a subclass overrides buildDialog without setting dialog.
            if (dialog != null) {
                dialog.getWindow().setType(dtype);
            }

            return this;
        }

        /**
         * 显示对话框
         * @return
         */
        public FilterDialog show() {
            // Returns the shown dialog so the caller can keep it for later show or dismiss calls.
            if (dialog != null) {
                dialog.show();
            }
            
            return dialog;
        }
    }
}
