/*
 * Holds the output path without its extension and the duration that RecodeInstans.startRecording
 * turns into a file path ending in ".avi" and a frame limit.
 */
package com.valsadex.camera.logicrelated.encoder;

/**
 * 录像参数
 */
public class RecordParams {
    private String recordPath;
    /** 录制时长（秒），0 表示一直录制到停止 */
    private int recordDuration;
    /** 是否关闭声音（录像没有音轨） */
    private boolean voiceClose;

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(int recordDuration) {
        this.recordDuration = recordDuration;
    }

    public void setVoiceClose(boolean voiceClose) {
        this.voiceClose = voiceClose;
    }
}
