/*
 * Static helpers for input checks, masking and formatting text, click throttling, building a
 * watermark URL and computing the great-circle distance between two coordinates. The methods are
 * independent of each other. Only isClickAllowed keeps state, in a static timestamp that every
 * caller shares.
 */
package com.calbemex.cxlp.ttwq.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbemex.cxlp.ttwq.R;
import com.calbemex.cxlp.ttwq.util.des3.UrlSafeBase64Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 集中工具
 */
public class Util {

    /**
     * Shared by every caller, so a tap on one button can block a tap on another within 500ms.
     */
    public static long lastClickTime;

    /**
     * 距上次调用不少于500ms时返回true，用于防止快速点击
     */
    public static boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        // The timestamp updates even when a click is refused. Calls at 0, 300 and 600 ms are all
        // refused after the first allowed one, because each is only 300 ms after the last.
        boolean clickAllowed = (time - lastClickTime) >= 500;
        lastClickTime = time;
        return clickAllowed;
    }

    /**
     * 全角转半角
     */
    public static String toHalfWidth(String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 (12288) becomes an ASCII space. Characters 65281 to 65374 move down by 65248
            // into ASCII 33 to 126, so full-width 'Ａ' (65313) becomes 'A' (65).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 卡号只保留前4位和后4位，中间用*屏蔽
     */
    public static String maskBankCard(String creditCardNo) {
        String result = creditCardNo;
        if (!TextUtils.isEmpty(creditCardNo)) {
            creditCardNo = creditCardNo.trim();
            result = creditCardNo;
            // Strings shorter than 9 characters come back trimmed but unmasked. "1234567812345678"
            // gives maskCount 8, a space before each group of four stars, and the result "1234
            // **** **** 5678".
            if (creditCardNo.length() >= 9) {
                int len = creditCardNo.length();
                int maskCount = len - 8;
                StringBuilder sbResult = new StringBuilder();
                sbResult.append(creditCardNo, 0, 4);
                for (int i = 0; i < maskCount; i++) {
                    if (i % 4 == 0) {
                        sbResult.append(' ');
                    }
                    sbResult.append('*');
                }
                sbResult.append(' ').append(creditCardNo, len - 4, len);
                result = sbResult.toString();
            }
        }
        return result;
    }

    /**
     * 手机号屏蔽中间4位
     */
    public static final String maskPhone(String phone) {
        String maskNo = "";
        if (!TextUtils.isEmpty(phone)) {
            // Any run of 11 digits in the string is masked, so "12345678901" becomes
            // "123****8901". Null or empty input returns "".
            String pat = "(\\d{3})\\d{4}(\\d{4})";
            String mat = "$1****$2";
            maskNo = phone.replaceAll(pat, mat);
        }
        return maskNo;
    }

    public static boolean isValidPasswordLength(String password) {
        // Null input throws NullPointerException.
        return password.length() >= 6 && password.length() <= 18;
    }

    public static boolean isNullOrEmpty(String value) {
        return TextUtils.isEmpty(value) || value == null;
    }

    /**
     * 校验手机号码
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Only the length is checked; the characters are not required to be digits.
        return phoneNumber.length() == 11;
    }

    /**
     * 校验url
     */
    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // matches requires the whole string to fit: letters, then "://", then any non-whitespace
        // characters.
        Pattern pattern = Pattern.compile("[a-zA-z]+://[^\\s]*");
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is in seconds; appending "000" turns it into milliseconds. It is formatted in
        // the default time zone, and non-numeric input throws NumberFormatException.
        Date date = new Date(Long.valueOf(timestamp + "000"));
        return simpleDateFormat.format(date);
    }

    public static boolean validatePhone(@NonNull Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ShowTipUtill.showToast(context, context.getResources().getString(R.string.please_enter_the_phone_number), ShowTipUtill.duration);
            return false;
        } else
            return phone.length() == 11;
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String trimZeros(String value) {
        // Trailing zeros are stripped only when a dot appears after the first character. "1.500"
        // becomes "1.5", "2.00" becomes "2", and "100" is unchanged.
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", ""); //去掉多余的0
            value = value.replaceAll("[.]$", ""); //如最后一位是.则去掉
        }
        return value;
    }

    public static String formatDecimal(double value) {
        String result;
        if (value == 0) {
            result = "0.00";
        } else {
            // Always two decimals with DecimalFormat's default HALF_EVEN rounding, so 1.5 becomes
            // "1.50".
            DecimalFormat df = new DecimalFormat("0.00");
            result = df.format(value);
        }
        return result;
    }

    public static String addWatermark(String pic,String text){
     // Empty pic returns "". Otherwise the parameters are joined with "&", so they extend a query
     // string that pic already carries.
     if(TextUtils.isEmpty(pic)) return "";
     String label=UrlSafeBase64Utils.encode(text);//内容经过URL安全的Base64编码
        int fontsize=1800;//文字大小
        String fill="I0ZGMDAwMA=="; //文字颜色:#FF0000  fill@Base64编码（#RRGGBB） 如：I0ZGMDAwMA== (对应的#FF0000)
        String dstName="NorthEast";//位置
        int dx=50;
        int dy=50;//水平和竖直方向的边距
        StringBuffer buffer = new StringBuffer("");
        buffer.append("/text/").append(label)
                .append("/fontsize/").append(fontsize)
                .append("/fill/").append(fill)
                .append("/gravity/").append(dstName)
                .append("/dx/").append(dx)
                .append("/dy/").append(dy);
        String url = String.format("%s%s", pic, "&watermark/2" + buffer.toString());
        return url;
    }

    public static double calculateDistance(String latitude1,String longitude1,String latitude2,String longitude2){
        // Any missing coordinate yields 0; unparsable text throws NumberFormatException.
        if (TextUtils.isEmpty(latitude1))return 0;
        if (TextUtils.isEmpty(longitude1))return 0;
        if (TextUtils.isEmpty(latitude2))return 0;
        if (TextUtils.isEmpty(longitude2))return 0;

        Double lat1 = Double.parseDouble(latitude1);
        Double lng1 = Double.parseDouble(longitude1);
        Double lat2 = Double.parseDouble(latitude2);
        Double lng2 = Double.parseDouble(longitude2);
        Double radLat1 = rad(lat1);
        Double radLat2 = rad(lat2);
        Double a = radLat1 - radLat2;
        Double b = rad(lng1) - rad(lng2);
        // Haversine central angle in radians, multiplied by the radius in kilometers. The result
        // is rounded to 4 decimals and returned in meters. One degree of longitude on the equator
        // gives 111.3195 km, or about 111319.5 m.
        Double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b/2),2)));
        s = s *EARTH_RADIUS;
        s = (double) Math.round(s * 10000) / 10000;
        s = s*1000;
        return s;
    }

    //地球半径Km
    private static final double EARTH_RADIUS = 6378.137;

    public static double rad(double d)
    {
        // Converts degrees to radians, so 180 becomes π.
        return d * Math.PI / 180.0;
    }
}
