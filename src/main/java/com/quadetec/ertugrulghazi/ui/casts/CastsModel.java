package com.quadetec.ertugrulghazi.ui.casts;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the casts response, mapped by Gson. Every field is Base64 text as the server sends
 * it; the adapter decodes each before use.
 */
public class CastsModel {

    @SerializedName("_id")
    private String _id;

    @SerializedName("name")
    private String name;

    @SerializedName("dramaname")
    private String dramaname;

    @SerializedName("detail")
    private String detail;

    @SerializedName("image")
    private String image;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDramaname() {
        return dramaname;
    }

    public String getDetail() {
        return detail;
    }

    public String getImage() {
        return image;
    }
}
