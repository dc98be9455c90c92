/*
 * Records a short MP4 video with the device camera and microphone, shows a live preview, and
 * returns the file path to the calling activity. Once camera, audio and storage permissions are
 * granted, the video view's surface callbacks open the camera, start the preview, and pick a frame
 * rate and video size from what the camera supports. The record button then builds a MediaRecorder
 * on the unlocked camera, writing to a fresh timestamped output file. Recording ends by button, by
 * reaching the duration limit passed in the intent, or by a recorder error; a dialog then lets the
 * user keep, redo or discard the file. The camera, recorder and wake lock are shared state that
 * pause and destroy release, and the back key is ignored while recording.
 */
package com.sybelio.jzt.kotlin.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Environment
import android.os.PowerManager
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.KeyEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import android.widget.VideoView

import com.sybelio.activity.BaseActivity
import com.sybelio.jzt.R
import com.sybelio.jzt.crypto.PermissionHelper
import com.sybelio.jzt.crypto.UploadRequest
import com.sybelio.jzt.kotlin.config.StoragePath
import com.sybelio.jzt.view.ParentAnticlockwise
import com.sybelio.jzt.view.customview.CountdownProgressButton
import com.sybelio.jzt.view.ToastUtil
import com.sybelio.utils.NativeUtil
import com.sybelio.utils.PermissionUtils
import com.sybelio.utils.FileUtil2
import com.sybelio.dub.helper.OssUploadManager

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.Comparator

