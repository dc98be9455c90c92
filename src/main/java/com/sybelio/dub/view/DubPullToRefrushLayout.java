/*
 * Wraps a pull-to-refresh list and an error view in one frame, and turns user actions into load
 * requests on a HistoryListCallback. Pulls, taps on the error view, and the optional load-more
 * footer each call onLoadRequest with a pair of int codes. The caller answers by setting the error
 * or footer state and calling onRefreshComplete. Both child views are looked up in
 * onFinishInflate, so every method that uses them needs inflation to have finished, and the footer
 * exists only after addLoadMoreFooter. A reflective helper also scrolls the inner ListView by a
 * pixel distance.
 */
package com.sybelio.dub.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sybelio.dub.R;
import com.sybelio.dub.view.DubCustomFooterLoadMoreView.LoadMoreStatus;
import com.sybelio.dub.view.DubingErrorInfoView.ViewState;
import com.sybelio.library.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sybelio.library.pulltorefresh.PullToRefreshListView;
import com.sybelio.library.pulltorefresh.internal.PullMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

public class DubPullToRefrushLayout extends FrameLayout implements PullToRefreshListView.OnRefreshListener {

    private PullToRefreshListView listView = null;
    private DubingErrorInfoView errorView = null;
    private HistoryListCallback loadListener = null;
    private DubCustomFooterLoadMoreView footerView = null;
    private boolean showLastRefreshTime = false;
    private boolean pullEnabled = true;

    public DubPullToRefrushLayout(Context context) {
        super(context);
    }

    public DubPullToRefrushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listView = (PullToRefreshListView) findViewById(R.id.dubing_pull_to_refresh_listview);
        errorView = (DubingErrorInfoView) findViewById(R.id.dubing_pull_to_refresh_error_view);

        // Registers this layout as the refresh listener; refresh callbacks arrive in onRefresh(ListView,
        // PullMode).
        listView.setOnRefreshListener(this);

