/*
 * Holds the int codes that name app-wide events. A sender and a receiver can tell events apart
 * only by these numbers. Each constant here has a distinct value, so a new code must use a value
 * that is not already taken.
 */
package com.belnolio.comon.event;

/**
 * Final and made only of static constants, so nothing can extend it and its values are read
 * straight from the class.
 */
public final class EventCode {

    /**
     * Values are written in hex with leading zeros. The digits after 0x look like decimals but are
     * base 16, and 0x00000002 is not assigned.
     */
    public static final int TOKEN_EXPIRED = 0x00000001;
    public static final int PUSH_EXPIRED = 0x00000003;
    public static final int QQ_LOGIN_EXPIRED = 0x00000004;
    public static final int WX_LOGIN_EXPIRED = 0x00000005;
    public static final int PUSH_ACTIVITY_EXPIRED = 0x00000006;
    public static final int PUSH_NOTICE_EXPIRED = 0x00000007;
    public static final int PUSH_NO_NET_EXPIRED = 0x00000008;
    public static final int EXPERIENCE_FRAGMENT = 0x00000009;
    /**
     * 0x00000010 is 16, not 10. After 0x00000009 (9), the values 10 through 15 are skipped, and
     * each run of ten jumps six values in the same way: 0x19 is 25 and 0x20 is 32.
     */
    public static final int TAB_INDEX = 0x00000010;
    public static final int HOME_TAB_INDEX = 0x00000011;
    public static final int FINISH_LOGIN_ACTIVITY = 0x00000012;
    public static final int QQ_LOGIN_CALLBACK = 0x00000013;
    public static final int PRODUCT_LOAD_MORE = 0x00000014;
    public static final int PRODUCT_LOAD_MORE_RESULT = 0x00000015;
    public static final int DEST_FRAGMENT_REFRESH = 0x00000016;
    public static final int SHOW_PAY_DIALOG_SUCCESS = 0x00000017;
    public static final int SHOW_EDIT_JOURNEL_SUCCESS = 0x00000018;
    public static final int SEND_INTRODUCTION_CARD_MODULE = 0x00000019;
    public static final int CLEAR_LIKE_SELECT_CARD = 0x00000020;
    public static final int SEND_CHAT_MESSAGE = 0x00000021;
    public static final int INTENT_CHAT_PAGE = 0x00000022;
    public static final int INTENT_LOGIN = 0x00000023;
    public static final int INTENT_LOGOUT = 0x00000024;
    public static final int FINISH_TRAVELER_INFO_ACTIVITY = 0x00000025;
    public static final int INTENT_START_CHAT_QUESTION = 0x00000026;
    public static final int INTENT_CHAT_QUESTION = 0x00000027;
    public static final int INTENT_CHAT_TRIP_SELECT_CHANGE = 0x00000028;
    public static final int INTENT_CHAT_EDIT_DIALOG_CLOSE = 0x00000029;
    /**
     * Declared ahead of 0x00000030. Source order and numeric order also differ from 0x00000047
     * down to 0x00000040, so check every value, not just the last line, before picking a new one.
     */
    public static final int INTENT_PRODUCT_DETAIL_ACTIVITY_CLOSE = 0x00000031;
    public static final int INTENT_CHAT_SELECT_DIALOG_CLOSE = 0x00000030;
    public static final int INTENT_PHOTOGRAPHY_ALBUMS_ACTIVITY_CLOSE = 0x00000032;
    public static final int INTENT_ORDER_PAGE_ACTIVITY_CLOSE = 0x00000033;
    public static final int SHOW_PAY_AIGC_DIALOG_SUCCESS = 0x00000034;
    public static final int FINISH_TRAVELER_INFO_SELECT_ACTIVITY = 0x00000035;
    public static final int HOTEL_ORDER_PAY_SUCCESS = 0x00000036;
    public static final int HOTEL_ORDER_PAY_CLEAR = 0x00000037;
    public static final int REFRESH_FRAGMENT = 0x00000038;
    public static final int UPDATE_RECOGNITION_IMAGE_POSITION = 0x00000039;
    public static final int RECOGNITION_GUESS_POSITION = 0x00000047;
    public static final int REFRESH_MAIN_FRAGMENT = 0x00000042;
    public static final int SPM_REPORT = 0x00000041;
    public static final int PLAN_CHANGE_PARAMS = 0x00000040;
    public static final int VOICE_RESULT = 0x00000043;
    public static final int CLOSE_VOICE = 0x00000044;
    public static final int CHANGE_TAB_MAIN = 0x00000045;
    public static final int CHANGE_THEME = 0x00000046;
    public static final int VIP_WECHAT_PAY_SUCCESS = 0x00000048;
    public static final int FINISH_BIND_PHONE_ACTIVITY = 0x00000049;
    /**
     * 0x00000389 is 905, far above the rest, which top out at 0x00000049 (73).
     */
    public static final int REFRESH_TOKEN = 0x00000389;
}
