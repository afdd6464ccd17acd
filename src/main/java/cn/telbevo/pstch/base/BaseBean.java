/*
 * Empty Serializable base, so data beans can be put into Intents and Bundles.
 */
package cn.telbevo.pstch.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
