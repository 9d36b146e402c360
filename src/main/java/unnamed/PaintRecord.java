package unnamed;

/**
 * One step of a drawing: a stroke point (type 1), a background colour (2) or an undo of a stroke
 * (3). Stroke positions and widths are kept relative to the view's size, so another view of
 * another size replays them in proportion.
 */
public class PaintRecord {
    public int type;
    public int backgroundColor;
    public String undoSessionId;
    public Stroke stroke;

    public static class Stroke {
        public final String sessionId;
        /** 0 down, 2 move, 1 up. */
        public int action;
        public boolean isPaint;
        public int color;
        public long time;
        private float x;
        private float y;
        private float paintWidth;
        private float eraserWidth;

        public Stroke(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setPosition(int viewWidth, int viewHeight, float x, float y, int paintWidth, int eraserWidth) {
            int side = Math.min(viewWidth, viewHeight);
            this.x = viewWidth > 0 ? x / viewWidth : 0;
            this.y = viewHeight > 0 ? y / viewHeight : 0;
            this.paintWidth = side > 0 ? (float) paintWidth / side : 0;
            this.eraserWidth = side > 0 ? (float) eraserWidth / side : 0;
        }

        public float scaledX(int viewWidth) {
            return x * viewWidth;
        }

        public float scaledY(int viewHeight) {
            return y * viewHeight;
        }

        public int scaledPaintWidth(int viewWidth, int viewHeight) {
            return Math.round(paintWidth * Math.min(viewWidth, viewHeight));
        }

        public int scaledEraserWidth(int viewWidth, int viewHeight) {
            return Math.round(eraserWidth * Math.min(viewWidth, viewHeight));
        }
    }
}
