/*
 * Fetches a map from child user ID to a notification marker and works out which non-selected
 * children have a marker that differs from the one last saved for them. The selected child's
 * marker is saved as seen and removed from the map before the comparison. The callback receives
 * the mutated map and the list of child IDs that need a red point.
 */
package com.sybelio.jzt.cache;

import com.sybelio.jzt.api.ApiListener;
import com.sybelio.jzt.api.ChildNotifyResponse;
import com.sybelio.jzt.api.NoArgParameter;
import com.sybelio.jzt.api.RequestDispatcher;
import com.sybelio.jzt.bean.Student;
import com.sybelio.network.request.ApiResponse;
import com.sybelio.utils.PreferenceUtils;
import com.sybelio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedPointChecker {
    public interface UnreadCallback {
        void onResult(Map<String, String> notify_map, List<String> notifyList);
    }

    public void checkUnread(final UnreadCallback callback) {
        RequestDispatcher.dispatch(new NoArgParameter(), new ApiListener() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // Only the success path reaches filterUnread; on error the callback is never
                // invoked.
                Map<String, String> notify_map = ((ChildNotifyResponse) apiResponse).getNotifyData().getNotify_map();
                filterUnread(notify_map, callback);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    private void filterUnread(Map<String, String> notify_map, UnreadCallback callback) {
        List<String> notifyList = new ArrayList<>();
        if (notify_map != null && notify_map.size() > 0) {
            String selectedChildUserId = UserInfoManager.getInstance().getSelectedChildUserId();
            // The selected child's current marker becomes the saved one and is removed from the
            // map. A child's saved marker is only updated while that child is selected, so other
            // children keep their red point until they are selected.
            if (notify_map.containsKey(selectedChildUserId)) {
                PreferenceUtils.putString("shared_preferences_set", "grow_child_red_id" + selectedChildUserId, notify_map.get(selectedChildUserId));
                notify_map.remove(selectedChildUserId);
            }

            List<Student> students = UserInfoManager.getInstance().getMyInfo().getStudents();
            for (Map.Entry<String, String> entry : notify_map.entrySet()) {
                if (StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }

                // Example: the map is {"12":"a","34":"b"} and child 12 is selected. Child 34 is
                // listed only if its saved marker is not "b". A key that matches no student in
                // getMyInfo is never listed.
                for (Student student : students) {
                    if (StringUtils.isEqual(String.valueOf(student.getStudent_id()), entry.getKey())
                            && !StringUtils.isEqual(selectedChildUserId, entry.getKey())) {
                        String selected_points = PreferenceUtils.getString("shared_preferences_set", "grow_child_red_id" + entry.getKey(), "");
                        if (!StringUtils.isEqual(entry.getValue(), selected_points)) {
                            notifyList.add(entry.getKey());
                        }
                    }
                }
            }
        }
        // Called even when the map was null or empty; in that case notifyList is empty and the map
        // is passed through unchanged.
        if (callback != null) {
            callback.onResult(notify_map, notifyList);
        }
    }
}
