/*
 * Helpers for visitor passes. filterExpired drops null entries and any entry that isExpired
 * rejects. isExpired treats a pass as expired when it has no password, when its date falls on an
 * earlier calendar day than today, or when its active hours lie outside 1 to 24. buildShareCode
 * builds the QR text by wrapping 30 generated characters in five leading tildes and one trailing
 * tilde. Six of those characters come from the password and the rest come from randomChar.
 */
package com.torsano.onebuilding.component.vistorpass.util;

import android.text.TextUtils;

import com.talleno.greendao.VisitorInfo;
import com.torsano.util.DebugLog;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class VisitorPassUtils {

    /**
     * 刪除过期的访客信息
     */
    public static List<VisitorInfo> filterExpired(List<VisitorInfo> visitors) {
        // Removal happens in place through the iterator, so the list must support remove. A null
        // or empty list comes back unchanged, and in every case the same instance is returned.
        if (visitors != null && visitors.size() > 0) {
            for (Iterator<VisitorInfo> it = visitors.iterator(); it.hasNext(); ) {
                VisitorInfo visitorInfo = it.next();
                if (visitorInfo == null) {
                    it.remove();
                    continue;
                }
                if (isExpired(visitorInfo)) {
                    it.remove();
                }
            }
        }
        return visitors;
    }

    /**
     * 判定有效时间内的密码
     */
    public static boolean isExpired(VisitorInfo visitorInfo) {
        if (visitorInfo == null || TextUtils.isEmpty(visitorInfo.getPwd())) {
            return true;
        }

        visitorInfo.getPwdList();

        int activeTime = visitorInfo.getActiveTime();
        int index;
        Calendar now = Calendar.getInstance();
        Calendar visitTime = Calendar.getInstance();
        visitTime.setTimeInMillis(visitorInfo.getDate());
        // Year, month and day are compared separately, so the time of day is ignored. A pass dated
        // yesterday at 23:00 is expired at 00:01 today, while a pass dated today or later gets
        // past this check.
        if (now.get(Calendar.YEAR) > visitTime.get(Calendar.YEAR)
                || (now.get(Calendar.YEAR) == visitTime.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) > visitTime.get(Calendar.MONTH))
                || (now.get(Calendar.YEAR) == visitTime.get(Calendar.YEAR)
                && now.get(Calendar.MONTH) == visitTime.get(Calendar.MONTH)
                && now.get(Calendar.DATE) > visitTime.get(Calendar.DATE))){
            return  true;
        }else if(activeTime<=0||activeTime>24){
            return  true;
        }else{

            int hour = now.get(Calendar.HOUR_OF_DAY);
            int min = new Date().getHours();
            index = min / activeTime * activeTime;
            return false;
        }

    }

    //=================================================二维码处理=============================================

    /**
     * 生成分享二维码文本：前面5个~，后面1个~，中间30个字符，<br/>
     * 第3,4,17,22,25,28位依次放访客密码的字符（密码不足时补"0"），其余位置为随机可见字符；<br/><br/>
     *
     * @param pwd 访客密码
     * @return 二维码文本
     */
    public static String buildShareCode(String pwd) {
        StringBuilder sb = new StringBuilder();

        appendSeparators(sb);

        // These are 1-based positions in the 30-character body. A position's index in this array
        // picks the password character, so position 3 takes character 0 and position 28 takes
        // character 5.
        int[] pwdIdx = {3, 4, 17, 22, 25, 28};
        int startIdx = 1;
        int length = 30;
        // Loop index 2 gives position 3, which indexOf maps to 0, so pickCharAt(pwd, 0) is
        // appended. Loop index 0 gives position 1, which is not in the table, so a random
        // character goes there. The finished text is always 36 characters long.
        for (int idx = 0; idx < length; idx++) {
            if (indexOf(idx + startIdx, pwdIdx) != -1) {
                sb.append(pickCharAt(pwd, indexOf(idx + startIdx, pwdIdx)));
            } else {
                sb.append(randomChar());
            }
        }

        appendSeparator(sb);
        // 文本中含有访客密码，只记录长度
        DebugLog.log("GenerateShareImage qrCodeText length = " + sb.length());
        return sb.toString();
    }

    /**
     * 从访客密码中获取指定idx位置字符串<br/>
     *
     * @param pwd 访客密码
     * @param idx 指定位置索引
     * @return
     */
    private static String pickCharAt(String pwd, int idx) {
        // Any missing character becomes "0". With password "1234", positions 25 and 28 ask for
        // indices 4 and 5, and both get "0".
        if (TextUtils.isEmpty(pwd)) {
            return "0";
        }
        if (idx < 0 || idx > pwd.length() - 1) {
            return "0";
        }
        // Both branches yield exactly one character; for the last index, substring(idx) is that
        // single character.
        if (idx + 1 > pwd.length() - 1) {
            return pwd.substring(idx);
        } else {
            return pwd.substring(idx, idx + 1);
        }
    }

    /**
     * Linear search that returns the array index of val, or -1 when val is absent.
     */
    private static int indexOf(int val, int[] list) {
        for (int idx = 0, len = list.length; idx < len; idx++) {
            if (val == list[idx]) {
                return idx;
            }
        }
        return -1;
    }

    private static String randomChar() {
        Random random = new Random();
        int base = '!';
        // nextInt(126) yields 0 to 125, the modulo folds that into 0 to 93, and adding 33 gives
        // codes from '!' through '~'. For example, 100 becomes 6 and then 39, an apostrophe.
        int randomCode = random.nextInt(base + 93);
        randomCode %= 94;
        randomCode += base;
        char randomChar = (char) randomCode;
        DebugLog.log("GenerateShareImage randomCode val = " + randomCode + "; char = " + randomChar);
        return randomChar+"";
    }

    private static void appendSeparator(StringBuilder sb) {
        sb.append("~");
    }

    private static void appendSeparators(StringBuilder sb) {
        appendSeparator(sb);
        appendSeparator(sb);
        appendSeparator(sb);
        appendSeparator(sb);
        appendSeparator(sb);
    }

}
