package com.sybelio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: the check-and-request calls return true when every permission is granted;
 * otherwise they ask for the missing ones (the answer comes to onRequestPermissionsResult with the
 * request code) and return false.
 */
public class PermissionUtils {

	public static boolean hasPermissions(Context context, String... permissions) {
		return missing(context, permissions).isEmpty();
	}

	private static List<String> missing(Context context, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		return denied;
	}

	public static boolean isGranted(int[] grantResults) {
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static boolean shouldShowRationale(Activity activity, String... permissions) {
		for (String permission : permissions) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkAndRequest(Activity activity, String[] permissions, int requestCode) {
		List<String> denied = missing(activity, permissions);
		if (denied.isEmpty()) {
			return true;
		}
		ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
		return false;
	}

	public static boolean checkAndRequest(Fragment fragment, String[] permissions, int requestCode) {
		List<String> denied = missing(fragment.getActivity(), permissions);
		if (denied.isEmpty()) {
			return true;
		}
		fragment.requestPermissions(denied.toArray(new String[denied.size()]), requestCode);
		return false;
	}

	public static boolean checkPermissions(Activity activity, String[] permissions, int requestCode) {
		return checkAndRequest(activity, permissions, requestCode);
	}

	public static boolean checkPermissions(Fragment fragment, String[] permissions, int requestCode) {
		return checkAndRequest(fragment, permissions, requestCode);
	}

	public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
		return checkAndRequest(activity, permissions, requestCode);
	}

	public static boolean requestPermission(Activity activity, String[] permissions, int requestCode) {
		return checkAndRequest(activity, permissions, requestCode);
	}

	public static boolean requestPermission(Fragment fragment, String[] permissions, int requestCode) {
		return checkAndRequest(fragment, permissions, requestCode);
	}

	public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
		return checkAndRequest(activity, permissions, requestCode);
	}

	public static void openPermissionSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}

	/** Tells which permissions are missing and offers the app's settings page. */
	public static void showPermissionDialog(final Activity activity, String[] permissions) {
		StringBuilder names = new StringBuilder();
		for (String permission : permissions) {
			names.append(permission.substring(permission.lastIndexOf('.') + 1)).append('\n');
		}
		new AlertDialog.Builder(activity).setMessage(names.toString())
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						openPermissionSettings(activity);
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
