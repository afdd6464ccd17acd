package cn.telbevo.pstch.push.bean;

import java.util.ArrayList;

public class PushTableData<T> {
    public int pushType;//推送消息类型
    public T pushJson;//json 实体类
    public ArrayList<String> userId;//需要通知的用户Id
    public String time = String.valueOf(System.currentTimeMillis());
}
