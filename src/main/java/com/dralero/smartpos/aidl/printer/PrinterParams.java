/*
 * Describes one print item (text, line feed, barcode, QR code or image) and carries it across an
 * Android Parcel. writeToParcel always writes the data type, alignment and text first, then only
 * the group of fields for that type, then the three-byte appendData block. The Parcel constructor
 * reads in the same order and uses the data type it just read to pick the same group. Fields
 * outside the sent group keep their declared defaults on the receiving side, so a BARCODE item
 * arrives with textSize 24 whatever the sender set.
 */
package com.dralero.smartpos.aidl.printer;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writer and reader must change together: a field added to one branch needs the same type and
 * position in the other, since nothing in the stream marks where a field begins.
 */
public class PrinterParams implements Parcelable {

    //---------枚举字段--------
    /**对齐方式*/
    public enum ALIGN{
        LEFT,
        CENTER,
        RIGHT,
        OTHER
    }


    /**
     * Chooses which branch of the parcel format is used. A null dataType matches no branch on
     * either side, so only the common header and appendData travel.
     */
    public enum DATATYPE{
        TEXT,
        FEED_LINE,
        BARCODE,
        QRCODE,
        IMAGE,
    }

    //字体类型
    public enum TYPEFACE{
        DEFAULT,
        MSYH,
        KAITI,
        SIMSUN,
        FANGSONG,
        ROBOTOLIGHT
    }

    //----------------//

    private ALIGN align = ALIGN.LEFT;
    /**
     * The default of TEXT means a newly built item sends the text formatting group.
     */
    private DATATYPE dataType = DATATYPE.TEXT;
    /* PrinterParams默认typeface为DEFAULT */
    private TYPEFACE typeface = TYPEFACE.DEFAULT;
    /**打印文字*/
    private String text = "";
    /*打印文字大小，默认24号字*/
    private int textSize = 24;

    /**
     * These flags, like the int text settings around them, travel only when dataType is TEXT, each
     * as a boxed Boolean through writeValue.
     */
    private boolean isItalic = false;//斜体
    /**文本是否倒置，默认为false*/
    private boolean isUpsetDown = false;
    private boolean isStrikeThruText = false;
    /**两行文本的间隔,该属性默认为28个像素*/
    private int lineHeight = 28;
    /**字间距*/
    private int letterSpace = 0;
    /**最左端的空白区域，该空白区域没有字符和图片*/
    private int marginLeft = 0;
    private int lineSpace = 0;
    /**灰色*/
    private int gray = 1;
    private boolean smallSize = false;
    private boolean bold = false;

    private boolean underLine = false;

    private boolean doubleWidth = false;

    private boolean doubleHeight = false;

    /**条形码宽度*/
    private int barcodeWidth = 200;
    /*条形码高度*/
    private int barcodeHeight = 50;

    /**
     * Only QRCODE items carry this width; BARCODE items send barcodeWidth and barcodeHeight
     * instead.
     */
    private int qrcodeWidth = 250;

    //--------魔法字段----------
    /**打印的图片*/
    private Bitmap bitmap;
    /**打印图片宽度*/
    private int imgWidth;
    /**打印图片高度*/
    private int imgHeigth;
    //----------------------
    /**换行数目*/
    private int feedlineNum;


