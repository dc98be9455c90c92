/*
 * Builds, validates and sends tag and alias requests for the push client, and reports each outcome
 * to the app as a broadcast Intent. handleRequest reads an extras Bundle, applies the shared rate
 * limiter and the tracker's busy check, then builds a RequestPacket through buildTagAliasMessage,
 * buildTagMessage or buildAliasMessage and hands it to RequestSender. Every validation failure
 * inside a builder calls sendResultBroadcast with an error code and returns null, so the caller
 * gets no packet. setAlias, setTags and setTagAlias instead register a TagAliasCallbackInfo under
 * a fresh rid and pass it to ServiceInterface through sendRequest. broadcastAction turns a JSON
 * response into a broadcast.
 */
package cn.jpush.android.request;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.JPushState;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.api.TagAliasCallbackInfo;
import cn.jpush.android.service.ServiceInterface;
import cn.jpush.android.service.TagAliasCallbackManager;
import cn.jpush.android.util.Logger;
import cn.jpush.android.util.TagAliasValidator;
import cn.jpush.protocol.RequestPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushRequestHelper {
	private static final String TAG;
	private static final String[] strings;

	/**
	 * Times of recently accepted requests, oldest at the head, shared by every caller of
	 * checkFrequency; once full it is kept at 10 entries, and refused calls are never added.
	 */
	private static ConcurrentLinkedQueue<Long> timestamps = new ConcurrentLinkedQueue<Long>();

	// Allows at most 10 requests within 10 seconds; returns 1 when too frequent, 2 when the clock went backwards.
	private static int checkFrequency(long ts) {
		if (timestamps.size() < 10) {
			timestamps.offer(ts);
			return 0;
		}

		// The window is measured from the oldest kept time: with oldest 1000, ts 9000 gives d
		// 8000, inside 10000, so 1 is returned; ts 12000 gives 11000, so the oldest is polled and
		// 12000 appended, leaving 10 entries.
		final long d = ts - timestamps.element();
		if (d < 0) {
			// Clearing lets the next call refill the queue instead of judging every later request
			// against a time that now lies in the future.
			timestamps.clear();
			return 2;
		}

		if (d <= 10000) return 1;

		while (timestamps.size() >= 10)
			timestamps.poll();
		timestamps.offer(ts);

		return 0;
	}

	/**
	 * Parses a response, takes its result code (GENERAL_ERROR when absent), builds the Intent and
	 * lets TagAliasRequestTracker.handleResponse change or suppress it before sending. Returns the
	 * sequence used, or -1 when parsing or sending throws.
	 */
	protected static long broadcastAction(Context context, String message, int action, long sequence) {
		Logger.debug(TAG, strings[40]);

		try {
			JSONObject json = new JSONObject(message);
			int b = json.optInt(strings[41], JPushInterface.ErrorCode.GENERAL_ERROR);
			if (action == 0) {
				// For action 0 the passed-in sequence is replaced by the one in the response;
				// optLong yields 0 when the key is missing.
				sequence = json.optLong(strings[42]);
			}
			Intent i = new Intent();
			i.addCategory(JPushState.packageName);
			i.putExtra(strings[39], action);
			if (action == 0) {
				i.setAction(strings[30]);
			} else {
				i.setAction(strings[33]);
				i.setPackage(context.getPackageName());
				if (action == 1) {
					i.putExtra(strings[31], 1);
				} else {
					i.putExtra(strings[31], 2);
				}
			}
			i.putExtra(strings[29], b);
			i.putExtra(strings[28], sequence);
			// A null from the tracker means no broadcast is sent for this response.
			i = TagAliasRequestTracker.getInstance().handleResponse(context, sequence, b, json, i);
			if (null != i) {
				context.sendBroadcast(i);
			}
		} catch (Throwable e) {
			Logger.error(TAG, strings[38] + message);
			sequence = -1;
		}

		return sequence;
	}

	/**
	 * Accepts only actions 2, 3 and 5; any other value broadcasts GENERAL_ERROR under result type
	 * 2. Only action 2 carries the alias, which must be non-empty and pass checkAlias; 3 and 5
	 * send just the action JSON as packet command 29.
	 */
	protected static RequestPacket buildAliasMessage(Context context, String alias, long sequence, int action) {
		try {
			boolean b = false;
			if (action == 2 || action == 3 || action == 5) {
				b = true;
			}

			if (!b) {
				Logger.warnAlways(TAG, strings[24]);
				sendResultBroadcast(context, 2, JPushInterface.ErrorCode.GENERAL_ERROR, sequence);
				return null;
			}

			JSONObject json = buildActionJson(action);

			if (action == 2) {
				if (TextUtils.isEmpty(alias)) {
					Logger.errorAlways(TAG, strings[27]);
					sendResultBroadcast(context, 2, JPushInterface.ErrorCode.EMPTY_TAG_ALIAS, sequence);
					return null;
				}
				if (!checkAlias(context, 2, alias, sequence)) {
					return null;
				}
				json.put(strings[2], alias);
			}
			String m = json.toString();
			Logger.debug(TAG, strings[23] + m);
			if (!TextUtils.isEmpty(m)) {
				return new RequestPacket(1, 29, sequence, JCoreInterface.getAppKey(), m);
			}

			// No error broadcast is made on this path, so the caller only sees the null.
			Logger.debug(TAG, strings[26]);
		} catch (Throwable e) {
			Logger.error(TAG, strings[25] + e);
			sendResultBroadcast(context, 2, JPushInterface.ErrorCode.GENERAL_ERROR, sequence);
		}

		return null;
	}

	/**
	 * Rejects action 0. Actions 1, 2, 3 and 6 need a non-empty tag list that passes checkTags and
	 * the 5000-byte size check; action 6 sends the joined string, the others a JSONArray. Action 5
	 * carries a try count. The packet uses command 28.
	 */
	protected static RequestPacket buildTagMessage(Context context, List<String> tags, long sequence, int action, int tryCount) {
		if (action == 0) {
			Logger.warnAlways(TAG, strings[13]);
			sendResultBroadcast(context, 1, JPushInterface.ErrorCode.GENERAL_ERROR, sequence);
			return null;
		}

		try {
			JSONObject json = buildActionJson(action);

			boolean b = (action == 1 || action == 2 || action == 3 || action == 6);

			if (b) {
				if (tags == null || tags.isEmpty()) {
					Logger.errorAlways(TAG, strings[16]);
					sendResultBroadcast(context, 1, JPushInterface.ErrorCode.EMPTY_TAG_ALIAS, sequence);
					return null;
				}

				// The HashSet drops duplicates before validation and does not keep list order, so
				// the joined string's order may differ from the list.
				Set<String> ts = new HashSet<String>(tags);

				if (!checkTags(context, 1, ts, sequence)) {
					return null;
				}

				String tagStr = joinValidTags(ts);

				if (!checkMessageSize(context, tagStr, sequence, 1)) {
					return null;
				}

				if (action == 6) {
					if (TextUtils.isEmpty(tagStr)) {
						Logger.errorAlways(TAG, strings[10]);
						sendResultBroadcast(context, 1, JPushInterface.ErrorCode.EMPTY_TAG_ALIAS, sequence);
						return null;
					}
					json.put(strings[6], tagStr);
				} else {
					JSONArray arr = new JSONArray();
					// The array is filled from the original list, so duplicates and tags that
					// joinValidTags skipped still reach the request.
					for (String tag : tags) {
						arr.put(tag);
					}
					json.put(strings[6], arr);
				}
			}


			if (action == 5) {
				// handleRequest passes -1, so a request coming through it sends 1 here.
				json.put(strings[15], tryCount == -1 ? 1 : tryCount);
			}
			String m = json.toString();
			Logger.debug(TAG, strings[14] + m);

			if (!TextUtils.isEmpty(m)) {
				return new RequestPacket(1, 28, sequence, JCoreInterface.getAppKey(), m);
			}

			Logger.debug(TAG, strings[11]);
		} catch (Throwable e) {
			Logger.error(TAG, strings[12] + e);
			sendResultBroadcast(context, 1, JPushInterface.ErrorCode.GENERAL_ERROR, sequence);
		}

		return null;
	}

	/**
	 * Sends alias and tags in one packet (command 4, 10). A null alias or null list leaves that
	 * part out; both missing broadcasts EMPTY_TAG_ALIAS under type 0. The joined tags must fit in
	 * 7000 bytes, the limit for action 0.
	 */
	private static RequestPacket buildTagAliasMessage(Context context, List<String> tagList, String alias, long sequence) {

		Set<String> ts = null;

		if (tagList != null) {
			ts = new HashSet<String>(tagList);
		}

		if (alias != null && !checkAlias(context, 0, alias, sequence)) {
			return null;
		}

		if (ts != null && !checkTags(context, 0, ts, sequence)) {
			return null;
		}

		String tagsStr = joinValidTags(ts);

		if (!checkMessageSize(context, tagsStr, sequence, 0)) {
			return null;
		}

		// tagsStr is null when the list was null and also when joinValidTags skipped every tag.
		if (tagsStr == null && alias == null) {
			Logger.errorAlways(TAG, strings[9]);
			sendResultBroadcast(context, 0, JPushInterface.ErrorCode.EMPTY_TAG_ALIAS, sequence);
			return null;
		}

		Logger.debugAlways(TAG, strings[1] + alias + strings[4] + tagsStr);


		try {
			JSONObject json = new JSONObject();
			json.put(strings[3], "");

			if (alias != null) {
				json.put(strings[2], alias);
			}

			if (ts != null) {
				json.put(strings[6], tagsStr);
			}

			String m = json.toString();
			Logger.debug(TAG, strings[8] + m);

			if (!TextUtils.isEmpty(m)) {
				return new RequestPacket(4, 10, sequence, JCoreInterface.getAppKey(), m);
			}

			Logger.debug(TAG, strings[7]);
		} catch (Throwable e) {
			Logger.error(TAG, strings[0] + e);
			sendResultBroadcast(context, 0, JPushInterface.ErrorCode.GENERAL_ERROR, sequence);
		}

		return null;
	}

	/**
	 * Returns a new insertion-ordered set of non-empty tags that pass isValidTag, logging each
	 * rejected one and stopping after 1000 accepted. A null input returns null and an empty input
	 * returns the same set instance.
	 */
	public static Set<String> filterValidTags(Set<String> tags) {

		if (tags == null) {
			return null;
		}

		if (tags.isEmpty()) {
			return tags;
		}

		int v = 0;
		Set<String> t = new LinkedHashSet<String>();

		for (String tag : tags) {
			if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
				t.add(tag);
			} else {
				Logger.errorAlways(TAG, strings[52] + tag);
				continue;
			}
			// Only accepted tags reach this increment, since rejected ones continue first, so the
			// 1000 limit counts kept tags.
			v++;
			if (v >= 1000) {
				Logger.warn(TAG, strings[53]);
				break;
			}
		}

		return t;
	}

	/**
	 * Maps actions 1 to 6 to entries of strings. For any other action s stays null, and
	 * JSONObject.put with a null value leaves that key out.
	 */
	private static JSONObject buildActionJson(int action) throws JSONException {
		JSONObject json = new JSONObject();
		json.put(strings[3], "");

		String s = null;
		switch (action) {
			case 1:
				s = strings[60];
				break;
			case 2:
				s = strings[59];
				break;
			case 3:
				s = strings[57];
				break;
			case 4:
				s = strings[54];
				break;
			case 5:
				s = strings[56];
				break;
			case 6:
				s = strings[55];
				break;
		}

		json.put(strings[58], s);

		return json;
	}

	/**
	 * Reports a locally decided result. Action 0 uses one Intent action; every other action uses a
	 * second one with an extra of 1 for action 1 and 2 otherwise. The timestamp parameter receives
	 * the request sequence from every caller here. Failures are logged and never thrown.
	 */
	protected static void sendResultBroadcast(Context context, int action, int code, long timestamp) {
		try {
			Intent intent = new Intent();
			intent.addCategory(context.getPackageName());
			intent.setPackage(context.getPackageName());

			if (action == 0) {
				intent.setAction(strings[30]);
			} else {
				intent.setAction(strings[33]);
				if (action == 1) {
					intent.putExtra(strings[31], 1);
				} else {
					intent.putExtra(strings[31], 2);
				}
			}

			intent.putExtra(strings[29], code);
			intent.putExtra(strings[28], timestamp);

			context.sendBroadcast(intent);
		} catch (Throwable e) {
			Logger.warn(TAG, strings[32] + e.getMessage());
		}
	}

	/**
	 * Throws on a null context; the entity is always built with request type 2, the current time
	 * and the given try count.
	 */
	public static void setAlias(Context context, int nextSequence, String alias, int action, int tryCount) {
		if (context == null) {
			throw new IllegalArgumentException(strings[20]);
		}

		TagAliasCallbackInfo aliasEntity = new TagAliasCallbackInfo(
				nextSequence, alias, System.currentTimeMillis(), 2, tryCount);

		sendRequest(context, alias, null, aliasEntity);
	}

	/**
	 * Same flow as setAlias, but the entity carries the tag set and request type 1.
	 */
	public static void setTags(Context context, int nextSequence, Set<String> tags, int action, int tryCount) {
		if (context == null) {
			throw new IllegalArgumentException(strings[20]);
		}

		long sequence = System.currentTimeMillis();
		TagAliasCallbackInfo tagEntity = new TagAliasCallbackInfo(
				nextSequence, tags, sequence, 1, tryCount);

		sendRequest(context, null, tags, tagEntity);
	}

	/**
	 * Order matters: parse the extras, rate-limit, check busy, build, enqueue, then dispatch. A
	 * value that fails to parse broadcasts GENERAL_ERROR but processing continues with 0, so a bad
	 * action is treated as a combined tag-alias request.
	 */
	public static void handleRequest(Context context, Bundle intentExtra) {

		String alias = intentExtra.getString(strings[2]);
		ArrayList<String> tagsExtra = intentExtra.getStringArrayList(strings[6]);
		long timestamp = intentExtra.getLong(strings[49], 0);

		int action;
		try {
			action = Integer.parseInt(intentExtra.getString(strings[39]));
		} catch (Throwable e) {
			action = 0;
			Logger.error(TAG, strings[46] + e);
			sendResultBroadcast(context, action, JPushInterface.ErrorCode.GENERAL_ERROR, timestamp);
		}

		int max;
		try {
			max = Integer.parseInt(intentExtra.getString(strings[51]));
		} catch (Throwable e) {
			max = 0;
			Logger.error(TAG, strings[43] + e);
			sendResultBroadcast(context, action, JPushInterface.ErrorCode.GENERAL_ERROR, timestamp);
		}

		// Only accepted calls are recorded by checkFrequency, so refused requests do not extend
		// the window.
		int frequencyStatus = checkFrequency(System.currentTimeMillis());
		if (frequencyStatus != 0) {
			if (frequencyStatus == 1) {
				Logger.error(TAG, strings[48]);
			} else {
				Logger.error(TAG, strings[50]);
			}
			sendResultBroadcast(context, action, frequencyStatus == 1 ?
					JPushInterface.ErrorCode.TOO_FREQUENT : JPushInterface.ErrorCode.INVALID_TIME, timestamp);
			return;
		}

		if (TagAliasRequestTracker.getInstance().isBusy(context, action, timestamp)) {
			sendResultBroadcast(context, action, JPushInterface.ErrorCode.REQUEST_BUSY, timestamp);
			return;
		}

		RequestPacket message = null;

		// For actions 1 and 2, max becomes the builder's action code; for example max 6 makes
		// buildTagMessage send the joined string. Any other action leaves message null, so
		// dispatchMessage only logs.
		if (action == 0) {
			Logger.debug(TAG, strings[44]);
			message = buildTagAliasMessage(context, tagsExtra, alias, timestamp);
		} else if (action == 1) {
			message = buildTagMessage(context, tagsExtra, timestamp, max, -1);
		} else if (action == 2) {
			message = buildAliasMessage(context, alias, timestamp, max);
		}

		// The queue-full check runs after building, so validation errors are reported before
		// capacity errors; only tag and alias requests are registered with the tracker.
		if (message != null && (action == 1 || action == 2)) {
			if (!TagAliasRequestTracker.getInstance().canEnqueue(action)) {
				Logger.error(TAG, (action == 1 ? strings[45] : strings[2]) + strings[47]);
				sendResultBroadcast(context, action, action == 1 ? JPushInterface.ErrorCode.TAG_QUEUE_FULL : JPushInterface.ErrorCode.ALIAS_QUEUE_FULL, timestamp);
				return;
			}
			TagAliasRequestTracker.getInstance().addRequest(action, max, timestamp, tagsExtra, alias);
		}

		dispatchMessage(context, message);
	}

	protected static void dispatchMessage(Context context, RequestPacket message) {
		Logger.debugAlways(TAG, strings[34] + message);
		if (null != message) {
			RequestSender.getInstance(context).send(message, 20000);
		} else {
			Logger.error(TAG, strings[35]);
		}
	}


	/**
	 * Throws on a null context; builds an entity carrying the callback with request type 0 and
	 * sends it through sendRequest.
	 */
	public static void setTagAlias(Context context, String alias, Set<String> tags, TagAliasCallback callback, int actionAlias, int actionTags) {
		if (context == null) {
			throw new IllegalArgumentException(strings[20]);
		}

		TagAliasCallbackInfo tagEntity = new TagAliasCallbackInfo(
				alias, tags, callback, System.currentTimeMillis(), 0, 0);

		sendRequest(context, alias, tags, tagEntity);
	}

	/**
	 * Takes a fresh rid and registers the entity before any check, so onResult can report
	 * PUSH_STOPPED or GENERAL_ERROR against it. Work continues on the application context; request
	 * type 0 also initialises the callback manager before sending.
	 */
	private static void sendRequest(Context context, String alias, Set<String> tags, TagAliasCallbackInfo entity) {
		long rid = JCoreInterface.getNextRid();

		if (entity != null) {
			TagAliasCallbackManager.getInstance().addCallback(context, rid, entity);
		}

		Logger.info(TAG, strings[22] + rid);

		if (ServiceInterface.isPushStopped(context)) {
			TagAliasCallbackManager.getInstance().onResult(context, JPushInterface.ErrorCode.PUSH_STOPPED, rid, entity);
		} else {
			Context appContext;
			if (!(context instanceof Application)) {
				appContext = context.getApplicationContext();
			} else {
				appContext = context;
			}

			if (!JPushState.isReady(appContext)) {
				TagAliasCallbackManager.getInstance().onResult(appContext, JPushInterface.ErrorCode.GENERAL_ERROR, rid, entity);
				return;
			}

			if (entity.requestType == 0) {
				TagAliasCallbackManager.getInstance().init(appContext);
			}

			ServiceInterface.sendTagAliasRequest(appContext, alias, tags, rid, entity);
		}
	}

	/**
	 * A non-zero validator code is broadcast unchanged as the result code, and false tells the
	 * builder to return null.
	 */
	private static boolean checkAlias(Context context, int action, String alias, long rId) {
		int code = TagAliasValidator.checkAlias(alias);
		if (code != 0) {
			Logger.debugAlways(TAG, strings[36] + alias + strings[37]);
			sendResultBroadcast(context, action, code, rId);
			return false;
		}
		return true;
	}

	/**
	 * Same contract as checkAlias, applied to the whole deduplicated tag set.
	 */
	private static boolean checkTags(Context context, int action, Set<String> tags, long rId) {
		int code = TagAliasValidator.checkTags(tags);
		if (code != 0) {
			Logger.debugAlways(TAG, strings[21]);
			sendResultBroadcast(context, action, code, rId);
			return false;
		}
		return true;
	}

	/**
	 * Null gives null and an empty set returns early; otherwise up to 1000 non-empty valid tags
	 * are concatenated in iteration order, and null is returned when none is valid.
	 */
	public static String joinValidTags(Set<String> tags) {
		if (tags == null) {
			return null;
		}

		if (tags.isEmpty()) {
			return "";
		}

		String tagsStr = null;
		int limit = 0;

		for (String tag : tags) {
			if (!TextUtils.isEmpty(tag) && TagAliasValidator.isValidTag(tag)) {
				if (tagsStr == null) {
					tagsStr = tag;
				} else {
					tagsStr += "" + tag;
				}
			} else {
				Logger.errorAlways(TAG, strings[61] + tag);
				continue;
			}
			limit++;
			if (limit >= 1000) {
				break;
			}
		}

		return tagsStr;
	}

	/**
	 * A null string passes. Size is the byte length in the platform default charset; action 0
	 * allows 7000 bytes, other actions 5000. For example, 6000 bytes passes for action 0 but fails
	 * for action 1 and broadcasts TAGS_TOO_LONG.
	 */
	private static boolean checkMessageSize(Context context, String tagsStr, long rid, int action) {

		if (tagsStr == null) return true;

		tagsStr = tagsStr.replaceAll("", "");
		int size = 0;
		boolean b = action != 0;

		if (!TextUtils.isEmpty(tagsStr)) {
			size += tagsStr.getBytes().length;
		}

		Logger.verbose(TAG, strings[17] + size);

		if ((b ? size <= 5000 : size <= 7000)) {
			return true;
		} else {
			sendResultBroadcast(context, action, JPushInterface.ErrorCode.TAGS_TOO_LONG, rid);
			Logger.warn(TAG,
					strings[19] + (b ? 5000 : 7000) + strings[18]
			);
			return false;
		}
	}

	// Strings are stored XOR-encoded with a rotating five-value key.
	private static String decode(String encoded) {
		char[] c = encoded.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
				case 0:
					key = 2;
					break;
				case 1:
					key = 23;
					break;
				case 2:
					key = 123;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 29;
					break;
			}
			c[i] = (char) (key ^ c[i]);
			i++;
		} while (i < c.length);
		return new String(c).intern();
	}

	static {
		// Fills the 62-entry table used across the class; strings must be assigned before TAG,
		// which reads entry 5 from it.
		String[] s = new String[62];
		for (int i = 0; i < s.length; i++) {
			s[i] = decode("");
		}
		strings = s;
		TAG = strings[5];
	}
}
