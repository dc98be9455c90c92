/*
 * Sends live-module log events to LogReporter as a parameter map. logWithArgs packs up to
 * KEYS.length positional values into a JSON object and sends its text, while logEvent and
 * logMessage send a single message string instead. Every path reports under the module and event
 * names given by the caller.
 */
package com.sybelio.library.live_module.constants;

import com.sybelio.log.report.LogReporter;
import com.sybelio.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil
{
  public static final String KEY_ONE = "";
  public static final String KEY_TWO = "";
  public static final String KEY_THREE = "";
  public static final String KEY_FOUR = "";
  public static final String KEY_FIVE = "";
  public static final String KEY_SIX = "";
  public static final String KEY_SEVEN = "";
  public static final String KEY_EIGHT = "";
  public static final String KEY_NINE = "";
  public static final String KEY_TEN = "";
  public static final String KEY_ELEVEN = "";
  public static final String KEY_TWELVE = "";
  public static final String KEY_THIRTEEN = "";
  public static final String KEY_FOURTEEN = "";
  public static final String KEY_FIFTEEN = "";
  public static final String KEY_SIXTEEN = "";
  public static final String KEY_SEVENTEEN = "";
  public static final String KEY_EIGHTEEN = "";
  private static final String TAG = "";
  private static final int MAX_ARGS = 6;
  private static final String EVENT_PREFIX = "";
  public static final String[] KEYS = { "", "", "", "", "" };
  
  /**
   * Values are matched to KEYS by position. With 7 values and 5 keys, the last 2 values are
   * dropped; with 2 values, keys 0 and 1 get them and keys 2 to 4 get empty strings. A null values
   * array throws NullPointerException, which is not caught.
   */
  public static void logWithArgs(String module, String event, String... values)
  {
    JSONObject json = new JSONObject();
    try
    {
      int valueCount = values.length;
      int keyCount = KEYS.length;
      for (int k = 0; (k < valueCount) && (k < keyCount); k++) {
        // Any value that StringUtils.isEmpty reports as empty is stored as an empty string.
        json.put(KEYS[k], StringUtils.isEmpty(values[k]) ? "" : values[k]);
      }
      // keys without a value are sent empty
      for (; valueCount < keyCount; valueCount++) {
        json.put(KEYS[valueCount], "");
      }
      HashMap<String, Object> params = new HashMap<String, Object>();
      params.put("", json.toString());
      params.put("", 6);
      LogReporter.reportEvent(module, event, params);
    }
    catch (JSONException e)
    {
      // A JSONException is only printed, and no report is sent in that case.
      e.printStackTrace();
    }
  }
  
  /**
   * Behaves the same as logMessage called with an empty message.
   */
  public static void logEvent(String module, String event)
  {
    logMessage(module, event, "");
  }
  
  public static void logMessage(String module, String event, String message)
  {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("", message);
    params.put("", 6);
    LogReporter.reportEvent(module, event, params);
  }
}
