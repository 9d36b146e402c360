/*
 * Background thread that, when run, passes the held uploader, a fixed file under the external
 * storage baidu/tempdata folder and a fixed HTTPS endpoint to LocationUploader.upload.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class GpsUploadThread extends Thread {
    public final LocationUploader uploader;

    public GpsUploadThread(LocationUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        File file = new File(Environment.getExternalStorageDirectory() + "/baidu/tempdata", "intime.dat");
        LocationUploader.upload(this.uploader, file, "https://itsdata.map.baidu.com/long-conn-gps/sdk.php");
    }
}
