package com.quadetec.ertugrulghazi.ui.home;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the seasons response, mapped by Gson. Every field is Base64 text as the server sends
 * it; the adapter decodes each before use.
 */
public class SeasonsModel {

    @SerializedName("_id")
    private String _id;

    @SerializedName("season")
    private String season;

    @SerializedName("totalvideos")
    private String totalvideos;

    @SerializedName("image")
    private String image;

    public String get_id() {
        return _id;
    }

    public String getSeason() {
        return season;
    }

    public String getTotalvideos() {
        return totalvideos;
    }

    public String getImage() {
        return image;
    }
}