class ParentRecordVideoActivityKT : BaseActivity(), MediaRecorder.OnErrorListener,
        MediaRecorder.OnInfoListener, SurfaceHolder.Callback, View.OnClickListener {

    private var mCamera: Camera? = null
    private var mediaRecorder: MediaRecorder? = null//录制视频的类
    private var mSurfaceHolder: SurfaceHolder? = null// Surface 管理类
    /**
     * Holds the Camera.CameraInfo facing constant of the open camera: 0 for back, 1 for front. It
     * decides which camera initCamera opens and which orientation hint initRecorder sets.
     */
    private var frontCamera: Int = 0 //前置摄像头标记
    /**
     * Set only after the recorder has actually started; onPause and the back key check it.
     */
    private var isRecording: Boolean = false//判断是否在录制
    /**
     * Makes the next onResume re-request permissions instead of setting up the surface.
     */
    private var isGotoSetting: Boolean = false//从设置权限页面回到录音权限页面
    /**
     * Seconds, from the int_video_total_time extra with a default of 30. It drives the countdown
     * button, the chronometer and the recorder's maximum duration.
     */
    private var totalTime: Long = 0//录制时长
    private var progressDialog: ProgressDialog? = null //进度框
    /**
     * Passed as the first argument of setVideoSize, so it receives the chosen size's width despite
     * its name. The 480 by 480 default stays only when the camera lists no preview sizes.
     */
    private var previewHeight = 480
    private var previewWidth = 480
    /**
     * -1 means no frame rate was chosen, so initRecorder leaves the recorder's default in place.
     */
    private var defaultVideoFrameRate = -1
    /**
     * Holds the current recording's output path; each initRecorder rebuilds it, and it is read
     * when returning or deleting the file.
     */
    private var localPath: StringBuffer? = StringBuffer()
    /**
     * Keeps the screen bright for the page's lifetime; acquired here in onCreate and released in
     * onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null


    @SuppressLint("InvalidWakeLockTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(R.layout.parent_record_video_kt)

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "RecordActivity")
        wakeLock?.acquire()

        findViewById<Button>(R.id.switch_btn).setOnClickListener(this)
        findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).setOnClickListener(this)
        findViewById<ImageView>(R.id.recorder_start).setOnClickListener(this)
        findViewById<ImageView>(R.id.recorder_stop).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close_page).setOnClickListener(this)

        totalTime = intent.getIntExtra("int_video_total_time", 30).toLong()
        findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).totalTime = totalTime
        // Both widgets count against the same limit that the recorder later uses as its maximum
        // duration.
        findViewById<ParentAnticlockwise>(R.id.chronometer).initTime(totalTime)

        // Camera setup waits for the permission result; nothing is opened here.
        checkPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A single denied permission shows the dialog and stops. A null or fully granted result
        // array falls through to surface setup, and the request code is not checked.
        if (grantResults != null) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    showNoPermissionsDialog()
                    return
                }
            }
        }
        initSurfaceHolder()
        // The callback registered just above does not report a surface that already exists, so
        // surfaceCreated is invoked directly to open the camera and start the preview.
        if (mSurfaceHolder?.surface?.isValid == true) {
            surfaceCreated(mSurfaceHolder)
        }
    }

    /**
     * Cancel closes the page. The other button sets isGotoSetting and opens system settings, so
     * that onResume requests the permissions again. The dialog can't be dismissed any other way.
     */
    private fun showNoPermissionsDialog() {
        AlertDialog.Builder(this)
                .setMessage(resources.getString(R.string.video_no_permission))
                .setPositiveButton(R.string.cancel
                ) { di, i ->
                    di.dismiss()
                    this@ParentRecordVideoActivityKT.finish()
                }.setNegativeButton(R.string.setting_permission
                ) { di, i ->
                    di.dismiss()
                    isGotoSetting = true
                    PermissionUtils.openPermissionSettings(this@ParentRecordVideoActivityKT)
                }.setCancelable(false).show()
    }

    private fun checkPermission() {
        // Request code 1001; the outcome arrives in onRequestPermissionsResult.
        PermissionHelper.requestPermissions(this, PermissionHelper.buildPermissions(PermissionHelper.PERMISSION_CAMERA, PermissionHelper.PERMISSION_AUDIO, PermissionHelper.PERMISSION_STORAGE), 1001)
    }

    /**
     * Registers this activity for the video view's surface events; its surfaceCreated opens the
     * camera and starts the preview.
     */
    private fun initSurfaceHolder() {
        val videoView = findViewById<VideoView>(R.id.videoView)
        mSurfaceHolder = videoView.holder
        // 设置类型
        mSurfaceHolder!!.addCallback(this)
        mSurfaceHolder!!.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.switch_btn//摄像头翻转
            -> switchCamera()
            R.id.iv_close_page//关闭页面
            -> {
                // Closing discards any recorder without showing the save dialog and finishes with
                // no result set.
                releaseRecorder()
                if (findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).isRecording()) {
                    findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).stop()
                }
                finish()
            }
            R.id.cpb_record_start_stop -> {
                // The countdown button's own state decides between stop and start, so the same
                // button toggles recording.
                if (findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).isRecording()) {
                    recordCameraStop()
                    findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).stop()
                } else {
                    recordCameraBegin()
                }
            }
            R.id.recorder_start// 开启录制视频
            -> recordCameraBegin()
            R.id.recorder_stop// 停止录制
            -> recordCameraStop()
        }
    }


    /**
     * 停止录制
     */
    private fun recordCameraStop() {
        // Stop order: clear the flag, halt the chronometer, tear down the recorder so the file is
        // finalized, then ask what to do with the file.
        isRecording = false
        findViewById<ParentAnticlockwise>(R.id.chronometer).stop()
        releaseRecorder()
        showSaveVideoDialog()

    }

    /**
     * Detaches listeners first so no callbacks reach this activity during teardown, then stops,
     * resets and releases the recorder. Setting it to null makes the next startRecording build a
     * new recorder with a new output file.
     */
    private fun releaseRecorder() {
        try {
            mediaRecorder?.setOnErrorListener(null)
            mediaRecorder?.setOnInfoListener(null)
            // stop throws a RuntimeException when no data was captured, for example right after
            // start; it is swallowed so that reset and release still run.
            try { mediaRecorder?.stop() } catch (e: RuntimeException) {}
            mediaRecorder?.reset()
            mediaRecorder?.release()
            mediaRecorder = null
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * 开始录制
     */
    private fun recordCameraBegin() {
        if (!startRecording()) {
            ToastUtil.makeText("录像启动失败", true).show()
        } else {
            isRecording = true
            ToastUtil.makeTextRes(R.string.The_video_to_start, true).show()
            // The switch and close buttons stay hidden while recording, so the camera can't be
            // swapped and the page can't be closed mid-recording; showStartView shows them again.
            findViewById<Button>(R.id.switch_btn).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_close_page).visibility = View.GONE
            findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).start()
            findViewById<ParentAnticlockwise>(R.id.chronometer).start()
        }
    }

    private fun startRecording(): Boolean {
        var result = false
        // An existing recorder is reused as it is. Because of short-circuit evaluation,
        // initRecorder runs only when mediaRecorder is null.
        if (mediaRecorder != null || initRecorder()) {
            val videoView = findViewById<VideoView>(R.id.videoView)
            videoView.visibility = View.VISIBLE
            try {
                // start throws IllegalStateException if the recorder isn't prepared. That leaves
                // result false, and recordCameraBegin then shows a failure toast.
                mediaRecorder!!.start()
                result = true
            } catch (e: IllegalStateException) {
            }

        }
        return result
    }


    /**
     * 初始化
     * @return boolean true :初始化成功，false :初始化失败
     */
    private fun initRecorder(): Boolean {
        var result = false
        // Without mounted external storage there is nowhere to write the file, so a toast and a
        // dialog that finishes the page are shown and false is returned.
        if (!isExitSdcard()) {
            showNoSDCardDialog()
        } else {
            try {
                // Requires a camera already opened by initCamera or switchCamera.
                if (mCamera == null) return false
                // Preview stops and the camera is unlocked so MediaRecorder can take it over. The
                // setters below follow MediaRecorder's state order; a call out of order throws
                // IllegalStateException, which is caught below and returns false.
                mCamera!!.stopPreview()
                mCamera!!.unlock()

                mediaRecorder = MediaRecorder()
                mediaRecorder!!.setCamera(mCamera)

                // 这两项需要放在setOutputFormat之前   音频源
                mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                // 视频源
                mediaRecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)


                // Rotation tag written into the MP4: 270 degrees for the front camera (frontCamera
                // 1) and 90 for the back camera, alongside the preview's
                // setDisplayOrientation(90).
                if (frontCamera == 1) {
                    mediaRecorder!!.setOrientationHint(270)
                } else {
                    mediaRecorder!!.setOrientationHint(90)
                }

                // Set output file format 输出格式
                mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)

                // 这两项需要放在setOutputFormat之后
                mediaRecorder!!.setVideoSize(previewHeight, previewWidth)

                // vidioBitRate
                mediaRecorder!!.setVideoEncodingBitRate(1 * 1024 * 1024)
                // frameRate
                if (defaultVideoFrameRate != -1) {
                    // Set only when handleSurfaceChanged found a rate: 15 if the camera lists it,
                    // otherwise the lowest listed rate.
                    mediaRecorder!!.setVideoFrameRate(defaultVideoFrameRate)
                }

                // H.264 video and AAC audio; the bitrate set above is 1 * 1024 * 1024 = 1,048,576
                // bits per second.
                mediaRecorder!!.setVideoEncoder(MediaRecorder.VideoEncoder.H264)

                mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                // 设置最大录像时间为
                mediaRecorder!!.setMaxDuration(totalTime.toInt() * 1000)

                // The maximum duration set above is totalTime in milliseconds: 30 seconds gives
                // 30000. Reaching it triggers onInfo with MAX_DURATION_REACHED. The preview keeps
                // using the same surface while recording.
                mediaRecorder!!.setPreviewDisplay(mSurfaceHolder!!.surface)

                // Each prepared recorder writes to a new file under the record-video directory,
                // named by the current time in milliseconds plus .mp4. The directory is created
                // first if needed.
                localPath = StringBuffer("")
                UploadRequest.createDir(StoragePath.RECORD_VIDEO_PATH.path())

                localPath!!.append(StoragePath.RECORD_VIDEO_PATH.path()).append(System.currentTimeMillis()).append(".mp4")
                mediaRecorder!!.setOutputFile(localPath.toString())

                // Step 6: Prepare configured MediaRecorder
                mediaRecorder!!.prepare()
                // Listeners are attached only after prepare succeeds.
                mediaRecorder!!.setOnInfoListener(this)
                mediaRecorder!!.setOnErrorListener(this)

                result = true
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                result = false
            } catch (e: IOException) {
                e.printStackTrace()
                result = false
            }

        }
        return result
    }

    /**
     * 检查SD卡是否挂载
     */

    private fun isExitSdcard(): Boolean {
        // Only MEDIA_MOUNTED counts, so read-only or removed storage both return false.
        val exit = (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED)
        if (!exit) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show()
        }
        return exit
    }

    /**
     * 弹出无SD卡弹框
     */
    private fun showNoSDCardDialog() {
        // OK finishes the page; the dialog is not cancelable.
        AlertDialog.Builder(this)
                .setTitle(R.string.prompt)
                .setMessage("没有插入手机SD卡!")
                .setPositiveButton(R.string.ok
                ) { dialog, which -> this@ParentRecordVideoActivityKT.finish() }.setCancelable(false).show()
    }

    /**
     * 切换前后置摄像头
     */
    private fun switchCamera() {

        // Needs an open camera and at least two cameras. The button is disabled during the swap to
        // block repeated taps.
        if ((mCamera != null) && (Camera.getNumberOfCameras() >= 2)) {
            val mSwitchCamera = findViewById<Button>(R.id.switch_btn)
            mSwitchCamera.isEnabled = false

            if (mCamera != null) {
                //切换前后摄像头
                mCamera!!.stopPreview()
                // The current camera must be released before the other one can be opened.
                mCamera!!.release()
                mCamera = null
            }

            // frontCamera 0 (back) opens the front camera and 1 (front) opens the back camera, so
            // each tap toggles between them.
            when (frontCamera) {
                0 -> {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    frontCamera = Camera.CameraInfo.CAMERA_FACING_FRONT
                }
                else -> if (frontCamera == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
                    frontCamera = Camera.CameraInfo.CAMERA_FACING_BACK
                }
            }
            try {
                // If attaching the preview fails, the new camera is released and mCamera becomes
                // null.
                mCamera!!.lock()
                mCamera!!.setDisplayOrientation(90)
                val videoView = findViewById<VideoView>(R.id.videoView)
                mCamera!!.setPreviewDisplay(videoView.holder)
                mCamera!!.startPreview()

            } catch (ex: IOException) {
                mCamera!!.release()
                mCamera = null
            }

            mSwitchCamera.isEnabled = true
        }
    }

    //    ---------- 实现SurfaceHolder.Callback接口 开始 ----------

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        // Keeps the latest holder, which surfaceCreated hands to the camera.
        mSurfaceHolder = holder
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {}

    /**
     * Opens a camera only if none is held, starts the preview on the holder, then chooses frame
     * rate and video size from the camera. Any exception is swallowed, leaving the preview off.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
        if (mCamera != null || initCamera()) {
            try {
                mCamera!!.setPreviewDisplay(mSurfaceHolder)
                mCamera!!.startPreview()
                handleSurfaceChanged()
            } catch (exception: Exception) {
            }
        }
    }

    private fun handleSurfaceChanged() {

        // 相机不存在则关闭页面
        if (mCamera == null) {
            finish()
            return
        }

        // Example: listed rates 30, 24 and 20 sort to 20, 24, 30; none is 15, so 20 is used. If 15
        // is listed, it wins.
        var hasSupportRate = false
        // 获取支持的captureRate
        val supportedPreviewFrameRates = mCamera!!.getParameters().supportedPreviewFrameRates
        if (supportedPreviewFrameRates != null && supportedPreviewFrameRates.isNotEmpty()) {
            // 对帧率进行从小到大排序
            Collections.sort(supportedPreviewFrameRates)

            for (rate in supportedPreviewFrameRates) {
                if (rate == 15) {
                    hasSupportRate = true
                    break
                }
            }
            defaultVideoFrameRate = if (hasSupportRate) {
                15
            } else {
                // 如果没有15帧，取最小序列的帧率
                supportedPreviewFrameRates[0]
            }
        }

        // Sizes are sorted by height, then width. An exact 640x480 is preferred, giving
        // previewHeight 640 and previewWidth 480, so setVideoSize records 640 wide by 480 high.
        val supportedPreviewSizes = getResolutionList(mCamera!!)
        if (supportedPreviewSizes.isNotEmpty()) {
            Collections.sort(supportedPreviewSizes, ResolutionComparator())
            // 优先使用640x480，没有则取中间的分辨率
            var hasSize = false
            for (size in supportedPreviewSizes) {
                if (size.width == 640 && size.height == 480) {
                    hasSize = true
                    previewHeight = size.width
                    previewWidth = size.height
                    break
                }
            }
            if (!hasSize) {
                // Middle index of the sorted list: 5 sizes give 5 / 2 = 2, the third smallest; 4
                // sizes also give index 2.
                var mediumResolution = (supportedPreviewSizes.size / 2)
                if (mediumResolution >= supportedPreviewSizes.size) {
                    mediumResolution = supportedPreviewSizes.size - 1
                }
                val videoSize = supportedPreviewSizes[mediumResolution]
                previewHeight = videoSize.width
                previewWidth = videoSize.height
            }
        }
    }

    /**
     * 打开相机
     * @return true 相机打开成功 false 相机打开失败
     */
    @SuppressLint("NewApi")
    private fun initCamera(): Boolean {
        // frontCamera 0 opens the back camera. Camera.open throws RuntimeException when the camera
        // is busy or absent; that returns false, so surfaceCreated skips the preview.
        var result = false
        try {
            // 实例化Camera对象
            if (frontCamera == 0) {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
            } else {
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            }

            mCamera!!.lock()
            val mVideoView = findViewById<VideoView>(R.id.videoView)
            mSurfaceHolder = mVideoView.holder
            // 设置类型
            mSurfaceHolder!!.addCallback(this)
            mSurfaceHolder!!.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            // 设置预览旋转角度
            mCamera!!.setDisplayOrientation(90)
        } catch (e: RuntimeException) {
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    //    ---------- 实现SurfaceHolder.Callback接口 结束 ----------

    //    ---------- 实现MediaRecorder.OnErrorListener接口 开始 ----------
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        // Any recorder error ends recording the same way as the stop button, including the save
        // dialog.
        recordCameraStop()
    }


    //    ---------- 实现MediaRecorder.OnErrorListener接口 结束 ----------

    /**
     * 录制达到最大时长，停止录制
     */
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        // Only the max-duration event acts. The start view is restored, both timers are stopped,
        // and then recordCameraStop finalizes the file and asks whether to keep it.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            showStartView()
            findViewById<ParentAnticlockwise>(R.id.chronometer).stop()
            findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).stop()
            recordCameraStop()
        }
    }

    /**
     * 显示开始录制view
     */
    private fun showStartView() {
        findViewById<ImageView>(R.id.iv_close_page).visibility = View.VISIBLE
        findViewById<Button>(R.id.switch_btn).visibility = View.VISIBLE
        findViewById<CountdownProgressButton>(R.id.cpb_record_start_stop).stop()
    }

    /**
     * 显示是否保存录制的视频
     */
    private fun showSaveVideoDialog() {
        // Not cancelable, so one of three choices is required. Re-record deletes the file and
        // resets the chronometer and buttons; OK returns the path in record_video_path with
        // RESULT_OK; cancel deletes the file and finishes.
        AlertDialog.Builder(this).setTitle(resources.getString(R.string.prompt))
                .setMessage(resources.getString(R.string.Whether_to_send))
                .setNeutralButton(R.string.video_to_re_start
                ) { di, i ->
                    delLastVideo()
                    di.dismiss()
                    findViewById<ParentAnticlockwise>(R.id.chronometer).initTime(totalTime)
                    showStartView()
                }.setPositiveButton(R.string.ok
                ) { di, i ->
                    di.dismiss()
                    val intent = Intent()
                    intent.putExtra("record_video_path", localPath.toString())
                    this@ParentRecordVideoActivityKT.setResult(Activity.RESULT_OK, intent)
                    this@ParentRecordVideoActivityKT.finish()
                }.setNegativeButton(R.string.cancel
                ) { di, i ->
                    delLastVideo()
                    di.dismiss()
                    this@ParentRecordVideoActivityKT.finish()
                }.setCancelable(false).show()
    }

    /**
     * 删除最后一次生成的视频文件
     */
    private fun delLastVideo() {
        try {
            // Any failure, including a missing file, is ignored.
            val path = localPath!!.toString()
            FileUtil2.deleteFile(File(path))
        } catch (e: Exception) {
        }

    }

    /**
     * 上传视频
     */
    private fun sendVideo() {
        if (TextUtils.isEmpty(localPath)) {
            delLastVideo()
            ToastUtil.makeText("上传失败，请重新录制", true).show()
            findViewById<ParentAnticlockwise>(R.id.chronometer).initTime(totalTime)
            showStartView()
            return
        }

        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage("正在上传...")
            progressDialog?.setCancelable(false)
        }
        progressDialog?.show()

        val uploadManager = OssUploadManager.getInstance()

        uploadManager.setFileBaseName(NativeUtil.md5(localPath.toString()) + "_" + System.currentTimeMillis())
        uploadManager.setLocalPath(localPath.toString())

        uploadManager.setListener(object : OssUploadManager.OssUploadListener {
            override fun onError(i: Int, s: String?) {
                delLastVideo()
                progressDialog?.dismiss()

                ToastUtil.makeText("上传失败，请重新录制", true).show()
                findViewById<ParentAnticlockwise>(R.id.chronometer).initTime(totalTime)
                showStartView()
            }

            override fun onProgress(i: Int) {}

            override fun onSuccess(localPath: String?, url: String?) {
                delLastVideo()
                progressDialog?.dismiss()
                logger.error("ali video url=>$url")

            }
        })

        uploadManager.requestUploadToken("homework")
    }


    /**
     * 获取摄像头支持的视频分辨率
     */
    private fun getResolutionList(camera: Camera): List<Camera.Size> {
        val parameters = camera.parameters
        return parameters.supportedPreviewSizes

    }

    /**
     * Orders sizes by height, then width, ascending. Example: 640x480 against 1280x720 gives 480 -
     * 720 = -240, so 640x480 comes first; equal heights fall back to width.
     */
    internal class ResolutionComparator : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            if (lhs.height != rhs.height) {
                return lhs.height - rhs.height
            } else if (lhs.width != rhs.width) {
                return lhs.width - rhs.width
            }
            return 0
        }
    }

    override fun onResume() {
        super.onResume()
        // After returning from the settings screen, permissions are requested again. Otherwise the
        // surface callback is registered again, so surfaceCreated can reopen the camera that
        // onPause released.
        if (isGotoSetting) {
            isGotoSetting = false
            checkPermission()
        } else {
            initSurfaceHolder()
        }
    }

    override fun onPause() {
        super.onPause()
        // An active recording is stopped and offered for saving before the camera is released.
        if (isRecording) {
            recordCameraStop()
        }
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<ParentAnticlockwise>(R.id.chronometer).stop()
        releaseRecorder()
        // The wake lock is released only if still held, because releasing a lock that is not held
        // throws.
        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed while recording, so the user must stop through the record button first.
        if (isRecording && keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
