/*
 * Lazily created singleton that holds at most one KSYTextureView at a time. createTextureView
 * releases any current view before making a new one. getTextureView returns null before creation
 * or after release, and release frees the view and clears the reference.
 */
package com.sybelio.library.live_module.media;

import android.content.Context;

import com.ksyun.media.player.KSYTextureView;

/**
 * 视频解码播放View全局管理
 */
public class TextureViewHolder {
    private static TextureViewHolder instance;
    /**
     * 视频解码播放View
     */
    private KSYTextureView textureView ;

    private TextureViewHolder() {
    }

    public static TextureViewHolder getInstance() {
        if (instance == null) {
            // The null check is repeated inside the class lock, so concurrent first calls
            // construct only one holder.
            synchronized (TextureViewHolder.class) {
                if (instance == null) {
                    instance = new TextureViewHolder();
                }
            }
        }
        return instance;
    }
    /**
     * 创建视频解码播放View，已有的先释放
     * @param context
     */
    public void createTextureView(Context context) {
        // Releasing first frees the previous player view instead of just dropping the reference to
        // it.
        if(textureView!=null){
            textureView.release();
            textureView=null;
        }
        textureView = new KSYTextureView(context);
    }


    /**
     * 获取视频解码播放View
     */
    public KSYTextureView getTextureView() {
        return textureView;
    }

    public void release(){
        if(textureView!=null){
            textureView.release();
        }
        textureView=null;
    }
}
