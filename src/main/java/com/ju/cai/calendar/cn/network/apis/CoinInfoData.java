package com.ju.cai.calendar.cn.network.apis;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class CoinInfoData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CoinInfoDataCreator();

    @SerializedName("coins_balance")
    private final Integer coinsBalance;
    @SerializedName("has_rewarded_first_login")
    private final Boolean hasRewardedFirstLogin;
    @SerializedName("cash_num")
    private final Integer cashNum;
    /**
     * These two fields have no SerializedName, so Gson maps them from the JSON keys canReward and
     * cash.
     */
    private final Boolean canReward;
    private final Integer cash;
    @SerializedName("new_balance")
    private final Integer balanceNew;

    @Override
    public int describeContents() {

        return 0;
    }


    /**
     * Each field is written as a presence int (1 or 0), followed by its value only when present,
     * in the order the creator reads them. Reordering either side shifts every later field.
     * Example: coinsBalance=5 with all others null writes 0,1,5,0,0,0,0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Boolean bool = this.hasRewardedFirstLogin;
        if (bool != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer num = this.coinsBalance;
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
        Boolean bool2 = this.canReward;
        if (bool2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(bool2.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer num2 = this.cash;
        if (num2 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num2.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer num3 = this.balanceNew;
        if (num3 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num3.intValue());
        } else {
            parcel.writeInt(0);
        }
        Integer num4 = this.cashNum;
        if (num4 != null) {
            parcel.writeInt(1);
            parcel.writeInt(num4.intValue());
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class CoinInfoDataCreator implements Creator {

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so each presence read is followed by its
            // value read, matching the write order.
            return new CoinInfoData(parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        public final Object[] newArray(int size) {
            return new CoinInfoData[size];
        }
    }

    /**
     * Parameter order follows the parcel order, not the field declaration order.
     */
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
        return "CoinInfoData(hasRewardedFirstLogin=" + this.hasRewardedFirstLogin + ", balance=" + this.coinsBalance + ", can_reward=" + this.canReward + ", cash=" + this.cash + ", balanceNew=" + this.balanceNew + ", cashNum=" + this.cashNum + ")";
    }

    /**
     * Uses the same six fields as equals, so equal instances hash alike. A null field counts as 0.
     */
    public int hashCode() {
        Boolean bool = this.hasRewardedFirstLogin;
        int i = 0;
        int hashCode = (bool != null ? bool.hashCode() : 0) * 31;
        Integer num = this.coinsBalance;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Boolean bool2 = this.canReward;
        int hashCode3 = (hashCode2 + (bool2 != null ? bool2.hashCode() : 0)) * 31;
        Integer num2 = this.cash;
        int hashCode4 = (hashCode3 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.balanceNew;
        int hashCode5 = (hashCode4 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Integer num4 = this.cashNum;
        if (num4 != null) {
            i = num4.hashCode();
        }
        return hashCode5 + i;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CoinInfoData) {
                CoinInfoData coinInfoData = (CoinInfoData) obj;
                if (Intrinsics.areEqual(this.hasRewardedFirstLogin, coinInfoData.hasRewardedFirstLogin) && Intrinsics.areEqual(this.coinsBalance, coinInfoData.coinsBalance) && Intrinsics.areEqual(this.canReward, coinInfoData.canReward) && Intrinsics.areEqual(this.cash, coinInfoData.cash) && Intrinsics.areEqual(this.balanceNew, coinInfoData.balanceNew) && Intrinsics.areEqual(this.cashNum, coinInfoData.cashNum)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
