/*
 * Process-wide singleton holding the current user's name, info, token, uid, avatar and phone as
 * public strings. The fields are null until assigned, and clean sets every one of them to an empty
 * string rather than null.
 */
package com.fendetia.facesdk.common;

public class UserInfo {

    public String mName;
    public String mUserInfo;
    public String mAppToken;
    public String mAppUid;
    public String mAvatar;
    public String mAppPhone;

    private static UserInfo instance = new UserInfo();

    private UserInfo() {}

    public static UserInfo getInstance(){
        return instance;
    }

    public void clean(){
        mName = "";
        mAppToken = "";
        mAvatar = "";
        mAppUid = "";
        mUserInfo = "";
        mAppPhone = "";
    }
}
