/*
 * Callback with a single onPress hook that receives a type string and file content.
 */
package cn.telbevo.pstch.ui.notify.http.interfaces;

public interface ButtonPressonListener {
    void onPress(String type,String fileContent);
}
