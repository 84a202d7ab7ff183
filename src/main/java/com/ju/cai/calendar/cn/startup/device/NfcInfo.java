/*
 * Keeps the default NFC adapter, which Android returns as null on devices without NFC hardware.
 */
package com.ju.cai.calendar.cn.startup.device;

import android.content.Context;
import android.nfc.NfcAdapter;

public final class NfcInfo {
    private NfcAdapter nfcAdapter;

    public NfcInfo(Context context) {
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(context);
    }
}
