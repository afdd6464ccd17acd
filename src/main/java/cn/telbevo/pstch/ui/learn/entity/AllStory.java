/*
 * Holds one story's fields with plain getters and setters; StoryDbUtil also uses it for a whole
 * series, putting the series id in dataId, its name in name and its logo in imgurl. Gson writes
 * the whole object into Story_Table's json column under these field names, so renaming a field
 * leaves that field empty in stories already stored.
 */
package cn.telbevo.pstch.ui.learn.entity;

import cn.telbevo.pstch.base.BaseBean;

public class AllStory extends BaseBean {

    private int _id;
    /**
     * The row key in Story_Table; save does nothing when it is null or empty.
     */
    private String dataId;
    private int type;
    private String name;
    private String sentence;
    private String storynum;
    private String logo;
    /**
     * For series rows built by StoryDbUtil this holds the series logo.
     */
    private String imgurl;
    private String timelen;
    /**
     * Turned into a local file path by ToolUtils.getGllAudioPath when a download is deleted; when
     * empty, no file is removed.
     */
    private String audiourl;
    private String digest;
    private String commentnum;
    private int hits;
    private int collected;
    private long audiobytes;
    /**
     * Null or empty marks a single story; StoryDbUtil copies it into its own column for series
     * queries.
     */
    private String seriesId;
    /**
     * This and the three series fields below are copied onto the series row built for the
     * downloaded series list.
     */
    private String seriesName;
    private String seriesLogo;
    private String seriesSentence;
    private String seriesStorynum;
    /**
     * 1 while the story is in the downloads; on reading it comes from the download column, not the
     * JSON.
     */
    private int downloadFlag;
    /**
     * 1 while the story is in the listening history, read from its column like downloadFlag.
     */
    private int isTining;
    private int progress;
    private String seqId;
    /**
     * Reset to 0 on every load from Story_Table, so a check state never survives a reload.
     */
    private int checkMark;
    /**
     * 1 while a download has not been looked at; on a series row it is the highest mark among its
     * downloads.
     */
    private int newMark;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getStorynum() {
        return storynum;
    }

    public void setStorynum(String storynum) {
        this.storynum = storynum;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTimelen() {
        return timelen;
    }

    public void setTimelen(String timelen) {
        this.timelen = timelen;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public long getAudiobytes() {
        return audiobytes;
    }

    public void setAudiobytes(long audiobytes) {
        this.audiobytes = audiobytes;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeriesLogo() {
        return seriesLogo;
    }

    public void setSeriesLogo(String seriesLogo) {
        this.seriesLogo = seriesLogo;
    }

    public String getSeriesSentence() {
        return seriesSentence;
    }

    public void setSeriesSentence(String seriesSentence) {
        this.seriesSentence = seriesSentence;
    }

    public String getSeriesStorynum() {
        return seriesStorynum;
    }

    public void setSeriesStorynum(String seriesStorynum) {
        this.seriesStorynum = seriesStorynum;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public int getIsTining() {
        return isTining;
    }

    public void setIsTining(int isTining) {
        this.isTining = isTining;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public int getCheckMark() {
        return checkMark;
    }

    public void setCheckMark(int checkMark) {
        this.checkMark = checkMark;
    }

    public int getNewMark() {
        return newMark;
    }

    public void setNewMark(int newMark) {
        this.newMark = newMark;
    }
}
