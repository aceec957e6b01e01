/*
 * Holds the field keys that the modify screen switches on.
 */
package com.evterio.usercenter.modify;

/**
 * Which profile field the modify screen edits.
 */
public class ModifyType {
    /**
     * Each value also serves as the JSON key in the update body, so renaming one changes what the
     * server receives.
     */
    public static final String MODIFYNICKNAME = "nickName";
    public static final String MODIFYUSERDESC = "userDesc";
    public static final String MODIFYSEX = "sex";
    public static final String MODIFYBIRTHDAY = "birthday";
    public static final String MODIFYPHONE = "phone";
    public static final String MODIFYLOGINNAME = "loginName";
    public static final String MODIFYEMAIL = "email";
}
