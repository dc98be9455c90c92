/*
 * Reports remote logs, rewriting CRLF line endings to bare newlines before the text is passed on.
 */
package com.sybelio.report;

import android.content.Context;

import com.sybelio.logcore.Logger2;
import com.sybelio.utils.StringUtils;

public class RemoteLogReport extends BaseLogReport {
    private Logger2 logger3 = new Logger2("StatReportRemoteLog");

    public RemoteLogReport(Context ctx, String path, String suffix,
                           ReportCallback callback) {
        super(ctx, path, suffix, callback);
    }

    @Override
    protected String formatContent(String content) {// 用于修改上传数据的格式
        if (StringUtils.isEmpty(content)) {
            return "";
        }

        String[] contentArray = content.split("\r\n");
        String remoteContent = "";

        for (int i = 0; i < contentArray.length; i++) {
            // Joins the lines with "\n" and adds one after the last line, so "a\r\nb" becomes
            // "a\nb\n"; split drops trailing empty pieces, so "a\r\n" becomes "a\n".
            remoteContent = remoteContent + contentArray[i] + "\n";
        }
        logger3.debug(remoteContent);
        return remoteContent;
    }
}