    public PrinterParams(){
    }
    /**
     * appendData is declared near the end, but its field initializer runs before this body, so the
     * 3-byte array already exists when the final readByteArray fills it.
     */
    public PrinterParams(Parcel source){
        this.dataType = (DATATYPE) source.readValue(DATATYPE.class.getClassLoader());
        this.align = (ALIGN)source.readValue(ALIGN.class.getClassLoader());
        this.text = source.readString();
        // Branch choice and field order mirror writeToParcel; reading another type's group would
        // misalign every value after it.
        if(dataType == DATATYPE.TEXT){
            this.typeface = (TYPEFACE)source.readValue(TYPEFACE.class.getClassLoader());

            this.textSize = source.readInt();
            this.lineHeight = source.readInt();
            this.letterSpace = source.readInt();
            this.lineSpace = source.readInt();
            this.gray = source.readInt();
            // Each value was written with writeValue from a primitive boolean, so it comes back as
            // a non-null Boolean and the unboxing cast succeeds.
            this.isItalic = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.isUpsetDown = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.isStrikeThruText = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.smallSize = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.bold = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.underLine = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.doubleWidth = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.doubleHeight = (boolean)source.readValue(Boolean.class.getClassLoader());
            this.marginLeft = source.readInt();
        }else if(dataType == DATATYPE.BARCODE){
            this.barcodeWidth = source.readInt();
            this.barcodeHeight = source.readInt();
        }else if (dataType == DATATYPE.QRCODE){
            this.qrcodeWidth = source.readInt();
        }else if (dataType == DATATYPE.IMAGE){
            // Bitmap.CREATOR consumes exactly what Bitmap.writeToParcel wrote, so the two image
            // dimensions are found right after it.
            this.bitmap = Bitmap.CREATOR.createFromParcel(source);
            this.imgWidth = source.readInt();
            this.imgHeigth = source.readInt();
        }else if (dataType == DATATYPE.FEED_LINE){
            this.feedlineNum = source.readInt();
        }
        // Read last, after whichever branch ran, so it lines up with the final writeByteArray in
        // writeToParcel.
        source.readByteArray(appendData);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The type goes first because the reader needs it to choose a branch. dataType and align
        // go through writeValue and the reader casts them back to their enums.
        dest.writeValue(this.dataType);
        dest.writeValue(this.align);
        dest.writeString(this.text);
        if(dataType == DATATYPE.TEXT){
            dest.writeValue(this.typeface);

            dest.writeInt(this.textSize);
            dest.writeInt(this.lineHeight);
            dest.writeInt(this.letterSpace);
            dest.writeInt(this.lineSpace);
            dest.writeInt(this.gray);
            dest.writeValue(this.isItalic);
            dest.writeValue(this.isUpsetDown);
            dest.writeValue(this.isStrikeThruText);
            dest.writeValue(this.smallSize);
            dest.writeValue(this.bold);
            dest.writeValue(this.underLine);
            dest.writeValue(this.doubleWidth);
            dest.writeValue(this.doubleHeight);
            dest.writeInt(this.marginLeft);
        }else if(dataType == DATATYPE.BARCODE){
            dest.writeInt(this.barcodeWidth);
            dest.writeInt(this.barcodeHeight);
        }else if(dataType == DATATYPE.QRCODE){
            dest.writeInt(this.qrcodeWidth);
        }else if (dataType == DATATYPE.IMAGE){
            // The reader needs a bitmap for IMAGE, so a null one stops the write here.
            if(this.bitmap == null){
                //抛出异常
                throw new IllegalStateException("bitmap不能为空");
            }
            this.bitmap.writeToParcel(dest,flags);
            dest.writeInt(this.imgWidth);
            dest.writeInt(this.imgHeigth);
        }else if (dataType == DATATYPE.FEED_LINE){
            dest.writeInt(this.feedlineNum);
        }
        //所有默认段落都在此处加入
        dest.writeByteArray(appendData);
    }

    public static final Parcelable.Creator<PrinterParams> CREATOR = new Parcelable.Creator<PrinterParams>(){
        @Override
        public PrinterParams createFromParcel(Parcel source) {
            return new PrinterParams(source);
        }

        @Override
        public PrinterParams[] newArray(int size) {
            return new PrinterParams[size];
        }
    };

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    public ALIGN getAlign() {
        return align;
    }

    public void setAlign(ALIGN align) {
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
    }

    public boolean isUpsetDown() {
        return isUpsetDown;
    }

    public void setUpsetDown(boolean isUpsetDown) {
        this.isUpsetDown = isUpsetDown;
    }

    public boolean isStrikeThruText() {
        return isStrikeThruText;
    }

    public void setStrikeThruText(boolean isStrikeThruText) {
        this.isStrikeThruText = isStrikeThruText;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(int letterSpace) {
        this.letterSpace = letterSpace;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
    }

    public boolean isSmallSize() {
        return smallSize;
    }

    public void setSmallSize(boolean smallSize) {
        this.smallSize = smallSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public boolean isDoubleWidth() {
        return doubleWidth;
    }

    public void setDoubleWidth(boolean doubleWidth) {
        this.doubleWidth = doubleWidth;
    }

    public boolean isDoubleHeight() {
        return doubleHeight;
    }

    public void setDoubleHeight(boolean doubleHeight) {
        this.doubleHeight = doubleHeight;
    }

    public int getBarcodeWidth() {
        return barcodeWidth;
    }

    public void setBarcodeWidth(int barcodeWidth) {
        this.barcodeWidth = barcodeWidth;
    }

    public int getBarcodeHeight() {
        return barcodeHeight;
    }

    public void setBarcodeHeight(int barcodeHeight) {
        this.barcodeHeight = barcodeHeight;
    }

    public int getQrcodeWidth() {
        return qrcodeWidth;
    }

    public void setQrcodeWidth(int qrcodeWidth) {
        this.qrcodeWidth = qrcodeWidth;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeigth() {
        return imgHeigth;
    }

    public void setImgHeigth(int imgHeigth) {
        this.imgHeigth = imgHeigth;
    }

    public int getFeedlineNum() {
        return feedlineNum;
    }

    public void setFeedlineNum(int feedlineNum) {
        this.feedlineNum = feedlineNum;
    }



    public DATATYPE getDataType() {
        return dataType;
    }

    public void setDataType(DATATYPE dataType) {
        this.dataType = dataType;
    }

    /**
     * Returns the stored array, so edits to it change what the next writeToParcel sends.
     */
    public byte[] getAppendData() {
        return appendData;
    }

    /**
     * The array is sent as is, but the reader fills a 3-byte array and readByteArray throws on any
     * other length, including the length written for null.
     */
    public void setAppendData(byte[] appendData) {
        this.appendData = appendData;
    }

    /**附加的保留数据段*/
    private byte[] appendData = new byte[3];

    public TYPEFACE getTypeface() {
        return typeface;
    }

    public void setTypeface(TYPEFACE typeface) {
        this.typeface = typeface;
    }
}
