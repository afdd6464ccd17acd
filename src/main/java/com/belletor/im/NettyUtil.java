package com.belletor.im;

/**
 * 生成唯一的序列号
 *
 */
public class NettyUtil {
	
	static int currentSeq;

	/**
	 * Returns the current value before adding one, so the first call returns 0.
	 */
	public static int nettySeq() {
		return currentSeq++;
	}
	

}
