/*
 * Holds one video entry as returned by the API. Gson fills each field from the JSON key named in
 * its @SerializedName, so a field may be renamed but the annotation value must stay equal to the
 * server key. Every field is a String. The adapter base64-decodes _id, title, detail, videolink,
 * lessonid and dated before it uses them.
 */
package com.quadetec.ertugrulghazi.videos;

import com.google.gson.annotations.SerializedName;

public class VideosModel {

    @SerializedName("_id")
    private String _id;

    @SerializedName("title")
    private String title;
    /**
     * Either a full http or https watch URL or a bare key; the adapter strips the URL prefix to
     * get the key.
     */
    @SerializedName("videolink")
    private String videolink;
    @SerializedName("detail")
    private String detail;

    @SerializedName("totalvideos")
    private String totalvideos;

    @SerializedName("totalpdfs")
    private String totalpdfs;

    /**
     * After decoding, the adapter parses this as yyyy-MM-dd.
     */
    @SerializedName("dated")
    private String dated;

    /**
     * Decoded and passed to VideoFullActivity as the "lessonid" extra when a card is tapped.
     */
    @SerializedName("lessonid")
    private String lessonid;

    /**
     * Parameters are all Strings in the same order as the fields, so swapped arguments still
     * compile.
     */
    public VideosModel(String _id, String title, String videolink, String detail, String totalvideos, String totalpdfs, String dated, String lessonid) {
        this._id = _id;
        this.title = title;
        this.videolink = videolink;
        this.detail = detail;
        this.totalvideos = totalvideos;
        this.totalpdfs = totalpdfs;
        this.dated = dated;
        this.lessonid = lessonid;

    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getDated() {
        return dated;
    }

    public void setDated(String dated) {
        this.dated = dated;
    }

    public String getTotalvideos() {
        return totalvideos;
    }

    public void setTotalvideos(String totalvideos) {
        this.totalvideos = totalvideos;
    }

    public String getTotalpdfs() {
        return totalpdfs;
    }

    public void setTotalpdfs(String totalpdfs) {
        this.totalpdfs = totalpdfs;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideolink() {
        return videolink;
    }

    public void setVideolink(String videolink) {
        this.videolink = videolink;
    }
}
