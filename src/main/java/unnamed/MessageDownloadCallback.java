/*
 * Once a chat message's file download finishes, this copies the image at the message's local path
 * into the system image store and asks the media scanner to index that file. A failed download
 * only logs the message's id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** When an image message's file has been downloaded, saves it to the gallery and has it scanned. */
public class MessageDownloadCallback implements ChatMessage.DownloadCallback {
    private final Context context;
    private final ChatMessage message;

    public MessageDownloadCallback(Context context, ChatMessage message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        String path = message.getImagePath();
        // A null path, or a file not yet on disk, ends the call without doing anything, so
        // insertImage only runs for a file that exists.
        if (path == null || !new File(path).exists()) {
            return;
        }
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, new File(path).getName(), "");
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        } catch (Exception e) {
            ExtensionLogger.log(String.valueOf(e));
        }
    }

    @Override
    public void onFailure() {
        ExtensionLogger.log(String.valueOf(message.getMessageUuid()));
    }
}
