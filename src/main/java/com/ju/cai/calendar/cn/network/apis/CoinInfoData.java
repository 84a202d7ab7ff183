/*
 * Coin balance and reward status, parsed from JSON by Gson and able to travel in a Parcel. Every
 * field is nullable. Parcelling writes each field as a presence flag followed by its value, and
 * the creator reads them back in the same order straight into the constructor. Equality, hashing
 * and toString cover all six fields.
 */
package com.ju.cai.calendar.cn.network.apis;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CoinInfoData implements Parcelable {

    /**
     * Raw Creator that Android finds under the CREATOR name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CoinInfoDataCreator();

    @SerializedName("coins_balance")
    private final Integer coinsBalance;
    @SerializedName("has_rewarded_first_login")
    private final Boolean hasRewardedFirstLogin;
    @SerializedName("cash_num")
    private final Integer cashNum;
    /**
     * No SerializedName on these two, so Gson matches the JSON keys canReward and cash by field
     * name.
     */
    private final Boolean canReward;
    private final Integer cash;
    @SerializedName("new_balance")
    private final Integer balanceNew;

    @Override
    public int describeContents() {

        // Zero: no file descriptors are written.
        return 0;
    }


    /**
     * The write order is hasRewardedFirstLogin, coinsBalance, canReward, cash, balanceNew,
     * cashNum. It follows the constructor rather than the field declarations, and createFromParcel
     * depends on it.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Boolean hasRewardedFirstLogin = this.hasRewardedFirstLogin;
        if (hasRewardedFirstLogin != null) {
            // A 1 marks a value as present and is followed by it; a lone 0 marks null. For
            // example, true is written as 1, 1 and null as 0.
            parcel.writeInt(1);
            parcel.writeInt(hasRewardedFirstLogin.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer coinsBalance = this.coinsBalance;
        if (coinsBalance != null) {
            parcel.writeInt(1);
            parcel.writeInt(coinsBalance.intValue());
        } else {
            parcel.writeInt(0);
        }
        Boolean canReward = this.canReward;
        if (canReward != null) {
            parcel.writeInt(1);
            parcel.writeInt(canReward.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer cash = this.cash;
        if (cash != null) {
            parcel.writeInt(1);
            parcel.writeInt(cash.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer balanceNew = this.balanceNew;
        if (balanceNew != null) {
            parcel.writeInt(1);
            parcel.writeInt(balanceNew.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer cashNum = this.cashNum;
        if (cashNum != null) {
            parcel.writeInt(1);
            parcel.writeInt(cashNum.intValue());
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class CoinInfoDataCreator implements Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates the arguments left to right, and each condition before its branch, so
            // every presence flag is read just before its value. A 0 flag reads nothing more and
            // yields null. Any change to the write order must be made here too.
            return new CoinInfoData(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        public final Object[] newArray(int size) {
            return new CoinInfoData[size];
        }
    }

    public CoinInfoData(Boolean hasRewardedFirstLogin, Integer coinsBalance, Boolean canReward, Integer cash, Integer balanceNew, Integer cashNum) {
        this.hasRewardedFirstLogin = hasRewardedFirstLogin;
        this.coinsBalance = coinsBalance;
        this.canReward = canReward;
        this.cash = cash;
        this.balanceNew = balanceNew;
        this.cashNum = cashNum;
    }

    public final Integer getCoinsBalance() {
        return this.coinsBalance;
    }

    public String toString() {
        // Labels coinsBalance as balance and canReward as can_reward.
        return "CoinInfoData(hasRewardedFirstLogin=" + this.hasRewardedFirstLogin + ", balance=" + this.coinsBalance + ", can_reward=" + this.canReward + ", cash=" + this.cash + ", balanceNew=" + this.balanceNew + ", cashNum=" + this.cashNum + ")";
    }

    public int hashCode() {
        Boolean hasRewardedFirstLogin = this.hasRewardedFirstLogin;
        int cashNumHash = 0;
        // Folds in each field's hash, 0 for null, multiplying by 31 between fields; with every
        // field null the result is 0.
        int result = (hasRewardedFirstLogin != null ? hasRewardedFirstLogin.hashCode() : 0) * 31;
        Integer coinsBalance = this.coinsBalance;
        result = (result + (coinsBalance != null ? coinsBalance.hashCode() : 0)) * 31;
        Boolean canReward = this.canReward;
        result = (result + (canReward != null ? canReward.hashCode() : 0)) * 31;
        Integer cash = this.cash;
        result = (result + (cash != null ? cash.hashCode() : 0)) * 31;
        Integer balanceNew = this.balanceNew;
        result = (result + (balanceNew != null ? balanceNew.hashCode() : 0)) * 31;
        Integer cashNum = this.cashNum;
        if (cashNum != null) {
            cashNumHash = cashNum.hashCode();
        }
        return result + cashNumHash;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoinInfoData) {
                CoinInfoData coinInfoData = (CoinInfoData) obj;
                // Intrinsics.areEqual treats two nulls as equal, so objects with the same values,
                // including the same missing ones, compare equal.
                if (Intrinsics.areEqual(this.hasRewardedFirstLogin, coinInfoData.hasRewardedFirstLogin) && Intrinsics.areEqual(this.coinsBalance, coinInfoData.coinsBalance) && Intrinsics.areEqual(this.canReward, coinInfoData.canReward) && Intrinsics.areEqual(this.cash, coinInfoData.cash) && Intrinsics.areEqual(this.balanceNew, coinInfoData.balanceNew) && Intrinsics.areEqual(this.cashNum, coinInfoData.cashNum)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
