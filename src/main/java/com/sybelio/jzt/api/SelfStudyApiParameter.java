/*
 * Builds the parameters for reporting self-study records, either as a batch or as a single record.
 * A non-empty records string is turned into a JSON array and sent as multiple. If that yields an
 * empty string, the single-record fields studyType, sid and progressId are sent instead.
 */
package com.sybelio.jzt.api;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

public class SelfStudyApiParameter implements ParamBuilder {

    public static final String WALKMAN_ENGLISH_TYPE = "WALKMAN_ENGLISH";        // 英语听音
    public static final String PICLISTEN_ENGLISH_TYPE = "PICLISTEN_ENGLISH";    // 英语听力
    public static final String TEXTREAD_CHINESE_TYPE = "TEXTREAD_CHINESE";      // 语文朗读

    private String studyType;   // 学习类型
    private String sid;         // 子女id
    private String progressId;
    private String multipleRecords;

    public SelfStudyApiParameter(String type, String id, String progress, String records) {
        studyType = type;
        sid = id;
        progressId = progress;
        multipleRecords = records;
    }

    /**
     * Parses records of the form sid,progress,time, separated by semicolons. For example, with
     * studyType WALKMAN_ENGLISH the input "12, p1, 300;13,p2,60;" gives
     * [{"sid":12,"self_study_type":"WALKMAN_ENGLISH","progress_id":"p1","time":300},{"sid":13,"self_study_type":"WALKMAN_ENGLISH","progress_id":"p2","time":60}].
     * sid and time are written unquoted and nothing is escaped, so they must already be valid JSON
     * values.
     */
    private String buildMultipleJson(String multipleRecords) {
        String[] records = multipleRecords.split(";");
        // split never returns null, and the array is empty only when the input is nothing but
        // semicolons. The empty result then makes buildParameter fall back to the single fields.
        if (null ==  records || records.length == 0) {
            return "";
        }

        StringBuilder jsonStringBuilder = new StringBuilder();
        jsonStringBuilder.append("[");

        for (String record : records) {
            record = record.trim();
            if (record.equals("")) {
                continue;
            }

            String[] params = record.split(",");
            // Records without exactly three comma-separated parts are skipped without notice.
            if (null == params || params.length != 3) {
                continue;
            }

            jsonStringBuilder.append("{");
            jsonStringBuilder.append("\"sid\":").append(params[0].trim()).append(",");
            jsonStringBuilder.append("\"self_study_type\":").append("\"").append(studyType).append("\"").append(",");
            jsonStringBuilder.append("\"progress_id\":").append("\"").append(params[1].trim()).append("\"").append(",");
            jsonStringBuilder.append("\"time\":").append(params[2].trim());
            jsonStringBuilder.append("}").append(",");
        }

        // 去掉所有记录后多一个逗号
        if (jsonStringBuilder.length() > 1) {
            jsonStringBuilder.deleteCharAt(jsonStringBuilder.length() - 1);
        }
        // When no record passed the checks, the builder holds only "[", so nothing is deleted and
        // the result is "[]".
        jsonStringBuilder.append("]");

        return jsonStringBuilder.toString();
    }

    @Override
    public ParamMap buildParameter() {
        ParamMap params = new ParamMap();
        boolean writeMultiple = false;

        if (multipleRecords != null && !multipleRecords.equals("")) {
            String multipleJson = buildMultipleJson(multipleRecords.trim());

            // "[]" passes this check, so a records string with no valid record still sends
            // multiple and suppresses the single fields.
            if (multipleJson != null && !multipleJson.equals("")) {
                params.put("multiple", new ParamMap.ParamValue(multipleJson, true));
                writeMultiple = true;
            }
        }

        // 如果没有生成批量记录则使用单条参数
        if (!writeMultiple) {
            params.put("self_study_type", new ParamMap.ParamValue(studyType, true));
            params.put("sid", new ParamMap.ParamValue(sid, true));
            params.put("progress_id", new ParamMap.ParamValue(progressId, true));
        }

        return params;
    }

}
