/*
 * Feeds a pager with one new BookContentFragment per page. Each fragment's arguments carry its
 * position, the shared BookInfo and a per-page BookInfoConfig holding the book ID, book SN, user
 * module map and module name. The page count is BookInfo's view pager total. The module name comes
 * from shifting the pager position back past the cover pages and searching the module index
 * ranges. setPrimaryItem records the fragment on screen so callers can reach it through
 * getCurrentFragment.
 */
package com.galveren.ienglish.book.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galveren.ienglish.book.bean.bookinfo.BookInfo;
import com.galveren.ienglish.book.bean.bookinfo.ModuleEntity;
import com.galveren.ienglish.book.config.BookInfoConfig;
import com.galveren.ienglish.book.fragment.BookContentFragment;

import java.util.List;
import java.util.Map;

public class BookContentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private BookInfoConfig bookInfoConfig;
    private BookInfo bookInfo;
    private BookContentFragment currentFragment;
    private List<ModuleEntity> moduleEntity_list;
    private String bookID;
    private String bookSN;
    private Map<String, String> userModuleMap;

    public BookContentAdapter(FragmentManager fm, List<ModuleEntity> moduleEntity_list, BookInfo bookInfo, String bookID, String bookSN,
                              Map<String, String> userModuleMap) {
        super(fm);
        this.fm = fm;
        this.moduleEntity_list = moduleEntity_list;
        this.bookInfo = bookInfo;
        this.bookID = bookID;
        this.bookSN = bookSN;
        this.userModuleMap = userModuleMap;
    }

    public BookContentFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int i) {
        BookContentFragment bookContentFragment = new BookContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", i);
        // A fresh config is built on each call because each fragment serializes its own copy; the
        // field only keeps the most recently built one.
        bookInfoConfig = new BookInfoConfig();
        bookInfoConfig.setBookID(bookID);
        bookInfoConfig.setBookSN(bookSN);
        bookInfoConfig.setUserModuleMap(userModuleMap);
        // Example: with 2 cover pages, pager position 5 becomes content index 3, which matches a
        // module spanning 0 to 4. Cover positions give negative indices, so they get a null name
        // unless some range covers negative numbers.
        bookInfoConfig.setModuleName(getModuleName(i - bookInfo.getCoverPageTotal()));
        bundle.putSerializable("bookInfo", bookInfo);
        bundle.putSerializable("bookInfoConfig", bookInfoConfig);
        bookContentFragment.setArguments(bundle);
        return bookContentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast relies on getItem being the only source of page objects, and every one it
        // returns is a BookContentFragment.
        currentFragment = (BookContentFragment) object;
        super.setPrimaryItem(container, position, object);
    }


    @Override
    public int getCount() {
        return bookInfo.getViewPagerTotal();
    }

    /**
     * 通过页码查找模块名称
     */
    public String getModuleName(int position) {
        String moduleName = null;
        // Both ends of each range are inclusive. The first module in list order whose range holds
        // the position wins, so overlapping ranges resolve to the earlier entry. If no range
        // matches, null is returned.
        for (ModuleEntity moduleEntity : moduleEntity_list) {
            int start = moduleEntity.getStart_index();
            int stop = moduleEntity.getEnd_index();
            if (start <= position && position <= stop) {
                moduleName = moduleEntity.getModule_name().trim();
                break;
            }
        }
        return moduleName;
    }
}
