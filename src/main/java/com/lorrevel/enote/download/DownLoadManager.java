/*
 * Downloads files for the current user, each running task on its own thread, and keeps their
 * progress in DataKeeper so that a later start can resume. A TaskInfo is shared between the main
 * thread and its worker. mRunId is raised on every start and stop, and a worker, along with the
 * callbacks it posts, acts only while the id it holds is still current. That is how stopTask and
 * changeUser end work without interrupting threads. Workers write to a ".tmp" file, rename it when
 * complete and delete the stored row. Listener callbacks reach the main looper through postAction.
 */
package com.lorrevel.enote.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.lorrevel.enote.download.dbcontrol.DataKeeper;
import com.lorrevel.enote.download.dbcontrol.FileHelper;
import com.lorrevel.enote.download.dbcontrol.bean.SQLDownLoadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * Download manager: one worker thread per running task, state kept per user in {@link DataKeeper}.
 * Called on the main thread; listener callbacks arrive on the main thread.
 */
public class DownLoadManager {

    /**
     * Codes a worker or stopTask hands to postAction to choose the listener method.
     */
    private static final int ACTION_START = 1;
    private static final int ACTION_PROGRESS = 2;
    private static final int ACTION_STOP = 3;
    private static final int ACTION_SUCCESS = 4;
    private static final int ACTION_ERROR = 5;

    /** minimum time between two progress callbacks (and row saves) */
    private static final long PROGRESS_INTERVAL = 300;

    private final DataKeeper mDataKeeper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();
    /** tasks of the current user by task id; touched on the main thread only */
    private final Map<String, TaskInfo> mTasks = new HashMap<String, TaskInfo>();
    /**
     * Tasks added before the first changeUser are stored under this initial id.
     */
    private String mUserId = "";
    /**
     * volatile because workers read it off the main thread, both for the resume offset and in
     * callbacks.
     */
    private volatile boolean mSupportBreakpoint;

    public DownLoadManager(Context context) {
        mDataKeeper = new DataKeeper(context);
    }

    /**
     * Switches to the tasks stored for this user; running tasks of the previous user are paused
     */
    public void changeUser(String userId) {
        // A repeat call with the same id returns early, so running tasks keep going. A null id
        // throws NullPointerException here.
        if (userId.equals(mUserId)) {
            return;
        }
        for (TaskInfo task : mTasks.values()) {
            task.mOnDownloading = false;
            // Raising the id makes each worker of the old user leave its read loop, and that
            // worker saves its progress as it stops. Its pending callbacks are dropped, and the
            // old TaskInfo objects are then forgotten.
            task.mRunId++;
        }
        mTasks.clear();
        mUserId = userId;
        // The new user's rows come back with their sizes. None is marked running, so each waits
        // for startTask.
        for (SQLDownLoadInfo info : mDataKeeper.getUserDownLoadInfo(userId)) {
            mTasks.put(info.getTaskId(), new TaskInfo(info));
        }
    }

    /**
     * With breakpoints a resumed task asks for the rest of the file (Range) instead of all of it
     */
    public void setSupportBreakpoint(boolean isSupportBreakpoint) {
        mSupportBreakpoint = isSupportBreakpoint;
    }

    /**
     * @return the unfinished task, or null
     */
    public TaskInfo getTaskInfo(String taskId) {
        return mTasks.get(taskId);
    }

    public boolean isTaskDownloading(String taskId) {
        TaskInfo task = mTasks.get(taskId);
        return task != null && task.mOnDownloading;
    }

    /**
     * Adds and starts a task; the file ends up at default path + "/(" + id + ")" + file name
     */
    public void addTask(String taskId, String url, String fileName) {
        // For a known id the given url and file name are ignored, and only startTask runs.
        if (!mTasks.containsKey(taskId)) {
            SQLDownLoadInfo info = new SQLDownLoadInfo();
            info.setTaskId(taskId);
            info.setUserId(mUserId);
            info.setUrl(url);
            info.setFileName(fileName);
            // Example: task id "a/b" and file "x.pdf" give default path + "/(ab)x.pdf".
            info.setFilePath(FileHelper.getFileDefaultPath() + "/(" + FileHelper.filterIDChars(taskId) + ")" + fileName);
            mDataKeeper.saveDownLoadInfo(info);
            mTasks.put(taskId, new TaskInfo(info));
        }
        startTask(taskId);
    }

    /**
     * Starts or resumes a paused task
     */
    public void startTask(String taskId) {
        TaskInfo task = mTasks.get(taskId);
        // Unknown, already running or finished tasks are left alone.
        if (task == null || task.mOnDownloading || task.mFinished) {
            return;
        }
        task.mOnDownloading = true;
        // The incremented id goes to the worker. If a stop comes before the thread starts, run
        // sees a newer id and does nothing.
        new Thread(new DownLoader(task, ++task.mRunId)).start();
    }

    /**
     * Pauses a running task
     */
    public void stopTask(String taskId) {
        TaskInfo task = mTasks.get(taskId);
        if (task == null || !task.mOnDownloading) {
            return;
        }
        task.mOnDownloading = false;
        // onStop is posted with the new id, so it is delivered, while the worker's later callbacks
        // still carry the old id and are dropped.
        postAction(task, ++task.mRunId, ACTION_STOP);
    }

    public void setSingleTaskListener(String taskId, DownLoadListener listener) {
        TaskInfo task = mTasks.get(taskId);
        if (task != null) {
            task.mListener = listener;
        }
    }

