/*
 * Wraps an Android Context and its Wi-Fi system service, and loads the bc-jni native library
 * either by name or from a file path. It also exposes the native ttDecode entry point and a lookup
 * from numeric format codes to display names. A successful load, by either overload, has to happen
 * before ttDecode is called.
 */
package com.telradex;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.File;

public class TelraDex {
    Context mContext = null;
    WifiManager mwifiManager = null;
    public TelraDex(Context ncontext)
    {
        mContext = ncontext;
        // The Wi-Fi service is fetched once here, so the constructor needs a non-null Context.
        mwifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }
    public Context getContext()
    {
        return mContext;
    }
    public WifiManager getWifiManager()
    {
        return mwifiManager;
    }
    public String getPackageName()
    {
        return mContext.getPackageName();
    }
    /**
     * With a null path the library is found by name through System.loadLibrary. Otherwise the file
     * must exist, and a missing file returns false without a load attempt. Exception and
     * UnsatisfiedLinkError are both caught, so a failed load reports false instead of throwing.
     */
    public boolean load(String path)
    {
        if(null==path)
        {
            try {
                System.loadLibrary("bc-jni");
            }catch (Exception | UnsatisfiedLinkError e)
            {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        else {
            File file = new File(path);
            if(file.exists())
            {
                try {
                    System.load(file.getAbsolutePath());
                }catch (Exception | UnsatisfiedLinkError e)
                {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    /**
     * Loads from a fixed path relative to the process's working directory, and returns false if no
     * file is there.
     */
    public boolean load()
    {
        try
        {
            File file = new File("data/ct/libbc-jni.so");
            if (!file.exists()) {
                return false;
            }
            System.load(file.getAbsolutePath());
        }catch(Exception | UnsatisfiedLinkError e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * The JVM must find this method's native implementation in a loaded library, and calling it
     * before a successful load throws UnsatisfiedLinkError.
     */
    public native int ttDecode(int width,int height,int barcodeFormat,byte[] barcode,byte[] yuv);

    public String getCodeFormat(int format)
    {
        // Codes not listed below keep "Other": 34 yields "QR_CODE", while 35 yields "Other".
        String result = "Other";
        switch (format)
        {
            case 16:
                result = "EAN_8";
                break;
            case 64:
                result = "UPC_E";
                break;
            case 34:
                result = "QR_CODE";
                break;
            case 4:
                result = "Code_128";
                break;
            case 36:
                result = "AZTEC";
                break;
            case 40:
                result = "DATA_MATRIX";
                break;
            case 160:
                result = "Han Xin";
                break;
            case 256:
                result = "Code-2of5 Interleaved";
                break;
            case 33:
                result = "PDF_417";
                break;
            case 128:
                result = "UPC_A";
                break;
            default:
                break;
        }
        return result;
    }
}
