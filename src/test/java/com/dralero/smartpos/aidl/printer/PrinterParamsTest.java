/*
 * Checks what a print element carries across a Parcel for each data type. Each test fills every
 * field off its default and round-trips it. It then asserts that the fields belonging to that type
 * come back as set, while the other fields come back at their defaults. Data type, alignment, text
 * and appended bytes travel for every type.
 */
package com.dralero.smartpos.aidl.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;

import com.dralero.smartpos.aidl.printer.PrinterParams.ALIGN;
import com.dralero.smartpos.aidl.printer.PrinterParams.DATATYPE;
import com.dralero.smartpos.aidl.printer.PrinterParams.TYPEFACE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterParamsTest {

    /** An element of the given type with every field, of every type, off its default. */
    private static PrinterParams filled(DATATYPE type) {
        PrinterParams params = new PrinterParams();
        params.setDataType(type);
        params.setAlign(ALIGN.RIGHT);
        params.setText("Total 12.50");
        params.setTypeface(TYPEFACE.KAITI);
        params.setTextSize(30);
        params.setLineHeight(40);
        params.setLetterSpace(2);
        params.setLineSpace(3);
        params.setGray(4);
        params.setItalic(true);
        params.setUpsetDown(true);
        params.setStrikeThruText(true);
        params.setSmallSize(true);
        params.setBold(true);
        params.setUnderLine(true);
        params.setDoubleWidth(true);
        params.setDoubleHeight(true);
        params.setMarginLeft(5);
        params.setBarcodeWidth(300);
        params.setBarcodeHeight(80);
        params.setQrcodeWidth(180);
        params.setImgWidth(2);
        // Two by one matches the bitmap that the image test builds.
        params.setImgHeigth(1);
        params.setFeedlineNum(6);
        params.setAppendData(new byte[]{7, 8, 9});
        return params;
    }

    /** Sends the element across a Parcel as AIDL does, and checks what every type carries. */
    private static PrinterParams roundTrip(PrinterParams params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        // After writing, the position is at the end, so it must be rewound before the element can
        // be read.
        parcel.setDataPosition(0);
        PrinterParams back = PrinterParams.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The type is compared with the input rather than a constant because each test passes its
        // own type.
        assertEquals(params.getDataType(), back.getDataType());
        assertEquals(ALIGN.RIGHT, back.getAlign());
        assertEquals("Total 12.50", back.getText());
        assertArrayEquals(new byte[]{7, 8, 9}, back.getAppendData());
        return back;
    }

    @Test
    public void textCarriesItsStyle() {
        PrinterParams back = roundTrip(filled(DATATYPE.TEXT));
        assertEquals(TYPEFACE.KAITI, back.getTypeface());
        assertEquals(30, back.getTextSize());
        assertEquals(40, back.getLineHeight());
        assertEquals(2, back.getLetterSpace());
        assertEquals(3, back.getLineSpace());
        assertEquals(4, back.getGray());
        assertTrue(back.isItalic() && back.isUpsetDown() && back.isStrikeThruText()
                && back.isSmallSize() && back.isBold() && back.isUnderLine()
                && back.isDoubleWidth() && back.isDoubleHeight());
        assertEquals(5, back.getMarginLeft());
        // Barcode width was set to 300 but comes back as 200, and the feed count as 0: a text
        // element carries neither.
        assertEquals(200, back.getBarcodeWidth());
        assertEquals(0, back.getFeedlineNum());
    }

    @Test
    public void barcodeCarriesItsSize() {
        PrinterParams back = roundTrip(filled(DATATYPE.BARCODE));
        assertEquals(300, back.getBarcodeWidth());
        assertEquals(80, back.getBarcodeHeight());
        // Text size 24 and QR width 250 are the defaults a barcode element gets back in place of
        // the 30 and 180 that were set.
        assertEquals(24, back.getTextSize());
        assertEquals(250, back.getQrcodeWidth());
    }

    @Test
    public void qrcodeCarriesItsWidth() {
        PrinterParams back = roundTrip(filled(DATATYPE.QRCODE));
        assertEquals(180, back.getQrcodeWidth());
        assertEquals(200, back.getBarcodeWidth());
        // The KAITI typeface set in filled does not travel with a QR code element.
        assertEquals(TYPEFACE.DEFAULT, back.getTypeface());
    }

    @Test
    public void feedLineCarriesItsCount() {
        PrinterParams back = roundTrip(filled(DATATYPE.FEED_LINE));
        assertEquals(6, back.getFeedlineNum());
        // Line height 28 and barcode height 50 come back as defaults; a feed element keeps only
        // its line count.
        assertEquals(28, back.getLineHeight());
        assertEquals(50, back.getBarcodeHeight());
    }

    @Test
    public void imageCarriesItsBitmapAndSize() {
        PrinterParams params = filled(DATATYPE.IMAGE);
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(1, 0, Color.RED);
        // The bitmap is two pixels, black then red, so the checks below show that the pixel
        // colours survive in order.
        params.setBitmap(bitmap);
        PrinterParams back = roundTrip(params);
        assertEquals(2, back.getBitmap().getWidth());
        assertEquals(Color.BLACK, back.getBitmap().getPixel(0, 0));
        assertEquals(Color.RED, back.getBitmap().getPixel(1, 0));
        assertEquals(2, back.getImgWidth());
        assertEquals(1, back.getImgHeigth());
        assertEquals(0, back.getFeedlineNum());
        assertEquals(24, back.getTextSize());
    }
}
