/*
 * Holds the fields of one stored download: the task and user ids that form its key, the url, file
 * name, final path and two byte counts. The getters and setters do no checks. DownLoadManager
 * changes the sizes from its worker thread, while the same object is passed to listeners.
 */
package com.lorrevel.enote.download.dbcontrol.bean;

/**
 * One download as stored in the download table
 */
public class SQLDownLoadInfo {

    private String taskId;
    private String userId;
    private String url;
    private String fileName;
    private String filePath;
    /**
     * Total bytes, or 0 while unknown, for example before the first response or when the server
     * gives no length.
     */
    private long fileSize;
    /**
     * Bytes written to the temp file so far, which is also where a resumed run starts.
     */
    private long downloadSize;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Final path of the file, "folder/(id)file name"
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}
