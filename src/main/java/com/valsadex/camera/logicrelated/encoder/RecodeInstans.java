/*
 * Singleton that records Motion-JPEG AVI files from bitmaps. startRecording ends any earlier
 * recording and opens a Recording, whose own single thread first writes a 224-byte placeholder
 * header. setFram queues each bitmap to be compressed and appended as a '00dc' chunk with a
 * 16-byte idx1 entry. stopRecording, or hitting the frame or size limit, runs finish, which
 * appends idx1, rewrites the header with the final counts, closes the file and calls recoderEnd.
 * The synchronized methods guard current; everything else in a Recording is touched only on its
 * own thread.
 */
package com.valsadex.camera.logicrelated.encoder;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录像：把送入的帧写成 Motion-JPEG AVI（无音频）。
 * 每次录像有自己的单线程，帧按顺序排队，编码、写文件和结束回调都在这个线程上。
 */
public class RecodeInstans {
    private static final RecodeInstans INSTANCE = new RecodeInstans();
    /** RIFF 头 + hdrl + movi 的 LIST 头，第一帧从这里开始 */
    private static final int HEADER = 224;
    /** AVI 的长度字段是 32 位，文件接近 2GB 时自动结束 */
    private static final long MAX_SIZE = 0x7F000000L;

    /**
     * The recording that setFram feeds; null when nothing is recording.
     */
    private Recording current;

    public static RecodeInstans getInstance() {
        return INSTANCE;
    }

    /**
     * 开始录像，文件为 params 的路径加 ".avi"；文件打不开时只回调 initMediaCodecFaild
     */
    public synchronized void startRecording(RecordParams params, int width, int height, int fps,
                                            RecodeEndInterface end) {
        // The earlier recording is finished on its own thread, so it can still be writing its file
        // while the new one starts.
        stopRecording();
        try {
            // The frame limit is seconds times fps, for example 10 s at 30 fps gives 300 frames. A
            // duration of 0 gives 0, which the frame count, at least 1 after a write, never
            // equals, so recording runs until stopped or until the size limit.
            current = new Recording(params.getRecordPath() + ".avi", width, height, fps,
                    params.getRecordDuration() * fps, end);
        } catch (IOException e) {
            e.printStackTrace();
            // The code argument is always 0 here.
            end.initMediaCodecFaild(width, height, fps, 0);
        }
    }

    /**
     * 送入一帧，立即返回；没有在录像时忽略
     */
    public synchronized void setFram(Bitmap bitmap) {
        Recording r = current;
        if (r != null) {
            // Only the reference is queued; the bitmap is scaled and compressed later on the
            // recording thread.
            r.executor.execute(() -> r.write(bitmap));
        }
    }

    /**
     * 停止录像：排在已送入的帧之后写完文件，再回调 recoderEnd
     */
    public synchronized void stopRecording() {
        Recording r = current;
        if (r != null) {
            // Clearing current first stops any later setFram from reaching this recording. finish
            // is queued behind frames already sent, so those frames are still written.
            current = null;
            r.executor.execute(r::finish);
            // shutdown lets the queued frames and finish run, then lets the thread end.
            r.executor.shutdown();
        }
    }

    /**
     * Called on the recording thread when a limit is reached. current is cleared only if it is
     * still this recording, so a newer recording started in the meantime is kept.
     */
    private synchronized void ended(Recording r) {
        if (current == r) {
            current = null;
        }
        r.executor.shutdown();
    }

