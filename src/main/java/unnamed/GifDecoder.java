/*
 * Contract for a frame-by-frame GIF decoder: callers step with advance and read frames and delays.
 * A BitmapProvider supplies and takes back bitmaps and scratch arrays.
 */
package unnamed;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public interface GifDecoder {
    interface BitmapProvider {
        Bitmap obtain(int width, int height, Bitmap.Config config);
        void release(Bitmap bitmap);
        byte[] getByteArray(int size);
        void release(byte[] bytes);
        int[] getIntArray(int size);
        void release(int[] array);
    }

    ByteBuffer getData();
    void advance();
    int getNextDelay();
    int getFrameCount();
    int getCurrentFrameIndex();
    void resetFrameIndex();
    int getByteSize();
    Bitmap getNextFrame();
    void clear();

    void setDefaultBitmapConfig(Bitmap.Config config);
}
