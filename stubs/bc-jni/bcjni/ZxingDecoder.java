/*
 * Stand-in for the decoding of the terminal vendor's libbc-jni.so: bc-jni.c calls decode, which
 * reads the frame's luminance plane with ZXing.
 */
package bcjni;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ZxingDecoder {

    /** The format codes that TelraDex.getCodeFormat names, for the formats ZXing reads. */
    private static final Map<BarcodeFormat, Integer> CODES = new EnumMap<>(BarcodeFormat.class);

    static {
        CODES.put(BarcodeFormat.EAN_8, 16);
        CODES.put(BarcodeFormat.UPC_E, 64);
        CODES.put(BarcodeFormat.QR_CODE, 34);
        CODES.put(BarcodeFormat.CODE_128, 4);
        CODES.put(BarcodeFormat.AZTEC, 36);
        CODES.put(BarcodeFormat.DATA_MATRIX, 40);
        CODES.put(BarcodeFormat.PDF_417, 33);
        CODES.put(BarcodeFormat.UPC_A, 128);
        CODES.put(BarcodeFormat.ITF, 256);
    }

    /**
     * Searches every format for format 0, else that format alone. Returns the code of the format
     * found and writes its text into barcode, followed by a zero byte where room remains; 0 when
     * the frame holds no barcode.
     */
    public static int decode(int width, int height, int format, byte[] barcode, byte[] yuv) {
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<BarcodeFormat, Integer> entry : CODES.entrySet()) {
            if (format == 0 || entry.getValue() == format) {
                formats.add(entry.getKey());
            }
        }
        if (formats.isEmpty()) {
            return 0;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        PlanarYUVLuminanceSource source =
                new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return 0;
        }
        byte[] text = result.getText().getBytes(StandardCharsets.UTF_8);
        int length = Math.min(text.length, barcode.length);
        System.arraycopy(text, 0, barcode, 0, length);
        if (length < barcode.length) {
            barcode[length] = 0;
        }
        return CODES.get(result.getBarcodeFormat());
    }
}
