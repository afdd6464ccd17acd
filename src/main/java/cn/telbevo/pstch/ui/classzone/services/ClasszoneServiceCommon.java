/*
 * Builds the intent flag values both upload services compare against, each prefixed by the app
 * package name plus "_CLASSZONE".
 */
package cn.telbevo.pstch.ui.classzone.services;

import cn.priraren.framework.util.AppUtils;

public class ClasszoneServiceCommon {

    /**
     * Evaluated when the class loads, before the three flags below concatenate it.
     */
    private static String PACKNAME = AppUtils.getPackageName() + "_CLASSZONE";

    public static final String FLAG_ADD_TASK = PACKNAME + "_ADD_FLAG";
    public static final String FLAG_ADD_SIGN_TASK = PACKNAME + "_ADD_SIGN_FLAG";
    public static final String FLAG_OFFILNE_TASK = PACKNAME + "_OFFILNE_TASK";

}
