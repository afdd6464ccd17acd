package cn.telbevo.pstch.util;

/**
 * Signs a verification-code request: the MD5 of the mobile number followed by the timestamp.
 */
public class SignUtil {

    public static String encode(String mobile, String timestamp) {
        return Md5.getMD5(mobile + timestamp);
    }
}
