/*
 * Supplies the comparison screen with the camera's online state, its live frames and the photos
 * saved in the camera data folder. onCreate registers with CameraManager and starts a folder query
 * whose result comes back later through the delegate methods. onDestroy removes the two camera
 * listeners. Values are set with postValue, which can be called from any thread.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.logicrelated.conversionutil.DataContants;
import com.valsadex.camera.logicrelated.fileacceptandoperation.FileDataAcceptAndOperation;
import com.valsadex.camera.logicrelated.fileacceptandoperation.IExplorerManagerDelegate;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;

import java.util.List;

public class ContrastVM extends AndroidViewModel
        implements CameraEventObserver.OfflineListener, CameraEventObserver.OnAcceptBitmapListener,
        IExplorerManagerDelegate {

    /**
     * Built with this model as its delegate, so query results arrive in acceptFileListDataSuccful
     * and acceptFileListDataError below.
     */
    private final FileDataAcceptAndOperation operation =
            new FileDataAcceptAndOperation(this, 3, 5);

    MutableLiveData<Boolean> online = new MutableLiveData<>();
    MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
    MutableLiveData<List<FileNode>> photos = new MutableLiveData<>();

    public ContrastVM(Application application) {
        super(application);
    }

    void onCreate() {
        CameraManager.getInstance().setOnOfflineListener(this);
        CameraManager.getInstance().setOnAcceptBitmapListener(this, false);

        // Queries the save folder with the current sort type; the result is delivered later
        // through the delegate, not returned here.
        operation.getmFileListDataSourceHandler().queryAcceptFileListForFolderPath(AppPathInfo.getSaveCameraDataPath2AndroidO(), DataContants.CURRENT_SORT_TYPE, false);
    }

    void onDestroy() {
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_BITMAP, this);
    }

    @Override
    public void acceptFileListDataSuccful(List<FileNode> dbPhotoArray) {
        // Posts the manager's photo list rather than the dbPhotoArray argument, so observers get
        // only what getmPhotoFileList holds.
        photos.postValue(operation.getmFileNodeArrayManager().getmPhotoFileList());
    }

    /**
     * Errors are ignored and photos stays unset, so the screen keeps its empty adapters.
     */
    @Override
    public void acceptFileListDataError(int errorCode) {

    }

    @Override
    public void operationSuccful(int operationType) {

    }

    @Override
    public void operationError(int operationType, int errorCode) {

    }

    @Override
    public void onConnectingListener() {

    }

    @Override
    public void onConnectErrorListener(int error_code) {
        // A connection error is reported to the screen as offline, which closes it.
        online.postValue(false);
    }

    @Override
    public void onOnlineListener() {
        online.postValue(true);
    }

    @Override
    public void onOfflineListener() {
        online.postValue(false);
    }

    @Override
    public void onAcceptBitmap(Bitmap bitmap) {
        this.bitmap.postValue(bitmap);
    }

    @Override
    public void onUpdataDeviceListener() {

    }
}
