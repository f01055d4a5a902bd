/*
 * Plays a list of video files one at a time in a full-screen VideoView, with overlay controls for
 * play, seek, previous, next, delete and share that hide themselves after five seconds. The list
 * and the starting index come from the FileNodeOpenInstance singleton and are kept in static
 * fields. initPlayInfo loads whichever index is current. A single main-thread Handler drives all
 * timed work: the once-a-second progress refresh, the overlay hide timer, the duration read on a
 * background thread, and the delete confirmation from the dialog. Playback pauses in onStop and
 * resumes from the last recorded position in onStart.
 */
package com.valsadex.camera.uirelated.filenodeopen.videoplay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsadex.camera.R;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.FileNodeDeleteHandler;
import com.valsadex.camera.uirelated.filenodeopen.FileNodeOpenInstance;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.camera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.VideoUtils;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.camera.uirelated.otherabout.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerNewActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, FileNodeDeleteHandler.IDeleteResultDelegate {




    /**
     * These are message codes for mHandler. HIDE_UI and RESTART_VIDEO are public, while the other
     * two are private to this class.
     */
    public static final int HIDE_UI = 3;
    public static final int RESTART_VIDEO = 2;
    private static final int REFLASH_PLAY_TIME = 1;
    private static final int GET_VIDEO_TIME_END = 4;
    private MarqueeTextView mSecretName;
    private ImageView mPlayer;
    private SeekBar mSeekBar;
    private TextView mStartTime;
    private TextView mMaxTime;
    private ImageView mBack;
    private View mView;
    private VideoView mSurface;
    /**
     * This is true only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged
     * seeks only while the user drags the thumb.
     */
    private boolean isMove = false;
    /**
     * Holds the last nonzero playback position in milliseconds. The refresh loop records it and
     * onStart seeks back to it.
     */
    private int mLastPlayTime;
    private RelativeLayout mVideoLl;
    /**
     * The playlist and the current index are static, so every instance of this activity shares
     * them and they outlive it. Both are set in receiverIntentDate before any view is filled.
     */
    public static List<FileNode> fileNodes;
    private static int mCurrPlayIndex;
    private LinearLayout mVideoFunctionBottomLl;
    private ImageView nextVideoImg;
    private ImageView upVideoImg;
    private RelativeLayout mVideoTopLl;
    private ImageView deleteImg;
    private ImageView shareImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown, so the display timeout does not
        // interrupt a long video.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SystemUtil.setTransparent(this);
        hideBottomUIMenu();
        setContentView(R.layout.activity_video_new);
        // The order matters: initData reads the list and index, so they must be loaded first, and
        // views must be found before initData and initListener use them.
        receiverIntentDate();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("videotrace", "VideoPlayerNewActivity onStart ");
        // When the activity returns from onStop, playback resumes at the saved position. If the
        // view is already playing, nothing changes.
        if (mSurface!=null && !mSurface.isPlaying()) {
            mSurface.seekTo(mLastPlayTime);
            videoOnStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("videotrace", "VideoPlayerNewActivity onStop ");
        if (mSurface!=null) {
            // Pauses whenever the activity leaves the screen. The refresh loop is not removed
            // here, so it keeps running.
            videoOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("videotrace", "VideoPlayerNewActivity onResume ");
        // Reapplied on every resume so the system bars are hidden again after returning to this
        // screen.
        hideBottomUIMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the refresh loop and the hide timer with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 接收 Intent 数据
     */
    private void receiverIntentDate() {
        LogWD.writeMsg(this, 0x8000, "receiverIntentDate()");
        // No Intent extras are read here. Both the index and the list come from the
        // FileNodeOpenInstance singleton.
        mCurrPlayIndex = FileNodeOpenInstance.getInstance().getmOpenIndex();
        LogWD.writeMsg(this, 0x8000, "receiverIntentDate()" + " 接收Intent的数据" + " mCurrPlayIndex = " + mCurrPlayIndex);
        fileNodes = FileNodeOpenInstance.getInstance().getmVideoFileList();
    }

    private void initView() {
        mSurface = findViewById(R.id.video_player_surfaceView);
        mVideoLl = findViewById(R.id.video_player_ll);
        mVideoTopLl = findViewById(R.id.video_top_ll);
        mSecretName = findViewById(R.id.secret_video_plar_name);
        mSecretName.isFocused();
        mPlayer = findViewById(R.id.secert_video_player);
        mSeekBar = findViewById(R.id.secert_video_seekbar);
        mStartTime = findViewById(R.id.secert_video_start_time);
        mMaxTime = findViewById(R.id.secert_video_max_time);
        mBack = findViewById(R.id.secret_video_back);
        mView = findViewById(R.id.video_player_view);
        mVideoFunctionBottomLl = findViewById(R.id.video_function_bottom);
        nextVideoImg = findViewById(R.id.video_play_next);
        upVideoImg = findViewById(R.id.video_play_up);
        deleteImg = findViewById(R.id.video_play_delete);
        shareImg = findViewById(R.id.video_play_share);

    }
    private void initData() {
        mSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
        // With a null or empty list nothing is loaded, the labels keep their layout text and
        // playback never starts.
        if (VideoPlayerNewActivity.fileNodes != null && VideoPlayerNewActivity.fileNodes.size() > 0) {
            initPlayInfo();
        }
    }

    private void initListener() {
        mPlayer.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mView.setOnClickListener(this);
        nextVideoImg.setOnClickListener(this);
        upVideoImg.setOnClickListener(this);
        deleteImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mSurface.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // First dismisses a loading dialog, but only if one exists and is showing. The
                // seek bar range is then set to the real duration in milliseconds. The refresh
                // loop starts one second later, and any pending refresh is removed first so only
                // one loop runs.
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                mSeekBar.setMax(mSurface.getDuration());
                mHandler.removeMessages(REFLASH_PLAY_TIME);
                mHandler.sendEmptyMessageDelayed(REFLASH_PLAY_TIME, 1000);
            }
        });

        mSurface.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 更新播放UI 开始时间 ,进度条 重置
                mHandler.removeMessages(REFLASH_PLAY_TIME);
                // The button shows the paused icon, so the next tap goes through the start branch
                // in onClick.
                mPlayer.setImageResource(R.mipmap.ic_video_play_pause_icon);
                mStartTime.setText("00:00:00");
                mSeekBar.setProgress(0);
            }
        });

        // The surface itself also reveals the overlay, through the same case as video_player_view
        // in onClick.
        mSurface.setOnClickListener(this);

    }

    /**
     * The item now on screen. Only initPlayInfo sets it, and it is compared by identity when a
     * duration result arrives.
     */
    private FileNode currentFileNode;
    private void initPlayInfo() {
        // mCurrPlayIndex must lie between 0 and size-1 here, or get throws. playNext and playUp
        // only move it while it stays in that range.
        currentFileNode = fileNodes.get(mCurrPlayIndex);
        mSecretName.setText(currentFileNode.getFileName());
        Uri uri = getVideoUri(currentFileNode);
        mStartTime.setText("00:00:00");
        mMaxTime.setText("00:00:00");
        mSeekBar.setProgress(0);
        // The duration is read off the main thread and shown when GET_VIDEO_TIME_END arrives.
        // Until then both labels read 00:00:00.
        getVideoTime(uri);
        // Both arrows are enabled first, then each is disabled at its end of the list. With 3
        // items, index 2 disables next and index 0 disables previous; with one item, both are
        // disabled.
        nextVideoImg.setEnabled(true);
        nextVideoImg.setImageResource(R.mipmap.ic_video_next_icon);
        upVideoImg.setEnabled(true);
        upVideoImg.setImageResource(R.mipmap.ic_video_up_icon);
        if(mCurrPlayIndex == fileNodes.size()-1){
            nextVideoImg.setEnabled(false);
            nextVideoImg.setImageResource(R.mipmap.ic_video_next_unclick_icon);
        } if(mCurrPlayIndex == 0){
            upVideoImg.setEnabled(false);
            upVideoImg.setImageResource(R.mipmap.ic_video_up_unclick_icon);
        }
        // A new URI starts playing at once and the overlay is shown. The five-second hide timer is
        // restarted so an older pending HIDE_UI cannot cut it short.
        mPlayer.setImageResource(R.mipmap.ic_video_player_icon);
        mSurface.setVideoURI(uri);
        mSurface.start();
        mVideoLl.setVisibility(View.VISIBLE);
        mVideoTopLl.setVisibility(View.VISIBLE);
        mVideoFunctionBottomLl.setVisibility(View.VISIBLE);
        mHandler.removeMessages(HIDE_UI);
        mHandler.sendEmptyMessageDelayed(HIDE_UI,5000);
    }

    private Uri getVideoUri(FileNode fileNode) {
        // The stored device path is converted with UtilTools.getInfoUTF8toStr and then parsed as a
        // Uri.
        String uriStr = UtilTools.getInfoUTF8toStr(fileNode.getFileDevPath());
        return Uri.parse(uriStr);
    }


    private void getVideoTime(final Uri uri) {
        // The item is taken now, so the result names the video it was read from.
        final FileNode fileNode = currentFileNode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread, so the result is sent to mHandler, which runs on the main
                // thread, before any view is touched. arg1 carries the time and obj the item.
                int time = FileUtil.getVideoTime(fileNode.getFileDevPath());
                mHandler.sendMessage(mHandler.obtainMessage(GET_VIDEO_TIME_END, time, 0, fileNode));
            }
        }).start();
    }

    private void playNext() {
        // At the last item the index stays put and the same video is reloaded from the start.
        if(mCurrPlayIndex<(fileNodes.size()-1)){
            mCurrPlayIndex++;
        }
        initPlayInfo();
    }

    private void playUp() {
        // At the first item the index stays at 0 and the current video is reloaded.
        if(mCurrPlayIndex>0){
            mCurrPlayIndex--;
        }
        initPlayInfo();
    }


    /**
     * Overrides dispatchMessage, so every message sent to this handler, including the one from
     * GeneralDialog, goes through this switch. Codes without a case do nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case REFLASH_PLAY_TIME :
                    // Positions are in milliseconds. A reading of 0 keeps the previous
                    // mLastPlayTime, so a reset view does not lose the resume point: after 42000
                    // is recorded, a later 0 leaves 42000 for onStart.
                    int playTime = mSurface.getCurrentPosition();
                    mLastPlayTime = playTime == 0 ? mLastPlayTime : playTime;
                    mSeekBar.setProgress(playTime);
                    String startTime = VideoUtils.timeToStr(playTime);
                    mStartTime.setText(startTime);
                    // Removing before re-sending keeps exactly one refresh pending, so the loop
                    // ticks once a second instead of multiplying.
                    mHandler.removeMessages(REFLASH_PLAY_TIME);
                    mHandler.sendEmptyMessageDelayed(REFLASH_PLAY_TIME,1000);
                    break;
                case RESTART_VIDEO:
                    // Resumes playback when this code arrives, without restarting the refresh
                    // loop.
                    if (mSurface != null) {
                        videoOnStart();
                    }
                    break;
                case HIDE_UI:
                    // Hides all three overlay groups. A tap on the surface or video_player_view
                    // brings them back.
                    mVideoLl.setVisibility(View.GONE);
                    mVideoTopLl.setVisibility(View.GONE);
                    mVideoFunctionBottomLl.setVisibility(View.GONE);
                    break;
                case GET_VIDEO_TIME_END:
                    // A duration read for an item that is no longer shown is dropped.
                    if (msg.obj != currentFileNode) {
                        break;
                    }
                    // A time of 0 or less keeps the max label at 00:00:00 and leaves the seek bar
                    // range unchanged. The current-time label is reset either way.
                    int time = msg.arg1;
                    Log.d("videotrace", "time: "+time);
                    String maxTimeStr = "00:00:00";
                    if(time>0){
                        mSeekBar.setMax(time);
                        maxTimeStr = VideoUtils.timeToStr(time);
                    }
                    mMaxTime.setText(maxTimeStr);
                    mStartTime.setText("00:00:00");
                    break;
                // The dialog opened in onClick holds this handler, and this code leads to deleting
                // the current item.
                case GeneralDialog.MESSAGE_ENTER:
                    // 确认删除
                    startDetleteFile();
                    break;

            }

        }
    };



    /**
     * Both helpers only switch the icon and the VideoView state; callers manage the refresh loop
     * themselves.
     */
    private void videoOnPause() {
        mPlayer.setImageResource(R.mipmap.ic_video_play_pause_icon);
        mSurface.pause();
    }

    private void videoOnStart() {
        mPlayer.setImageResource(R.mipmap.ic_video_player_icon);
        mSurface.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.secret_video_back://返回按钮
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.secert_video_player:// 播放按钮
                // Pausing stops the refresh loop so the time label freezes. Starting sends a
                // refresh at once so the label catches up without the one-second wait.
                if (mSurface.isPlaying()) {
                    videoOnPause();
                    mHandler.removeMessages(REFLASH_PLAY_TIME);
                } else {
                    videoOnStart();
                    mHandler.removeMessages(REFLASH_PLAY_TIME);
                    mHandler.sendEmptyMessage(REFLASH_PLAY_TIME);
                }

                break;
            case R.id.video_player_surfaceView:
            case R.id.video_player_view:
                // Each tap shows the overlay and restarts the five-second timer, so the overlay
                // hides five seconds after the last tap.
                mVideoLl.setVisibility(View.VISIBLE);
                mVideoTopLl.setVisibility(View.VISIBLE);
                mVideoFunctionBottomLl.setVisibility(View.VISIBLE);
                mHandler.removeMessages(HIDE_UI);
                mHandler.sendEmptyMessageDelayed(HIDE_UI,5000);
                break;
            case R.id.video_play_next:
                playNext();
                break;
            case R.id.video_play_up:
                playUp();
                break;
            case R.id.video_play_delete:
                // Playback stays paused while the confirmation dialog is open, and a tap outside
                // the dialog does not dismiss it.
                videoOnPause();
                GeneralDialog dialog = new GeneralDialog(VideoPlayerNewActivity.this, mHandler, R.string.File_Manager_Ensure_Delete_File);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;

            case R.id.video_play_share:
                videoOnPause();
                // This local list shadows the static fileNodes field. Only the current item is
                // shared, and the playlist is left as it is.
                List<FileNode> fileNodes = new ArrayList<>();
                fileNodes.add(currentFileNode);
                FileUtil.shareVideoFile(fileNodes,this);
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek, because isMove is false for changes made by the refresh loop.
        // Dragging to 30000 seeks there, and the label shows the position read back from the view.
        if (isMove) {
            mHandler.removeMessages(REFLASH_PLAY_TIME);
            mSurface.seekTo(progress);
            int currPlayTime = mSurface.getCurrentPosition();
            String timeStr = VideoUtils.timeToStr(currPlayTime);
            mStartTime.setText(timeStr);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isMove = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the position the view reports, then restarts the refresh loop one second later,
        // since the drag stopped it.
        isMove = false;
        mHandler.removeMessages(REFLASH_PLAY_TIME);
        int currPlayTime = mSurface.getCurrentPosition();
        mSurface.seekTo(currPlayTime);
        String timeStr = VideoUtils.timeToStr(currPlayTime);
        mStartTime.setText(timeStr);
        mHandler.sendEmptyMessageDelayed(REFLASH_PLAY_TIME,1000);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        View decorView = getWindow().getDecorView();
        // In immersive sticky mode a swipe shows the bars only briefly, and they then hide again
        // on their own.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION    // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN;        // hide status bar
        decorView.setSystemUiVisibility(uiOptions);
    }

    private LoadingDialog loadingDialog;
    private FileNodeDeleteHandler mFileNodeDeleteHandler;
    private void startDetleteFile() {
        // 默认是当前播放的对象
        FileNode fileNode = fileNodes.get(VideoPlayerNewActivity.mCurrPlayIndex);
        if (mFileNodeDeleteHandler == null) {
            mFileNodeDeleteHandler = new FileNodeDeleteHandler(this);
        }
        mFileNodeDeleteHandler.startDeleteFile(fileNode, fileNode.isLocal());
    }
    //删除结果回调
    @Override
    public void deleteFinish(boolean isSuccessful, FileNode node, int errcode) {
        LogWD.writeMsg(this,1024,"删除 isSuccessful: "    + isSuccessful + "  " + "errcode: " + errcode);
        // Only a successful delete notifies the main frame and closes the player. On failure the
        // result is only logged, and playback stays paused.
        if (isSuccessful) {
            MainFrameHandleInstance.getInstance().sendPhotoDeleteBoradcastNotify(node);
             finish();
        }
    }


    private List<Uri> ulist = new ArrayList<>();
    //刪除
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1001 is handled. On RESULT_OK, each Uri in ulist is deleted through
        // the content resolver, a success toast is shown, and deleteFinish reports success for
        // needDeleteFileNode. Otherwise only a failure toast is shown.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                for (Uri uri : ulist) {
                    getContentResolver().delete(uri, null, null);

                }
                UtilTools.showResultToast(this,true);
                deleteFinish(true,needDeleteFileNode,0);
            }else{
                UtilTools.showResultToast(this,false);
            }
        }
    }

    private FileNode needDeleteFileNode;
    private static final int REQUEST_PERMISSION_CODE = 1001;
}
