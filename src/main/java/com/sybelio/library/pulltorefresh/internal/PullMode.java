/*
 * Pull-to-refresh modes, each with a lowercase label. fromLabel matches labels ignoring case, and
 * the predicates tell which ends may be pulled.
 */
package com.sybelio.library.pulltorefresh.internal;

public enum PullMode {

    /**
     * 禁用PullToRefresh
     */
    DISABLED("gone"),

    /**
     * 只有开始位置可以下拉刷新
     */
    PULL_FROM_START("start"),

    /**
     * 只有结束位置可以下拉刷新
     */
    PULL_FROM_END("end"),

    /**
     * 开始位置和结束位置都可以下拉刷新
     */
    BOTH("both"),
    /**
     * Because fromLabel ignores case, "Manual" also selects this mode.
     */
    MANUAL_REFRESH_ONLY("manual");

    /**
     * 默认模式
     */
    @Deprecated
    public static PullMode defaultMode = PULL_FROM_START;
    @Deprecated
    public static PullMode defaultEndMode = PULL_FROM_END;

    public static PullMode fromLabel(String label) {
        for (PullMode pullMode : PullMode.values()) {
            if (pullMode.getLabel().equalsIgnoreCase(label)) {
                return pullMode;
            }
        }
        // Unknown or null labels fall back to PULL_FROM_START, since equalsIgnoreCase(null) is
        // false.
        return getDefault();
    }

    private String label;

    public static PullMode getDefault() {
        return PULL_FROM_START;
    }

    private PullMode(String label) {
        this.label = label;
    }

    /**
     * @return 是否支持下拉刷新
     */
    public boolean isPullEnabled() {
        // MANUAL_REFRESH_ONLY counts as not pull-enabled here but as footer-pullable below, so
        // callers must use the predicate that matches their check.
        return this != DISABLED && this != MANUAL_REFRESH_ONLY;
    }

    /**
     * @return 是否支持headView下拉
     */
    public boolean isHeaderPullable() {
        return this == PULL_FROM_START || this == BOTH;
    }

    /**
     * @return 是否支持footView下拉
     */
    public boolean isFooterPullable() {
        return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
    }

    public String getLabel() {
        return label;
    }

}
