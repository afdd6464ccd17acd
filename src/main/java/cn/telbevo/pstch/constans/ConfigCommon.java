/*
 * Holds shared constants: server host lists as JSON arrays of host and port, with IMS_HOSTS
 * picking the formal list, plus status codes and video size limits.
 */
package cn.telbevo.pstch.constans;

public class ConfigCommon {
    public static final String IMS_FORMAL_HOST = "[{\"host\":\"ims.example\", \"port\":1111}]";
    public static final String IMS_TEST_HOST = "[{\"host\":\"192.168.10.251\", \"port\":1111}]";
    public static final String IMS_HOSTS = IMS_FORMAL_HOST;

    public static final int IMS_LACK_PARAMETER = 204;
    public static final int IMS_UNABLE_PARSING = 500;
    public static final int IMS_LOGIN_AUTH_INVALID = 403;

    public static int VIDEO_CROP_MAX_SIZE_MB = 80;
    /**
     * Computed once at class load as 80 × 1000 × 1000 = 80,000,000 bytes; changing the MB value
     * later does not update it.
     */
    public static int VIDEO_CROP_MAX_SIZE = VIDEO_CROP_MAX_SIZE_MB * 1000 * 1000;
}
