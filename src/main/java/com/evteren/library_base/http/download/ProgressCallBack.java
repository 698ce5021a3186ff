package com.evteren.library_base.http.download;

/**
 * Where a download goes (destFileDir/destFileName) and what to do as it runs. Called on the main
 * thread; onSuccess receives the written File.
 */
public abstract class ProgressCallBack {
    private final String destFileDir;
    private final String destFileName;

    public ProgressCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public abstract void onSuccess(Object result);

    /**
     * Bytes written so far and the full size; called when the size is known, once per percent.
     */
    public void progress(long progress, long total) {
    }

    /**
     * The throwable always carries a message.
     */
    public void onError(Throwable e) {
    }
}
