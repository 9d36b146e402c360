package unnamed;

/**
 * Progress of a {@link FileUploader} upload. Callers override the names they know; the uploader calls
 * onStart, onProgress, onFileUploaded, onComplete and onError, and these hand on to their other names
 * (onSuccess, onFinish, onFailure).
 */
public abstract class UploadCallback {
    public void onStart(String localPath) {
    }

    public void onProgress(int progress) {
    }

    /** One file is uploaded: its local name and the address it can be downloaded from. */
    public void onFileUploaded(String fileName, String downloadUrl) {
        onSuccess(fileName, downloadUrl);
    }

    public void onSuccess(String localUrl, String onlineUrl) {
    }

    public void onUploadDir(String dir) {
    }

    /** All files are uploaded. */
    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
    }

    public void onError(String errorMessage) {
        onFailure(errorMessage);
    }

    public void onFailure(String errorMessage) {
    }
}
