/*
 * Builds ViewPager pages of word lists, where each page is a ParentWordListFragment that receives
 * play entries, audio URLs and the book id in its arguments. In group mode, each page is one
 * group, flattened into a title entry (type 2) followed by word entries (type 1) for every unit
 * that has words. Otherwise, each page is one unit's words. getCount uses the group list when it
 * is non-empty and the unit list otherwise, whatever groupMode is. instantiateItem sets a
 * ClassLoader on each fragment's saved state so that its bean objects can be read back.
 */
package com.sybelio.jzt.pointread.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sybelio.jzt.pointread.bean.ParentWordListGroupInfo;
import com.sybelio.jzt.pointread.bean.ParentWordListPlayData;
import com.sybelio.jzt.pointread.bean.ParentWordListUnitInfo;
import com.sybelio.jzt.pointread.bean.ParentWordListWordInfo;
import com.sybelio.jzt.pointread.fragment.ParentWordListFragment;
import com.sybelio.utils.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ParentWordListAdapter extends FragmentStatePagerAdapter {

    private Context context = null;
    private ArrayList<ParentWordListGroupInfo> groupInfoList = new ArrayList<ParentWordListGroupInfo>();
    private ArrayList<ParentWordListUnitInfo> unitInfoList = new ArrayList<ParentWordListUnitInfo>();
    // 组模式，分层显示
    private boolean groupMode = false;

    private String bookId;

    public ParentWordListAdapter(FragmentManager fm, Context context, boolean groupMode, String bookId) {
        super(fm);
        this.context = context;
        this.groupMode = groupMode;
        this.bookId = bookId;
    }

    @Override
    public Fragment getItem(int position) {
        // Fresh lists and entry objects are built for each new fragment, so later calls to
        // setGroupInfoList or setUnitInfoList do not change data already given to a created page.
        ArrayList<ParentWordListPlayData> playDataList = buildPlayDataList(position);
        ArrayList<String> playUrlList = getPlayUrlList(position);
        Fragment fragment = new ParentWordListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_play_data_list", playDataList);
        bundle.putStringArrayList("key_play_url_list", playUrlList);
        bundle.putString("key_book_id", bookId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     * 为Fragment保存的状态bundle设置ClassLoader，以便恢复时能解析应用中的bean对象
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        try {
            // 通过反射机制从父类Fragment获取到保持的状态bundle
            Field field = fragment.getClass().getSuperclass().getDeclaredField("mSavedFragmentState");
            if (field != null) {
                field.setAccessible(true);
                Bundle bundle = (Bundle) field.get(fragment);
                if (bundle != null) {
                    // 对bundle设置ClassLoader，让anroid系统能正确的解析当前的应用中的bean对象
                    bundle.setClassLoader(fragment.getClass().getClassLoader());
                }
                field.setAccessible(false);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // For example, 3 groups and 5 units give 3 pages, and 0 groups and 5 units give 5 pages.
        return groupInfoList.size() > 0 ? groupInfoList.size() : (unitInfoList.size() > 0 ? unitInfoList
                .size() : 0);
    }

    /**
     * Copies into the adapter's own list. Null or empty input leaves it empty. Neither setter
     * notifies the pager.
     */
    public void setGroupInfoList(ArrayList<ParentWordListGroupInfo> groupInfoList) {
        this.groupInfoList.clear();
        if (groupInfoList != null && groupInfoList.size() > 0) {
            this.groupInfoList.addAll(groupInfoList);
        }
    }

    public void setUnitInfoList(ArrayList<ParentWordListUnitInfo> unitInfoList) {
        this.unitInfoList.clear();
        if (unitInfoList != null && unitInfoList.size() > 0) {
            this.unitInfoList.addAll(unitInfoList);
        }
    }

    private ArrayList<ParentWordListPlayData> buildPlayDataList(int position) {
        ArrayList<ParentWordListPlayData> playDataList = new ArrayList<ParentWordListPlayData>();
        if (groupMode) {
            // A position with no group gives an empty page list.
            if (groupInfoList.size() > position) {
                for (ParentWordListUnitInfo unitInfo : groupInfoList.get(position).getGroup_info_list()) {
                    // Units with a null or empty word list add nothing, not even their title
                    // entry.
                    if (unitInfo.getWord_list() != null && unitInfo.getWord_list().size() > 0) {
                        ParentWordListPlayData titlePlayData = new ParentWordListPlayData();
                        titlePlayData.setTitle(unitInfo.getTitle());
                        // Type 2 marks a unit-title entry, and type 1 marks a word entry.
                        titlePlayData.setmType(2);
                        playDataList.add(titlePlayData);

                        if (unitInfo.getWord_list() != null) {
                            List<ParentWordListWordInfo> wordList = unitInfo.getWord_list();
                            int len = wordList.size();
                            for (int i = 0; i < len; i++) {
                                ParentWordListWordInfo wordInfo = wordList.get(i);
                                ParentWordListPlayData wordPlayData = new ParentWordListPlayData();
                                wordPlayData.setmType(1);
                                wordPlayData.setPhonetic_symbol(wordInfo.getPhonetic_symbol());
                                wordPlayData.setTranslation(wordInfo.getTranslation());
                                wordPlayData.setWord(wordInfo.getWord());
                                wordPlayData.setPlayUrl(wordInfo.getAudio());
                                // Marks the last word of each unit. With 3 words, only i = 2 is
                                // flagged.
                                wordPlayData.setLastWords(i == (len - 1));
                                playDataList.add(wordPlayData);
                            }
                        }
                    }
                }
            }
        } else {
            // Non-group mode uses only type 1 word entries, with no title entries.
            ParentWordListUnitInfo unitInfo = unitInfoList.get(position);
            if (unitInfo != null && unitInfo.getWord_list() != null) {
                List<ParentWordListWordInfo> wordList = unitInfo.getWord_list();
                int len = wordList.size();
                for (int i = 0; i < len; i++) {
                    ParentWordListWordInfo wordInfo = wordList.get(i);
                    ParentWordListPlayData wordPlayData = new ParentWordListPlayData();
                    wordPlayData.setmType(1);
                    wordPlayData.setPhonetic_symbol(wordInfo.getPhonetic_symbol());
                    wordPlayData.setTranslation(wordInfo.getTranslation());
                    wordPlayData.setWord(wordInfo.getWord());
                    wordPlayData.setPlayUrl(wordInfo.getAudio());
                    wordPlayData.setLastWords(i == (len - 1));
                    playDataList.add(wordPlayData);
                }
            }
        }
        return playDataList;
    }

    /**
     * Audio URLs are gathered in word order, but words with an empty audio field are skipped. For
     * example, 3 words with the middle one lacking audio give 2 URLs, so URL indices need not
     * match play-entry indices.
     */
    public ArrayList<String> getPlayUrlList(int position) {
        ArrayList<String> playUrls = new ArrayList<String>();
        if (groupMode) {
            if (groupInfoList.size() > position) {
                for (ParentWordListUnitInfo unitInfo : groupInfoList.get(position).getGroup_info_list()) {
                    // Units without a word list are skipped, as in buildPlayDataList.
                    if (unitInfo.getWord_list() == null) {
                        continue;
                    }
                    for (ParentWordListWordInfo wordInfo : unitInfo.getWord_list()) {
                        if (!StringUtils.isEmpty(wordInfo.getAudio())) {
                            playUrls.add(wordInfo.getAudio());
                        }
                    }
                }
            }
        } else {
            // An out-of-range position or a unit with no word list gives an empty list.
            if (position < unitInfoList.size() && unitInfoList.get(position).getWord_list() != null) {
                for (ParentWordListWordInfo wordInfo : unitInfoList.get(position).getWord_list()) {
                    if (!StringUtils.isEmpty(wordInfo.getAudio())) {
                        playUrls.add(wordInfo.getAudio());
                    }
                }
            }
        }
        return playUrls;
    }
}
