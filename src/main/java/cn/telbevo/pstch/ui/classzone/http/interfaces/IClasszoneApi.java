/*
 * Declares the Retrofit endpoints for the class circle feature: posts and their detail, likes,
 * replies, complaints, the related-to-me feed, circle permissions and photo albums. Every method
 * is a POST whose arguments travel as URL query parameters. Each returns an RxJava Observable of
 * the shared Data wrapper, which sends nothing until it is subscribed. Most lists page by a
 * reference id plus a page size, while the album list pages by page number. Relative paths resolve
 * against the Retrofit base URL, and the album endpoints give absolute URLs that Retrofit uses
 * unchanged.
 */
package cn.telbevo.pstch.ui.classzone.http.interfaces;

import cn.telbevo.pstch.base.Data;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbum;
import cn.telbevo.pstch.ui.classzone.bean.ClassAlbumPic;
import cn.telbevo.pstch.ui.classzone.bean.Classzone;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneManager;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneMsg;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneReplie;
import cn.telbevo.pstch.ui.classzone.bean.ClasszoneZan;
import cn.telbevo.pstch.ui.classzone.bean.CzMeRelated;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IClasszoneApi {
    /**
     * The response carries both the circle's stat info and a result list. refMsgId is the paging
     * cursor, and ClasszonePresenter uses this one endpoint for both refresh and load-more.
     */
    @POST("/app/qmsg/list.do")
    Observable<Data<Classzone>> classzoneMsgList(@Query("refMsgId")String refMsgId,
                                                 @Query("qId")String quanId);//获取班级圈 动态列表
    @POST("/app/qmsg/detail.do")
    Observable<Data<ClasszoneMsg>> classzoneMsgDetail(@Query("msgId")String msgId);//动态详情
    /**
     * All ids to delete go as one string, and ClasszonePresenter hands that same string back to
     * its view on success.
     */
    @POST("/app/qmsg/del.do")
    Observable<Data> classzoneMsgDelete(@Query("msgIds")String msgIdsJson);//删除动态
    /**
     * Unlike the circle list, this sends no qId, only the cursor and a page size chosen by the
     * caller.
     */
    @POST("/app/qmsg/mylist.do")
    Observable<Data<Classzone>> myClasszoneMsgList(@Query("refMsgId")String refMsgId,
                                                   @Query("pageSize")int pageSize);//获取班级圈 我的动态
    /**
     * The whole post is sent as one serialized query parameter, so its length ends up in the
     * request URL.
     */
    @POST("/app/qmsg/add.do")
    Observable<Data> createClasszoneMsg(@Query("qMsgParamJson") String publishClasszoneJson);//发表动态
    /**
     * Returns the created like. Undoing it through classzoneZanDel needs that like's zanId, not
     * the msgId.
     */
    @POST("/app/qmsg/zanadd.do")
    Observable<Data<ClasszoneZan>> classzoneZanAdd(@Query("msgId") String msgId);//点赞
    @POST("/app/qmsg/zandel.do")
    Observable<Data> classzoneZanDel(@Query("zanId") String zanId);//点赞 取消赞
    @POST("/app/qmsg/replyadd.do")
    Observable<Data<ClasszoneReplie>> classzoneReplieAdd(@Query("msgId") String msgId,
                                                         @Query("replyId") String replyId,
                                                         @Query("content") String content);
    @POST("/app/qmsg/replydel.do")
    Observable<Data> classzoneReplieDel(@Query("replyId") String replyId);//删除评论
    /**
     * qId, type and content are all plain strings, and ClasszoneComplanPresenter supplies qId from
     * shared preferences.
     */
    @POST("/app/qmsg/complain.do")
    Observable<Data> classzoneComplain(@Query("qId") String quanId,
                                              @Query("msgId") String msgId,
                                              @Query("type") String type,
                                              @Query("content") String content);//举报动态内容

    /**
     * Here Data holds the list itself rather than a wrapper object. feedId is the cursor, which
     * ClasszoneMyRelatedPresenter sets to "0" for a refresh.
     */
    @POST("/app/q/myrelated.do")
    Observable<Data<List<CzMeRelated>>> classzoneMeRelatedList(@Query("qId") String quanId,
                                                               @Query("feedId")String refFeedId,
                                                               @Query("pageSize") int pageSize);//我的相关动态列表
    @POST("/app/q/myrelateddel.do")
    Observable<Data> classzoneMeRelatedDelete(@Query("feedId") String feedId);//删除我的相关动态

    @POST("/app/q/userlist.do")
    Observable<Data<ClasszoneManager>> classzoneManagerUserList(@Query("qId")String quanId);//权限管理用户列表
    @POST("/app/q/modi.do")
    Observable<Data> classzoneManagerCommentSetAuth(@Query("qId")String quanId,
                                                    @Query("commentFlag")String commentFlag);//设置评论权限
    /**
     * sendFlag is a string on the wire, and ClasszoneManagerPresenter builds it from an int with
     * String.valueOf.
     */
    @POST("/app/q/userset.do")
    Observable<Data> classzoneManagerUserSetAuth(@Query("qId")String quanId,
                                             @Query("userId")String userId,
                                             @Query("sendFlag")String sendFlag);//禁止指定用户发表动态

    /**
     * Pages by pageNum and pageSize rather than by a cursor, and AlbumPresenter only ever asks for
     * page 0 of 20.
     */
    @POST("https://app-server.example/app/qalbum/list.do")
    Observable<Data<List<ClassAlbum>>> albumListRequest(@Query("qId")String quanId,
                                                        @Query("pageNum")int pageNum,
                                                        @Query("pageSize")int pageSize);//相册列表
    @POST("https://app-server.example/app/qalbum/add.do")
    Observable<Data> albumAddRequest(@Query("qId")String quanId,
                                       @Query("name")String albumName,
                                       @Query("descrip")String albumDesc);//添加相册
    @POST("https://app-server.example/app/qalbum/del.do")
    Observable<Data> albumDeleteRequest(@Query("albumId")String albumId);//删除相册
    @POST("https://app-server.example/app/qalbum/modi.do")
    Observable<Data> albumModiRequest(@Query("albumId")String albumId,
                                       @Query("name")String albumName,
                                       @Query("descrip")String albumDesc);//修改相册
    /**
     * refPicId is the cursor, and AlbumPicPresenter treats "0" as the first page.
     */
    @POST("https://app-server.example/app/qalbum/piclist.do")
    Observable<Data<List<ClassAlbumPic>>> albumPicListRequest(@Query("refPicId")String refPicId,
                                                                  @Query("albumId")String albumId,
                                                                  @Query("pageSize")int pageSize);//相册图片列表
    @POST("https://app-server.example/app/qalbum/picdel.do")
    Observable<Data> albumPicDeletRequest(@Query("ids")String ids);//删除相册图片
    /**
     * The destination album comes first, then the pictures' ids packed into one string.
     */
    @POST("https://app-server.example/app/qalbum/picmov.do")
    Observable<Data> albumPicMoveRequest(@Query("newAlbumId")String newAlbumId,
                                        @Query("ids")String ids);//移动相册图片
}
