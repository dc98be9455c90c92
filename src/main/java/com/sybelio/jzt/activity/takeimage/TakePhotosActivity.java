/*
 * Full-screen camera screen that either captures a photo through the custom camera view or lets
 * the user pick one from the gallery, and in both cases opens CropImageActivity with request code
 * 111. Views and the camera are set up in onResume only while the initialized flag is false, and a
 * message with what 111 on the handler given to the camera view clears that flag. An orientation
 * listener buckets the device rotation to 0, 90 or 270, and that value goes with captured photos.
 * A successful crop result is handed back to the caller and the screen closes.
 */
package com.sybelio.jzt.activity.takeimage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sybelio.activity.BaseActivity;
import com.sybelio.jzt.R;
import com.sybelio.jzt.crypto.CommonUtils;
import com.sybelio.jzt.view.ToastUtil;
import com.sybelio.utils.StringUtils;
import com.sybelio.utils.PreferenceUtils;

/**
 * 照相界面
 * 
 */
public class TakePhotosActivity extends BaseActivity {

	private static final String TAG = "TakePhotosActivity";
	private CustomCameraView cameraView = null;

	private ImageView takePhotoButton;
	private ImageView cancelButton;
	private ImageView picButton;
	private ImageView flashButton;
	private ImageView tipImage;

	private String imagePath = null;

	/**
	 * Reset to true on each initViews, so only the first shutter tap after setup starts the
	 * preview before taking the picture.
	 */
	private boolean shouldStartPreview = true;
	private boolean flashOn;

	private OrientationListener orientationListener;
	/**
	 * Cleared in onCreate and by handler message 111, and set once initViews has run.
	 */
	private boolean initialized = false;

