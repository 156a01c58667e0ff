// Stand-in for ZBar's Image (native in the zbar AAR): a grey (Y800) frame and the crop that ImageScanner reads.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** The crop is clipped to the frame, as ZBar does. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(x + w, width) - cropX);
        cropHeight = Math.max(0, Math.min(y + h, height) - cropY);
    }
}
