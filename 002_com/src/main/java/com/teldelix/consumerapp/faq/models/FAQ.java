package com.teldelix.consumerapp.faq.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One FAQ category as returned by the FAQ URL: its title and its question/answer entries.
 */
public class FAQ implements Serializable {

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("entries")
    @Expose
    private List<FAQEntry> entries;

    public String getCategory() {
        return category;
    }

    public List<FAQEntry> getEntries() {
        return entries;
    }
}
