/*
 * Loads the decoder library before each test, then checks loading by name and by path, decoding of
 * rendered frames, and the naming of format codes. Format 0 searches every format, a nonzero
 * format limits the search to that format, and a result of 0 means no barcode was found.
 */
package com.telradex;

import static com.dralero.smartpos.Example.frame;
import static com.dralero.smartpos.Example.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TelraDexTest {

    private TelraDex dex;

    @Before
    public void setUp() {
        dex = new TelraDex(RuntimeEnvironment.getApplication());
        // load(null) must succeed here, since every test depends on the library being loaded.
        assertTrue(dex.load(null));
    }

    @Test
    public void loadsByNameRelativePathAndFileButNotAMissingFile() {
        assertTrue(dex.load());
        // The same file loads by relative and by absolute path; a path to a file that does not
        // exist returns false rather than throwing.
        assertTrue(dex.load("data/ct/libbc-jni.so"));
        assertTrue(dex.load(new File("data/ct/libbc-jni.so").getAbsolutePath()));
        assertFalse(dex.load(new File("data/ct/missing.so").getAbsolutePath()));
    }

    @Test
    public void decodesTheFormatAndTextOfAFrame() throws WriterException {
        byte[] barcode = new byte[64];
        byte[] qr = frame("PAY-42", BarcodeFormat.QR_CODE, 200, 200);
        assertEquals(34, dex.ttDecode(200, 200, 0, barcode, qr));
        assertEquals("PAY-42", text(barcode));
        assertEquals(4, dex.ttDecode(300, 100, 4, barcode, frame("12", BarcodeFormat.CODE_128, 300, 100)));
        assertEquals("12", text(barcode));
    }

    @Test
    public void findsNothingInABlankFrameOrInAnotherFormat() throws WriterException {
        byte[] barcode = new byte[64];
        // An all-zero frame is uniformly dark, so no barcode is found.
        assertEquals(0, dex.ttDecode(200, 200, 0, barcode, new byte[200 * 200 * 3 / 2]));
        // Restricting the search to format 4 keeps the QR code from being found.
        assertEquals(0, dex.ttDecode(200, 200, 4, barcode, frame("PAY-42", BarcodeFormat.QR_CODE, 200, 200)));
    }

    @Test
    public void namesListedFormatsAndOther() {
        assertEquals("QR_CODE", dex.getCodeFormat(34));
        assertEquals("Other", dex.getCodeFormat(1));
    }
}
