/*
 * Builds a DRL parameter set, prints its command bytes and passes it through a Parcel. It then
 * passes three print elements through a Parcel as a typed list. Last, it renders a text as a
 * barcode frame and decodes it back. Each step prints what came out rather than asserting it, and
 * the decoder tests reuse frame and text.
 */
package com.dralero.smartpos;

import android.os.Parcel;

import com.dralero.smartpos.aidl.pboc.DRLParam;
import com.dralero.smartpos.aidl.printer.PrinterParams;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.telradex.TelraDex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * What a POS app does with this library, run by: mvn -q test -Dtest=Example
 * Pass -Dexample.text=... to decode another text.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /** A camera frame (NV21: luminance plane, then chroma) showing the text as a barcode. */
    public static byte[] frame(String text, BarcodeFormat format, int width, int height)
            throws WriterException {
        BitMatrix bits = new MultiFormatWriter().encode(text, format, width, height);
        // NV21 holds a full-size luminance plane followed by a half-size chroma plane, so 320 by
        // 240 needs 76800 + 38400 = 115200 bytes; only the luminance bytes are written and the
        // chroma bytes stay zero.
        byte[] yuv = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A set cell is a dark module and becomes luminance 0; every other cell becomes
                // 255.
                yuv[y * width + x] = (byte) (bits.get(x, y) ? 0 : 255);
            }
        }
        return yuv;
    }

    /** The text that ttDecode wrote, up to its zero byte. */
    public static String text(byte[] barcode) {
        int end = 0;
        // Requires a zero byte inside the array; with none, end runs past the last index and the
        // read throws.
        while (barcode[end] != 0) {
            end++;
        }
        return new String(barcode, 0, end, StandardCharsets.UTF_8);
    }

    private static Parcel send(Parcel parcel) {
        // After writing, the position sits at the end; rewinding to 0 lets the reader start at the
        // first written value.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void run() throws WriterException {
        DRLParam drl = new DRLParam();
        // The seven identifier bytes are padded with zeros to sixteen, and the length set next
        // says how many of them count.
        drl.setAppProgramId(Arrays.copyOf(new byte[]{(byte) 0xA0, 0, 0, 3, 0x33, 1, 1}, 16));
        drl.setAppProgramIdLength((byte) 7);
        drl.setContactlessTransLimitCheck((byte) 1);
        drl.setContactlessTransLimit(new byte[]{0, 0, 0, 1, 0, 0});
        drl.setLimit_active((short) 1);
        StringBuilder hex = new StringBuilder();
        for (byte b : drl.getCmd()) {
            // Two uppercase hex digits per byte, so a 49-byte command prints as 98 characters.
            hex.append(String.format("%02X", b));
        }
        System.out.println("DRL command (" + drl.getCmd().length + " bytes): " + hex);
        Parcel parcel = Parcel.obtain();
        drl.writeToParcel(parcel, 0);
        DRLParam received = DRLParam.CREATOR.createFromParcel(send(parcel));
        System.out.println("DRL across a Parcel: id length " + received.getAppProgramIdLength()
                + ", limit " + Arrays.toString(received.getContactlessTransLimit())
                + ", limit_active " + received.getLimit_active());

        PrinterParams line = new PrinterParams();
        line.setText("Total 12.50");
        line.setBold(true);
        PrinterParams qr = new PrinterParams();
        qr.setDataType(PrinterParams.DATATYPE.QRCODE);
        qr.setAlign(PrinterParams.ALIGN.CENTER);
        qr.setText("https://pay.example/r/42");
        PrinterParams feed = new PrinterParams();
        feed.setDataType(PrinterParams.DATATYPE.FEED_LINE);
        feed.setFeedlineNum(3);
        parcel = Parcel.obtain();
        // The list keeps its order, so the elements come back as the bold line, the centred QR
        // code and the three-line feed.
        parcel.writeTypedList(Arrays.asList(line, qr, feed));
        for (PrinterParams p : send(parcel).createTypedArrayList(PrinterParams.CREATOR)) {
            System.out.println("Print " + p.getDataType() + " " + p.getAlign() + " \"" + p.getText()
                    + "\" bold " + p.isBold() + ", qrcode width " + p.getQrcodeWidth()
                    + ", feed lines " + p.getFeedlineNum());
        }

        TelraDex dex = new TelraDex(RuntimeEnvironment.getApplication());
        System.out.println("Decoder loaded: " + dex.load());
        String text = System.getProperty("example.text", "ORDER-0042");
        byte[] barcode = new byte[256];
        // Format 0 searches every format; the result is the code of the format found, or 0 when
        // nothing was found.
        int format = dex.ttDecode(320, 240, 0, barcode, frame(text, BarcodeFormat.CODE_128, 320, 240));
        System.out.println("Decoded " + dex.getCodeFormat(format) + ": " + text(barcode));
    }
}
