/*
 * Static checks for form input: emptiness tests for objects, strings, collections and maps, regex
 * checks for email, password, digits, phone, ID card and name formats, an input-filter factory,
 * and login-state checks read from GlobalNetDataHolder. Most string checks first call
 * isNotEmptyObjectOrString, so null or blank input gives false. isNumber, isContainSpecialChar,
 * isHexadecimal, IdentityCardVerification, isGB2312 and isLegalName use their argument directly,
 * without a null check. isEmptyString treats the literal text "null" as empty.
 */
package com.belnolio.comon.util;

import android.text.InputFilter;
import android.text.TextUtils;

import com.priredex.network.net.bean.GlobalNetDataHolder;
import com.xuexiang.xutil.common.StringUtils;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 验证参数封装
 */
public class ValidateUtils {

    /**
     * 验证object 或者字符串是否为空
     */
    public static boolean isEmptyObjectOrString(Object value) {
        // Uses toString().trim(), so "   ", or any object whose toString is blank, counts as
        // empty.
        if (null == value
                || "".equals(value.toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * 验证object 或者字符串是否非空
     */
    public static boolean isNotEmptyObjectOrString(Object value) {
        return !isEmptyObjectOrString(value);
    }

    /**
     * 验证邮箱地址是否正确
     */
    public static boolean isEmail(String email) {
        boolean isValid = false;
        if (isNotEmptyObjectOrString(email)) {
            // The lookahead requires at least two adjacent word-character pairs before the '@',
            // not a character count. Null or blank input returns false without matching.
            String expression = "^(?=[-.\\w]*?\\w(?=\\w)[-.\\w]*?\\w\\w)\\w+([-.][A-Za-z0-9]\\w*)*@\\w+([-.][A-Za-z0-9]+)*\\.\\w+([-.][A-Za-z0-9]+)*$";
            isValid = Pattern.matches(expression, email);
        }
        return isValid;
    }




    /**
     * 验证是否为数字或字母
     */
    public static boolean isCharOrNum(String value) {
        boolean matches = false;
        if (isNotEmptyObjectOrString(value)) {
            String regex = "^[A-Za-z0-9]+$";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(value);
            matches = m.matches();
        }
        return matches;
    }


    // 8-20位，字母、数字、其他字符中至少包含两种
    public static boolean isValidPassword(String password) {
        boolean isNumberOrLetterOrOther = false;
        if (isNotEmptyObjectOrString(password)) {
            // Length must be 8 to 20 characters inclusive.
            if (password.length() >= 8 && password.length() <= 20) {
                int num = 0;
                // The leading and trailing .* turn each full match into a "contains" test. For
                // example, "abcdefgh" has letters only, so num is 1 and the result is false.
                // "abcd1234" gives num 2, so the result is true. Whitespace counts as none of the
                // three kinds.
                boolean isLetter = Pattern.compile(".*[a-zA-Z]+.*")
                        .matcher(password).matches();
                boolean isNumber = Pattern.compile(".*[0-9]+.*")
                        .matcher(password).matches();
                boolean isOther = Pattern
                        .compile(".*[^a-zA-Z0-9\\s]+.*").matcher(password)
                        .matches();
                if (isNumber) {
                    num++;
                }
                if (isLetter) {
                    num++;
                }
                if (isOther) {
                    num++;
                }
                if (num >= 2) {
                    isNumberOrLetterOrOther = true;
                }
            }
        }
        return isNumberOrLetterOrOther;
    }


    /**
     * 验证是否是纯数字
     */
    public static boolean isNumeric(String str) {
        boolean isNumber = false;
        if (isNotEmptyObjectOrString(str)) {
            // The pattern also accepts zero digits, but empty input has already been turned away
            // above.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher m = pattern.matcher(str);
            isNumber = m.matches();
        }
        return isNumber;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumber(String str) {
        String regex = "^\\d+$$";
        return str.matches(regex);
    }

    /**
     * 验证字符串中是否包含特殊字符
     */
    public static boolean isContainSpecialChar(String str) {
        String speCh = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        Pattern p = Pattern.compile(speCh);
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * 判断是否十六进制正则
     */
    public static boolean isHexadecimal(String str) {
        String regex = "^[A-Fa-f0-9]{6}|[A-Fa-f0-9]{8}$";
        return str.matches(regex);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmptyString(String value) {
        // The literal string "null" counts as empty, alongside null and "".
        if (null == value
                || "".equals(value)
                || "null".equals(value)
                || value.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符串非空
     */
    public static boolean isNotEmptyString(String value) {
        return !isEmptyString(value);
    }

    /**
     * 判断集合为空
     */
    public static boolean isEmptyCollection(Collection<?> value) {
        if (null == value || value.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合为非空
     */
    public static boolean isNotEmptyCollection(Collection<?> value) {
        return !isEmptyCollection(value);
    }


    /**
     * 判断集合为空
     */
    public static boolean isEmptyMap(Map<?, ?> m) {
        // Empty when the map is null or has no entries.
        if (null == m || m.entrySet().size() == 0 || m.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合为非空
     */
    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return !isEmptyMap(map);
    }

    /**
     * 判断是否为验证码
     */
    public static boolean isVerificationCode(String code) {
        // isNotEmptyString runs first, so null never reaches isNumber. Digit strings of any length
        // pass: "1234" is true and "12a4" is false.
        if (isNotEmptyString(code) && isNumber(code)) {
            return true;
        }
        return false;
    }

    /**
     * 18位身份证号码验证
     */
    public static boolean IdentityCardVerification(String number) {
        /*
      18位身份证前17位为数字，后一位校验位可能是数字或字符X。
     */

        number = number.replace(" ", "");
        String regularExpression = "(\\d{17}[0-9xX])";
        boolean matches = Pattern.compile(regularExpression).matcher(number).matches();
        if (matches) {
            // Digits 7–10 are read as the year, 11–12 as the month and 13–14 as the day. The
            // number is rejected only when the year is below 1900, the month is above 12 or the
            // day is above 31. For example, a year of 1899 fails.
            Pattern idNumPattern = Pattern.compile("\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
            Matcher idNumMatcher = idNumPattern.matcher(number);
            if (idNumMatcher.find()) {
                String year = idNumMatcher.group(1);
                String month = idNumMatcher.group(2);
                String date = idNumMatcher.group(3);
                if (Integer.parseInt(year) < 1900
                        || Integer.parseInt(month) > 12
                        || Integer.parseInt(date) > 31) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 验证手机格式号码
     */
    public static boolean isMobilPhone(String phone) {
        boolean isMoblie = false;
        if (isNotEmptyObjectOrString(phone)) {
            // Exactly 11 digits, the first being 1.
            String MBPHONE_REG = "^(1[0-9])\\d{9}$";
            Pattern p = Pattern.compile(MBPHONE_REG);
            Matcher m = p.matcher(phone);
            isMoblie = m.matches();
        }
        return isMoblie;
    }


    /**
     * 验证是否是纯字符串
     */
    public static boolean validateEn(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }
        return Pattern.compile("[a-zA-Z]+").matcher(value).matches();
    }


    /**
     * 判断是否是中文
     */
    public static Boolean isGB2312(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (!Pattern.matches("[\u4e00-\u9fa5]", string.substring(i, i + 1))) {
                return false;
            }
        }
        return true;
    }

    // 获取过滤器，输入内容不匹配正则时被过滤
    public static InputFilter[] getInputFilterArray(String regex) {
        Pattern pattern = Pattern.compile(regex);
        return new InputFilter[] {
                (source, start, end, dest, dstart, dend) -> {
                    // Only the text being inserted is tested, not the field's full content. find()
                    // passes if any part of it matches. Returning "" drops the insertion, and null
                    // keeps it unchanged.
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.find()) {
                        return "";
                    }
                    return null;
                }
        };
    }

    // 判断是否为合法name
    public static boolean isLegalName(String name) {
        return name.matches("^[\\u4e00-\\u9fa5()\\.·•]+$");
    }

    // 判断是否登录
    public static boolean isLogin() {
        // Logged in means the stored token is not null, empty, or the text "null".
        return isNotEmptyString(GlobalNetDataHolder.getInstance().getToken());
    }

    // 判断没有 aiToken
    public static boolean  noAiAgentToken() {
        // True when the agent token is null, empty, or the text "null".
        return !isNotEmptyString(GlobalNetDataHolder.getInstance().getAiAgentToken());
    }

    // 判断是否是介绍类型 5 6
    public static boolean  isIntroductionType(String type) {
        // TextUtils.equals accepts null, so a null type returns false.
        return TextUtils.equals(type,"5") || TextUtils.equals(type,"6");
    }
}
