/*
 * Names the video cache's files by passing each URL to ToolUtils.getCacheFileName.
 */
package cn.telbevo.pstch.ui.learn.utils;

import com.danikula.videocache.file.FileNameGenerator;

public class GllCacheNameMD5 implements FileNameGenerator {

    @Override
    public String generate(String s) {
        return ToolUtils.getCacheFileName(s);
    }

}