        // Tapping the error view shows its loading state and sends codes 1 and 1, the same request
        // a pull from the top sends.
        errorView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                errorView.setState(ViewState.LOADING);
                if (null != loadListener) {
                    loadListener.onLoadRequest(1, 1);
                }
            }
        });
    }

    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
        listView.setPullToRefreshEnabled(pullEnabled);
    }

    /**
     * 设置错误信息提示
     */
    public void setErrorState(DubingErrorInfoView.ViewState state) {
        errorView.setState(state);
        // Only SUCCESS makes the list visible again; other states leave its visibility as it is,
        // for example GONE after showError.
        if (state == ViewState.SUCCESS) {
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void setErrorStateWithMessage(DubingErrorInfoView.ViewState state, String errorMsg) {
        errorView.setStateWithMessage(state, errorMsg);
    }

    public void setErrorTextRes(int res) {
        errorView.setHintIcon(res);
    }


    public void showError(DubingErrorInfoView.ViewState state, String errorMsgTitle, int resId) {
        errorView.setStateWithMessage(state, errorMsgTitle);
        errorView.showErrorIcon(resId);
        // Removes the retry listener set in onFinishInflate, so taps on this error no longer
        // request a load. Nothing shown here sets that listener again.
        errorView.setOnClickListener(null);
        listView.setVisibility(View.GONE);
    }

    public void updateError(DubingErrorInfoView.ViewState state, String errorMsgTitle, int resId) {
        errorView.setStateWithMessage(state, errorMsgTitle);
        errorView.setHintIcon(resId);
    }

    /**
     * 设置默认一行文字
     */
    public void setErrorEnabled(boolean enable) {

        errorView.hideFirstTitle(enable);
    }

    public void onRefreshComplete() {
        listView.onRefreshComplete();
    }

    /**
     * 在调用该方法之前，必须先调用addLoadMoreFooter()
     */
    public void setLoadMoreStatus(LoadMoreStatus status) {
        // Before addLoadMoreFooter has run, footerView is null and the status is ignored.
        if (null != footerView) {
            footerView.setLoadMoreStatus(status);
        }
    }

    public void setMode(PullMode mode) {
        listView.setMode(mode);

        if (PullMode.PULL_FROM_START == mode) {
            // Moves to the first row, where a pull from the start begins.
            listView.getRefreshableView().setSelection(0);
        }
    }

    public void setPullLabelMode(PullMode mode) {
        listView.setCurrentMode(mode);
    }

    public void scrollToBottom() {
        int selectPosition = listView.getRefreshableView().getBottom();
        listView.getRefreshableView().setStackFromBottom(true);
        listView.getRefreshableView().setSelection(selectPosition);
        listView.getRefreshableView().setStackFromBottom(false);
    }

    public void scrollToPosition(int position, int y) {
        listView.getRefreshableView().setSelectionFromTop(position, y);
    }

    public void setLoadListener(HistoryListCallback historyListCallback) {
        loadListener = historyListCallback;
    }

    public void addLoadMoreFooter() {
        // The root of this layout must be a DubCustomFooterLoadMoreView for the cast to succeed.
        // Its onFinishInflate finds the children before setLoadMoreStatus is used below.
        footerView = (DubCustomFooterLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.dubing_custom_footer_load_more_layout, null);
        listView.getRefreshableView().addFooterView(footerView);

        footerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                footerView.setLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);
                if (null != loadListener) {
                    // A footer tap sends codes 2 and 1, while reaching the last row sends 2 and 3,
                    // the same as a pull from the end.
                    loadListener.onLoadRequest(2, 1);
                }
            }
        });

        listView.setOnLastItemVisibleListener(new PullToRefreshAdapterViewBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Skipped during a refresh, so reaching the end of the list while a pull is
                // running does not start a second load.
                if (listView.isRefreshing()) {
                    return;
                }
                footerView.setLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusLoading);
                if (null != loadListener) {
                    loadListener.onLoadRequest(2, 3);
                }

            }
        });

        // The footer starts hidden and stays that way until setLoadMoreStatus picks another state.
        footerView.setLoadMoreStatus(LoadMoreStatus.enLoadMoreStatusHide);
    }

    public void addHeaderView2(View view) {
        listView.getRefreshableView().addHeaderView(view);
    }

    public void removeHeaderView2(View view) {
        listView.getRefreshableView().removeHeaderView(view);
    }

    public void addFooterView2(View view) {
        listView.getRefreshableView().addFooterView(view);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        listView.setOnScrollListener(onScrollListener);
    }

    public PullToRefreshListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void disableLastRefreshTime() {
        showLastRefreshTime = false;
    }

    public void enableLastRefreshTime() {
        showLastRefreshTime = true;
    }

    @Override
    public void onRefresh(ListView listview, PullMode mode) {
        // Modes other than the two pull directions send no request.
        if (mode == PullMode.PULL_FROM_START) {
            if (showLastRefreshTime) {
                // The label is the resource prefix followed by the current local date and time,
                // and is shown only after enableLastRefreshTime.
                String label = getResources().getString(R.string.dubing_refresh_last_refresh) + new Date().toLocaleString();
                listView.setLastUpdatedLabel(label);
            }

            if (null != loadListener) {
                loadListener.onLoadRequest(1, 1);
            }
        } else if (mode == PullMode.PULL_FROM_END) {
            if (null != loadListener) {
                loadListener.onLoadRequest(2, 3);
            }
        }
    }

    public void scrollListBy(final Activity context, final int height) {
        final ListView list = listView.getRefreshableView();
        // The distance is negated and passed as both int arguments of the list's
        // trackMotionScroll, called by reflection.
        invokeTrackMotionScroll(list, context, height);
    }

    public void invokeTrackMotionScroll(final ListView list, final Activity context,
                                        final int distance) {
        // A null list does nothing.
        if (list != null) {
            // The reflective call is posted to the given Activity's UI thread, so it is safe to
            // call this method from another thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    invokeMethod(list, "trackMotionScroll", new Object[]{-distance,
                            -distance}, new Class[]{int.class, int.class});
                }
            });
        }
    }

    public Object invokeMethod(Object source, String method_name, Object[] args,
                               Class[] arg_types) {
        Method method = null;
        Object result = null;
        if (source != null) {
            Class clazz = source.getClass();
            // getDeclaredMethod sees only methods declared on that exact class, so the loop walks
            // up the superclasses until one declares it. If none does before Object, method stays
            // null and null is returned.
            while (clazz != Object.class) {
                try {
                    method = clazz.getDeclaredMethod(method_name, arg_types);
                } catch (NoSuchMethodException e) {
                    clazz = clazz.getSuperclass();
                    continue;
                } catch (SecurityException e) {
                    clazz = clazz.getSuperclass();
                    continue;
                }
                break;
            }
            if (method != null) {
                // setAccessible lets a method that is not public be invoked.
                method.setAccessible(true);
                try {
                    // Failures are printed and not rethrown, so the caller gets null when the
                    // method is missing, when it throws, or when it returns void.
                    result = method.invoke(source, args);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }
}
