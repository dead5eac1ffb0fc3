/*
 * Immutable holder for one download request: the source URL, the target file name, and an indexKey
 * that tags the task in later events.
 */
package com.download;

public class DownloadItemModel {
    private String url;
    private String fileName;
    private String indexKey;
    public DownloadItemModel(String url, String fileName, String indexKey){
        this.url = url;
        this.fileName = fileName;
        this.indexKey = indexKey;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getIndexKey() { return indexKey; }
}
