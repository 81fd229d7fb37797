package com.lorrevel.enote.download;

import com.lorrevel.enote.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * Download listener
 */
public interface DownLoadListener {


	/**
	 * start
	 */
	void onStart(SQLDownLoadInfo downLoadInfo);

	/**
	 * stop
	 */
	void onStop(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint);

	/**
	 * success
	 */
	void onSuccess(SQLDownLoadInfo downLoadInfo);

	/**
	 * progress
	 */
	void onProgress(SQLDownLoadInfo downLoadInfo, boolean isSupportBreakpoint);

	/**
	 * error
	 */
	void onError(SQLDownLoadInfo downLoadInfo);
}
