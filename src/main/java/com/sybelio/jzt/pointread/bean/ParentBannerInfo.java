/*
 * Holds a banner list parsed from JSON with Gson, and lets callers prune it and pull out image
 * URLs. isValid removes entries in place, so calling it before getImgUrls makes every returned URL
 * non-empty.
 */
package com.sybelio.jzt.pointread.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParentBannerInfo {

    @SerializedName("banners")
    public List<ParentBannerItem> banners;

    /**
     * Copies each banner's img_url in list order with no filtering; banners must be non-null here,
     * since it is iterated directly.
     */
    public List<String> getImgUrls(){
        List<String> list = new ArrayList<>();
        for (ParentBannerItem item : banners) {
            list.add(item.img_url);
        }
        return list;
    }

    // 移除没有图片地址的banner，剩余不为空时有效
    public boolean isValid() {
        boolean valid =  false;
        if (banners != null && banners.size() != 0) {
            Iterator<ParentBannerItem> iterator = banners.iterator();
            while(iterator.hasNext()) {
                ParentBannerItem item = iterator.next();
                if (item.img_url == null || item.img_url.equals("")) {
                    // Removing through the iterator avoids ConcurrentModificationException; e.g.
                    // urls "a", "" and null leave one item, so isValid returns true.
                    iterator.remove();
                }
            }
            valid = banners.size() != 0;
        }
        return valid;
    }

    /**
     * The no-arg constructor suits Gson, and the two-argument one sets both URLs directly.
     */
    public static class ParentBannerItem {
        public ParentBannerItem() {
        }

        public ParentBannerItem(String img_url, String jump_url) {
            this.img_url = img_url;
            this.jump_url = jump_url;
        }

        @SerializedName("img_url")
        public String img_url;

        @SerializedName("jump_url")
        public String jump_url;

    }



}
