package com.teldelix.consumerapp.investment.models;

/**
 * One fund shown on the instrument details screen: its title, description and the link to its
 * scheme document. Built locally from string resources.
 */
public class InstrumentDetail {

    private final String title;
    private final String description;
    private final String link;

    public InstrumentDetail(String title, String description, String link) {
        this.title = title;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
