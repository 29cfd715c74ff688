/*
 * Lombok bean for a baby profile that also implements Parcelable, so instances can pass between
 * Android components. writeToParcel writes nine fields, and the protected constructor reads them
 * back in the same sequence. CREATOR hands that constructor to the framework.
 */
package com.bridatix.txy.entity.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class OfflineBabies implements Parcelable {
    //生日
    private String birthday;
    //创建时间
    private String createTime;
    //性别
    private int gender;
    //id
    private int id;
    //姓名
    private String nickName;
    //头像
    private String portrait;
    private int sign;
    private String updateTime;
    private int userId;


    /**
     * Reads must match writeToParcel in order and type; swapping two reads silently shifts every
     * later field.
     */
    protected OfflineBabies(Parcel in) {
        birthday = in.readString();
        createTime = in.readString();
        gender = in.readInt();
        id = in.readInt();
        nickName = in.readString();
        portrait = in.readString();
        sign = in.readInt();
        updateTime = in.readString();
        userId = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name when unparceling, and reading fails at
     * runtime without it.
     */
    public static final Creator<OfflineBabies> CREATOR = new Creator<OfflineBabies>() {
        @Override
        public OfflineBabies createFromParcel(Parcel in) {
            return new OfflineBabies(in);
        }

        @Override
        public OfflineBabies[] newArray(int size) {
            return new OfflineBabies[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null Strings are written and restored as null, while the int fields such as gender and
        // sign cannot be null.
        dest.writeString(birthday);
        dest.writeString(createTime);
        dest.writeInt(gender);
        dest.writeInt(id);
        dest.writeString(nickName);
        dest.writeString(portrait);
        dest.writeInt(sign);
        dest.writeString(updateTime);
        dest.writeInt(userId);
    }
}
