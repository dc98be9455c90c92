package com.sybelio.jzt.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Item of the server reply, filled by Gson.
 */
public class HomeworkUploadInfo implements Serializable {
    private Map<String, List<String>> files;

    public Map<String, List<String>> getFiles() {
        return files;
    }
}
