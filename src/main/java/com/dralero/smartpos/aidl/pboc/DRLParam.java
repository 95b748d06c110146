/*
 * Holds one set of contactless limit parameters for an application ID and moves it in two
 * encodings. One is a flat 49-byte block, read by the byte-array constructor and produced by
 * getCmd. The other is an Android Parcel, written by writeToParcel and read back through CREATOR
 * and the private Parcel constructor. Both use the same field order, from the 16-byte application
 * ID down to the two-byte limit_active. The fixed array sizes at the field declarations are part
 * of both formats, so replacing an array through a setter changes what getCmd emits and what the
 * Parcel reader accepts.
 */
package com.dralero.smartpos.aidl.pboc;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.smartpos.util.HexUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Getters hand out the stored arrays themselves and setters keep the caller's array, so an edit to
 * either array shows up in the next getCmd or writeToParcel.
 */
public class DRLParam implements Parcelable{
    /** 应用标识 */
    private byte[] appProgramId = new byte[16];
    /** 应用标识长度 */
    private  byte appProgramIdLength;
    /** 状态检查 */
    private  byte stausCheck;


    /** 0元金額检查 */
    private byte zeroAmountCheck;
    /**零值指示 */
    private byte zeroAmountOption;
    /**交易是否有限額检查 */
    private  byte contactlessTransLimitCheck;
    /** 非接触交易限額 */
    private byte[] contactlessTransLimit = new byte[6];
    /** CVM Required 限額 */
    private  byte CVMRequireLimitCheck;
    /**CVM Required Limit */
    private  byte[]  CVMRequiredLimit = new byte[6];
    /**终端最低限額检查 */
    private  byte contactlessFloorLimtiCheck;
    /** 非接触终端最低限額 */
    private  byte[] readerContactlessFloorLimit = new byte[6];
    /**终端最低限額 */
    private byte[] terminaFloorLimit = new byte[6];
    /**限額是否可被改变 */
    private short limit_active;

    /**
     * Leaves every scalar at zero and every array at its declared size, filled with zeros.
     */
    public DRLParam(){

    }

