package cn.telbevo.pstch.provider;

import android.support.v4.content.FileProvider;

/**
 * FileProvider
 */
public class YBTFileProvider extends FileProvider {
}
