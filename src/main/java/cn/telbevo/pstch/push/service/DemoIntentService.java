/*
 * Receives the push SDK's GTIntentService callbacks. Pass-through payloads and notification
 * contents are both acknowledged with sendFeedbackMessage and then go to sendMessage. sendMessage
 * parses the JSON and keeps it only if the stored user id appears in its userId list, then hands
 * the raw string to PushDataAnalyze. The client id callback forwards to ClientIdPush for server
 * binding, and command results are routed by action code to tag or feedback logging. ARRIVED_IDS
 * is shared by the arrival and click callbacks so that a click after a recorded arrival is not
 * processed a second time.
 */
package cn.telbevo.pstch.push.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.telbevo.pstch.push.bean.PushTableData;
import cn.telbevo.pstch.push.utils.ClientIdPush;
import cn.telbevo.pstch.push.utils.PushDataAnalyze;
import cn.telbevo.pstch.util.sp.SharePrefUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息, 所有消息在线程中回调, 如果注册了该服务, 则务必要在 AndroidManifest中声明, 否则无法接受消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class DemoIntentService extends GTIntentService {

	private static final String TAG = "GexinIntentService";

	// Message ids already handled on arrival, consumed when the same notification is clicked.
	private static final Set<String> ARRIVED_IDS = Collections.synchronizedSet(new HashSet<String>());

	@Override
	public void onReceiveServicePid(Context context, int pid) {
	}

	/**
	 * 处理透传消息
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
				+ "\ncid = " + cid);

		// A null payload is only logged: nothing is dispatched, but the feedback call above has
		// already been sent.
		if (payload == null) {
			Log.e(TAG, "receiver payload = null");
		} else {
			// Decoded with the platform default charset, which on Android is UTF-8; the JSON
			// itself is parsed later in sendMessage.
			String data = new String(payload);
			Log.i(TAG, "Got Payload:" + data);
			sendMessage(data, 0);
		}

		Log.d(TAG, "----------------------------------------------------------------------------------------------");
	}

	/**
	 * 接收 cid
	 */
	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		// ClientIdPush skips the server call when the stored userId_clientId pair already matches,
		// so repeated deliveries of the same cid do not rebind.
		ClientIdPush.getInstance().pushClientId(clientid);
		// 个推获取到后，通过接口绑定推送服务
	}

	/**
	 * cid 离线上线通知
	 */
	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	/**
	 * 各种事件处理回执
	 */
	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		// The action code decides which subclass the message is cast to; any other action is only
		// logged above.
		int action = cmdMessage.getAction();

		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	/**
	 * notificationMessageArrived 通知消息
	 */
	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageArrived -> " + msg.getContent());
		// Arrival handles the message; a later click on the same notification is skipped.
		if (msg.getMessageId() != null) {
			// Only non-null ids are recorded, so a click for a message with a null id is processed
			// again.
			ARRIVED_IDS.add(msg.getMessageId());
		}
		notificationMessage(context, msg);
	}

	/**
	 * notificationMessageClicked 通知消息点击事件
	 */
	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageClicked -> " + msg.getContent());
		// remove both tests and consumes the id, so only the first click after an arrival is
		// skipped. The set is held in memory only, so a click whose arrival came before a process
		// restart is handled.
		if (ARRIVED_IDS.remove(msg.getMessageId())) {
			return;
		}
		notificationMessage(context, msg);
	}

	/**
	 * Shared tail of the arrival and click paths: it acknowledges the message as
	 * onReceiveMessageData does, then dispatches the content text instead of a byte payload.
	 */
	private void notificationMessage(Context context, GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String content = msg.getContent();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
				+ "\ncid = " + cid);

		// TextUtils.isEmpty treats both null and "" as empty, so neither reaches sendMessage.
		if (TextUtils.isEmpty(content)) {
			Log.e(TAG, "receiver payload = null");
		} else {
			Log.i(TAG, "Got Payload:" + content);
			sendMessage(content, 0);
		}
	}

	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		int status = Integer.valueOf(code);
		String text = "设置标签失败, 未知异常";
		// Unlisted codes keep the default failure text, and so does 20005, whose case breaks
		// without setting one.
		switch (status) {
			case 0:
				text = "设置标签成功";
				break;
			case 20001:
				text = "设置标签失败, tag数量过大, 最大不能超过200个";
				break;
			case 20002:
				text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
				break;
			case 20003:
				text = "设置标签失败, 标签重复";
				break;
			case 20004:
				text = "设置标签失败, 服务未初始化成功";
				break;
			case 20005:
				break;
			case 20006:
				text = "设置标签失败, tag 为空";
				break;
			case 20008:
				text = "还未登陆成功";
				break;
			case 20009:
				text = "该应用已经在黑名单中,请联系售后支持!";
				break;
			case 20010:
				text = "已存 tag 超过限制";
				break;
			default:
				break;
		}

		Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
				+ "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}

	/**
	 * 发送透传消息
	 *
	 * @param message 消息内容
	 * @param tag     未使用
	 */
	private void sendMessage(String message, int tag) {
		Gson gson = new Gson();
		PushTableData pushTableData;
		try {
			// The payload is parsed here only to read its userId list; PushDataAnalyze receives
			// the untouched message string, not this object.
			pushTableData = gson.fromJson(message, PushTableData.class);
		} catch (JsonParseException e) {
			// JsonSyntaxException is a subclass of JsonParseException, so malformed payloads of
			// either kind end here.
			Log.e(TAG, "payload is not valid json", e);
			return;
		}
		// 判断该用户的消息才进行推送
		if (pushTableData == null || pushTableData.userId == null || pushTableData.userId.size() <= 0) {
			return;
		}
		// Messages with no userId list or an empty one were dropped above, so only user-targeted
		// payloads reach this comparison.
		String userId = SharePrefUtil.getInstance().getUserId();    //获取当前保存的id
		for (int i = 0; i < pushTableData.userId.size(); i++) {
			// Example: userId ["7", "9"] with stored id "9" calls analyze once; the loop does not
			// stop at a match, so an id listed twice calls it twice.
			if (userId.equals(pushTableData.userId.get(i))) {
				PushDataAnalyze.analyze(this, message);
			}
		}
	}
}
