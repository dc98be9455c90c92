/*
 * Handles runtime permissions for an Activity or a support Fragment. requestPermissions2 first
 * registers a PermissionRequest in a static map keyed by the request code as a string. It then
 * finds the permissions not yet granted, confirming a granted RECORD_AUDIO by a trial recording.
 * It either asks the host to prompt for the missing ones or delivers results at once through the
 * host's onRequestPermissionsResult. handlePermissionResult later looks the request up by code,
 * calls onGranted or onDenied and removes the entry; both map writers lock on the TAG string. The
 * permission group arrays and mergePermissionArrays build the input arrays.
 */
package com.sybelio.jzt.crypto;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Android 6.0的动态权限处理类
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionUtil {
    /**
     * Besides naming the class, this string literal serves as the lock object for every access to
     * pendingRequests.
     */
    private static final String TAG = "PermisstionUtil";

    /**
     * Keys are String.valueOf(requestCode), so a second request with the same code replaces the
     * first; entries are removed only in handlePermissionResult.
     */
    private static HashMap<String/*requestCode*/, Object/*PermissionRequest*/> pendingRequests = new HashMap<>();

    /**
     * 判断当前的安卓版本是否支持请求权限
     * @return 当前的安卓版本是否支持请求权限
     */
    public static boolean isRuntimePermissionSupported() {
        // VERSION_CODES.M is API level 23, the first level where requestPermissions and
        // onRequestPermissionsResult exist on Activity.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 请求单个或多个权限
     * @param context 传入的被请求的Activity或Fragment
     * @param permissions String数组，要申请的权限
     * @param requestCode int参数，用于回调时区分请求，类似于startActivityForResult的requestCode。
     *                    结果通过以下方法回调：
     *                    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
     *                    或者
     *                    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
     */
    public static void requestPermissions2(@NonNull Context context, @NonNull String[] permissions, int requestCode) {

        // Registering first means a result delivered synchronously by notifyResult can already
        // find this request in pendingRequests.
        PermissionRequest pr = prepareRequest(null, permissions, requestCode, "");
        //如果申请的权限数组为空，禁止请求并且返回成功
        if (permissions.length == 0) {
            // With no permissions, grantResults is the empty array set by prepareRequest, so the
            // host receives empty arrays.
            notifyResult(context, pr);
        } else if (context instanceof Activity || (Object) context instanceof Fragment) {
            if (isRuntimePermissionSupported()) {
                //获得未允许的权限
                pr.pendingPermissions = getDeniedPermissions(context, permissions);
                //根据权限数决定是弹窗请求还是直接返回授权
                if (pr.pendingPermissions.length > 0) {
                    pr.rationalePermissions = getPermissionsNeedingRationale(context, pr.pendingPermissions);
                    startPermissionRequest(context, pr);
                } else {
                    // When nothing is missing, a GRANTED entry is built for every requested
                    // permission, matching permissions in length and order.
                    pr.grantResults = new int[permissions.length];
                    for (int i = 0; i < pr.grantResults.length; i++) {
                        pr.grantResults[i] = PackageManager.PERMISSION_GRANTED;
                    }
                    notifyResult(context, pr);
                }
            } else {
                // Before API 23 there is no prompt, so the real checked states are reported, which
                // can include DENIED, e.g. for RECORD_AUDIO when the trial recording fails.
                pr.grantResults = getGrantResults(context, permissions);
                notifyResult(context, pr);
            }
        }
    }

    private static String[] getDeniedPermissions(Context context, String[] permissions) {
        // Keeps input order and any duplicates, so the result lines up with what the prompt is
        // asked for.
        List<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermissionState(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }
        return deniedList.toArray(new String[deniedList.size()]);
    }

    private static int[] getGrantResults(Context context, String[] permissions) {
        // Builds a state array parallel to permissions, index for index.
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < grantResults.length; i++) {
            grantResults[i] = checkPermissionState(context, permissions[i]);
        }
        return grantResults;
    }

    private static String[] getPermissionsNeedingRationale(Context context, String[] permissions) {
        List<String> rationaleList = new ArrayList<>();
        // An empty array returns empty without checking the context; otherwise a context that is
        // neither Activity nor Fragment throws IllegalArgumentException on the first permission.
        for (String permission : permissions) {
            if (context instanceof Activity) {
                if (((Activity) context).shouldShowRequestPermissionRationale(permission)) {
                    rationaleList.add(permission);
                }
            } else if ((Object) context instanceof Fragment) {
                if (((Fragment) (Object) context).shouldShowRequestPermissionRationale(permission)) {
                    rationaleList.add(permission);
                }
            } else {
                throw new IllegalArgumentException("context 只能是Activity或Fragment");
            }
        }
        return rationaleList.toArray(new String[rationaleList.size()]);
    }

    private static void startPermissionRequest(Context context, PermissionRequest pr) {
        // The host's own onRequestPermissionsResult later receives the answer under
        // pr.requestCode; any other context type is ignored.
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(pr.pendingPermissions, pr.requestCode);
        } else if ((Object) context instanceof Fragment) {
            ((Fragment) (Object) context).requestPermissions(pr.pendingPermissions, pr.requestCode);
        }
    }

    private static void notifyResult(Context context, PermissionRequest pr) {
        // An Activity on API 23+ gets its own callback directly. Below 23, an Activity
        // implementing the ActivityCompat callback gets it, and any other Activity falls through
        // to handlePermissionResult; a Fragment always gets its own method.
        if (context instanceof Activity) {
            if (isRuntimePermissionSupported()) {
                ((Activity) context).onRequestPermissionsResult(pr.requestCode, pr.permissions, pr.grantResults);
            } else if (context instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(pr.requestCode,
                        pr.permissions, pr.grantResults);
            } else {
                handlePermissionResult(pr.requestCode, pr.permissions, pr.grantResults);
            }
        } else if ((Object) context instanceof Fragment) {
            ((Fragment) (Object) context).onRequestPermissionsResult(pr.requestCode, pr.permissions, pr.grantResults);
        }
    }

    private static void showRationaleDialog(final Context context, final PermissionRequest pr) {
        // The builder needs an Activity, so for a Fragment its host Activity from getActivity() is
        // used.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                (context instanceof Activity) ? (Activity) context : ((Fragment) (Object) context).getActivity());
        builder.setTitle("提示").setMessage(pr.rationaleMessage).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Closes the dialog before the system prompt for the pending permissions is
                // started.
                arg0.cancel();
                startPermissionRequest(context, pr);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
                // Cancelling skips the prompt and reports the current states, so any permission
                // still missing shows up as denied.
                pr.grantResults = getGrantResults(context, pr.permissions);
                notifyResult(context, pr);
            }
        }).show();
    }

    private static int checkPermissionState(Context context, String permission) {
        // Checks the permission for this process's own pid and uid.
        int permissionState = context.checkPermission(permission, android.os.Process.myPid(),
            android.os.Process.myUid());
        //录音权限已授予时，再通过实际创建AudioRecord录音来确认
        if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission) && permissionState == PackageManager.PERMISSION_GRANTED) {
            boolean recordAvailable = canRecordAudio();
            permissionState = recordAvailable ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return permissionState;
    }

    /**
     * 处理权限回调。调用本方法处理结果
     * @param requestCode 请求编号，和requestPermissions2中传入的requestCode对应
     * @param permissions 权限数组，通常来自onRequestPermissionsResult
     * @param grantResults 回调，是否允许
     */
    public static void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shares the TAG lock with prepareRequest so lookup, callback and removal are not
        // interleaved with registration.
        synchronized (TAG) {
            PermissionRequest pr = (PermissionRequest) pendingRequests.get(String.valueOf(requestCode));
            if (pr != null) {
                List<String> perDeniedList = new ArrayList<>();
                // A single non-granted entry makes the whole request denied, e.g. [GRANTED,
                // DENIED] calls onDenied once; empty grantResults calls onGranted. permissions is
                // indexed by grantResults' length.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        perDeniedList.add(permissions[i]);
                    }
                }
                if (perDeniedList.size() > 0) {
                    pr.onDenied(requestCode);
                } else {
                    pr.onGranted(requestCode);
                }
                // Removal after the callback means a repeated result for the same code finds
                // nothing; an unknown code does nothing.
                pendingRequests.remove(String.valueOf(requestCode));
            }
        }
    }

    private static PermissionRequest prepareRequest(PermissionRequest pr, String[] permissions, int requestCode, String rationaleMessage) {
        synchronized (TAG) {
            // A null pr gets a no-op implementation whose callbacks do nothing.
            if (pr == null) {
                pr = new PermissionRequest() {

                    @Override
                    public void onGranted(int requestCode) {

                    }

                    @Override
                    public void onDenied(int requestCode) {

                    }
                };
            }
            pr.permissions = permissions;
            pr.requestCode = requestCode;
            pr.rationaleMessage = rationaleMessage;
            // Starting with an empty array keeps notifyResult from passing null grantResults on
            // the empty-permissions path.
            pr.grantResults = new int[0];
            pendingRequests.put(String.valueOf(requestCode), pr);
        }
        return pr;
    }

    /**
     * 检测是否允许录音
     * @return 录音是否允许
     */
    private static boolean canRecordAudio() {
        // Trial settings are 8 kHz mono 16-bit PCM.
        final int samplerate = 8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(samplerate, channelConfig, audioFormat);
        // 8000 / 50 * 4 = 640 bytes, i.e. 320 two-byte samples or 40 ms of audio at 8 kHz.
        int bufferSize = samplerate / 50 * 4;
        byte[] buf = new byte[bufferSize];
        AudioRecord audioRecord = null;
        boolean canRecord;
        try {
            // Failure to construct or start is reported as unavailable, releasing the recorder if
            // it was created.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, samplerate, channelConfig, audioFormat,
                    minBufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            canRecord = false;
            if (audioRecord != null) {
                audioRecord.release();
            }
            return canRecord;
        }

        // Starting can return without throwing yet leave the recorder idle, which also counts as
        // unavailable.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            canRecord = false;
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            return canRecord;
        }

        // Zero bytes or a negative error code from read counts as no usable microphone.
        if (audioRecord.read(buf, 0, bufferSize) <= 0) {
            canRecord = false;
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
            return canRecord;
        }

        // The success path also stops and releases the recorder so the microphone is freed after
        // the check.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        return true;
    }

    /**
     * Fields are package-private and filled by this class; callers subclass it only to supply the
     * two callbacks.
     */
    public static abstract class PermissionRequest {
        int requestCode;
        String[] permissions;
        /**
         * pendingPermissions holds the requested permissions not yet granted, and
         * rationalePermissions is the subset of those the host says needs an explanation.
         */
        String[] pendingPermissions;
        String[] rationalePermissions;
        String rationaleMessage;
        int[] grantResults;

        public abstract void onGranted(int requestCode);

        public abstract void onDenied(int requestCode);
    }

    /**
     * Ready-made permission groups that can be passed directly or combined with
     * mergePermissionArrays.
     */
    public static String[] CALENDAR_PERMISSIONS = { //6.0，日历
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    public static String[] CAMERA_PERMISSIONS = { //6.0，相机
            Manifest.permission.CAMERA};

    public static String[] CONTACTS_PERMISSIONS = { //6.0，联系人
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS};

    public static String[] LOCATION_PERMISSIONS = { //6.0，位置信息
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String[] AUDIO_PERMISSIONS = { //6.0，麦克风
            Manifest.permission.RECORD_AUDIO};

    public static String[] PHONE_PERMISSIONS = { //6.0，电话
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
            Manifest.permission.PROCESS_OUTGOING_CALLS};

    public static String[] SENSORS_PERMISSIONS = { //6.0，身体传感器
            Manifest.permission.BODY_SENSORS};

    public static String[] SMS_PERMISSIONS = { //6.0，短信
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS};

    public static String[] STORAGE_PERMISSIONS = { //6.0，存储
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 将多个权限数组合并为一个
     * @param permissions 要合并的String[]
     * @return 合并后的String[]
     */
    public static String[] mergePermissionArrays(String[]... permissions) {
        // The first pass sums lengths to size the result, and the second copies arrays in argument
        // order with duplicates kept, e.g. CAMERA plus STORAGE gives three entries, camera first;
        // a null array argument throws NullPointerException.
        int len = 0;
        for (String[] pList : permissions) {
            len += pList.length;
        }
        String[] ret = new String[len];
        int i = 0;
        for (String[] pList : permissions) {
            for (String s : pList) {
                ret[i] = s;
                i++;
            }
        }
        return ret;
    }
}
