/*
 * Serializes an ordered map of sentence ids to unit ids as a JSON array text and sends it as the
 * single data parameter.
 */
package com.sybelio.jzt.pointread.data;

import com.sybelio.network.request.ParamBuilder;
import com.sybelio.network.request.ParamMap;

import java.util.LinkedHashMap;
import java.util.Map;

public class SentenceUnitsParam implements ParamBuilder {

    /**
     * A LinkedHashMap keeps insertion order, so the array lists entries in the order they were put
     * into the map.
     */
    private LinkedHashMap<String, String> sentenceUnits;

    public SentenceUnitsParam(LinkedHashMap<String, String> sentenceUnitHashMap) {
        sentenceUnits = sentenceUnitHashMap;
    }

    @Override
    public ParamMap buildParameter() {
        // Keys are written unquoted and values quoted. For example, the map {"12":"u1","15":"u2"}
        // gives [{"sentence_id":12,"unit_id":"u1"},{"sentence_id":15,"unit_id":"u2"}].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (sentenceUnits != null) {
            for (Map.Entry<String, String> entry : sentenceUnits.entrySet()) {
                sb.append("{");

                sb.append("\"").append("sentence_id").append("\"");
                sb.append(":");
                sb.append(entry.getKey());
                sb.append(",");

                sb.append("\"").append("unit_id").append("\"");
                sb.append(":");
                sb.append("\"").append(entry.getValue()).append("\"");
                sb.append("}");
                sb.append(",");
            }
        }
        // A length above 1 means at least one entry was written, and the buffer then ends with a
        // comma. With a null or empty map the buffer holds only "[", nothing is removed and the
        // result is [].
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1); // 清除最后一个逗号
        }
        sb.append("]");
        ParamMap param = new ParamMap();
        param.put("data", new ParamMap.ParamValue(sb.toString(), true));
        return param;
    }
}