	/**
	 * Message 111 clears initialized so the next onResume runs initViews again and reopens the
	 * camera.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				initialized = false;
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e(TAG, "TakePhotosActivity onCreate");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.student_activity_take_photo);
		initialized = false;
		orientationListener = new OrientationListener(this);

	}

	@Override
	protected void onResume() {
		// The listener stays enabled across pause, and only onDestroy disables it.
		if (orientationListener != null) {
			orientationListener.enable();
		}
		Log.e(TAG, "TakePhotosActivity onResume");
		super.onResume();
		if (!initialized) {
			Log.e(TAG, "TakePhotosActivity onResume setContentView");
			initViews();
			initialized = true;
		}
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onDestroy() {
		Log.e(TAG, "TakePhotosActivity onDestroy");
		if (cameraView != null) {
			cameraView.release();
		}
		if (orientationListener != null) {
			orientationListener.disable();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	private void initViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Grid lines sit at thirds of the screen. On 1080x1920 the horizontal lines land at y 640
		// and 1280 and the vertical lines at x 360 and 720, because the division runs before the
		// multiply (1920/3*2 = 1280).
		findViewById(R.id.line1).setX(0);
		findViewById(R.id.line1).setY(screenHeight / 3);
		findViewById(R.id.line2).setX(0);
		findViewById(R.id.line2).setY(screenHeight / 3 * 2);
		findViewById(R.id.line3).setX(screenWidth / 3);
		findViewById(R.id.line3).setY(0);
		findViewById(R.id.line4).setX(screenWidth / 3 * 2);
		findViewById(R.id.line4).setY(0);

		shouldStartPreview = true;

		cameraView = (CustomCameraView) findViewById(R.id.SurfaceView_ShowPhoto);
		cameraView.openCamera();
		cameraView.setHandler(handler);

		// With no camera, a permission message is shown and the screen closes before any button
		// listener is set.
		if (cameraView.getCamera() == null) {
			ToastUtil.makeText(getResources().getString(R.string.student_camera_permission_limit)).show();
			Log.e(TAG, "finish");
			finish();
		} else {
			takePhotoButton = (ImageView) findViewById(R.id.Button_TakePhoto);
			cancelButton = (ImageView) findViewById(R.id.ImageButton_CameraCancel);
			picButton = (ImageView) findViewById(R.id.ImageButton_pic);
			flashButton = (ImageView) findViewById(R.id.img_flash);
			tipImage = (ImageView) findViewById(R.id.img_tip);

			takePhotoButton.setOnClickListener(new TakePhotoClickListener());
			cancelButton.setOnClickListener(new CancelClickListener());
			picButton.setOnClickListener(new PickImageClickListener());
			flashButton.setOnClickListener(new FlashClickListener());

			// Flash always starts off on each setup, matching the off icon.
			flashOn = false;
			flashButton.setImageResource(R.drawable.student_flash_off_btn_selector);

			// The tip starts hidden either way, and while the preference is still false a click
			// handler hides it and stores true.
			if (!PreferenceUtils.getBoolean("shared_preferences_set", "shared_preferences_show_homework_photo_tip",
					false)) {
				tipImage.setVisibility(View.GONE);
				tipImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tipImage.setVisibility(View.GONE);
						PreferenceUtils.putBoolean("shared_preferences_set", "shared_preferences_show_homework_photo_tip",
								true);
					}
				});
			} else {
				tipImage.setVisibility(View.GONE);
			}

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, such as a cancelled pick or crop, are ignored and the
		// screen stays open.
		if (resultCode == RESULT_OK) {
			if (requestCode == 101) {
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						Cursor cursor = managedQuery(uri, null, null, null, null);
						if (cursor != null) {
							// The data column of the picked row is read as the file path; a failed read
							// is logged, and the empty-path check below then skips the image.
							cursor.moveToFirst();
							try {
								imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (!StringUtils.isEmpty(imagePath)) {
								// Two-pass decode: the bounds-only pass reads the dimensions,
								// CommonUtils.calculateInSampleSize picks a sample size from them
								// with the arguments -1 and 1000000, and the second pass decodes
								// the scaled bitmap.
								BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
								bitmapOptions.inJustDecodeBounds = true;
								BitmapFactory.decodeFile(imagePath, bitmapOptions);
								bitmapOptions.inSampleSize = CommonUtils.calculateInSampleSize(bitmapOptions, -1,
										1000000);
								bitmapOptions.inJustDecodeBounds = false;
								bitmapOptions.inPurgeable = true;
								bitmapOptions.inInputShareable = true;
								Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions);
								// The bitmap serves only as a check that the file decodes. The
								// crop screen receives the path, and a null result asks the user
								// to pick another image.
								if (bitmap == null) {
									ToastUtil.makeText("图片大小不符合要求，请重新选择图片").show();
								} else {
									Intent intent = new Intent(this, CropImageActivity.class);
									intent.putExtra("image_path", imagePath);
									startActivityForResult(intent, 111);
								}
							}
						}
					}
				}

			} else if (requestCode == 111) {
				Intent intent = new Intent();
				intent.putExtra("image_path",
						data.getStringExtra("image_path"));
				// The intent returned by the crop screen is handed back as this screen's result.
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * flashOn mirrors the last value sent to the camera view, and each tap flips both it and the
	 * icon.
	 */
	private class FlashClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (cameraView != null) {
				if (!flashOn) {
					cameraView.setFlash(true);
					flashButton.setImageResource(R.drawable.student_flash_on);
					flashOn = true;
				} else {
					cameraView.setFlash(false);
					flashButton.setImageResource(R.drawable.student_flash_off_btn_selector);
					flashOn = false;
				}
			}
		}
	}

	private class TakePhotoClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (shouldStartPreview) {
				cameraView.startPreview();
				shouldStartPreview = false;
			}
			// Only a successful capture opens the crop screen, and the intent carries just the
			// orientation bucket, not the photo.
			cameraView.takePicture(new CustomCameraView.TakePictureCallback() {
				@Override
				public void onPictureTaken(boolean success) {
					if (success) {
						Intent intent = new Intent(TakePhotosActivity.this, CropImageActivity.class);
						if (orientationListener != null) {
							intent.putExtra("orientation", orientationListener.getOrientation());
						}
						startActivityForResult(intent, 111);
					}
				}
			});
		}
	}

	private class PickImageClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// Request code 101 routes the gallery result into the decode branch of
			// onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, 101);
		}
	}

	private class CancelClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * 用来监听手机方向变化，设置照片方向(非系统监听)
	 */
	public class OrientationListener extends OrientationEventListener {
		int orientation = 0;

		public OrientationListener(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int rotation) {
			// Raw degrees 45 to 134 give 90 and 225 to 314 give 270. Everything else, including
			// 135 to 224 and the unknown value -1, gives 0, so 200 maps to 0.
			if (rotation >= 45 && rotation < 135) {
				orientation = 90;
			} else if (rotation >= 225 && rotation < 315) {
				orientation = 270;
			} else {
				orientation = 0;
			}
		}

		public int getOrientation() {
			return orientation;
		}
	}

}
