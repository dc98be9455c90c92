package com.sybelio.jzt.recite.bean;

import com.sybelio.jzt.bean.ShareInfo;

/**
 * 朗读分享信息：与 ShareInfo 字段相同
 */
public class ParentReciteShareInfo extends ShareInfo {
}
