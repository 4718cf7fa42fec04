/*
 * Retrofit GET whose full address comes with each call through @Url, yielding the FAQ category
 * list.
 */
package com.teldelix.consumerapp.faq.services;

import com.teldelix.consumerapp.faq.models.FAQ;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface FAQService {
    @GET
    Observable<List<FAQ>> getFAQs(@Url String url);
}
