/*
 * Gives the app a single shared object for the class-zone message endpoints: posting and reading
 * messages, likes, replies, complaints, deletion, me-related items and manager permissions. The
 * private constructor builds one IClasszoneApi proxy, and each method passes its arguments through
 * and wraps the call with observableInit. Two methods adapt their arguments: myClasszoneMsgList
 * fixes the page size at 20, and classzoneManagerSetCommentAuth turns its int flag into a string.
 */
package cn.telbevo.pstch.ui.classzone.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.Classzone;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;
import cn.telbevo.pstch.ui.classzone.http.interfaces.IClasszoneApi;

import io.reactivex.Observable;

import java.util.List;

public class ClasszoneApi extends BaseApi {
    private static ClasszoneApi instance;

    /**
     * Created on the first call and shared afterwards.
     */
    public static ClasszoneApi getInstance() {
        if (instance == null) {
            instance = new ClasszoneApi();
        }

        return instance;
    }

    private IClasszoneApi api;

    private ClasszoneApi() {
        api = create(IClasszoneApi.class);
    }

    /**
     * The message arrives as an already-serialised JSON string; ClasszoneMsgTask builds it from
     * its Params object.
     */
    public Observable<Data> createClasszoneMsg(String jsonMsg) {
        return observableInit(api.createClasszoneMsg(jsonMsg));
    }

    public Observable<Data<ClasszoneMsg>> classzoneMsgDetail(String msgId) {
        return observableInit(api.classzoneMsgDetail(msgId));
    }

    /**
     * No page number or size is passed; lastMsgId is the only paging argument.
     */
    public Observable<Data<Classzone>> classzoneMsgList(String classId, String lastMsgId) {
        return observableInit(api.classzoneMsgList(classId, lastMsgId));
    }

    public Observable<Data<Classzone>> myClasszoneMsgList(String lastMsgId) {
        // The page size is fixed at 20 and cannot be changed by the caller.
        return observableInit(api.myClasszoneMsgList(lastMsgId, 20));
    }

    public Observable<Data<ClasszoneZan>> classzoneZanAdd(String msgId) {
        return observableInit(api.classzoneZanAdd(msgId));
    }

    public Observable<Data> classzoneZanDel(String msgId) {
        return observableInit(api.classzoneZanDel(msgId));
    }

    /**
     * All four arguments are forwarded as given, with no check here on which ids are set.
     */
    public Observable<Data> classzoneComplain(String complainFlg, String userId, String msgId, String replyId) {
        return observableInit(api.classzoneComplain(complainFlg, userId, msgId, replyId));
    }

    /**
     * The response is typed as a ClasszoneReplie, unlike the delete calls, which return a bare
     * Data.
     */
    public Observable<Data<ClasszoneReplie>> classzoneReplieAdd(String msgId, String content, String replyId) {
        return observableInit(api.classzoneReplieAdd(msgId, content, replyId));
    }

    public Observable<Data> classzoneReplieDel(String replyId) {
        return observableInit(api.classzoneReplieDel(replyId));
    }

    public Observable<Data> classzoneMsgDelete(String msgId) {
        return observableInit(api.classzoneMsgDelete(msgId));
    }

    public Observable<Data<List<CzMeRelated>>> classzoneMeRelatedList(String lastMsgId, String nature, int pageSize) {
        return observableInit(api.classzoneMeRelatedList(lastMsgId, nature, pageSize));
    }

    public Observable<Data> classzoneMeRelatedDelete(String msgId) {
        return observableInit(api.classzoneMeRelatedDelete(msgId));
    }

    public Observable<Data<ClasszoneManager>> classzoneManagerUserList(String classId) {
        return observableInit(api.classzoneManagerUserList(classId));
    }

    public Observable<Data> classzoneManagerUserSetAuth(String classId, String userId, String auth) {
        return observableInit(api.classzoneManagerUserSetAuth(classId, userId, auth));
    }

    public Observable<Data> classzoneManagerSetCommentAuth(String classId, int commentFlg) {
        // The flag is sent as text, so 1 becomes "1". The call goes to
        // classzoneManagerCommentSetAuth on the interface.
        return observableInit(api.classzoneManagerCommentSetAuth(classId, String.valueOf(commentFlg)));
    }
}
