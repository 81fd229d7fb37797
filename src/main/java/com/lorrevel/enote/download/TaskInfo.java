package com.lorrevel.enote.download;

import com.lorrevel.enote.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * A task the manager holds: its stored info (id, file name, url, sizes) and its run state
 */
public class TaskInfo {

    final SQLDownLoadInfo mInfo;
    DownLoadListener mListener;
    volatile boolean mOnDownloading;
    /** raised by every start and stop; a worker runs only while it still holds the current value */
    volatile int mRunId;
    volatile boolean mFinished;

    TaskInfo(SQLDownLoadInfo info) {
        mInfo = info;
    }
}