    /**
     * Calls the task's listener on the main thread; drops calls of a run that was stopped meanwhile
     */
    private void postAction(final TaskInfo task, final int runId, final int action) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                String taskId = task.mInfo.getTaskId();
                // Success is delivered even after a stop, since the file is complete. The task is
                // removed only if the map still holds this same object, so a task reloaded by
                // changeUser stays.
                if (action == ACTION_SUCCESS) {
                    task.mOnDownloading = false;
                    if (mTasks.get(taskId) == task) {
                        mTasks.remove(taskId);
                    }
                } else if (task.mRunId != runId) {
                    return;
                } else if (action == ACTION_ERROR) {
                    // Clearing the flag lets startTask retry the task.
                    task.mOnDownloading = false;
                }

                // The listener is read at delivery time, so one set after the start still receives
                // the later callbacks.
                DownLoadListener listener = task.mListener;
                if (listener == null) {
                    return;
                }
                switch (action) {
                    case ACTION_START:
                        listener.onStart(task.mInfo);
                        break;
                    case ACTION_PROGRESS:
                        listener.onProgress(task.mInfo, mSupportBreakpoint);
                        break;
                    case ACTION_STOP:
                        listener.onStop(task.mInfo, mSupportBreakpoint);
                        break;
                    case ACTION_SUCCESS:
                        listener.onSuccess(task.mInfo);
                        break;
                    case ACTION_ERROR:
                        listener.onError(task.mInfo);
                        break;
                }
            }
        });
    }

    /**
     * One run of a task: downloads into "file path.tmp" from the stored offset, renames it when complete
     */
    private class DownLoader implements Runnable {

        private final TaskInfo mTask;
        private final int mRunId;

        DownLoader(TaskInfo task, int runId) {
            mTask = task;
            mRunId = runId;
        }

        @Override
        public void run() {
            // a run waits here until the previous run of the same task has left
            synchronized (mTask) {
                if (mTask.mRunId == mRunId && !mTask.mFinished) {
                    download();
                }
            }
        }

        private void download() {
            SQLDownLoadInfo info = mTask.mInfo;
            File tempFile = new File(info.getFilePath() + ".tmp");
            RandomAccessFile file = null;
            Response response = null;
            try {
                // With breakpoints the stored count is used, capped at the temp file's real
                // length; for example, a stored 5000 with a 4096-byte file resumes at 4096.
                // Without breakpoints it starts from 0.
                long offset = mSupportBreakpoint ? Math.min(info.getDownloadSize(), tempFile.length()) : 0;
                info.setDownloadSize(offset);
                postAction(mTask, mRunId, ACTION_START);

                file = new RandomAccessFile(tempFile, "rw");
                // nothing left to fetch when a previous run stopped right after the last byte
                if (offset == 0 || offset != info.getFileSize()) {
                    Request.Builder builder = new Request.Builder().url(info.getUrl());
                    if (offset > 0) {
                        builder.header("Range", "bytes=" + offset + "-");
                    }
                    response = mClient.newCall(builder.build()).execute();
                    // 200 means the whole file was sent despite Range, so writing restarts at 0.
                    // 206 continues at the offset, and any other code fails the run.
                    if (response.code() == 200) {
                        offset = 0;
                    } else if (response.code() != 206) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long length = response.body().contentLength();
                    // An unknown length (-1) is stored as 0. Example: offset 4096 with 6000 bytes
                    // remaining gives 10096.
                    info.setFileSize(length < 0 ? 0 : offset + length);
                    info.setDownloadSize(offset);
                    // Cuts the temp file back to the offset, so bytes past it from an earlier
                    // write do not remain.
                    file.setLength(offset);
                    file.seek(offset);

                    InputStream in = response.body().byteStream();
                    byte[] buffer = new byte[8192];
                    long lastTime = 0;
                    int count;
                    // The id is checked before each read, so a stop ends the loop after at most
                    // one more buffer.
                    while (mTask.mRunId == mRunId && (count = in.read(buffer)) != -1) {
                        file.write(buffer, 0, count);
                        info.setDownloadSize(info.getDownloadSize() + count);
                        long now = System.currentTimeMillis();
                        // Saves and progress callbacks happen at most once per 300 ms, so the last
                        // bytes may reach the listener only through onSuccess.
                        if (now - lastTime >= PROGRESS_INTERVAL) {
                            lastTime = now;
                            mDataKeeper.saveDownLoadInfo(info);
                            postAction(mTask, mRunId, ACTION_PROGRESS);
                        }
                    }
                    if (mTask.mRunId != mRunId) {
                        // stopped; onStop was sent by stopTask
                        mDataKeeper.saveDownLoadInfo(info);
                        return;
                    }
                    // When the length was unknown, the final count becomes the size.
                    if (info.getFileSize() == 0) {
                        info.setFileSize(info.getDownloadSize());
                    }
                }
                file.close();
                file = null;

                File target = new File(info.getFilePath());
                // Any file already at the final path is deleted first, so the download replaces
                // it.
                target.delete();
                if (!tempFile.renameTo(target)) {
                    throw new IOException("rename failed: " + target);
                }
                // Marked finished before the callback, so startTask will not run it again. The row
                // is deleted so changeUser does not reload it.
                mTask.mFinished = true;
                mDataKeeper.deleteDownLoadInfo(info.getUserId(), info.getTaskId());
                postAction(mTask, mRunId, ACTION_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                // Progress is saved, so a later start resumes from it. onError is dropped if the
                // run was already stopped.
                mDataKeeper.saveDownLoadInfo(info);
                postAction(mTask, mRunId, ACTION_ERROR);
            } finally {
                try {
                    if (file != null) {
                        file.close();
                    }
                    if (response != null) {
                        response.body().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