    /**
     * AVI stores every integer little-endian.
     */
    private static ByteBuffer buf(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Puts the first character in the lowest byte, so the little-endian buffer writes the four
     * characters in reading order, for example "RIFF" as the bytes R, I, F, F.
     */
    private static int fcc(String s) {
        return s.charAt(0) | s.charAt(1) << 8 | s.charAt(2) << 16 | s.charAt(3) << 24;
    }

    private class Recording {
        /**
         * One thread per recording keeps the header, the frames and finish in the order they were
         * submitted.
         */
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        /** idx1 的内容，每帧 16 字节 */
        final ByteArrayOutputStream index = new ByteArrayOutputStream();
        final String path;
        final RandomAccessFile file;
        final int width, height, fps, maxFrames;
        final RecodeEndInterface end;
        /**
         * frames, failed and done are only read and written on the executor thread, so they need
         * no locking.
         */
        int frames;
        boolean failed, done;

        Recording(String path, int width, int height, int fps, int maxFrames,
                  RecodeEndInterface end) throws IOException {
            this.path = path;
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.maxFrames = maxFrames;
            this.end = end;
            file = new RandomAccessFile(path, "rw");
            // The placeholder says 0 frames, a movi size of 4 (just the tag) and a RIFF size of
            // 224 - 8 = 216. Queuing it first puts it ahead of every frame.
            executor.execute(() -> {
                try {
                    // Truncates any existing file at this path before writing.
                    file.setLength(0);
                    file.write(header(0, 4, HEADER - 8));
                } catch (IOException e) {
                    failed = true;
                }
            });
        }

        void write(Bitmap bitmap) {
            if (done || failed) {
                return;
            }
            try {
                // The header declares one fixed size, so frames of another size are scaled to it.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                jpeg.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
                int size = jpeg.size();
                // pos is where this chunk starts. The first frame starts at 224, so its idx1
                // offset is 224 - 224 + 4 = 4, counted from the 'movi' tag at byte 220.
                long pos = file.getFilePointer();
                file.write(buf(8).putInt(fcc("00dc")).putInt(size).array());
                file.write(jpeg.toByteArray());
                // RIFF chunks must have even length. The pad byte is left out of the chunk size
                // but moves the file pointer, so later offsets include it.
                if (size % 2 != 0) {
                    file.write(0);
                }
                // 偏移从 'movi' 标记算起，0x10 为关键帧
                index.write(buf(16).putInt(fcc("00dc")).putInt(0x10)
                        .putInt((int) (pos - HEADER + 4)).putInt(size).array());
                frames++;
                // The file pointer plus the index bytes is about the final file size, so stopping
                // before 0x7F000000 keeps every 32-bit length field in range.
                if (frames == maxFrames || file.getFilePointer() + index.size() > MAX_SIZE) {
                    // ended runs first so setFram stops queuing to this recording. finish then
                    // marks it done, so any frames still queued return at once.
                    ended(this);
                    finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } catch (RuntimeException e) {
                // 坏帧（如已回收的 Bitmap）跳过
                e.printStackTrace();
            }
        }

        /**
         * 写 idx1，补上各长度和帧数；出错时文件保持不完整，由 FileUtil.checkVideoFile 识别
         */
        void finish() {
            // finish can run twice when a limit ends the recording and stopRecording queues
            // another finish; the second call returns here.
            if (done) {
                return;
            }
            done = true;
            try {
                // After a write error the header is not rewritten, but the file is still closed
                // and recoderEnd still fires.
                if (!failed) {
                    // moviEnd includes the padding bytes, so movi size = moviEnd - 224 + 4 covers
                    // the 'movi' tag and every frame chunk.
                    long moviEnd = file.getFilePointer();
                    file.write(buf(8).putInt(fcc("idx1")).putInt(index.size()).array());
                    file.write(index.toByteArray());
                    file.seek(0);
                    // The RIFF size is the file length minus its own 8-byte chunk header; the size
                    // limit keeps it within an int.
                    file.write(header(frames, (int) (moviEnd - HEADER + 4), (int) file.length() - 8));
                }
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Called on the recording thread whether or not writing succeeded.
            end.recoderEnd(path);
        }

        /**
         * Sizes add up as 12 RIFF + 12 hdrl list + 64 avih + 12 strl list + 64 strh + 48 strf + 12
         * movi list = 224. The hdrl list size 192 is 4 for its tag, 64 for avih and 124 for the
         * whole strl list; the strl size 116 is 4 + 64 + 48.
         */
        byte[] header(int frames, int moviSize, int riffSize) {
            // Microseconds per frame are rounded to the nearest value, for example (1000000 + 15)
            // / 30 = 33333 at 30 fps. strh's scale of 1 and rate of fps give fps frames per
            // second, and strf's image size is width × height × 3, for example 921600 for 640 ×
            // 480.
            return buf(HEADER)
                    .putInt(fcc("RIFF")).putInt(riffSize).putInt(fcc("AVI "))
                    .putInt(fcc("LIST")).putInt(192).putInt(fcc("hdrl"))
                    // avih：每帧微秒数、最大码率、对齐、标志(有索引)、总帧数、初始帧、流数、缓冲、宽高、保留
                    .putInt(fcc("avih")).putInt(56)
                    .putInt((1000000 + fps / 2) / fps).putInt(0).putInt(0).putInt(0x10)
                    .putInt(frames).putInt(0).putInt(1).putInt(0).putInt(width).putInt(height)
                    .putInt(0).putInt(0).putInt(0).putInt(0)
                    .putInt(fcc("LIST")).putInt(116).putInt(fcc("strl"))
                    // strh：类型、编码、标志、优先级/语言、初始帧、scale、rate、开始、长度、缓冲、质量、样本大小、画面矩形
                    .putInt(fcc("strh")).putInt(56)
                    .putInt(fcc("vids")).putInt(fcc("MJPG")).putInt(0).putInt(0).putInt(0)
                    .putInt(1).putInt(fps).putInt(0).putInt(frames).putInt(0).putInt(-1).putInt(0)
                    .putShort((short) 0).putShort((short) 0)
                    .putShort((short) width).putShort((short) height)
                    // strf：BITMAPINFOHEADER
                    .putInt(fcc("strf")).putInt(40)
                    .putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24)
                    .putInt(fcc("MJPG")).putInt(width * height * 3)
                    .putInt(0).putInt(0).putInt(0).putInt(0)
                    .putInt(fcc("LIST")).putInt(moviSize).putInt(fcc("movi"))
                    .array();
        }
    }

    public interface RecodeEndInterface {
        void initMediaCodecFaild(int width, int height, int fps, int code);

        void recoderEnd(String path);
    }
}