    /**
     * Decodes only a block of exactly 49 bytes: 16 for the ID, seven one-byte fields, four
     * six-byte limits and two for limit_active, so 16 + 7 + 24 + 2 = 49. Null or any other length
     * is ignored without error, leaving the same state the no-argument constructor gives.
     */
    public DRLParam(byte[] datas) {
        if (datas != null && datas.length == 49) {
            ByteArrayInputStream bis = new ByteArrayInputStream(datas);
            // Each read fills the preallocated field array in place, so the offsets follow only
            // from the array sizes, and the 49-byte check guarantees no read falls short.
            bis.read(appProgramId, 0, appProgramId.length);
            appProgramIdLength = (byte) bis.read();
            stausCheck = (byte) bis.read();
            zeroAmountCheck = (byte) bis.read();
            zeroAmountOption = (byte) bis.read();
            contactlessTransLimitCheck = (byte) bis.read();
            bis.read(contactlessTransLimit, 0, contactlessTransLimit.length);
            CVMRequireLimitCheck = (byte) bis.read();
            bis.read(CVMRequiredLimit, 0, CVMRequiredLimit.length);
            contactlessFloorLimtiCheck = (byte) bis.read();
            bis.read(readerContactlessFloorLimit, 0, readerContactlessFloorLimit.length);
            bis.read(terminaFloorLimit, 0, terminaFloorLimit.length);
            byte[] data = new byte[2];
            bis.read(data, 0, data.length);
            // HexUtil.bytes2shortHigh turns the two bytes into the short, while getCmd and
            // writeToParcel encode it with HexUtil.shortToBytesHigh, so those two helpers must
            // stay paired.
            limit_active = HexUtil.bytes2shortHigh(data);
            // Closing a ByteArrayInputStream has no effect; the try exists only because close
            // declares IOException.
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors writeToParcel step for step. Parcel.readByteArray fills the existing array and
     * throws when the stored length differs, so the arrays written must be 16, 6, 6, 6, 6 and 2
     * bytes long, in that order.
     */
    private DRLParam(Parcel in){
        in.readByteArray(appProgramId);
        appProgramIdLength = in.readByte();
        stausCheck = in.readByte();
        zeroAmountCheck = in.readByte();
        zeroAmountOption = in.readByte();
        contactlessTransLimitCheck = in.readByte();
        in.readByteArray(contactlessTransLimit);
        CVMRequireLimitCheck = in.readByte();
        in.readByteArray(CVMRequiredLimit);
        contactlessFloorLimtiCheck = in.readByte();
        in.readByteArray(readerContactlessFloorLimit);
        in.readByteArray(terminaFloorLimit);
        // The target is a fresh two-byte array, so the parcel must carry exactly two bytes for
        // limit_active.
        byte[] data = new byte[2];
        in.readByteArray(data);
        limit_active = HexUtil.bytes2shortHigh(data);
    }

    public byte[] getAppProgramId() {
        return appProgramId;
    }

    public void setAppProgramId(byte[] appProgramId) {
        this.appProgramId = appProgramId;
    }

    public byte getAppProgramIdLength() {
        return appProgramIdLength;
    }

    public void setAppProgramIdLength(byte appProgramIdLength) {
        this.appProgramIdLength = appProgramIdLength;
    }

    public byte getStausCheck() {
        return stausCheck;
    }

    public void setStausCheck(byte stausCheck) {
        this.stausCheck = stausCheck;
    }

    public byte getZeroAmountCheck() {
        return zeroAmountCheck;
    }

    public void setZeroAmountCheck(byte zeroAmountCheck) {
        this.zeroAmountCheck = zeroAmountCheck;
    }

    public byte getZeroAmountOption() {
        return zeroAmountOption;
    }

    public void setZeroAmountOption(byte zeroAmountOption) {
        this.zeroAmountOption = zeroAmountOption;
    }

    public byte getContactlessTransLimitCheck() {
        return contactlessTransLimitCheck;
    }

    public void setContactlessTransLimitCheck(byte contactlessTransLimitCheck) {
        this.contactlessTransLimitCheck = contactlessTransLimitCheck;
    }

    public byte[] getContactlessTransLimit() {
        return contactlessTransLimit;
    }

    public void setContactlessTransLimit(byte[] contactlessTransLimit) {
        this.contactlessTransLimit = contactlessTransLimit;
    }

    public byte getCVMRequireLimitCheck() {
        return CVMRequireLimitCheck;
    }

    public void setCVMRequireLimitCheck(byte cVMRequireLimitCheck) {
        CVMRequireLimitCheck = cVMRequireLimitCheck;
    }

    public byte[] getCVMRequiredLimit() {
        return CVMRequiredLimit;
    }

    public void setCVMRequiredLimit(byte[] cVMRequiredLimit) {
        CVMRequiredLimit = cVMRequiredLimit;
    }

    public byte getContactlessFloorLimtiCheck() {
        return contactlessFloorLimtiCheck;
    }

    public void setContactlessFloorLimtiCheck(byte contactlessFloorLimtiCheck) {
        this.contactlessFloorLimtiCheck = contactlessFloorLimtiCheck;
    }

    public byte[] getReaderContactlessFloorLimit() {
        return readerContactlessFloorLimit;
    }

    public void setReaderContactlessFloorLimit(byte[] readerContactlessFloorLimit) {
        this.readerContactlessFloorLimit = readerContactlessFloorLimit;
    }

    public byte[] getTerminaFloorLimit() {
        return terminaFloorLimit;
    }

    public void setTerminaFloorLimit(byte[] terminaFloorLimit) {
        this.terminaFloorLimit = terminaFloorLimit;
    }

    public short getLimit_active() {
        return limit_active;
    }

    public void setLimit_active(short limit_active) {
        this.limit_active = limit_active;
    }

    /**
     * Builds the flat block in the order the byte-array constructor reads it, so with the declared
     * array sizes the result is 49 bytes and decodes back unchanged. If a setter installed an
     * array of another length, the output length changes and that constructor would ignore the
     * block.
     */
    public byte[] getCmd() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(appProgramId, 0, appProgramId.length);
        bos.write(appProgramIdLength);
        bos.write(stausCheck);
        bos.write(zeroAmountCheck);
        bos.write(zeroAmountOption);
        bos.write(contactlessTransLimitCheck);
        bos.write(contactlessTransLimit, 0, contactlessTransLimit.length);
        bos.write(CVMRequireLimitCheck);
        bos.write(CVMRequiredLimit, 0, CVMRequiredLimit.length);
        bos.write(contactlessFloorLimtiCheck);
        bos.write(readerContactlessFloorLimit, 0, readerContactlessFloorLimit.length);
        bos.write(terminaFloorLimit, 0, terminaFloorLimit.length);
        // Only the first two bytes of the helper's result are written, matching the two bytes both
        // readers take.
        bos.write(HexUtil.shortToBytesHigh(limit_active), 0, 2);
        return bos.toByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 写进Parcel容器中，读的时候需要按照该顺序读
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.appProgramId);
        dest.writeByte(this.appProgramIdLength);
        dest.writeByte(this.stausCheck);
        dest.writeByte(this.zeroAmountCheck);
        dest.writeByte(this.zeroAmountOption);
        dest.writeByte(this.contactlessTransLimitCheck);
        dest.writeByteArray(this.contactlessTransLimit);
        dest.writeByte(this.CVMRequireLimitCheck);
        dest.writeByteArray(this.CVMRequiredLimit);
        dest.writeByte(this.contactlessFloorLimtiCheck);
        dest.writeByteArray(this.readerContactlessFloorLimit);
        dest.writeByteArray(this.terminaFloorLimit);
        dest.writeByteArray(HexUtil.shortToBytesHigh(this.limit_active));
    }

    /**
     * Rebuilds instances through the private Parcel constructor, while newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<DRLParam> CREATOR = new Creator<DRLParam>() {

        @Override
        public DRLParam[] newArray(int size) {
            return  new DRLParam[size];
        }

        @Override
        public DRLParam createFromParcel(Parcel source) {
            return new DRLParam(source);
        }
    };
}
