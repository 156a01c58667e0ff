// Stand-in for ZBar's ImageScanner (native in the zbar AAR): decodes the code in the image's crop with the served
// ZXing core.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    /** ZXing reads every line, so the density settings change nothing. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Returns the number of codes found (0 or 1). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        try {
            PlanarYUVLuminanceSource frame = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                    image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
            results.add(new Symbol(new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(frame))).getText()));
        } catch (ReaderException e) {
            // no code in the crop
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
