/*
 * Shows saved photos or videos in a four-column grid grouped under time headers, with a photo tab,
 * a video tab, a multi-select edit mode, and delete and share actions on the selection.
 * changeAlbumModel builds a new FileDataAcceptAndOperation with this activity as its delegate and
 * asks it to scan the folder from AppPathInfo.getSaveCameraDataPath2AndroidO. The delegate
 * callbacks hand their results to mHandler as messages, and mHandler does the view and adapter
 * updates. Selection is stored on the FileNode objects and read back through the node array
 * manager, so the title count, the bottom buttons and the select-all label are recomputed after
 * each change. A delete starts from a confirmation dialog through mHandler, and a local broadcast
 * or a result for REQUEST_PERMISSION_CODE makes the album reload or refresh.
 */
package com.valsadex.camera.uirelated.funcpage.album;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsadex.camera.R;
import com.valsadex.camera.logicrelated.conversionutil.DataContants;
import com.valsadex.camera.logicrelated.fileacceptandoperation.FileDataAcceptAndOperation;
import com.valsadex.camera.logicrelated.fileacceptandoperation.FileNodeArrayManager;
import com.valsadex.camera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.FileNodeOpenInstance;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.camera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;
import com.valsadex.camera.uirelated.otherabout.view.stickygridheaders.StickyGridHeadersGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class AlbumListActivity extends AppCompatActivity implements View.OnClickListener,IExplorerManagerDelegate, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Message codes for mHandler, chained from 100: SUCCFUL is 100, FAIL 101, REFLASH_FILE_SIZE
     * 102, DOWNLOAD_FINISH 103 and REFLASH_FILELIST 104. Being public, they can be used by any
     * code that holds mHandler.
     */
    public static final int HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL = 100;
    public static final int HANDLER_MESSAGE_FILE_OPERATION_FAIL = HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL + 1;
    public static final int HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE = HANDLER_MESSAGE_FILE_OPERATION_FAIL + 1;
    public static final int HANDLER_MESSAGE_DOWNLOAD_FINISH = HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE + 1;
    public static final int HANDLER_REFLASH_FILELIST = HANDLER_MESSAGE_DOWNLOAD_FINISH + 1;
    /**
     * Shares mHandler's switch with the codes above and with GET_SHOW_DATA_FINISH (0) and
     * GET_SHOW_DATA_FINISH_NONE (1), and every case label in that switch must stay distinct for it
     * to compile.
     */
    public static final int INIT_CAMERA_REFLASH_BOTTOM_STATUS = 4;
    /**
     * Tab values kept in mCurrentModel and passed to FileNodeArrayManager.setmCurrentModel: photo
     * is 1, video 2 and cloud 3.
     */
    private static final int PHOTO_MODEL = 1;
    private static final int VIDEO_MODEL = PHOTO_MODEL + 1;
    private static final int CLOUD_MODEL = VIDEO_MODEL + 1;
    /**
     * Matched in onActivityResult to run the pending content-resolver deletes.
     */
    private static final int REQUEST_PERMISSION_CODE = 1001;
    private RelativeLayout mVideoModelRl;
    private ImageView mVideoModel;
    private ImageView mVideoModelLine;
    private RelativeLayout mPhotoModelRl;
    private ImageView mPhotoModel;
    private ImageView mPhotoModelLine;
    private ImageView mTopEdit;
    private ImageView mBack;
    private TextView mLeftSelect;
    private TextView mRightCancel;
    private View lineView;
    private RelativeLayout mBottomLayout;
    private TextView mTopTitle;
    protected LinearLayout mTopBar;
    protected LinearLayout mNoDataSaved;
    protected TextView mNoDataSavedText;
    protected FileDataAcceptAndOperation mFileDataAcceptAndOperation;
    protected AlbumAdapter mAlbumAdapter;
    protected StickyGridHeadersGridView mTimeGridview;
    private LinearLayout mBottomDelete;
    private LinearLayout mBottomShare;
    /**
     * The current tab's list as last loaded. Grid positions index into it in onItemClick, and it
     * is handed to the adapter and to the file opener.
     */
    private List<FileNode> mFileList;
    /**
     * Time-header groups taken from the node array manager, recomputed together with mFileList and
     * pushed to the adapter with it.
     */
    private LinkedHashMap<String, LinkedList<FileNode>> mTimeTagArrays;
    /**
     * Two separate loading dialogs. dialog covers a tab load and is dismissed by
     * GET_SHOW_DATA_FINISH or GET_SHOW_DATA_FINISH_NONE; loadingDialog covers a delete and is
     * driven by showLoadingDialog.
     */
    private LoadingDialog dialog;
    private LoadingDialog loadingDialog;
    private LinearLayout mDownload;


    private final int GET_SHOW_DATA_FINISH = 0;
    private final int GET_SHOW_DATA_FINISH_NONE = 1;
    /**
     * Mirrors the adapter's edit mode: exitEditMode and joinEditMode set both, and tab taps are
     * ignored while it is true.
     */
    private boolean isEditMode = false;
    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * activity. The delegate callbacks post here, so the view work runs in dispatchMessage on that
     * thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what){
                case GET_SHOW_DATA_FINISH:{
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mNoDataSaved.setVisibility(View.GONE);
                    mTimeGridview.setVisibility(View.VISIBLE);
                    if (mAlbumAdapter != null){
                        // The old adapter is detached and dropped before a new one is built over
                        // the fresh mFileList and mTimeTagArrays, so a tab switch never keeps an
                        // adapter that holds the previous tab's list.
                        mTimeGridview.setAdapter(null);
                        mAlbumAdapter = null;
                    }
                    mAlbumAdapter = new AlbumAdapter(AlbumListActivity.this,mFileList, mTimeGridview,mHandler,mTimeTagArrays, false);
                    mTimeGridview.setAdapter(mAlbumAdapter);
                    break;
                }
                case GET_SHOW_DATA_FINISH_NONE:{
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    mNoDataSaved.setVisibility(View.VISIBLE);
                    // Keeps the empty view drawn above the grid while the grid is hidden.
                    mNoDataSaved.bringToFront();
                    mTimeGridview.setVisibility(View.GONE);
                    break;
                }
                case HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL:
                {
                    showLoadingDialog(false);
                    operationActionSuccfulHandler(msg);
                    break;
                }
                case HANDLER_MESSAGE_FILE_OPERATION_FAIL:
                {
                    showLoadingDialog(false);
                    operationActionErrorHandler(msg);
                    break;
                }
                case HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE:
                {
                    // The title count is rewritten only in edit mode, for example 3 selected nodes
                    // fill the select-title format with "3"; outside edit mode the title keeps the
                    // album label. The bottom-button refresh is queued rather than called, so it
                    // runs after this message.
                    if (mAlbumAdapter != null && mAlbumAdapter.isEditMode()){
                        List<FileNode> allSelectedFileNode = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode();
                        mTopTitle.setText(String.format(Strings.getString(R.string.File_Show_Manager_Title_Select,AlbumListActivity.this),String.valueOf(allSelectedFileNode.size())));
                    }
                    mHandler.sendEmptyMessage(INIT_CAMERA_REFLASH_BOTTOM_STATUS);
                    break;
                }
                case HANDLER_MESSAGE_DOWNLOAD_FINISH:
                {
                    if (mAlbumAdapter != null){
                        mAlbumAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                case HANDLER_REFLASH_FILELIST:
                {
                    // Rebinds the adapter to the list and headers that operationSuccful last
                    // stored, and shows the empty view when mFileList is null or empty.
                    MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
                    if (mAlbumAdapter != null){
                        mAlbumAdapter.setSortFileList(mFileList);
                        mAlbumAdapter.setStringLinkedListLinkedHashMap(mTimeTagArrays);
                        mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
                        mAlbumAdapter.notifyDataSetChanged();
                    }
                    if (mFileList == null || mFileList.size() == 0){
                        mNoDataSaved.setVisibility(View.VISIBLE);
                    }else {
                        mNoDataSaved.setVisibility(View.GONE);
                    }
                    break;
                }
                case INIT_CAMERA_REFLASH_BOTTOM_STATUS:
                {
                    reflashBottomBtnStatus();
                    break;
                }
                // mHandler is handed to GeneralDialog in deleteSelectFile and to AlbumAdapter.
                case GeneralDialog.MESSAGE_ENTER:
                {
                    // The loading dialog shows even with nothing selected, and
                    // showLoadingDialog(false) in the success and failure cases dismisses it. The
                    // delete itself starts only with at least one selected node.
                    showLoadingDialog(true);
                    if (mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode().size() > 0){
                        mFileDataAcceptAndOperation.getmFileListWebDavCommandHandle().tryDeleteFile();
                    }
                    break;
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        SystemUtil.setTransparent(this, true);
        // initView must run first because initData and changeAlbumModel write to the views. The
        // receiver is registered last, after initData has created the mFileDataAcceptAndOperation
        // that its onReceive uses.
        initView();
        initData();
        initListener();
        registerBoadcastReceiverHandle();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerBoadcastReceiverHandle in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeviceInsertRegisterReceiver);
    }

    private void initView() {
        mTopBar = findViewById(R.id.file_manager_top_bar);
        mBack = findViewById(R.id.app_topbar_left_image);
        mTopTitle = findViewById(R.id.app_topbar_center_text);
        mTopEdit = findViewById(R.id.app_topbar_right_image);
        mTopEdit.setImageResource(R.mipmap.ic_album_selectall_icon);
        mLeftSelect = findViewById(R.id.app_topbar_left_text);
        mRightCancel = findViewById(R.id.app_topbar_right_text);
        lineView = findViewById(R.id.album_bottom_line);
        mBottomLayout = findViewById(R.id.album_bottom_bar);
        mBottomDelete = findViewById(R.id.file_bottom_delete);
        mBottomShare = findViewById(R.id.file_bottom_share);
        mDownload = findViewById(R.id.file_bottom_download);
        mNoDataSaved = findViewById(R.id.album_empty);
        mNoDataSavedText = findViewById(R.id.album_empty_text);
        mTimeGridview = findViewById(R.id.album_list_view);
        // Four thumbnails per row.
        mTimeGridview.setNumColumns(4);
        mPhotoModel = findViewById(R.id.album_photo_icon);
        mVideoModel = findViewById(R.id.album_video_icon);
        mPhotoModelRl = findViewById(R.id.album_photo);
        mVideoModelRl = findViewById(R.id.album_video);
        mPhotoModelLine = findViewById(R.id.album_photo_line);
        mVideoModelLine = findViewById(R.id.album_video_line);
    }

    private void initData() {
        mTopTitle.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mLeftSelect.setText(Strings.getString(R.string.App_Button_Cancel, AlbumListActivity.this));
        mRightCancel.setText(Strings.getString(R.string.File_Manager_Edit_Select_All, AlbumListActivity.this));
        mTopTitle.setText(Strings.getString(R.string.App_Label_Album, this));
        mNoDataSavedText.setText(Strings.getString(R.string.File_Label_FileList_Empty,AlbumListActivity.this));
        // Loads the photo tab on start. needCheck is false, and mCurrentModel is still 0 at this
        // point, so the load always runs.
        changeAlbumModel(PHOTO_MODEL, false);
    }

    private void initListener() {
        mTimeGridview.setOnItemClickListener(this);
        mTimeGridview.setOnItemLongClickListener(this);
        mBack.setOnClickListener(this);
        mTopEdit.setOnClickListener(this);
        mLeftSelect.setOnClickListener(this);
        mRightCancel.setOnClickListener(this);
        mBottomDelete.setOnClickListener(this);
        mBottomShare.setOnClickListener(this);
        mPhotoModelRl.setOnClickListener(this);
        mVideoModelRl.setOnClickListener(this);
        mDownload.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_topbar_left_image:
                existFileManager();
                break;
            case R.id.app_topbar_left_text:
                // app_topbar_left_text toggles edit mode, while the top-right image only enters
                // it.
                if (isEditMode) {
                    exitEditMode();
                } else {
                    joinEditMode();
                }
                break;
            case R.id.app_topbar_right_text:
                selectOrUnselectAll();
                break;
            case R.id.app_topbar_right_image:
                joinEditMode();
                break;
            case R.id.file_bottom_delete:
                deleteSelectFile();
                break;
            case R.id.file_bottom_share:
                shareSelectFile();
                break;
            case R.id.album_photo:{
                // While editing, a tap on either tab does nothing, so edit mode has to be left
                // first.
                if (isEditMode){
                    break;
                }
                changeAlbumModel(PHOTO_MODEL, true);
                break;
            }
            case R.id.album_video:{

                if (isEditMode){
                    break;
                }

                changeAlbumModel(VIDEO_MODEL, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Content URIs and nodes read by onActivityResult. On RESULT_OK each URI is deleted through
     * the content resolver and the nodes are removed from the node array manager.
     */
    private List<Uri> ulist = new ArrayList<>();
    private List<FileNode> needDeleteList = new ArrayList<>();
    /**
     * Switches the grid to the given tab and reloads it from disk. With needCheck true, a tap on
     * the tab already shown returns early: with the photo tab open, a tap on photo compares 1 with
     * 1 and nothing happens. The receiver passes false to force a reload of the same tab. The
     * loading dialog shown here is dismissed by GET_SHOW_DATA_FINISH or GET_SHOW_DATA_FINISH_NONE
     * once the query's delegate callback arrives.
     */
    private void changeAlbumModel(int model, boolean needCheck) {

        if (needCheck && mCurrentModel == model){
            return;
        }

        if (dialog == null) {
            dialog = new LoadingDialog(AlbumListActivity.this);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();

        // Edit mode is left before mFileDataAcceptAndOperation is replaced below, so the selection
        // clear reaches the instance that holds the current selection.
        if (isEditMode) {
            exitEditMode();
        }
        if (mAlbumAdapter != null){
            // The outgoing adapter's pending requests are cleared before the tab changes;
            // existFileManager does the same before finish.
            mAlbumAdapter.clearGlideRequest();
        }
        mCurrentModel = model;
        if (model == PHOTO_MODEL){
            // Set through a static method, so the value lives on the class rather than on the new
            // manager created below, and it is in place before the query starts.
            FileNodeArrayManager.setmCurrentModel(PHOTO_MODEL);
            mPhotoModel.setImageResource(R.mipmap.ic_album_photo_icon);
            mVideoModel.setImageResource(R.mipmap.ic_album_video_unselect);
            mPhotoModelLine.setVisibility(View.VISIBLE);
            mVideoModelLine.setVisibility(View.GONE);
        }else if (model == VIDEO_MODEL){
            FileNodeArrayManager.setmCurrentModel(VIDEO_MODEL);
            mPhotoModel.setImageResource(R.mipmap.ic_album_photo_icon_unselect);
            mVideoModel.setImageResource(R.mipmap.ic_album_video);
            mPhotoModelLine.setVisibility(View.GONE);
            mVideoModelLine.setVisibility(View.VISIBLE);
        }
        // Each load gets a new operation object with this activity as the delegate, and its
        // answers arrive as acceptFileListDataSuccful or acceptFileListDataError.
        mFileDataAcceptAndOperation = new FileDataAcceptAndOperation(this, 3, 5);
        mFileDataAcceptAndOperation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(AppPathInfo.getSaveCameraDataPath2AndroidO(), DataContants.CURRENT_SORT_TYPE, false);
    }

    /**
     * Asks for confirmation only when at least one node is selected. The dialog gets mHandler,
     * where GeneralDialog.MESSAGE_ENTER starts the delete, and the result comes back through
     * operationSuccful or operationError.
     */
    public void deleteSelectFile() {
        List<FileNode> allSelectedFileNode = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode();
        if (allSelectedFileNode.isEmpty()){
            return;
        }
        GeneralDialog dialog = new GeneralDialog(AlbumListActivity.this, mHandler, R.string.App_Action_Delete_Message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Chooses a share path by count and type. Exactly one node is shared as a video or a photo by
     * its type mark, and other types share nothing. Two to nine nodes are shared together only if
     * none is a video; otherwise the type toast shows. Any other count, including zero or ten and
     * more, shows the size toast. For example, 12 photos give the size toast, and 3 photos with 1
     * video give the type toast.
     */
    public void shareSelectFile() {
        List<FileNode> allSelectedFileNode = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode();
        if (allSelectedFileNode.size() == 1){
            FileNode node = allSelectedFileNode.get(0);
            if (node.getFileTypeMarked() == FileNode.TYPE_VIDEO){
                FileUtil.shareVideoFile(allSelectedFileNode, AlbumListActivity.this);
            }else if (node.getFileTypeMarked() == FileNode.TYPE_PHOTO){
                FileUtil.shareFile2LocalPath(node.getFileDevPath(), AlbumListActivity.this);
            }
            return;
        }

        if (allSelectedFileNode.size() > 1 && allSelectedFileNode.size() <= 9){
            for (FileNode node : allSelectedFileNode) {
                if (node.getFileTypeMarked() == FileNode.TYPE_VIDEO){
                    UtilTools.showToast(this, Strings.getString(R.string.App_Action_Share_Type_Message, AlbumListActivity.this));
                    return;
                }
            }
            FileUtil.shareMultipleFile(allSelectedFileNode, AlbumListActivity.this);
        }else{
            UtilTools.showToast(this, Strings.getString(R.string.App_Action_Share_Size_Message, AlbumListActivity.this));
        }

    }

    /**
     * Uses the button's own label as the state. If it reads Select All, every node is selected and
     * the label flips to Unselect All; otherwise every node is cleared and it flips back.
     * reflashBottomBtnStatus later resets the label from the actual counts.
     */
    private void selectOrUnselectAll() {
        boolean isAllSelect = false;
        if (mRightCancel.getText().toString().equals(Strings.getString(
                R.string.File_Manager_Edit_Select_All, AlbumListActivity.this))) {
            isAllSelect = true;
            mRightCancel.setText(Strings.getString(
                    R.string.File_Manager_Edit_Unselect_All, AlbumListActivity.this));
        } else {
            isAllSelect = false;
            mRightCancel.setText(Strings.getString(
                    R.string.File_Manager_Edit_Select_All, AlbumListActivity.this));
        }
        mFileDataAcceptAndOperation.getmFileListWebDavCommandHandle().trySelectOrUnselectAll(isAllSelect);
    }

    /**
     * Enables or disables delete and share together with their direct children, because setEnabled
     * on a parent does not reach its child views. With at least one node selected it also sets the
     * select-all label: when the selected count reaches the current tab's list size it reads
     * Unselect All. For example, 5 of 5 photos gives Unselect All and 4 of 5 gives Select All.
     * With nothing selected the label is left as it is.
     */
    private void reflashBottomBtnStatus() {
        List<FileNode> allSelectedFileNode = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getAllSelectedFileNode();
        int selectNum = allSelectedFileNode.size();
        if (selectNum <= 0) {
            mBottomDelete.setEnabled(false);
            int childCount =mBottomDelete.getChildCount();
            if (childCount > 0){
                for (int i = 0; i < childCount; i++) {
                    View childAt = mBottomDelete.getChildAt(i);
                    childAt.setEnabled(false);
                }
            }
            mBottomShare.setEnabled(false);

            childCount =mBottomShare.getChildCount();
            if (childCount > 0){
                for (int i = 0; i < childCount; i++) {
                    View childAt =mBottomShare.getChildAt(i);
                    childAt.setEnabled(false);
                }
            }

        } else {
            mBottomDelete.setEnabled(true);
            int childCount =mBottomDelete.getChildCount();
            if (childCount > 0){
                for (int i = 0; i < childCount; i++) {
                    View childAt =mBottomDelete.getChildAt(i);
                    childAt.setEnabled(true);
                }
            }
            mBottomShare.setEnabled(true);
            childCount =mBottomShare.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = mBottomShare.getChildAt(i);
                    childAt.setEnabled(true);
                }
            }
            if(mCurrentModel == PHOTO_MODEL){
                if (allSelectedFileNode.size() >= mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmPhotoFileList().size()) {
                    mRightCancel.setText(
                            Strings.getString(R.string.File_Manager_Edit_Unselect_All,
                                    AlbumListActivity.this));
                } else {
                    mRightCancel.setText(
                            Strings.getString(R.string.File_Manager_Edit_Select_All,
                                    AlbumListActivity.this));
                }
            }else{
                if (allSelectedFileNode.size() >= mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmVideoFileList().size()) {
                    mRightCancel.setText(
                            Strings.getString(R.string.File_Manager_Edit_Unselect_All,
                                    AlbumListActivity.this));
                } else {
                    mRightCancel.setText(
                            Strings.getString(R.string.File_Manager_Edit_Select_All,
                                    AlbumListActivity.this));
                }
            }


        }
    }

    /**
     * Back is consumed and routed through existFileManager, so in edit mode the first press only
     * leaves edit mode and a second press closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                existFileManager();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void existFileManager() {
        if (isEditMode) {
            exitEditMode();
            return;
        }
        // Pending adapter requests are cleared before the activity finishes.
        if (mAlbumAdapter != null){
            mAlbumAdapter.clearGlideRequest();
        }

        finish();
    }

    /**
     * Restores the album title and hides the bottom bar, tells the adapter it is out of edit mode,
     * then clears every selection through trySelectOrUnselectAll(false).
     */
    private void exitEditMode() {
        mTopTitle.setText(Strings.getString(R.string.App_Label_Album, this));
        isEditMode = false;
        lineView.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mTopEdit.setVisibility(View.VISIBLE);
        mRightCancel.setVisibility(View.GONE);
        if (mAlbumAdapter != null){
            mAlbumAdapter.setIsEditMode(isEditMode);
        }
        mFileDataAcceptAndOperation.getmFileListWebDavCommandHandle().trySelectOrUnselectAll(false);
    }

    /**
     * Starts with a count of 0 in the title, and later counts come from
     * HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE. In cloud mode only the download button shows in
     * the bottom bar; otherwise share and delete show. The final reflashBottomBtnStatus disables
     * share and delete while nothing is selected.
     */
    private void joinEditMode() {
        mTopTitle.setText(String.format(
                Strings.getString(R.string.File_Show_Manager_Title_Select, AlbumListActivity.this),
                String.valueOf(0)));
        isEditMode = true;
        mTopEdit.setVisibility(View.GONE);
        mRightCancel.setVisibility(View.VISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);

        if (mCurrentModel == CLOUD_MODEL){
            mDownload.setVisibility(View.VISIBLE);
            mBottomShare.setVisibility(View.GONE);
            mBottomDelete.setVisibility(View.GONE);
        }else{
            mDownload.setVisibility(View.GONE);
            mBottomShare.setVisibility(View.VISIBLE);
            mBottomDelete.setVisibility(View.VISIBLE);
        }

        lineView.setVisibility(View.VISIBLE);
        if (mAlbumAdapter != null){
            mAlbumAdapter.setIsEditMode(isEditMode);
        }
        reflashBottomBtnStatus();
    }

    /**
     * A long press only enters edit mode and does not select the pressed item. Returning true
     * consumes it, so no item click follows.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isEditMode){
            joinEditMode();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of the list are ignored.
        if (position < mFileList.size()){
            FileNode fileNode = mFileList.get(position);
            itemClickHandler(fileNode, position);
        }
    }

    private void itemClickHandler(FileNode fileNode, int position) {
        // Edit mode is read from the adapter here. In edit mode a tap flips the node's own
        // selected flag, redraws, and queues the title and bottom-bar refresh. Outside edit mode
        // the node is opened with its position and the whole list.
        if (mAlbumAdapter.isEditMode()) {
            fileNode.setFileIsSelected(!fileNode.isFileIsSelected());
            mAlbumAdapter.notifyDataSetChanged();
            mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
        } else {
            Log.d("devtag", "文件类型： " + fileNode.getFileTypeMarked());
            FileNodeOpenInstance.getInstance().openFile(this, position, fileNode, 5, mFileList);
        }
    }

    /**
     * The list passed in is replaced by the node array manager's photo or video list for the
     * current tab. Only in cloud mode is it used as passed, and any other tab value yields null
     * and the empty view. A non-empty list is sorted and then reversed, so it ends in the reverse
     * of FileNode's natural order. The time headers are built for the tab before
     * GET_SHOW_DATA_FINISH builds the adapter.
     */
    @Override
    public void acceptFileListDataSuccful(List<FileNode> fileNodes) {
        LogWD.writeMsg(this, 2, "acceptFileListDataSuccful() end fileNodes.size(): " + fileNodes.size());

        if (mCurrentModel == PHOTO_MODEL){
            fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmPhotoFileList();
        }else if (mCurrentModel == VIDEO_MODEL){
            fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmVideoFileList();
        }else if (mCurrentModel != CLOUD_MODEL){
            fileNodes = null;
        }


        if (fileNodes != null && fileNodes.size() > 0) {
            Collections.sort(fileNodes);
            Collections.reverse(fileNodes);
            mFileList = fileNodes;
            mFileDataAcceptAndOperation.getmFileNodeArrayManager().selectHeadIdDayForModel(mCurrentModel);
            mTimeTagArrays = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getTimeTagArrays();
            mHandler.sendEmptyMessage(GET_SHOW_DATA_FINISH);
        } else {
            mHandler.sendEmptyMessage(GET_SHOW_DATA_FINISH_NONE);
        }
    }

    @Override
    public void acceptFileListDataError(int errcode) {
        // Any load error shows the empty view; the error code is only logged.
        LogWD.writeMsg(this, 2, "acceptFileListDataSuccful() errcode: " + errcode);
        mHandler.sendEmptyMessage(GET_SHOW_DATA_FINISH_NONE);
    }

    /**
     * 0 until the first changeAlbumModel call, then one of the tab constants.
     */
    private int mCurrentModel;
    /**
     * Type 2 is the delete result; onActivityResult also raises it after a content-resolver
     * delete. It re-reads the tab's list from the node array manager, sorts it the same way as a
     * load and rebuilds the time headers, or posts the empty view if nothing is left. When the
     * manager's full list is also empty, the saved last-file path is set to an empty string and
     * the album-clear broadcast goes out. Every type is then forwarded to mHandler with the type
     * boxed in obj.
     */
    @Override
    public void operationSuccful(int msgtype) {
        if(msgtype == 2) {
            List<FileNode> fileNodes = new ArrayList<>();
            if (mCurrentModel == PHOTO_MODEL){
                fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmPhotoFileList();
            }else if (mCurrentModel == VIDEO_MODEL){
                fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmVideoFileList();
            }else if (mCurrentModel == CLOUD_MODEL){
                fileNodes = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmFileList();
            }
            if (fileNodes != null && fileNodes.size() > 0) {
                Collections.sort(fileNodes);
                Collections.reverse(fileNodes);
                mFileList = fileNodes;
                mFileDataAcceptAndOperation.getmFileNodeArrayManager().selectHeadIdDayForModel(mCurrentModel);
                mTimeTagArrays = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getTimeTagArrays();
            } else {
                mHandler.sendEmptyMessage(GET_SHOW_DATA_FINISH_NONE);
            }

            List<FileNode> fileList = mFileDataAcceptAndOperation.getmFileNodeArrayManager().getmFileList();
            if (fileList == null || fileList.size() <= 0){
                SpUtils spUtils = new SpUtils(AlbumListActivity.this);
                spUtils.putString(Constant.SAVE_FILE_LAST_PATH, "");
                MainFrameHandleInstance.getInstance().sendAlbumClearBoradcastNotify();
            }

        }
        Message msg = Message.obtain();
        msg.what = HANDLER_MESSAGE_FILE_OPERATION_SUCCFUL;
        msg.obj = msgtype;
        mHandler.sendMessage(msg);
    }

    /**
     * Moves the error onto mHandler, with extra1 as the operation type in obj (it must be an
     * Integer for the handler's cast) and extra2 as the code in arg1.
     */
    @Override
    public void operationError(int extra1, int extra2) {
        Message msg = Message.obtain();
        msg.what = HANDLER_MESSAGE_FILE_OPERATION_FAIL;
        msg.obj = extra1;
        msg.arg1 = extra2;
        mHandler.sendMessage(msg);
    }



    /**
     * Runs on mHandler after the loading dialog is dismissed. For type 2 it shows the success
     * toast, pushes the stored list and headers to the adapter, and queues a title and bottom
     * refresh followed by a full list refresh. Type -1 only queues the title and bottom refresh.
     * Every type ends with a redraw when an adapter exists.
     */
    private void operationActionSuccfulHandler(Message msg) {
        MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
        int msgtype = (Integer) msg.obj;
        if (msgtype == 2) {
            UtilTools.showResultToast(AlbumListActivity.this, true);
            mAlbumAdapter.setSortFileList(mFileList);
            mAlbumAdapter.setStringLinkedListLinkedHashMap(mTimeTagArrays);
            mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
            mHandler.sendEmptyMessage(HANDLER_REFLASH_FILELIST);
        } else if (msgtype == -1) {
            mHandler.sendEmptyMessage(HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
        }

        if (mAlbumAdapter != null){
            mAlbumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only type 2, the delete, gets a failure toast; other types only call
     * showCenterProgressDialog(false).
     */
    private void operationActionErrorHandler(Message msg) {
        MainFrameHandleInstance.getInstance().showCenterProgressDialog(false);
        int msgtype = (Integer) msg.obj;
        int errcode = msg.arg1;
        switch (msgtype) {
            case 2:// 删除文件
                UtilTools.showResultToast(AlbumListActivity.this, false);
                break;
        }
    }




    /**
     * Only REQUEST_PERMISSION_CODE is handled. On RESULT_OK the URIs in ulist are deleted one by
     * one, the matching nodes leave the node array manager, and operationSuccful(2) then runs the
     * same refresh a normal delete gets. Any other result shows the failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_PERMISSION_CODE){
            if (resultCode == RESULT_OK){
                for (Uri u :
                        ulist) {
                    getContentResolver().delete(u, null, null);
                }

                UtilTools.showResultToast(AlbumListActivity.this, true);


                mFileDataAcceptAndOperation.getmFileNodeArrayManager().removeFileNode(needDeleteList);
                operationSuccful(2);

            }else{
                UtilTools.showResultToast(this, false);
            }
        }
    }

    private DeviceInsertRegisterReceiver mDeviceInsertRegisterReceiver;
    /**
     * Listens through the local broadcast manager for PHOTO_PREVIEW_DELETE_NOTIFY; onDestroy
     * unregisters it.
     */
    public void registerBoadcastReceiverHandle(){
        IntentFilter mDeviceActionFilter=new IntentFilter();
        mDeviceActionFilter.addAction("PHOTO_PREVIEW_DELETE_NOTIFY");
        mDeviceInsertRegisterReceiver= new DeviceInsertRegisterReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeviceInsertRegisterReceiver, mDeviceActionFilter);
    }

    /**
     * Creates the delete loading dialog once and reuses it after that; true shows it and false
     * dismisses it.
     */
    private void showLoadingDialog(boolean state) {
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (state){
            loadingDialog.show();
        }else{
            loadingDialog.dismiss();
        }
    }

    /**
     * Reloads the current tab when the action arrives. The manager's Dlna list is cleared, and
     * changeAlbumModel runs with needCheck false, so the same tab is fetched again.
     */
    private class DeviceInsertRegisterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWD.writeMsg(this, 8, "HomePageRegisterReceiver onReceive() action = " + action);
            switch (action){
                case "PHOTO_PREVIEW_DELETE_NOTIFY":{
                    mFileDataAcceptAndOperation.getmFileNodeArrayManager().clearDlnaList();
                    changeAlbumModel(mCurrentModel, false);
                    break;
                }
            }
        }
    }
}
